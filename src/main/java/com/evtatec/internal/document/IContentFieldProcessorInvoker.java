/*
 * Forwards a process request to the native content-field-processor interface of a target object,
 * packing the engine, target, field and an optional progress callback into a parameter list. Null
 * checks and the same-engine check run before any native reference is read, and reading a
 * reference throws IllegalStateException once the object or its engine is disposed of. When a
 * tracker is given, a native callback that calls it is created before the call and destroyed once
 * the call has returned; a false result then raises the engine's last error.
 */
package com.evtatec.internal.document;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.VO_ENGINE_I;
import com.evtatec.internal.engine.voNotifyProgressFunc;

/**
 * Calls the native content-field-processor interface.
 */
public final class IContentFieldProcessorInvoker
{
  private static final int IFACE = VO_ENGINE_I.VO_IContentFieldProcessor.getValue();
  private static final int PROCESS = 0;

  /**
   * Processes a field; a null progress runs the call without a callback.
   */
  public final void process(EngineObject target, EngineObject field, IProgress progress)
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    if (field == null)
    {
      throw new NullPointerException("invalid field: null is not allowed");
    }
    // Both wrappers must share one Engine instance, or this throws IllegalArgumentException before
    // any native lookup.
    Library.checkEngine(target, field);
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    ProcessParameters parameters = new ProcessParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);
    parameters.field.set(field.getNativeReference());
    voNotifyProgressFunc callback = null;
    // Without a tracker the progress slot is left unset, so the native call gets no callback.
    if (progress != null)
    {
      callback = new voNotifyProgressFunc(progress);
      callback.initialize();
      parameters.progress.set(callback.getAddress());
    }
    boolean done = Library.invokeBooleanInterfaceFunction(engine, iface, PROCESS, parameters);
    if (callback != null)
    {
      callback.destroy();
    }
    // The error is raised only after the callback is destroyed, so a failing call does not keep
    // the callback allocated.
    if (!done)
    {
      Library.getError(engine);
    }
  }

  private static final class ProcessParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final OpaquePointer field = new OpaquePointer(this);
    final OpaquePointer progress = new OpaquePointer(this);
    final OpaquePointer param = new OpaquePointer(this);
  }
}
