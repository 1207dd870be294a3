/*
 * Defines four arpeggiate kinds as TypeSafeEnum constants; MusicArpeggiate.getType returns a value
 * of this type.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class MusicArpeggiateType extends TypeSafeEnum
{
  public static final MusicArpeggiateType NORMAL         = new MusicArpeggiateType();

  public static final MusicArpeggiateType UP             = new MusicArpeggiateType();

  public static final MusicArpeggiateType DOWN           = new MusicArpeggiateType();

  public static final MusicArpeggiateType NON_ARPEGGIATE = new MusicArpeggiateType();

  private static final long serialVersionUID = 1L;
}
