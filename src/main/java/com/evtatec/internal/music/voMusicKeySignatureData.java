/*
 * Pairs two Int32 members, fifths and cancel, each created with this structure and in the order
 * written.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.Structure;

@SuppressWarnings("javadoc")
public final class voMusicKeySignatureData extends Structure
{
  public final Int32 fifths = new Int32(this);

  public final Int32 cancel = new Int32(this);
}
