/*
 * Exposes an annotation element's label in two forms, a String or a byte array in a caller-chosen
 * Charset. Both overloads pass this element to one invoker shared by every annotation.
 */
package com.evtatec.music;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.internal.music.IMusicAnnotationInvoker;

public final class MusicAnnotation extends MusicElement
{
  private static final IMusicAnnotationInvoker iMusicAnnotationInvoker = new IMusicAnnotationInvoker();

  public final String getLabel() throws IllegalStateException
  {
    return iMusicAnnotationInvoker.getLabel(this);
  }

  /**
   * Unlike the String overload, this one also declares NullPointerException and
   * InvalidObjectException, so callers of the charset form must be ready for both.
   */
  public final byte[] getLabel(Charset charset) throws NullPointerException, IllegalStateException, InvalidObjectException
  {
    return iMusicAnnotationInvoker.getLabel(this, charset);
  }

  MusicAnnotation(Engine engine, long handle) throws NullPointerException, IllegalArgumentException
  {
    super(engine, handle);
  }
}
