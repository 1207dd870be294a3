/*
 * Wraps an engine handle for a chord element and forwards every query to one invoker shared by all
 * chords. Single related elements (stem, start and stop beam, arpeggiate, start and stop tuplet)
 * come from plain getters. Repeated ones (beam types, start and stop slurs, ledger lines,
 * decorations, notes) come in count and index pairs: call the count getter, then pass indexes
 * within that range to the matching At getter. Each At getter declares IndexOutOfBoundsException.
 * Every getter that returns an element declares LimitExceededException, while the count getters
 * and getBeamTypeAt do not.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.music.IMusicChordInvoker;

public final class MusicChord extends MusicElement
{
  /**
   * Shared by every chord; each call passes the chord itself, so the invoker needs no per-chord
   * field.
   */
  private static final IMusicChordInvoker iMusicChordInvoker = new IMusicChordInvoker();

  /**
   * Passes the caller's divisions to the invoker together with the chord; the returned value comes
   * entirely from the invoker.
   */
  public final int getDuration(int divisions) throws IllegalStateException
  {
    return iMusicChordInvoker.getDuration(this, divisions);
  }

  public final MusicStem getStem() throws IllegalStateException, LimitExceededException
  {
    return iMusicChordInvoker.getStem(this);
  }

  /**
   * Pairs with getBeamTypeAt, which returns a MusicBeamType value rather than an element and so
   * declares no LimitExceededException.
   */
  public final int getBeamTypeCount() throws IllegalStateException
  {
    return iMusicChordInvoker.getBeamTypeCount(this);
  }

  public final MusicBeamType getBeamTypeAt(int index) throws IllegalStateException, IndexOutOfBoundsException
  {
    return iMusicChordInvoker.getBeamTypeAt(this, index);
  }

  /**
   * The start and stop beams come from separate invoker calls, so a caller who needs both makes
   * two calls.
   */
  public final MusicBeam getStartBeam() throws IllegalStateException, LimitExceededException
  {
    return iMusicChordInvoker.getStartBeam(this);
  }

  public final MusicBeam getStopBeam() throws IllegalStateException, LimitExceededException
  {
    return iMusicChordInvoker.getStopBeam(this);
  }

  /**
   * Start and stop slurs have separate counts, each pairing with its own At getter; an index valid
   * for one list is not checked against the other.
   */
  public final int getStartSlurCount() throws IllegalStateException
  {
    return iMusicChordInvoker.getStartSlurCount(this);
  }

  public final MusicSlur getStartSlurAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    return iMusicChordInvoker.getStartSlurAt(this, index);
  }

  public final int getStopSlurCount() throws IllegalStateException
  {
    return iMusicChordInvoker.getStopSlurCount(this);
  }

  public final MusicSlur getStopSlurAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    return iMusicChordInvoker.getStopSlurAt(this, index);
  }

  public final int getLedgerLineCount() throws IllegalStateException
  {
    return iMusicChordInvoker.getLedgerLineCount(this);
  }

  public final MusicLedgerLine getLedgerLineAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    return iMusicChordInvoker.getLedgerLineAt(this, index);
  }

  public final int getDecorationCount() throws IllegalStateException
  {
    return iMusicChordInvoker.getDecorationCount(this);
  }

  public final MusicDecoration getDecorationAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    return iMusicChordInvoker.getDecorationAt(this, index);
  }

  /**
   * Pairs with getNoteAt, which reaches each note in the chord by index.
   */
  public final int getNoteCount() throws IllegalStateException
  {
    return iMusicChordInvoker.getNoteCount(this);
  }

  public final MusicNote getNoteAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    return iMusicChordInvoker.getNoteAt(this, index);
  }

  public final MusicArpeggiate getArpeggiate() throws IllegalStateException, LimitExceededException
  {
    return iMusicChordInvoker.getArpeggiate(this);
  }

  /**
   * Like the beams, start and stop tuplets are separate single-valued getters rather than indexed
   * lists.
   */
  public final MusicTuplet getStartTuplet() throws IllegalStateException, LimitExceededException
  {
    return iMusicChordInvoker.getStartTuplet(this);
  }

  public final MusicTuplet getStopTuplet() throws IllegalStateException, LimitExceededException
  {
    return iMusicChordInvoker.getStopTuplet(this);
  }

  MusicChord(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
