package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Java wrapper of a native object from its native type, through the class that each
 * module registers for that type.
 */
public final class EngineObjectFactory
{
  /**
   * Filled from several modules' static initializers and read on every wrap, so every access holds
   * its monitor.
   */
  private static final Map<Integer, Class<?>> classes = new HashMap<>();

  private EngineObjectFactory()
  {
  }

  /**
   * Registers the wrapper class of a native type.
   *
   * @param type the native type ID.
   * @param objectClass an {@link EngineObject} subclass with an <code>(Engine, long)</code>
   * constructor.
   */
  public static void register(int type, Class<?> objectClass)
  {
    synchronized (classes)
    {
      // Registering a type again replaces its class.
      classes.put(type, objectClass);
    }
  }

  /**
   * Wraps a native object.
   *
   * @param engine the parent engine.
   * @param type the native type of the object.
   * @param reference the native reference of the object.
   * @return the wrapper.
   * @throws InvalidObjectException if no class is registered for the type.
   */
  public static EngineObject create(Engine engine, int type, long reference) throws InvalidObjectException
  {
    Class<?> objectClass;
    synchronized (classes)
    {
      // Only the lookup holds the lock; the reflection below runs outside it.
      objectClass = classes.get(type);
    }
    if (objectClass == null)
    {
      throw new InvalidObjectException("no class is registered for native type " + type);
    }
    try
    {
      Constructor<?> constructor = objectClass.getDeclaredConstructor(Engine.class, long.class);
      // Needed because the wrapper constructors are package-private.
      constructor.setAccessible(true);
      return (EngineObject)constructor.newInstance(engine, reference);
    }
    catch (InvocationTargetException e)
    {
      // Runtime exceptions from the constructor, such as IllegalArgumentException for a 0
      // reference, reach the caller unchanged; other causes are wrapped.
      if (e.getCause() instanceof RuntimeException)
      {
        throw (RuntimeException)e.getCause();
      }
      throw new IllegalStateException(e.getCause());
    }
    catch (ReflectiveOperationException e)
    {
      // A class without the (Engine, long) constructor is a registration error and surfaces as
      // NoClassDefFoundError naming it.
      throw (NoClassDefFoundError)new NoClassDefFoundError(objectClass.getName()).initCause(e);
    }
  }
}
