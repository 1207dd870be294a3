package com.evtatec.internal.engine;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import java.util.function.BiPredicate;
import standin.Host;

/**
 * The boundary to the native engine. The Java side keeps the argument and error checks; every
 * native call goes to the stand-in engine ({@link Host}), which takes the place of the native
 * library in this build.
 */
public final class Library
{
  private Library()
  {
  }

  /**
   * @return the native reference of a new engine.
   */
  public static long createEngine()
  {
    return Host.createEngine();
  }

  /**
   * Destroys an engine and every object it holds.
   *
   * @param engine the engine.
   */
  public static void destroyEngine(long engine)
  {
    Host.destroyEngine(engine);
  }

  /**
   * Fails when two objects belong to different engines.
   *
   * @param first an object.
   * @param second another object.
   * @throws IllegalArgumentException if their engines differ.
   */
  public static void checkEngine(EngineObject first, EngineObject second) throws IllegalArgumentException
  {
    // Compares the Engine wrappers by identity, so objects of two engines are never passed to one
    // native call.
    if (first.getEngine() != second.getEngine())
    {
      throw new IllegalArgumentException("invalid object: belongs to another engine");
    }
  }

  /**
   * Raises the engine's last error; a call that failed always has one.
   *
   * @param engine the engine.
   */
  public static void getError(long engine)
  {
    // Always throws: a failed call with no error code still raises InvalidOperationException.
    getError(engine, true);
  }

  /**
   * Raises the engine's last error, if any.
   *
   * @param engine the engine.
   * @param failed whether the call is known to have failed, so that an error must be there.
   */
  public static void getError(long engine, boolean failed)
  {
    // A nonzero code is mapped to its registered exception, or to InvalidOperationException naming
    // the code.
    int code = Host.getLastError(engine);
    if (code != VO_ENGINE_ERR.VO_NO_ERROR.getValue())
    {
      throw ExceptionFactory.create(code);
    }
    // With failed false and no error code, the method returns normally.
    if (failed)
    {
      throw new InvalidOperationException("native call failed without an error code");
    }
  }

  public static long createObject(long engine, int type)
  {
    long object = Host.createObject(engine, type);
    // 0 marks failure; getError then throws, so a 0 reference is never returned.
    if (object == 0L)
    {
      getError(engine);
    }
    return object;
  }

  /**
   * @param engine the engine.
   * @param path the path of a resource file.
   * @return the native reference of the loaded object.
   */
  public static long loadObject(long engine, String path)
  {
    long object = Host.loadObject(engine, path);
    if (object == 0L)
    {
      getError(engine);
    }
    return object;
  }

  /**
   * Releases the caller's hold on an object.
   *
   * @param engine the engine.
   * @param object the object.
   */
  public static void releaseObject(long engine, long object)
  {
    Host.releaseObject(engine, object);
  }

  public static int getType(long engine, long object)
  {
    int type = Host.getType(engine, object);
    // -1 marks failure; getError then throws, so -1 is never returned as a type.
    if (type == -1)
    {
      getError(engine);
    }
    return type;
  }

  /**
   * @param engine the engine.
   * @param type a native type.
   * @param baseType another native type.
   * @return whether objects of <code>type</code> are also of <code>baseType</code>.
   */
  public static boolean isCompatible(long engine, long type, long baseType)
  {
    // Both types are narrowed to int, so only their low 32 bits are compared.
    return Host.isCompatible(engine, (int)type, (int)baseType);
  }

  public static long getInterface(long engine, long object, int iface)
  {
    long pointer = Host.getInterface(engine, object, iface);
    if (pointer == 0L)
    {
      getError(engine);
    }
    return pointer;
  }

  /**
   * The invoke functions leave error checks to their callers, which test the returned value and
   * call getError.
   */
  public static boolean invokeBooleanInterfaceFunction(long engine, long iface, int index, ParameterList parameters)
  {
    return Host.invokeBoolean(engine, iface, index, parameters);
  }

  public static int invokeIntInterfaceFunction(long engine, long iface, int index, ParameterList parameters)
  {
    return Host.invokeInt(engine, iface, index, parameters);
  }

  public static long invokePointerInterfaceFunction(long engine, long iface, int index, ParameterList parameters)
  {
    return Host.invokePointer(engine, iface, index, parameters);
  }

  public static void getProperty(long engine, long object, int property, Pointer value)
  {
    // The last argument selects the direction: false reads the value into value, true writes it
    // from value.
    if (!Host.property(engine, object, property, value, false))
    {
      getError(engine);
    }
  }

  public static void setProperty(long engine, long object, int property, Pointer value)
  {
    if (!Host.property(engine, object, property, value, true))
    {
      getError(engine);
    }
  }

  public static void getTypeProperty(long engine, int type, int property, Pointer value)
  {
    if (!Host.typeProperty(engine, type, property, value, false))
    {
      getError(engine);
    }
  }

  public static void setTypeProperty(long engine, int type, int property, Pointer value)
  {
    if (!Host.typeProperty(engine, type, property, value, true))
    {
      getError(engine);
    }
  }

  /**
   * @param function the function called back with the amount done and the amount to do.
   * @return the address of a native callback that calls it.
   */
  static long createCallback(BiPredicate<Integer, Integer> function)
  {
    // Every address made here is to be handed to destroyCallback once the native call that uses it
    // returns.
    return Host.createCallback(function);
  }

  static void destroyCallback(long address)
  {
    Host.destroyCallback(address);
  }
}
