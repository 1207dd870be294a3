package com.evtatec.engine;

import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.VO_ENGINE_T;
import com.evtatec.internal.engine.voString;

/**
 * A character encoding in which the engine hands out text as bytes.
 */
public final class Charset extends EngineObject
{
  /**
   * The charset's name property; the type ID sits in the upper 16 bits.
   */
  private static final int NAME = VO_ENGINE_T.VO_Charset.getValue() << 16;

  /**
   * Creates a charset.
   *
   * @param engine the parent engine.
   * @param name the name of the encoding, such as "UTF-8" or "ISO-8859-1".
   * @return the new charset.
   * @throws NullPointerException if engine or name is null.
   * @throws IllegalArgumentException if the engine knows no encoding of that name.
   */
  public static Charset create(Engine engine, String name) throws NullPointerException, IllegalArgumentException
  {
    // Both arguments are checked before any native object is made.
    if (engine == null)
    {
      throw new NullPointerException("invalid engine: null is not allowed");
    }
    if (name == null)
    {
      throw new NullPointerException("invalid name: null is not allowed");
    }
    long e = engine.getNativeReference();
    // The object exists before its name is set, so a rejected name must not leave it behind.
    Charset charset = new Charset(engine, Library.createObject(e, VO_ENGINE_T.VO_Charset.getValue()));
    try
    {
      Library.setProperty(e, charset.getNativeReference(), NAME, new Pointer(new voString(name)));
    }
    catch (RuntimeException failure)
    {
      // Releases the half-made charset before the failure goes on to the caller.
      charset.dispose();
      throw failure;
    }
    return charset;
  }

  /**
   * EngineObjectFactory looks up this (Engine, long) signature by reflection, so it must keep it.
   */
  Charset(Engine engine, long nativeReference)
  {
    super(engine, nativeReference);
  }
}
