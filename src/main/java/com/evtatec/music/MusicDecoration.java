/*
 * Wraps an engine handle for a decoration element and reads its symbol and placement through one
 * invoker shared by every decoration. Bars and chords both return this type from their
 * getDecorationAt methods.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicDecorationInvoker;

public final class MusicDecoration extends MusicElement
{
  private static final IMusicDecorationInvoker iMusicDecorationInvoker = new IMusicDecorationInvoker();

  public final MusicDecorationSymbol getSymbol() throws IllegalStateException
  {
    return iMusicDecorationInvoker.getSymbol(this);
  }

  public final MusicPlacement getPlacement() throws IllegalStateException
  {
    return iMusicDecorationInvoker.getPlacement(this);
  }

  /**
   * Package-private, so decorations are created only inside this package, for example when a bar
   * or chord returns one.
   */
  MusicDecoration(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
