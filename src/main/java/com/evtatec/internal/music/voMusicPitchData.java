/*
 * Holds three Int32 members, step, octave and alteration, each constructed with this structure as
 * owner.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.Structure;

@SuppressWarnings("javadoc")
public final class voMusicPitchData extends Structure
{
  public final Int32 step = new Int32(this);

  public final Int32 octave = new Int32(this);

  public final Int32 alteration = new Int32(this);
}
