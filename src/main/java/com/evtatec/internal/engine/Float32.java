package com.evtatec.internal.engine;

/**
 * A 32-bit float cell; the elements of one {@link #newArray(int)} share a contiguous block.
 */
public class Float32
{
  private final float[] block;
  private final int index;

  public Float32()
  {
    // A lone cell gets a block of one, so getAt accepts only offset 0.
    this(new float[1], 0);
  }

  private Float32(float[] block, int index)
  {
    this.block = block;
    this.index = index;
  }

  /**
   * @param count the number of elements.
   * @return the elements of a new contiguous block.
   */
  public static Float32[] newArray(int count)
  {
    // Every element shares this block: in newArray(3), element 1's getAt(1) reads element 2.
    float[] block = new float[count];
    Float32[] array = new Float32[count];
    for (int i = 0; i < count; ++i)
    {
      array[i] = new Float32(block, i);
    }
    return array;
  }

  public final void set(float value)
  {
    block[index] = value;
  }

  public final float get()
  {
    return block[index];
  }

  /**
   * @param offset a distance in elements from this one, within its block.
   * @return the value of that element.
   */
  public final float getAt(int offset)
  {
    // Offsets past either end of the block throw ArrayIndexOutOfBoundsException.
    return block[index + offset];
  }
}
