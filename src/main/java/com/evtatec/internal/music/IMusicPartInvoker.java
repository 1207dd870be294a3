/*
 * Walks the elements of a native music part. getElementCount returns how many elements the part
 * holds, and getElementAt returns the element at one index as a Java wrapper built by
 * EngineObjectFactory. Both resolve the part interface on the target and pass the engine and
 * object references. A sentinel result, -1 for the count and 0 for the pointer, is sent to
 * Library.getError.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.music.MusicElement;

public final class IMusicPartInvoker
{
  private final static int IFACE = VO_MUSIC_I.VO_IMusicPart.getValue();

  public IMusicPartInvoker()
  {
  }

  private static final int GET_ELEMENT_COUNT = 0;
  private static final int GET_ELEMENT_AT = 1;

  public final int getElementCount(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetElementCountParameters parameters = new GetElementCountParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    // A part with no elements yields 0, which is a normal result; only -1 signals failure.
    int status = Library.invokeIntInterfaceFunction(engine, iface, GET_ELEMENT_COUNT, parameters);

    if (status == -1)
      Library.getError(engine);

    return status;
  }

  private static final class GetElementCountParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  public final MusicElement getElementAt(EngineObject target, int index) throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    // The Engine instance is needed again at the end to create the wrapper, so it is held
    // alongside its native reference.
    Engine engine = target.getEngine();
    long engineRef = engine.getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engineRef, object, IFACE);

    GetElementAtParameters parameters = new GetElementAtParameters();
    parameters.engine.set(engineRef);
    parameters.target.set(object);
    parameters.index.set(index);

    long element = Library.invokePointerInterfaceFunction(engineRef, iface, GET_ELEMENT_AT, parameters);

    if (element == 0)
      Library.getError(engineRef);

    // The native type of the element pointer decides which wrapper class the factory builds; the
    // result is then cast to MusicElement.
    return (MusicElement)EngineObjectFactory.create(engine, Library.getType(engineRef, element), element);
  }

  /**
   * Engine and target references, followed by the index as an unsigned 32-bit value.
   */
  private static final class GetElementAtParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.UInt32 index = new ParameterList.UInt32(this);
  }
}
