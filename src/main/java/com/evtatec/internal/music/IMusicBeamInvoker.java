/*
 * Reads a beam's placement and its left and right counts from the native beam interface. All three
 * methods follow one path: resolve the interface for the target, put the engine and object
 * references into a two-slot parameter list, call a function by index, and treat -1 as failure.
 * getPlacement maps the integer to a MusicPlacement, while the two counts are returned as raw
 * ints.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicPlacement;

/** Proxy class for VOIMusicBeam native interface */
public final class IMusicBeamInvoker
{
  private static final int IFACE = VO_MUSIC_I.VO_IMusicBeam.getValue();
  /**
   * Indices of the beam interface's functions, passed to the invoke call.
   */
  private static final int GET_PLACEMENT = 0;
  private static final int GET_LEFT_COUNT = 1;
  private static final int GET_RIGHT_COUNT = 2;

  public final MusicPlacement getPlacement(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    // The interface handle is looked up again on every call; nothing is cached between methods.
    long iface = Library.getInterface(engine, object, IFACE);
    GetParameters args = new GetParameters();
    args.engine.set(engine);
    args.target.set(object);
    int value = Library.invokeIntInterfaceFunction(engine, iface, GET_PLACEMENT, args);
    if (value == -1)
    {
      Library.getError(engine);
    }
    // Only the first element of the TypeSafeEnum.valueOf result is returned.
    return (MusicPlacement)TypeSafeEnum.valueOf(MusicPlacement.class, value)[0];
  }

  public final int getLeftCount(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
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
    int value = Library.invokeIntInterfaceFunction(engine, iface, GET_LEFT_COUNT, args);
    // A value of -1 is treated as failure and sent to Library.getError instead of being returned
    // as a count.
    if (value == -1)
    {
      Library.getError(engine);
    }
    return value;
  }

  public final int getRightCount(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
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
    int value = Library.invokeIntInterfaceFunction(engine, iface, GET_RIGHT_COUNT, args);
    if (value == -1)
    {
      Library.getError(engine);
    }
    // The sentinel rule is the same as in getLeftCount: any value other than -1 is returned
    // unchanged.
    return value;
  }

  private static final class GetParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
