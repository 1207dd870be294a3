package com.evtatec.internal.engine;

/**
 * An unsigned 32-bit integer cell: a negative int is stored as its unsigned value.
 */
public class UInt32
{
  private long value;

  public final void set(long value)
  {
    // Keeps the low 32 bits: -1 is stored as 4294967295, and 4294967296 as 0.
    this.value = value & 0xFFFFFFFFL;
  }

  public final long get()
  {
    return value;
  }
}
