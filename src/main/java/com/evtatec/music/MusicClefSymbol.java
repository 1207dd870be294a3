/*
 * Defines three clef symbols, G, F and C, as TypeSafeEnum constants; MusicClef.getSymbol returns a
 * value of this type.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicClefSymbol extends TypeSafeEnum
{
  public static final MusicClefSymbol G = new MusicClefSymbol();

  public static final MusicClefSymbol F = new MusicClefSymbol();

  public static final MusicClefSymbol C = new MusicClefSymbol();

  private static final long serialVersionUID = 1L;
}
