package com.evtatec.engine;

import com.evtatec.internal.engine.Library;

/**
 * The recognition engine: the parent of every engine object.
 */
public final class Engine
{
  /**
   * The service initializers of the modules that may be on the class path; each registers its
   * object types and error codes, so that objects loaded from resources find their classes.
   */
  private static final String[] SERVICE_INITIALIZERS = { "com.evtatec.internal.music.ServiceInitializer" };

  /**
   * Class.forName runs each initializer's static block, which does the registering; naming the
   * classes as strings lets this class load when a module is absent.
   */
  static
  {
    for (String name : SERVICE_INITIALIZERS)
    {
      try
      {
        Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
        // the module is not on the class path
      }
    }
  }

  private final long nativeReference;
  private boolean disposed;

  private Engine(long nativeReference)
  {
    this.nativeReference = nativeReference;
  }

  /**
   * Creates an engine.
   *
   * @return the new engine.
   */
  public static Engine create()
  {
    return new Engine(Library.createEngine());
  }

  /**
   * Disposes of this engine and of every object it holds. Later calls do nothing.
   */
  public void dispose()
  {
    // The flag is set before the native call, so a second dispose never destroys the engine twice.
    if (!disposed)
    {
      disposed = true;
      Library.destroyEngine(nativeReference);
    }
  }

  /**
   * @return <code>true</code> once this engine has been disposed of.
   */
  boolean isDisposed()
  {
    // EngineObject reads this so that objects of a disposed engine refuse further use.
    return disposed;
  }

  /**
   * @return the native reference of this engine.
   * @throws IllegalStateException if this engine has been disposed of.
   */
  public long getNativeReference() throws IllegalStateException
  {
    if (disposed)
    {
      throw new IllegalStateException("engine has been disposed");
    }
    return nativeReference;
  }
}
