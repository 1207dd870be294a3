/*
 * Defines five accidental kinds as TypeSafeEnum constants; MusicAccidental.getType returns a value
 * of this type. The constants are constructed top to bottom as static fields initialize.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicAccidentalType extends TypeSafeEnum
{
  public static final MusicAccidentalType NATURAL      = new MusicAccidentalType();

  public static final MusicAccidentalType SHARP        = new MusicAccidentalType();

  public static final MusicAccidentalType DOUBLE_SHARP = new MusicAccidentalType();

  public static final MusicAccidentalType FLAT         = new MusicAccidentalType();

  public static final MusicAccidentalType FLAT_FLAT    = new MusicAccidentalType();

  private static final long serialVersionUID = 1L;
}
