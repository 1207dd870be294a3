/*
 * Reads the properties of a native rest object: its type, duration, dots, the slurs that start or
 * stop on it, its decorations, its tuplets and its time modification. Every method takes the same
 * path: reject a null target, read the engine and target native references, resolve the rest
 * interface with Library.getInterface, fill a parameter list and invoke one function index.
 * Integer getters treat -1 as failure and indexed getters treat a zero pointer as failure, while
 * the optional getters turn a zero pointer into null. Objects are built by EngineObjectFactory
 * from the native pointer and the type that Library.getType reports for it.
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
import com.evtatec.music.MusicDecoration;
import com.evtatec.music.MusicDots;
import com.evtatec.music.MusicRestType;
import com.evtatec.music.MusicSlur;
import com.evtatec.music.MusicTuplet;

public final class IMusicRestInvoker
{
  // statics

  private static final int IFACE = VO_MUSIC_I.VO_IMusicRest.getValue();
  /**
   * Function indices within the rest interface. Each public method sends exactly one of them,
   * paired with a parameter list whose slots match what that function takes.
   */
  private static final int GET_TYPE = 0;
  private static final int GET_DURATION = 1;
  private static final int GET_DOTS = 2;
  private static final int GET_START_SLUR_COUNT = 3;
  private static final int GET_START_SLUR_AT = 4;
  private static final int GET_STOP_SLUR_COUNT = 5;
  private static final int GET_STOP_SLUR_AT = 6;
  private static final int GET_DECORATION_COUNT = 7;
  private static final int GET_DECORATION_AT = 8;
  private static final int GET_START_TUPLET = 9;
  private static final int GET_STOP_TUPLET = 10;
  private static final int GET_TIME_MODIFICATION = 11;

  public IMusicRestInvoker()
  {
    // no-op
  }

  public final MusicRestType getType(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetParameters pl = new GetParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // A result of -1 is the native failure sentinel. Any other value is an ordinal passed to
    // TypeSafeEnum.valueOf, and the first element of the returned array is the constant handed
    // back.
    int value = Library.invokeIntInterfaceFunction(e, iface, GET_TYPE, pl);
    if (value == -1)
    {
      Library.getError(e);
    }
    return (MusicRestType)TypeSafeEnum.valueOf(MusicRestType.class, value)[0];
  }

  public final int getDuration(EngineObject t, int divisions)
      throws NullPointerException, IllegalStateException, IllegalArgumentException, InvalidOperationException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }
    // Divisions of zero or below are rejected before any native call, because the list slot is an
    // unsigned 32-bit value; for example, divisions 0 throws here and never reaches the engine.
    if (divisions <= 0)
    {
      throw new IllegalArgumentException("invalid divisions: must be > 0");
    }

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetDurationParameters pl = new GetDurationParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    pl.divisions.set(divisions);
    // The native int is returned as is, except that -1 is taken as failure and handed to
    // Library.getError first.
    int value = Library.invokeIntInterfaceFunction(e, iface, GET_DURATION, pl);
    if (value == -1)
    {
      Library.getError(e);
    }
    return value;
  }

  public final MusicDots getDots(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    // The Engine object is kept, not just its native reference, because EngineObjectFactory needs
    // it to build the Java wrapper.
    Engine engine = t.getEngine();
    long e = engine.getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetParameters pl = new GetParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    long no = Library.invokePointerInterfaceFunction(e, iface, GET_DOTS, pl);
    // Library.getError(e, false) is called after every invocation, whatever pointer came back. A
    // zero pointer then yields null, so this method does not treat a rest without dots as a
    // failure.
    Library.getError(e, false);
    if (no == 0L)
    {
      return null;
    }
    else
    {
      return (MusicDots)EngineObjectFactory.create(engine, Library.getType(e, no), no);
    }
  }

  public final int getStartSlurCount(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetParameters pl = new GetParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // This count bounds the index passed to getStartSlurAt, which does no range check of its own.
    int value = Library.invokeIntInterfaceFunction(e, iface, GET_START_SLUR_COUNT, pl);
    if (value == -1)
    {
      Library.getError(e);
    }
    return value;
  }

  public final MusicSlur getStartSlurAt(EngineObject t, int i)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    Engine engine = t.getEngine();
    long e = engine.getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetAtParameters pl = new GetAtParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // The index is stored unchecked in an unsigned 32-bit slot, so any range checking happens on
    // the native side.
    pl.index.set(i);
    long no = Library.invokePointerInterfaceFunction(e, iface, GET_START_SLUR_AT, pl);
    // A zero pointer is reported through Library.getError; only a non-zero pointer is meant to
    // reach EngineObjectFactory.
    if (no == 0L)
    {
      Library.getError(e);
    }
    return (MusicSlur)EngineObjectFactory.create(engine, Library.getType(e, no), no);
  }

  public final int getStopSlurCount(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetParameters pl = new GetParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // Uses the same -1 failure convention as the start-slur count, and this count bounds the index
    // for getStopSlurAt.
    int value = Library.invokeIntInterfaceFunction(e, iface, GET_STOP_SLUR_COUNT, pl);
    if (value == -1)
    {
      Library.getError(e);
    }
    return value;
  }

  /**
   * Differs from getStartSlurAt only in the function index; the shape of the parameter list and
   * the zero-pointer handling are the same.
   */
  public final MusicSlur getStopSlurAt(EngineObject t, int i)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    Engine engine = t.getEngine();
    long e = engine.getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetAtParameters pl = new GetAtParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    pl.index.set(i);
    long no = Library.invokePointerInterfaceFunction(e, iface, GET_STOP_SLUR_AT, pl);
    if (no == 0L)
    {
      Library.getError(e);
    }
    return (MusicSlur)EngineObjectFactory.create(engine, Library.getType(e, no), no);
  }

  public final int getDecorationCount(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetParameters pl = new GetParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // Bounds the index for getDecorationAt; -1 means failure.
    int value = Library.invokeIntInterfaceFunction(e, iface, GET_DECORATION_COUNT, pl);
    if (value == -1)
    {
      Library.getError(e);
    }
    return value;
  }

  /**
   * Fetches one decoration by index, with the same unchecked index and zero-pointer failure rule
   * as the slur getters.
   */
  public final MusicDecoration getDecorationAt(EngineObject t, int i)
      throws NullPointerException, IllegalStateException, InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    Engine engine = t.getEngine();
    long e = engine.getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetAtParameters pl = new GetAtParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    pl.index.set(i);
    long no = Library.invokePointerInterfaceFunction(e, iface, GET_DECORATION_AT, pl);
    if (no == 0L)
    {
      Library.getError(e);
    }
    return (MusicDecoration)EngineObjectFactory.create(engine, Library.getType(e, no), no);
  }

  /**
   * Optional like getDots: a zero pointer from the engine yields null rather than an error.
   */
  public final MusicTuplet getStartTuplet(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    Engine engine = t.getEngine();
    long e = engine.getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetParameters pl = new GetParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    long no = Library.invokePointerInterfaceFunction(e, iface, GET_START_TUPLET, pl);
    Library.getError(e, false);
    if (no == 0L)
    {
      return null;
    }
    else
    {
      return (MusicTuplet)EngineObjectFactory.create(engine, Library.getType(e, no), no);
    }
  }

  /**
   * Mirrors getStartTuplet for function GET_STOP_TUPLET, with the same null-on-zero result.
   */
  public final MusicTuplet getStopTuplet(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    Engine engine = t.getEngine();
    long e = engine.getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetParameters pl = new GetParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    long no = Library.invokePointerInterfaceFunction(e, iface, GET_STOP_TUPLET, pl);
    Library.getError(e, false);
    if (no == 0L)
    {
      return null;
    }
    else
    {
      return (MusicTuplet)EngineObjectFactory.create(engine, Library.getType(e, no), no);
    }
  }

  public final voMusicTimeModificationData getTimeModification(EngineObject t)
      throws NullPointerException, IllegalStateException, InvalidOperationException
  {
    if (t == null)
    {
      throw new NullPointerException("invalid target: null is not allowed");
    }

    long e = t.getEngine().getNativeReference();
    long nt = t.getNativeReference();
    long iface = Library.getInterface(e, nt, IFACE);
    GetTimeModificationParameters pl = new GetTimeModificationParameters();

    pl.engine.set(e);
    pl.target.set(nt);
    // The caller allocates this struct and passes it through the data pointer slot; after the call
    // its fields are read back instead of a returned pointer.
    voMusicTimeModificationData data = new voMusicTimeModificationData();
    pl.data.set(data);
    if (!Library.invokeBooleanInterfaceFunction(e, iface, GET_TIME_MODIFICATION, pl))
    {
      Library.getError(e);
    }
    // A stored type of 0 means the rest has no time modification, so null is returned and the
    // struct is dropped.
    if (data.type.get() == 0)
    {
      return null;
    }
    else
    {
      // Non-zero types are shifted down by one before returning, so native type 1 becomes 0 and
      // type 3 becomes 2, which leaves 0 as the first real type for callers.
      data.type.set(data.type.get() - 1);
      return data;
    }
  }

  // nested classes

  private static final class GetParameters extends ParameterList
  {
    /**
     * Engine and target references lead every parameter list in this class. GetParameters carries
     * only those two, for functions that take no further input.
     */
    final OpaquePointer engine;
    final OpaquePointer target;

    {
      engine = new OpaquePointer(this);
      target = new OpaquePointer(this);
    }
  }

  private static final class GetDurationParameters extends ParameterList
  {
    final OpaquePointer engine;
    final OpaquePointer target;
    /**
     * This slot is unsigned, which is why getDuration requires divisions above zero.
     */
    final UInt32 divisions;

    {
      engine = new OpaquePointer(this);
      target = new OpaquePointer(this);
      divisions = new UInt32(this);
    }
  }

  private static final class GetAtParameters extends ParameterList
  {
    final OpaquePointer engine;
    final OpaquePointer target;
    /**
     * Position of the requested slur or decoration, set from an int without a sign check.
     */
    final UInt32 index;

    {
      engine = new OpaquePointer(this);
      target = new OpaquePointer(this);
      index = new UInt32(this);
    }
  }

  private static final class GetTimeModificationParameters extends ParameterList
  {
    final OpaquePointer engine;
    final OpaquePointer target;
    /**
     * Points at the voMusicTimeModificationData that getTimeModification reads back after the
     * call.
     */
    final Pointer data;

    {
      engine = new OpaquePointer(this);
      target = new OpaquePointer(this);
      data = new Pointer(this);
    }
  }
}
