/*
 * Holds four Int32 members, type, actual, normal and dots, each bound to this structure; instance
 * initializers run in the order written, so members are created in that order.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.Structure;

@SuppressWarnings("javadoc")
public final class voMusicTimeModificationData extends Structure
{
  public final Int32 type = new Int32(this);

  public final Int32 actual = new Int32(this);

  public final Int32 normal = new Int32(this);

  public final Int32 dots = new Int32(this);
}
