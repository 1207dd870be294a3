/*
 * Reads the dot count of a native engine object through the dots interface, using a single native
 * call.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

public final class IMusicDotsInvoker
{
  private final static int IFACE = VO_MUSIC_I.VO_IMusicDots.getValue();

  public IMusicDotsInvoker()
  {
  }

  private static final int GET_COUNT = 0;

  public final int getCount(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetParameters parameters = new GetParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    // The raw int is the count; -1 marks failure and goes to Library.getError, so 0 dots is a
    // valid answer.
    int count = Library.invokeIntInterfaceFunction(engine, iface, GET_COUNT, parameters);

    if (count == -1)
      Library.getError(engine);

    return count;
  }

  /**
   * Engine and object references for the call, each created with this list as its owner.
   */
  private static final class GetParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }
}
