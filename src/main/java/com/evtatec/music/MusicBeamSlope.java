/*
 * Defines three beam slopes, HORIZONTAL, UP and DOWN, as TypeSafeEnum constants.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicBeamSlope extends TypeSafeEnum
{
  public static final MusicBeamSlope HORIZONTAL = new MusicBeamSlope();

  public static final MusicBeamSlope UP         = new MusicBeamSlope();

  public static final MusicBeamSlope DOWN       = new MusicBeamSlope();

  private static final long serialVersionUID = 1L;
}
