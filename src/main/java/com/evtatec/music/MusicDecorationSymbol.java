/*
 * Defines sixteen decoration symbols as TypeSafeEnum constants; MusicDecoration.getSymbol returns
 * a value of this type. Static fields initialize top to bottom, so the constants are constructed
 * in the order written.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicDecorationSymbol extends TypeSafeEnum
{
  /**
   * The three fermata variants come first, followed by the articulation marks from ACCENT through
   * STRONG_ACCENT_UP.
   */
  public static final MusicDecorationSymbol NORMAL_FERMATA     = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol ANGLED_FERMATA     = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol SQUARE_FERMATA     = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol ACCENT             = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol STACCATO           = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol TENUTO             = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol STACCATISSIMO      = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol STRONG_ACCENT_UP   = new MusicDecorationSymbol();

  /**
   * The ornament symbols are grouped here, from MORDENT through TURN.
   */
  public static final MusicDecorationSymbol MORDENT            = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol TRILL_MARK         = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol INVERTED_MORDENT   = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol INVERTED_TURN      = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol TURN               = new MusicDecorationSymbol();

  /**
   * The last three symbols, UP_BOW, STOPPED and DOWN_BOW, close the list.
   */
  public static final MusicDecorationSymbol UP_BOW             = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol STOPPED            = new MusicDecorationSymbol();

  public static final MusicDecorationSymbol DOWN_BOW           = new MusicDecorationSymbol();

  private static final long serialVersionUID = 1L;
}
