package com.evtatec.engine;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;

/**
 * The base of every object that lives in an engine.
 */
public abstract class EngineObject
{
  private final Engine engine;
  private final long nativeReference;
  private boolean disposed;

  /**
   * Binds a wrapper to a native object of the given engine.
   *
   * @param engine the parent engine.
   * @param nativeReference the native reference of the object.
   * @throws NullPointerException if engine is null.
   * @throws IllegalArgumentException if nativeReference is 0.
   */
  protected EngineObject(Engine engine, long nativeReference) throws NullPointerException, IllegalArgumentException
  {
    // A wrapper is never bound to a null engine or a 0 reference, so every later native call has a
    // real object.
    if (engine == null)
    {
      throw new NullPointerException("invalid engine: null is not allowed");
    }
    if (nativeReference == 0L)
    {
      throw new IllegalArgumentException("invalid native reference: 0 is not allowed");
    }
    this.engine = engine;
    this.nativeReference = nativeReference;
  }

  /**
   * Loads an object, such as a resource, from a file.
   *
   * @param engine the parent engine.
   * @param path the path of the file.
   * @return the loaded object.
   * @throws NullPointerException if engine or path is null.
   * @throws IllegalStateException if the engine has been disposed of.
   */
  public static EngineObject load(Engine engine, String path) throws NullPointerException, IllegalStateException
  {
    if (engine == null)
    {
      throw new NullPointerException("invalid engine: null is not allowed");
    }
    if (path == null)
    {
      throw new NullPointerException("invalid path: null is not allowed");
    }
    // Fails with IllegalStateException on a disposed engine before any native call.
    long e = engine.getNativeReference();
    long object = Library.loadObject(e, path);
    // The wrapper's class follows the loaded object's native type, so callers may cast the result
    // to the class registered for it.
    return EngineObjectFactory.create(engine, Library.getType(e, object), object);
  }

  /**
   * @return the parent engine of this object.
   */
  public final Engine getEngine()
  {
    return engine;
  }

  /**
   * @return the native reference of this object.
   * @throws IllegalStateException if this object or its engine has been disposed of.
   */
  public final long getNativeReference() throws IllegalStateException
  {
    // Destroying the engine destroyed this object too, so its reference is refused then as well.
    if (disposed || engine.isDisposed())
    {
      throw new IllegalStateException("object has been disposed");
    }
    return nativeReference;
  }

  /**
   * Releases this object. Later calls do nothing.
   */
  public void dispose()
  {
    // Skips the release once the engine has gone, since its destruction already took this object.
    if (!disposed && !engine.isDisposed())
    {
      // Set before the release, so a second call does nothing even if the release throws.
      disposed = true;
      Library.releaseObject(engine.getNativeReference(), nativeReference);
    }
  }
}
