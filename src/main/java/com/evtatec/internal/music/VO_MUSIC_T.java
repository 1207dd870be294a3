/*
 * Declares the VO_MUSIC_T constants, one per music object kind listed below, as final instances of
 * a TypeSafeEnum subclass. Both constructors are private, so the constants here are the only
 * instances this class can have. Static fields initialize in the order they are written, so
 * VO_MusicDocument is constructed first and the rest follow top to bottom.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.TypeSafeEnum;

@SuppressWarnings("javadoc")
public final class VO_MUSIC_T extends TypeSafeEnum
{
  /**
   * This is the only constant built through the counter constructor, which passes 9000 to the base
   * class. Every later constant uses the no-argument constructor and is created after this one, so
   * adding a constant above this line changes which one is constructed first.
   */
  public static final VO_MUSIC_T VO_MusicDocument          = new VO_MUSIC_T(9000);
  public static final VO_MUSIC_T VO_MusicAlphabetKnowledge = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicGrammar           = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicRecognizer        = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicScore             = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicPart              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicElement           = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicDecoration        = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicBar               = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicClef              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicAccidental        = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicKeySignature      = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicAnnotation        = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicTimeSignature     = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicNote              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicHead              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicStem              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicBeam              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicDots              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicTie               = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicSlur              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicLedgerLine        = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicRest              = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicChord             = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicScratchOut        = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicArpeggiate        = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicTuplet            = new VO_MUSIC_T();
  public static final VO_MUSIC_T VO_MusicTupletBracket     = new VO_MUSIC_T();

  /**
   * Used by every constant except VO_MusicDocument; it leaves all setup to the base class.
   */
  private VO_MUSIC_T()
  {
    super();
  }

  /**
   * Hands the given counter straight to the base class constructor.
   */
  private VO_MUSIC_T(int counter)
  {
    super(counter);
  }

  private static final long serialVersionUID = 1L;
}
