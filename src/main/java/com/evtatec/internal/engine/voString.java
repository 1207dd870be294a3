package com.evtatec.internal.engine;

import java.nio.charset.StandardCharsets;

/**
 * A native string: a byte buffer and its length.
 */
public final class voString extends Structure
{
  public final Pointer bytes = new Pointer(this);
  public final UInt32 byteCount = new UInt32(this);

  public voString()
  {
  }

  /**
   * @param text a text, stored as UTF-8.
   */
  public voString(String text)
  {
    byte[] encoded = text.getBytes(StandardCharsets.UTF_8);
    // At least one element, so empty text still has a buffer to point to while byteCount stays 0.
    Int8[] buffer = Int8.newArray(Math.max(1, encoded.length));
    for (int i = 0; i < encoded.length; ++i)
    {
      // Each byte is written at offset i from the first element, the one that bytes points to.
      buffer[0].setAt(i, encoded[i]);
    }
    bytes.set(buffer[0]);
    byteCount.set(encoded.length);
  }
}
