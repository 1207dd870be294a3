/*
 * Lists the input ranges of a native music element. getInputRangeCount reports how many ranges
 * there are, and getInputRangeAt fills a new voMusicInputRange for one index. Both resolve the
 * element interface on the target before calling it. The count signals failure with -1 and the
 * range call with false; either result goes to Library.getError.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

public final class IMusicElementInvoker
{
  private final static int IFACE = VO_MUSIC_I.VO_IMusicElement.getValue();

  public IMusicElementInvoker()
  {
  }

  private static final int GET_INPUT_RANGE_COUNT = 0;
  private static final int GET_INPUT_RANGE_AT = 1;

  public final int getInputRangeCount(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetInputRangeCountParameters parameters = new GetInputRangeCountParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    int status = Library.invokeIntInterfaceFunction(engine, iface, GET_INPUT_RANGE_COUNT, parameters);

    if (status == -1)
      Library.getError(engine);

    return status;
  }

  private static final class GetInputRangeCountParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  public final voMusicInputRange getInputRangeAt(EngineObject target, int index) throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    // Negative indexes are rejected before any native lookup; the native side receives the index
    // as a UInt32.
    if (index < 0)
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetInputRangeAtParameters parameters = new GetInputRangeAtParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);
    parameters.index.set(index);
    // The structure is allocated before the call and passed through the range pointer, and this
    // same instance is returned afterwards.
    voMusicInputRange range = new voMusicInputRange();
    parameters.range.set(range);

    boolean success = Library.invokeBooleanInterfaceFunction(engine, iface, GET_INPUT_RANGE_AT, parameters);

    if (!success)
      Library.getError(engine);

    return range;
  }

  /**
   * Argument layout for the range call: engine, target, the unsigned index, then a pointer to the
   * output structure.
   */
  private static final class GetInputRangeAtParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.UInt32 index = new ParameterList.UInt32(this);
    final ParameterList.Pointer range = new ParameterList.Pointer(this);
  }
}
