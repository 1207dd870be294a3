/*
 * Reads the arpeggiate type of an engine object from the native arpeggiate interface. getType
 * looks up that interface for the target and passes the engine and object references in a two-slot
 * parameter list to function 0. It then converts the integer result to a MusicArpeggiateType.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicArpeggiateType;

/** Proxy class for VOIMusicArpeggiate native interface */
public final class IMusicArpeggiateInvoker
{
  private static final int IFACE = VO_MUSIC_I.VO_IMusicArpeggiate.getValue();
  private static final int GET_TYPE = 0;

  public final MusicArpeggiateType getType(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    GetParameters args = new GetParameters();
    args.engine.set(engine);
    args.target.set(object);
    int value = Library.invokeIntInterfaceFunction(engine, iface, GET_TYPE, args);
    // A result of -1 marks failure and is sent to Library.getError before the enum conversion.
    if (value == -1)
    {
      Library.getError(engine);
    }
    // Only the first element of the array from TypeSafeEnum.valueOf is returned.
    return (MusicArpeggiateType)TypeSafeEnum.valueOf(MusicArpeggiateType.class, value)[0];
  }

  private static final class GetParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
