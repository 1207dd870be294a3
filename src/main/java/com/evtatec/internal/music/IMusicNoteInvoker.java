/*
 * Wraps the native note interface: each public method takes an EngineObject, gets its engine and
 * native references, looks up the note interface with IFACE and calls one native function by index
 * with a small ParameterList. Results come back in three shapes: int values checked against a
 * failure sentinel, pointers wrapped by EngineObjectFactory after Library.getType reads their
 * native type, and boolean calls that fill a Java data object passed through a Pointer slot.
 * Single parts such as stem, accidental, dots, beams, ties and tuplets return null for a zero
 * pointer, while the head and the indexed items treat zero as failure. No state is shared between
 * calls: every method resolves the interface and builds a fresh parameter block each time.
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
import com.evtatec.music.MusicAccidental;
import com.evtatec.music.MusicBeam;
import com.evtatec.music.MusicBeamType;
import com.evtatec.music.MusicDecoration;
import com.evtatec.music.MusicDots;
import com.evtatec.music.MusicHead;
import com.evtatec.music.MusicLedgerLine;
import com.evtatec.music.MusicNoteType;
import com.evtatec.music.MusicSlur;
import com.evtatec.music.MusicStem;
import com.evtatec.music.MusicTie;
import com.evtatec.music.MusicTuplet;

/**
 * Holds only static constants, so one instance can serve notes from any engine. The interface
 * pointer is not cached, so each call pays for a Library.getInterface lookup.
 */
public final class IMusicNoteInvoker
{

  /**
   * Interface id passed to Library.getInterface in every method; all function indices below are
   * relative to the interface it selects on the target.
   */
  private final static int IFACE = VO_MUSIC_I.VO_IMusicNote.getValue();

  /**
   * Function indices within the note interface, passed as the third argument of each invoke call.
   * A method's number alone picks the native function, so editing one value redirects that method
   * to a different function.
   */
  private final static int GET_TYPE = 0;
  private final static int GET_PITCH = 1;
  private final static int GET_DURATION = 2;
  private final static int GET_LINE = 3;
  private final static int GET_HEAD = 4;
  private final static int GET_STEM = 5;
  private final static int GET_ACCIDENTAL = 6;
  private final static int GET_DOTS = 7;
  /**
   * Count and At indices come in adjacent pairs (8/9, 14/15, 16/17, 18/19, 20/21), and each pair
   * backs one count method and one indexed getter below.
   */
  private final static int GET_BEAM_TYPE_COUNT = 8;
  private final static int GET_BEAM_TYPE_AT = 9;
  private final static int GET_START_BEAM = 10;
  private final static int GET_STOP_BEAM = 11;
  private final static int GET_START_TIE = 12;
  private final static int GET_STOP_TIE = 13;
  private final static int GET_START_SLUR_COUNT = 14;
  private final static int GET_START_SLUR_AT = 15;
  private final static int GET_STOP_SLUR_COUNT = 16;
  private final static int GET_STOP_SLUR_AT = 17;
  private final static int GET_LEDGER_LINE_COUNT = 18;
  private final static int GET_LEDGER_LINE_AT = 19;
  private final static int GET_DECORATION_COUNT = 20;
  private final static int GET_DECORATION_AT = 21;
  private final static int GET_START_TUPLET = 22;
  private final static int GET_STOP_TUPLET = 23;
  private final static int GET_TIME_MODIFICATION = 24;

  /**
   * Argument block for functions that take only the engine and the target. It is used by getType,
   * getLine, every count method and every getter with no index. Fields are built in declaration
   * order, engine first, each constructed against this list.
   */
  private static final class GetParameters extends ParameterList
  {
    /**
     * Set from enginePtr before each invoke; a new block is created per call, so values never
     * carry over between calls.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  /**
   * Reads the note type as an int and maps it to MusicNoteType through TypeSafeEnum.
   */
  public final MusicNoteType getType(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    // Checked first because target.getEngine() below would otherwise throw a NullPointerException
    // without this message.
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    // Resolves the note interface on the target's native object. The same enginePtr goes both here
    // and into the parameter block, so the engine and target must belong together.
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_TYPE, parameters);
    // -1 is the failure sentinel, and only that value triggers the error lookup; any other int,
    // including one outside the enum, goes on to TypeSafeEnum.
    if (value == -1)
      Library.getError(enginePtr);
    // valueOf returns an array here; the first entry is taken and cast to MusicNoteType.
    return (MusicNoteType) TypeSafeEnum.valueOf(MusicNoteType.class, value)[0];
  }

