/*
 * Reads a clef's symbol, line and octave from a native engine object. Each getter resolves the
 * clef interface on the target, fills a GetParameters list with the engine and object references,
 * and calls the function chosen by its index constant. A failure comes back as a sentinel value
 * and is passed to Library.getError. The symbol uses -1 as its sentinel, while line and octave use
 * Integer.MAX_VALUE.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicClefSymbol;

public final class IMusicClefInvoker
{
  /**
   * Identifier of the clef interface, which each getter resolves on its target before invoking a
   * function.
   */
  private final static int IFACE = VO_MUSIC_I.VO_IMusicClef.getValue();

  public IMusicClefInvoker()
  {
  }

  /**
   * Indices passed to invokeIntInterfaceFunction to select a function within the resolved
   * interface.
   */
  private static final int GET_SYMBOL = 0;
  private static final int GET_LINE = 1;
  private static final int GET_OCTAVE = 2;

  public final MusicClefSymbol getSymbol(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetParameters parameters = new GetParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    int status = Library.invokeIntInterfaceFunction(engine, iface, GET_SYMBOL, parameters);

    if (status == -1)
      Library.getError(engine);

    // The status is looked up as an enum value, and element [0] of the array from valueOf is
    // returned.
    return (MusicClefSymbol)TypeSafeEnum.valueOf(MusicClefSymbol.class, status)[0];
  }

  public final int getLine(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetParameters parameters = new GetParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    final int line = Library.invokeIntInterfaceFunction(engine, iface, GET_LINE, parameters);

    // the value may be negative, so errors are signalled by Integer.MAX_VALUE
    if (line == Integer.MAX_VALUE)
      Library.getError(engine);

    // A line such as -2 is returned unchanged, because only Integer.MAX_VALUE counts as failure.
    return line;
  }

  public final int getOctave(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetParameters parameters = new GetParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    final int line = Library.invokeIntInterfaceFunction(engine, iface, GET_OCTAVE, parameters);

    // the value may be negative, so errors are signalled by Integer.MAX_VALUE
    if (line == Integer.MAX_VALUE)
      Library.getError(engine);

    return line;
  }

  /**
   * Argument list for the native call; each pointer is created with this list as its owner, engine
   * declared before target.
   */
  private static final class GetParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }
}
