package com.evtatec.internal.engine;

/**
 * A pointer to a value holder, such as a {@link Float32} or {@link UInt32}, that a native call
 * reads or fills.
 */
public class Pointer
{
  /**
   * Points nowhere: for a property, asks for its default value.
   */
  public static final Pointer NULL = new Pointer(null);

  /**
   * Package-private so the Structure.Pointer member can repoint it; this class has no setter of
   * its own.
   */
  Object target;

  /**
   * @param target the value holder pointed to.
   */
  public Pointer(Object target)
  {
    this.target = target;
  }

  /**
   * @return the value holder pointed to, or <code>null</code>.
   */
  public final Object get()
  {
    return target;
  }
}
