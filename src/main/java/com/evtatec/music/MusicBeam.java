/*
 * Wraps an engine handle for a beam element and reads its placement and its left and right counts
 * through one invoker shared by every beam.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicBeamInvoker;

public final class MusicBeam extends MusicElement
{
  private static final IMusicBeamInvoker iMusicBeamInvoker = new IMusicBeamInvoker();

  public final MusicPlacement getPlacement() throws IllegalStateException
  {
    return iMusicBeamInvoker.getPlacement(this);
  }

  /**
   * Returns the invoker's count unchanged; the left and right counts are fetched by separate
   * calls.
   */
  public final int getLeftCount() throws IllegalStateException
  {
    return iMusicBeamInvoker.getLeftCount(this);
  }

  public final int getRightCount() throws IllegalStateException
  {
    return iMusicBeamInvoker.getRightCount(this);
  }

  MusicBeam(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
