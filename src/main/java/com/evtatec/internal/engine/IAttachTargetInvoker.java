/*
 * Forwards attach, detach and attached-object queries to the native attach-target interface of a
 * target object. Attach and detach share one path and differ only in the function index handed to
 * the interface. Each call reads the engine and object references, which throw
 * IllegalStateException once disposed of, looks up the interface, fills a parameter list and
 * invokes it. A failure marker (false, -1 or a zero pointer) makes Library.getError raise the
 * engine's last error, and a returned object is wrapped by EngineObjectFactory according to its
 * native type.
 */
package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

/**
 * Calls the native attach-target interface.
 */
public final class IAttachTargetInvoker
{
  private static final int IFACE = VO_ENGINE_I.VO_IAttachTarget.getValue();
  /**
   * Function indices within the attach-target interface, passed as the function argument of each
   * native call.
   */
  private static final int ATTACH = 0;
  private static final int DETACH = 1;
  private static final int GET_ATTACHED_COUNT = 2;
  private static final int GET_ATTACHED_AT = 3;

  public final void attach(EngineObject target, EngineObject source)
  {
    change(target, source, ATTACH);
  }

  public final void detach(EngineObject target, EngineObject source)
  {
    change(target, source, DETACH);
  }

  /**
   * The function argument picks ATTACH or DETACH; everything else about the two calls is the same.
   */
  private void change(EngineObject target, EngineObject source, int function)
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (source == null)
    {
      throw new NullPointerException("invalid source: null is not allowed");
    }
    // A source from another engine fails here with IllegalArgumentException, before the interface
    // is looked up.
    Library.checkEngine(target, source);
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    SourceParameters parameters = new SourceParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);
    parameters.source.set(source.getNativeReference());
    if (!Library.invokeBooleanInterfaceFunction(engine, iface, function, parameters))
    {
      Library.getError(engine);
    }
  }

  public final int getAttachedCount(EngineObject target)
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    GetParameters parameters = new GetParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);
    int count = Library.invokeIntInterfaceFunction(engine, iface, GET_ATTACHED_COUNT, parameters);
    // -1 marks failure, and getError then always throws, so a count that is returned is never -1.
    if (count == -1)
    {
      Library.getError(engine);
    }
    return count;
  }

  public final EngineObject getAttachedAt(EngineObject target, int index)
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    // Only negative indices are caught here; an index past the end is left to the native call,
    // whose zero result surfaces through getError.
    if (index < 0)
    {
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
    }
    Engine engine = target.getEngine();
    long e = engine.getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(e, object, IFACE);
    GetAtParameters parameters = new GetAtParameters();
    parameters.engine.set(e);
    parameters.target.set(object);
    parameters.index.set(index);
    long attached = Library.invokePointerInterfaceFunction(e, iface, GET_ATTACHED_AT, parameters);
    if (attached == 0L)
    {
      Library.getError(e);
    }
    // If no wrapper class is registered for the attached object's native type, EngineObjectFactory
    // throws InvalidObjectException.
    return EngineObjectFactory.create(engine, Library.getType(e, attached), attached);
  }

  private static final class SourceParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final OpaquePointer source = new OpaquePointer(this);
  }

  private static final class GetParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  /**
   * Same as GetParameters with the requested index added as a third slot.
   */
  private static final class GetAtParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final UInt32 index = new UInt32(this);
  }
}
