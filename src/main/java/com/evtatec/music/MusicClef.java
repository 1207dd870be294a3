/*
 * Wraps an engine handle for a clef element and reads its symbol, line and octave through one
 * invoker shared by every clef.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicClefInvoker;

public final class MusicClef extends MusicElement
{
  private static final IMusicClefInvoker iMusicClefInvoker = new IMusicClefInvoker();

  public final MusicClefSymbol getSymbol() throws IllegalStateException
  {
    return iMusicClefInvoker.getSymbol(this);
  }

  /**
   * Returns the invoker's integer as it is; the range is whatever the invoker produces.
   */
  public final int getLine() throws IllegalStateException
  {
    return iMusicClefInvoker.getLine(this);
  }

  public final int getOctave() throws IllegalStateException
  {
    return iMusicClefInvoker.getOctave(this);
  }

  MusicClef(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
