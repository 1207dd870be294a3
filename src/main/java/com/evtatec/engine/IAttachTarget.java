package com.evtatec.engine;

/**
 * An engine object to which other engine objects, such as resources, are attached.
 */
public interface IAttachTarget
{
  /**
   * Attaches an object.
   *
   * @param source the object to attach.
   */
  void attach(EngineObject source);

  /**
   * Detaches an object.
   *
   * @param source the object to detach.
   */
  void detach(EngineObject source);

  /**
   * @return the number of attached objects.
   */
  int getAttachedCount();

  /**
   * @param index the index of an attached object.
   * @return the object attached at <code>index</code>.
   */
  EngineObject getAttachedAt(int index);
}
