/*
 * Groups an Int32 component and two Float32 items, firstItem and lastItem, each constructed with
 * this structure as its owner.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.Structure;

@SuppressWarnings("javadoc")
public final class voMusicInputRange extends Structure
{
  public final Int32 component = new Int32(this);

  public final Float32 firstItem = new Float32(this);

  public final Float32 lastItem = new Float32(this);
}
