package com.evtatec.internal.engine;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps native error codes to the unchecked exceptions that stand for them. The engine's own codes
 * are registered here; each module registers its own.
 */
public final class ExceptionFactory
{
  private static final Map<Integer, Class<?>> classes = new HashMap<>();

  /**
   * The engine's own codes are in place as soon as this class loads; modules add theirs through
   * register.
   */
  static
  {
    register(VO_ENGINE_ERR.VO_INVALID_ARGUMENT.getValue(), IllegalArgumentException.class);
    register(VO_ENGINE_ERR.VO_INDEX_OUT_OF_BOUNDS.getValue(), IndexOutOfBoundsException.class);
    register(VO_ENGINE_ERR.VO_INVALID_STATE.getValue(), IllegalStateException.class);
    register(VO_ENGINE_ERR.VO_INVALID_OBJECT.getValue(), InvalidObjectException.class);
    register(VO_ENGINE_ERR.VO_INVALID_OPERATION.getValue(), InvalidOperationException.class);
    register(VO_ENGINE_ERR.VO_LIMIT_EXCEEDED.getValue(), LimitExceededException.class);
    register(VO_ENGINE_ERR.VO_OUT_OF_MEMORY.getValue(), OutOfMemoryException.class);
    register(VO_ENGINE_ERR.VO_CANCELED.getValue(), CanceledException.class);
    register(VO_ENGINE_ERR.VO_MODIFICATION_ACCESS_DENIED.getValue(), ModificationAccessDeniedException.class);
  }

  private ExceptionFactory()
  {
  }

  /**
   * Registers the exception class raised for a native error code.
   *
   * @param code the native error code.
   * @param exceptionClass an unchecked exception class with a public no-argument constructor.
   */
  public static void register(int code, Class<?> exceptionClass)
  {
    synchronized (classes)
    {
      // A later registration for the same code replaces the earlier one.
      classes.put(code, exceptionClass);
    }
  }

  /**
   * Builds the exception registered for a native error code.
   *
   * @param code the native error code.
   * @return the exception; an {@link InvalidOperationException} naming the code when none is
   * registered for it.
   */
  static RuntimeException create(int code)
  {
    Class<?> exceptionClass;
    synchronized (classes)
    {
      exceptionClass = classes.get(code);
    }
    if (exceptionClass == null)
    {
      // An unregistered code still throws, naming it in hex: 31 gives "engine error 0x1f" and -1
      // gives "engine error 0xffffffff".
      return new InvalidOperationException("engine error 0x" + Integer.toHexString(code));
    }
    try
    {
      // Needs a public no-argument constructor, so the exceptions built here carry no message.
      return (RuntimeException)exceptionClass.getConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      // A class without that constructor surfaces as NoClassDefFoundError naming it.
      throw (NoClassDefFoundError)new NoClassDefFoundError(exceptionClass.getName()).initCause(e);
    }
  }
}
