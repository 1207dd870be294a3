/*
 * Wraps an engine handle for a bar element and forwards each read (style, repeat direction and its
 * decorations) to one invoker shared by every bar. Decorations are reached by index: callers ask
 * for the count first, then fetch each decoration one at a time.
 */
package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.music.IMusicBarInvoker;

public final class MusicBar extends MusicElement
{
  private static final IMusicBarInvoker iMusicBarInvoker = new IMusicBarInvoker();

  public final MusicBarStyle getStyle() throws IllegalStateException
  {
    return iMusicBarInvoker.getStyle(this);
  }

  public final MusicBarRepeatDirection getRepeatDirection() throws IllegalStateException
  {
    return iMusicBarInvoker.getRepeatDirection(this);
  }

  public final int getDecorationCount() throws IllegalStateException
  {
    return iMusicBarInvoker.getDecorationCount(this);
  }

  /**
   * Declares IndexOutOfBoundsException, so index is expected to lie within the range that
   * getDecorationCount reports; it also declares LimitExceededException.
   */
  public final MusicDecoration getDecorationAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    return iMusicBarInvoker.getDecorationAt(this, index);
  }

  MusicBar(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
