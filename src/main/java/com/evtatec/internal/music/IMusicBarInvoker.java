/*
 * Reads a bar's style, repeat direction and decorations from the native bar interface. Each method
 * resolves the interface for the target, fills a parameter list with the engine and object
 * references, and calls one function by index, from 0 to 3. Style, repeat direction and count use
 * -1 as the failure sign. getDecorationAt instead gets a native pointer, where 0 marks failure,
 * and wraps it as a MusicDecoration engine object.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicBarRepeatDirection;
import com.evtatec.music.MusicBarStyle;
import com.evtatec.music.MusicDecoration;

/** Proxy class for VOIMusicBar native interface */
public final class IMusicBarInvoker
{
  private static final int IFACE = VO_MUSIC_I.VO_IMusicBar.getValue();
  /**
   * Function indices within the bar interface, passed to the invoke calls below.
   */
  private static final int GET_STYLE = 0;
  private static final int GET_REPEAT_DIRECTION = 1;
  private static final int GET_DECORATION_COUNT = 2;
  private static final int GET_DECORATION_AT = 3;

  public final MusicBarStyle getStyle(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    GetParameters args = new GetParameters();
    args.engine.set(engine);
    args.target.set(object);
    int value = Library.invokeIntInterfaceFunction(engine, iface, GET_STYLE, args);
    if (value == -1)
    {
      Library.getError(engine);
    }
    // Only the first element of the TypeSafeEnum.valueOf result is returned, cast to
    // MusicBarStyle.
    return (MusicBarStyle)TypeSafeEnum.valueOf(MusicBarStyle.class, value)[0];
  }

  public final MusicBarRepeatDirection getRepeatDirection(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    GetParameters args = new GetParameters();
    args.engine.set(engine);
    args.target.set(object);
    int value = Library.invokeIntInterfaceFunction(engine, iface, GET_REPEAT_DIRECTION, args);
    if (value == -1)
    {
      Library.getError(engine);
    }
    // Same conversion as getStyle, but it uses function 1 and the MusicBarRepeatDirection enum.
    return (MusicBarRepeatDirection)TypeSafeEnum.valueOf(MusicBarRepeatDirection.class, value)[0];
  }

  public final int getDecorationCount(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);
    GetParameters args = new GetParameters();
    args.engine.set(engine);
    args.target.set(object);
    int value = Library.invokeIntInterfaceFunction(engine, iface, GET_DECORATION_COUNT, args);
    if (value == -1)
    {
      Library.getError(engine);
    }
    // Once -1 has been ruled out, the raw count is returned unchanged.
    return value;
  }

  public final MusicDecoration getDecorationAt(EngineObject target, int index) throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException, LimitExceededException
  {
    if (target == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    // The Engine object itself is kept, not just its reference, because EngineObjectFactory.create
    // takes it below.
    Engine engine = target.getEngine();
    long engineRef = engine.getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engineRef, object, IFACE);
    GetAtParameters args = new GetAtParameters();
    args.engine.set(engineRef);
    args.target.set(object);
    // The index is not range-checked here; it is written into the unsigned 32-bit slot as given.
    args.index.set(index);
    long value = Library.invokePointerInterfaceFunction(engineRef, iface, GET_DECORATION_AT, args);
    // A 0 pointer is the failure sign for this call, unlike the -1 used by the int functions.
    if (value == 0)
    {
      Library.getError(engineRef);
    }
    // Library.getType reads the native type of the returned pointer, and
    // EngineObjectFactory.create receives it with the engine and pointer; the created object is
    // cast to MusicDecoration.
    return (MusicDecoration)EngineObjectFactory.create(engine, Library.getType(engineRef, value), value);
  }

  /**
   * Adds an index slot after engine and target for the by-index call.
   */
  private static final class GetAtParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final UInt32 index = new UInt32(this);
  }

  /**
   * Two-slot list shared by the style, repeat direction and decoration count calls.
   */
  private static final class GetParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
