/*
 * Reads the parts of a native score: how many there are, and the part at a given index. Both
 * methods resolve the score interface for the target through Library.getInterface, fill a
 * parameter list with engine and target references and invoke one function index. getPartCount
 * treats -1 as failure. getPartAt treats a zero pointer as failure and otherwise wraps the pointer
 * through EngineObjectFactory, using its native type.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.music.MusicPart;

public final class IMusicScoreInvoker
{
  // statics

  private static final int IFACE = VO_MUSIC_I.VO_IMusicScore.getValue();
  private static final int GET_PART_COUNT = 0;
  private static final int GET_PART_AT = 1;

  public IMusicScoreInvoker()
  {
    // no-op
  }

  public final int getPartCount(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetPartCountParameters pl = new GetPartCountParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // The count bounds the index for getPartAt; -1 is reserved for failure and passed on to
    // Library.getError.
    int value = Library.invokeIntInterfaceFunction(e, iface, GET_PART_COUNT, pl);
    if (value == -1)
    {
      Library.getError(e);
    }
    return value;
  }

  public final MusicPart getPartAt(EngineObject t, int i)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // The Engine object itself is kept because EngineObjectFactory needs it alongside the raw
    // pointer.
    Engine engine = t.getEngine();
    long e = engine.getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetPartAtParameters pl = new GetPartAtParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // The index goes into an unsigned 32-bit slot with no range check here.
    pl.index.set(i);
    long no = Library.invokePointerInterfaceFunction(e, iface, GET_PART_AT, pl);
    // A zero pointer goes to Library.getError before any wrapper is built.
    if (no == 0L)
    {
      Library.getError(e);
    }
    return (MusicPart)EngineObjectFactory.create(engine, Library.getType(e, no), no);
  }

  // nested classes

  private static final class GetPartCountParameters extends ParameterList
  {
    final OpaquePointer engine;
    final OpaquePointer target;

    {
      engine = new OpaquePointer(this);
      target = new OpaquePointer(this);
    }
  }

  private static final class GetPartAtParameters extends ParameterList
  {
    final OpaquePointer engine;
    final OpaquePointer target;
    final UInt32 index;

    {
      engine = new OpaquePointer(this);
      target = new OpaquePointer(this);
      index = new UInt32(this);
    }
  }
}
