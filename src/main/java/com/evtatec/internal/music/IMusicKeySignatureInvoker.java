/*
 * Reads a key signature from a native engine object: the signature data as a structure, the number
 * of accidentals, and one accidental at a time as a wrapped engine object. All three methods
 * resolve the key-signature interface on the target and pass the engine and object references as
 * their first arguments. getAccidentalAt takes an index alongside them. Failures are signalled by
 * false, -1 or a pointer of 0 respectively, and each is handed to Library.getError.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.music.MusicAccidental;

public final class IMusicKeySignatureInvoker
{
  private final static int IFACE = VO_MUSIC_I.VO_IMusicKeySignature.getValue();

  public IMusicKeySignatureInvoker()
  {
  }

  private static final int GET_SIGNATURE = 0;
  private static final int GET_ACCIDENTAL_COUNT = 1;
  private static final int GET_ACCIDENTAL_AT = 2;

  public final voMusicKeySignatureData getSignature(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetSignatureParameters parameters = new GetSignatureParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);
    // Allocated before the call and passed through the data pointer; the same instance is returned
    // to the caller.
    voMusicKeySignatureData data = new voMusicKeySignatureData();
    parameters.data.set(data);

    boolean success = Library.invokeBooleanInterfaceFunction(engine, iface, GET_SIGNATURE, parameters);

    if (!success)
      Library.getError(engine);

    return data;
  }

  private static final class GetSignatureParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.Pointer data = new ParameterList.Pointer(this);
  }

  public final int getAccidentalCount(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetAccidentalCountParameters parameters = new GetAccidentalCountParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    // The count is returned as it is unless it equals -1, which is treated as failure.
    int status = Library.invokeIntInterfaceFunction(engine, iface, GET_ACCIDENTAL_COUNT, parameters);

    if (status == -1)
      Library.getError(engine);

    return status;
  }

  private static final class GetAccidentalCountParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }

  public final MusicAccidental getAccidentalAt(EngineObject target, int index) throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    // The Engine object itself is kept, not just its native reference, because
    // EngineObjectFactory.create needs it to wrap the result.
    Engine engine = target.getEngine();
    long engineRef = engine.getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engineRef, object, IFACE);

    GetAccidentalAtParameters parameters = new GetAccidentalAtParameters();
    parameters.engine.set(engineRef);
    parameters.target.set(object);
    parameters.index.set(index);

    // Returns a native object pointer; a value of 0 is treated as failure and goes to
    // Library.getError.
    long accidental = Library.invokePointerInterfaceFunction(engineRef, iface, GET_ACCIDENTAL_AT, parameters);

    if (accidental == 0)
      Library.getError(engineRef);

    // Library.getType reads the native type of the returned pointer so the factory can build the
    // matching wrapper, which is then cast to MusicAccidental.
    return (MusicAccidental)EngineObjectFactory.create(engine, Library.getType(engineRef, accidental), accidental);
  }

  /**
   * Engine, target and the index as an unsigned 32-bit value, in that order.
   */
  private static final class GetAccidentalAtParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    final ParameterList.UInt32 index = new ParameterList.UInt32(this);
  }
}
