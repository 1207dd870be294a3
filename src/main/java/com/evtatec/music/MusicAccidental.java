/*
 * Wraps an engine handle for an accidental element and reads its type by passing itself to one
 * invoker that all instances share.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicAccidentalInvoker;

public final class MusicAccidental extends MusicElement
{
  private static final IMusicAccidentalInvoker iMusicAccidentalInvoker = new IMusicAccidentalInvoker();

  public final MusicAccidentalType getType() throws IllegalStateException
  {
    return iMusicAccidentalInvoker.getType(this);
  }

  /**
   * Package-private, so accidentals are created from an engine and handle only by code in this
   * package.
   */
  MusicAccidental(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
