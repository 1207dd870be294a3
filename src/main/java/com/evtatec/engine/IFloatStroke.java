package com.evtatec.engine;

/**
 * An ink stroke as a sequence of points with float coordinates.
 */
public interface IFloatStroke
{
  /**
   * @return the number of points of this stroke.
   */
  int getPointCount();

  /**
   * @param index the index of a point.
   * @return the x coordinate of the point at <code>index</code>.
   */
  float getX(int index);

  /**
   * @param index the index of a point.
   * @return the y coordinate of the point at <code>index</code>.
   */
  float getY(int index);
}
