package com.evtatec.internal.engine;

/**
 * A byte cell; the elements of one {@link #newArray(int)} share a contiguous block.
 */
public final class Int8
{
  private final byte[] block;
  private final int index;

  /**
   * Cells exist only through newArray, so each always sits in a block.
   */
  private Int8(byte[] block, int index)
  {
    this.block = block;
    this.index = index;
  }

  /**
   * @param count the number of elements.
   * @return the elements of a new contiguous block.
   */
  public static Int8[] newArray(int count)
  {
    byte[] block = new byte[count];
    Int8[] array = new Int8[count];
    for (int i = 0; i < count; ++i)
    {
      array[i] = new Int8(block, i);
    }
    return array;
  }

  /**
   * @param array elements.
   * @return their values.
   */
  public static byte[] toByteArray(Int8[] array)
  {
    // Copies the values into a new array; later changes to the cells do not show in it, and an
    // empty input gives an empty result.
    byte[] bytes = new byte[array.length];
    for (int i = 0; i < array.length; ++i)
    {
      bytes[i] = array[i].block[array[i].index];
    }
    return bytes;
  }

  /**
   * @param offset a distance in elements from this one, within its block.
   * @return the value of that element.
   */
  public byte getAt(int offset)
  {
    // Offsets past either end of the block throw ArrayIndexOutOfBoundsException.
    return block[index + offset];
  }

  /**
   * @param offset a distance in elements from this one, within its block.
   * @param value the new value of that element.
   */
  public void setAt(int offset, byte value)
  {
    block[index + offset] = value;
  }
}