  /**
   * Adds a Pointer slot after engine and target, through which the native function writes into a
   * Java-side voMusicPitchData.
   */
  private static final class GetPitchParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Pointer data = new Pointer(this);
  }

  /**
   * Creates a new voMusicPitchData and hands it to the native call to fill, so each call returns a
   * separate instance rather than shared data.
   */
  public final voMusicPitchData getPitch(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetPitchParameters parameters = new GetPitchParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final voMusicPitchData data = new voMusicPitchData();
    parameters.data.set(data);
    // A false return marks failure. On success the object built above already holds the pitch and
    // is returned unchanged.
    if (!Library.invokeBooleanInterfaceFunction(enginePtr, interfacePtr,
        GET_PITCH, parameters))
      Library.getError(enginePtr);
    return data;
  }

  /**
   * Third slot carries the caller's divisions as an unsigned 32-bit value.
   */
  private static final class GetDurationParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final UInt32 divisions = new UInt32(this);
  }

  /**
   * Returns the native duration for the given divisions, with -1 as the failure marker shared with
   * the other int getters except getLine.
   */
  public final int getDuration(EngineObject target, int divisions)
      throws NullPointerException, IllegalStateException,
      IllegalArgumentException, InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    // Checked before any native work, so 0 or a negative value never reaches the UInt32 slot. For
    // example, divisions = 0 throws here without touching the engine, while 1 and up are passed
    // on.
    if (divisions <= 0)
      throw new IllegalArgumentException("invalid divisions: must be > 0");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetDurationParameters parameters = new GetDurationParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    parameters.divisions.set(divisions);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_DURATION, parameters);
    if (value == -1)
      Library.getError(enginePtr);
    return value;
  }

  /**
   * Returns the native line value. Unlike the other int getters it uses Integer.MAX_VALUE as its
   * failure marker, so negative results are ordinary values here.
   */
  public final int getLine(EngineObject target) throws NullPointerException,
      IllegalStateException, InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_LINE, parameters);
    // Example: a native result of -2 skips this branch and is returned as is; only 2147483647
    // leads to the error lookup.
    if (value == Integer.MAX_VALUE)
      Library.getError(enginePtr);
    return value;
  }

  /**
   * The head is treated as required. A zero pointer counts as failure rather than absence, and
   * there is no null branch, unlike getStem and the other single-part getters.
   */
  public final MusicHead getHead(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_HEAD, parameters);
    // Only a zero pointer triggers the error lookup; a non-zero pointer goes straight to the
    // factory.
    if (resultPtr == 0)
      Library.getError(enginePtr, false);
    // Library.getType reads the native type of the returned object so the factory can build the
    // matching wrapper, which is then cast to MusicHead.
    return (MusicHead) EngineObjectFactory.create(engine, Library.getType(
        enginePtr, resultPtr), resultPtr);
  }

  /**
   * Optional part: returns null when the native call gives a zero pointer, otherwise a wrapper
   * built from the pointer's native type.
   */
  public final MusicStem getStem(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_STEM, parameters);
    // Runs before the zero test, so the engine's error state is checked both when a stem exists
    // and when null is about to be returned.
    Library.getError(enginePtr, false);
    // A zero pointer maps to null without calling the factory or Library.getType.
    if (resultPtr == 0)
      return null;
    else
      return (MusicStem) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * Same optional pattern as getStem: error check on every path, null for a zero pointer,
   * otherwise a wrapper cast to MusicAccidental.
   */
  public final MusicAccidental getAccidental(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_ACCIDENTAL, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicAccidental) EngineObjectFactory.create(engine, Library
          .getType(enginePtr, resultPtr), resultPtr);
  }

  /**
   * Optional like getStem. The null result comes only from a zero pointer, after the unconditional
   * error check.
   */
  public final MusicDots getDots(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_DOTS, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicDots) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * The value bounds the indices callers pass to getBeamTypeAt, which does no range check of its
   * own. -1 is the failure marker.
   */
  public final int getBeamTypeCount(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_BEAM_TYPE_COUNT, parameters);
    if (value == -1)
      Library.getError(enginePtr);
    return value;
  }

  /**
   * Argument block for the indexed functions: the index sits in an unsigned 32-bit slot after
   * engine and target. It is shared by the beam type, slur, ledger line and decoration getters.
   */
  private static final class GetAtParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final UInt32 index = new UInt32(this);
  }

  /**
   * Maps the native int at the given index to MusicBeamType, the same way getType maps note types.
   * The index is not checked here; the native call decides, and a -1 result triggers the error
   * lookup.
   */
  public final MusicBeamType getBeamTypeAt(EngineObject target, int index)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, IndexOutOfBoundsException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetAtParameters parameters = new GetAtParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    // Stored without any Java-side comparison against getBeamTypeCount; count and index are linked
    // only by the caller.
    parameters.index.set(index);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_BEAM_TYPE_AT, parameters);
    if (value == -1)
      Library.getError(enginePtr);
    return (MusicBeamType) TypeSafeEnum.valueOf(MusicBeamType.class, value)[0];
  }

  /**
   * Optional getter in the getStem pattern, returning null for a zero pointer. getStopBeam differs
   * only in its function index.
   */
  public final MusicBeam getStartBeam(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_START_BEAM, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicBeam) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * Same as getStartBeam except for GET_STOP_BEAM; both produce a MusicBeam wrapper.
   */
  public final MusicBeam getStopBeam(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_STOP_BEAM, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicBeam) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * Optional getter in the getStem pattern; getStopTie mirrors it with GET_STOP_TIE.
   */
  public final MusicTie getStartTie(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_START_TIE, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicTie) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * Mirror of getStartTie; null for a zero pointer after the unconditional error check.
   */
  public final MusicTie getStopTie(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_STOP_TIE, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicTie) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * Count paired with getStartSlurAt, -1 on failure. Stop slurs have their own count and getter
   * with separate function indices.
   */
  public final int getStartSlurCount(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_START_SLUR_COUNT, parameters);
    if (value == -1)
      Library.getError(enginePtr);
    return value;
  }

  /**
   * Indexed items are never returned as null. A zero pointer is treated as failure, and getError
   * is called without the false flag the optional getters pass.
   */
  public final MusicSlur getStartSlurAt(EngineObject target, int index)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetAtParameters parameters = new GetAtParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    parameters.index.set(index);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_START_SLUR_AT, parameters);
    // Only a zero pointer triggers the error lookup; otherwise the pointer goes straight to the
    // factory and is cast to MusicSlur.
    if (resultPtr == 0)
      Library.getError(enginePtr);
    return (MusicSlur) EngineObjectFactory.create(engine, Library.getType(
        enginePtr, resultPtr), resultPtr);
  }

  /**
   * Count paired with getStopSlurAt; same -1 failure marker as the other counts.
   */
  public final int getStopSlurCount(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_STOP_SLUR_COUNT, parameters);
    if (value == -1)
      Library.getError(enginePtr);
    return value;
  }

  /**
   * Same shape as getStartSlurAt with GET_STOP_SLUR_AT: the index is passed unchecked, and zero is
   * failure rather than absence.
   */
  public final MusicSlur getStopSlurAt(EngineObject target, int index)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetAtParameters parameters = new GetAtParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    parameters.index.set(index);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_STOP_SLUR_AT, parameters);
    if (resultPtr == 0)
      Library.getError(enginePtr);
    return (MusicSlur) EngineObjectFactory.create(engine, Library.getType(
        enginePtr, resultPtr), resultPtr);
  }

  /**
   * Count paired with getLedgerLineAt; -1 marks failure.
   */
  public final int getLedgerLineCount(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_LEDGER_LINE_COUNT, parameters);
    if (value == -1)
      Library.getError(enginePtr);
    return value;
  }

  /**
   * Indexed getter in the getStartSlurAt pattern. The index goes in unchecked, a zero pointer
   * leads to the error lookup, and the result is cast to MusicLedgerLine.
   */
  public final MusicLedgerLine getLedgerLineAt(EngineObject target, int index)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetAtParameters parameters = new GetAtParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    parameters.index.set(index);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_LEDGER_LINE_AT, parameters);
    if (resultPtr == 0)
      Library.getError(enginePtr);
    return (MusicLedgerLine) EngineObjectFactory.create(engine, Library
        .getType(enginePtr, resultPtr), resultPtr);
  }

  /**
   * Count paired with getDecorationAt; -1 marks failure.
   */
  public final int getDecorationCount(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final int value = Library.invokeIntInterfaceFunction(enginePtr,
        interfacePtr, GET_DECORATION_COUNT, parameters);
    if (value == -1)
      Library.getError(enginePtr);
    return value;
  }

  /**
   * Indexed getter in the getStartSlurAt pattern; the wrapper the factory builds for the returned
   * pointer is cast to MusicDecoration.
   */
  public final MusicDecoration getDecorationAt(EngineObject target, int index)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, IndexOutOfBoundsException,
      LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetAtParameters parameters = new GetAtParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    parameters.index.set(index);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_DECORATION_AT, parameters);
    if (resultPtr == 0)
      Library.getError(enginePtr);
    return (MusicDecoration) EngineObjectFactory.create(engine, Library
        .getType(enginePtr, resultPtr), resultPtr);
  }

  /**
   * Optional getter in the getStem pattern; getStopTuplet mirrors it with GET_STOP_TUPLET.
   */
  public final MusicTuplet getStartTuplet(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_START_TUPLET, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicTuplet) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * Mirror of getStartTuplet; null for a zero pointer after the unconditional error check.
   */
  public final MusicTuplet getStopTuplet(EngineObject target)
      throws NullPointerException, IllegalStateException,
      InvalidOperationException, LimitExceededException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetParameters parameters = new GetParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final long resultPtr = Library.invokePointerInterfaceFunction(enginePtr,
        interfacePtr, GET_STOP_TUPLET, parameters);
    Library.getError(enginePtr, false);
    if (resultPtr == 0)
      return null;
    else
      return (MusicTuplet) EngineObjectFactory.create(engine, Library.getType(
          enginePtr, resultPtr), resultPtr);
  }

  /**
   * Same layout as GetPitchParameters: engine, target, then a Pointer to the Java object the
   * native side fills.
   */
  private static final class GetTimeModificationParameters extends
      ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    final Pointer data = new Pointer(this);
  }

  /**
   * Returns null when the filled type is 0, otherwise a new voMusicTimeModificationData whose type
   * field has been rebased before return.
   */
  public final voMusicTimeModificationData getTimeModification(
      EngineObject target) throws NullPointerException, IllegalStateException,
      InvalidOperationException
  {
    if (null == target)
      throw new NullPointerException("invalid target: null is not allowed");
    final Engine engine = target.getEngine();
    final long enginePtr = engine.getNativeReference();
    final long targetPtr = target.getNativeReference();
    final long interfacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);
    final GetTimeModificationParameters parameters = new GetTimeModificationParameters();
    parameters.engine.set(enginePtr);
    parameters.target.set(targetPtr);
    final voMusicTimeModificationData data = new voMusicTimeModificationData();
    parameters.data.set(data);
    // The native call must run before data.type is read, because the type comes from the object
    // this call fills.
    if (Library.invokeBooleanInterfaceFunction(enginePtr, interfacePtr,
        GET_TIME_MODIFICATION, parameters) == false)
      Library.getError(enginePtr);
    // a native type of 0 means no time modification; other values are shifted down by one
    if (data.type.get() == 0)
      return null;
    // The shift is written back into data itself, so callers see the rebased value; for example a
    // native 1 becomes 0 and a native 3 becomes 2.
    data.type.set(data.type.get() - 1);
    return data;
  }
}
