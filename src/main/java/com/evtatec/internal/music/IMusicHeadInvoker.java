/*
 * Reads the head type of a native engine object through the head interface and maps the int result
 * of one native call onto a MusicHeadType constant.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicHeadType;

public final class IMusicHeadInvoker
{
  private final static int IFACE = VO_MUSIC_I.VO_IMusicHead.getValue();

  public IMusicHeadInvoker()
  {
  }

  private static final int GET_TYPE = 0;

  public final MusicHeadType getType(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetParameters parameters = new GetParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    int status = Library.invokeIntInterfaceFunction(engine, iface, GET_TYPE, parameters);

    // -1 is the failure sentinel; any other status is looked up as an enum value, and the first
    // entry returned by valueOf is used.
    if (status == -1)
      Library.getError(engine);

    return (MusicHeadType)TypeSafeEnum.valueOf(MusicHeadType.class, status)[0];
  }

  /**
   * Carries the engine and object references, declared in that order.
   */
  private static final class GetParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }
}
