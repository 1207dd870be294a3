package com.evtatec.internal.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * A native structure: its members, built with the structure as their owner, are laid out in
 * declaration order, and the engine reads and writes them by position.
 */
public abstract class Structure
{
  /**
   * Each member's constructor appends itself here, so positions follow field declaration order and
   * every index refers to this list.
   */
  private final List<Object> members = new ArrayList<>();

  /**
   * @return the number of members.
   */
  public final int getMemberCount()
  {
    return members.size();
  }

  /**
   * @param index the position of a member.
   * @return the member.
   */
  public final Object getMember(int index)
  {
    return members.get(index);
  }

  /**
   * @param index the position of a member.
   * @return the integer value of an integer, pointer-sized or float member.
   */
  public final long getLong(int index)
  {
    Object member = members.get(index);
    if (member instanceof OpaquePointer)
    {
      return ((OpaquePointer)member).get();
    }
    if (member instanceof Int32)
    {
      return ((Int32)member).get();
    }
    // Fully qualified so the nested UInt32, which extends it, also matches; its value is already
    // in 0 to 4294967295.
    if (member instanceof com.evtatec.internal.engine.UInt32)
    {
      return ((com.evtatec.internal.engine.UInt32)member).get();
    }
    // Anything else is read as a float and truncated toward zero, so 2.9f gives 2; a pointer
    // member here throws ClassCastException.
    return (long)getFloat(index);
  }

  /**
   * @param index the position of a float member.
   * @return its value.
   */
  public final float getFloat(int index)
  {
    return ((com.evtatec.internal.engine.Float32)members.get(index)).get();
  }

  /**
   * @param index the position of a pointer member.
   * @return the object it points to, or <code>null</code>.
   */
  public final Object getPointer(int index)
  {
    // Casts to the base Pointer, which the nested Pointer member extends.
    return ((com.evtatec.internal.engine.Pointer)members.get(index)).get();
  }

  /**
   * Writes a number into an integer, pointer-sized or float member.
   *
   * @param index the position of the member.
   * @param value the value.
   */
  public final void setNumber(int index, Number value)
  {
    // Int32 narrows with intValue, so a long beyond int range wraps; UInt32 keeps the low 32 bits,
    // so -1 becomes 4294967295.
    Object member = members.get(index);
    if (member instanceof OpaquePointer)
    {
      ((OpaquePointer)member).set(value.longValue());
    }
    else if (member instanceof Int32)
    {
      ((Int32)member).set(value.intValue());
    }
    else if (member instanceof com.evtatec.internal.engine.UInt32)
    {
      ((com.evtatec.internal.engine.UInt32)member).set(value.longValue());
    }
    else
    {
      ((com.evtatec.internal.engine.Float32)member).set(value.floatValue());
    }
  }

  /**
   * A pointer-sized integer member.
   */
  public static final class OpaquePointer
  {
    private long value;

    /**
     * Registers with the owner as it is built; building a member twice gives it two positions.
     */
    public OpaquePointer(Structure owner)
    {
      owner.members.add(this);
    }

    public void set(long value)
    {
      this.value = value;
    }

    public long get()
    {
      return value;
    }
  }

  /**
   * A signed 32-bit integer member.
   */
  public static final class Int32
  {
    private int value;

    public Int32(Structure owner)
    {
      owner.members.add(this);
    }

    public void set(int value)
    {
      this.value = value;
    }

    public int get()
    {
      return value;
    }
  }

  /**
   * An unsigned 32-bit integer member.
   */
  public static final class UInt32 extends com.evtatec.internal.engine.UInt32
  {
    public UInt32(Structure owner)
    {
      owner.members.add(this);
    }
  }

  /**
   * A 32-bit float member.
   */
  public static final class Float32 extends com.evtatec.internal.engine.Float32
  {
    public Float32(Structure owner)
    {
      owner.members.add(this);
    }
  }

  /**
   * A pointer member: to a structure, or to an element of a {@link com.evtatec.internal.engine.Float32}
   * or {@link Int8} array.
   */
  public static final class Pointer extends com.evtatec.internal.engine.Pointer
  {
    public Pointer(Structure owner)
    {
      // A member pointer starts pointing nowhere until set is called.
      super(null);
      owner.members.add(this);
    }

    public void set(Object target)
    {
      this.target = target;
    }
  }
}
