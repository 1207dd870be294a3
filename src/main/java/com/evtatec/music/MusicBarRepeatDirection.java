/*
 * Defines three repeat directions as TypeSafeEnum constants; MusicBar.getRepeatDirection returns a
 * value of this type.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicBarRepeatDirection extends TypeSafeEnum
{
  public static final MusicBarRepeatDirection NONE     = new MusicBarRepeatDirection();

  public static final MusicBarRepeatDirection FORWARD  = new MusicBarRepeatDirection();

  public static final MusicBarRepeatDirection BACKWARD = new MusicBarRepeatDirection();

  private static final long serialVersionUID = 1L;
}
