/*
 * Defines five bar styles as TypeSafeEnum constants; MusicBar.getStyle returns one of them. They
 * are constructed in the order written.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicBarStyle extends TypeSafeEnum
{
  public static final MusicBarStyle REGULAR     = new MusicBarStyle();

  public static final MusicBarStyle DOTTED      = new MusicBarStyle();

  public static final MusicBarStyle LIGHT_LIGHT = new MusicBarStyle();

  public static final MusicBarStyle LIGHT_HEAVY = new MusicBarStyle();

  public static final MusicBarStyle HEAVY_LIGHT = new MusicBarStyle();

  private static final long serialVersionUID = 1L;
}
