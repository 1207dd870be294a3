/*
 * Reads a decoration's symbol and its placement from a native engine object. Both getters resolve
 * the decoration interface on the target and pass the engine and object references through a
 * GetParameters list. Each turns the returned int into an enum constant, and -1 is the failure
 * sentinel handed to Library.getError.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicDecorationSymbol;
import com.evtatec.music.MusicPlacement;

public final class IMusicDecorationInvoker
{
  private final static int IFACE = VO_MUSIC_I.VO_IMusicDecoration.getValue();

  public IMusicDecorationInvoker()
  {
  }

  /**
   * Indices that select the function within the resolved interface: 0 for the symbol, 1 for the
   * placement.
   */
  private static final int GET_SYMBOL = 0;
  private static final int GET_PLACEMENT = 1;

  public final MusicDecorationSymbol getSymbol(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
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

    // For a status of 3, the result is the first MusicDecorationSymbol that valueOf returns for
    // the value 3.
    return (MusicDecorationSymbol)TypeSafeEnum.valueOf(MusicDecorationSymbol.class, status)[0];
  }

  public final MusicPlacement getPlacement(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (target == null)
      throw new NullPointerException("invalid target: null is not allowed");

    long engine = target.getEngine().getNativeReference();
    long object = target.getNativeReference();
    long iface = Library.getInterface(engine, object, IFACE);

    GetParameters parameters = new GetParameters();
    parameters.engine.set(engine);
    parameters.target.set(object);

    // Same steps as getSymbol; only the function index and the enum class the status maps to
    // differ.
    int status = Library.invokeIntInterfaceFunction(engine, iface, GET_PLACEMENT, parameters);

    if (status == -1)
      Library.getError(engine);

    return (MusicPlacement)TypeSafeEnum.valueOf(MusicPlacement.class, status)[0];
  }

  /**
   * Holds the two native arguments; each pointer is created with this list as its owner, engine
   * declared before target.
   */
  private static final class GetParameters extends ParameterList
  {
    final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
    final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
  }
}
