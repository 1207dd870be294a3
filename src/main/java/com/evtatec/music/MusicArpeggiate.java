/*
 * Wraps an engine handle for an arpeggiate element and reads its type through one invoker that all
 * instances share.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicArpeggiateInvoker;

public final class MusicArpeggiate extends MusicElement
{
  /**
   * Static, so one invoker serves every arpeggiate.
   */
  private static final IMusicArpeggiateInvoker iMusicArpeggiateInvoker = new IMusicArpeggiateInvoker();

  public final MusicArpeggiateType getType() throws IllegalStateException
  {
    return iMusicArpeggiateInvoker.getType(this);
  }

  MusicArpeggiate(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
