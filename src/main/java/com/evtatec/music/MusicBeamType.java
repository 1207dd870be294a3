/*
 * Defines five beam types as TypeSafeEnum constants; MusicChord.getBeamTypeAt returns one of them.
 * The constants are constructed in the order they are written.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicBeamType extends TypeSafeEnum
{
  public static final MusicBeamType BEGIN          = new MusicBeamType();

  public static final MusicBeamType CONTINUE       = new MusicBeamType();

  public static final MusicBeamType END            = new MusicBeamType();

  public static final MusicBeamType FORWARD_HOOK   = new MusicBeamType();

  public static final MusicBeamType BACKWARD_HOOK  = new MusicBeamType();

  private static final long serialVersionUID = 1L;
}
