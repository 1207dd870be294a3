/*
 * Reads the parts of a chord object held by a native engine: its duration, stem, beams, beam
 * types, slurs, ledger lines, decorations, notes, arpeggiate and tuplets. Every public method
 * follows the same path: reject a null target, resolve the engine pointer, the target pointer and
 * the chord interface pointer through Library, fill a fresh parameter list, call one interface
 * function by its slot number, and then check the result. Counts, durations and enum values come
 * back as ints, where -1 is handed to Library.getError. Objects come back as native pointers that
 * EngineObjectFactory wraps in the matching Java type. The class keeps no instance state; only
 * static constants are shared between calls.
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
import com.evtatec.music.MusicArpeggiate;
import com.evtatec.music.MusicBeam;
import com.evtatec.music.MusicBeamType;
import com.evtatec.music.MusicDecoration;
import com.evtatec.music.MusicLedgerLine;
import com.evtatec.music.MusicNote;
import com.evtatec.music.MusicSlur;
import com.evtatec.music.MusicStem;
import com.evtatec.music.MusicTuplet;

/**
 * All members are static constants or nested parameter classes, and each method builds its own
 * parameter list, so no Java state carries over from one call to the next.
 */
final public class IMusicChordInvoker
{
    /**
     * Identifier of the chord interface, read once when the class loads; every method passes it to
     * Library.getInterface to get the chord interface pointer of its target.
     */
    private static final int IFACE = VO_MUSIC_I.VO_IMusicChord.getValue();

    /**
     * Slot numbers of the chord interface functions, passed as the function selector to the invoke
     * calls; each constant decides which native function a getter runs, so changing a value sends
     * that getter to a different function.
     */
    private static final int GET_DURATION = 0;
    private static final int GET_STEM = 1;
    private static final int GET_BEAM_TYPE_COUNT = 2;
    private static final int GET_BEAM_TYPE_AT = 3;
    private static final int GET_START_BEAM = 4;
    private static final int GET_STOP_BEAM = 5;
    private static final int GET_START_SLUR_COUNT = 6;
    private static final int GET_START_SLUR_AT = 7;
    private static final int GET_STOP_SLUR_COUNT = 8;
    private static final int GET_STOP_SLUR_AT = 9;
    private static final int GET_LEDGER_LINE_COUNT = 10;
    private static final int GET_LEDGER_LINE_AT = 11;
    private static final int GET_DECORATION_COUNT = 12;
    private static final int GET_DECORATION_AT = 13;
    private static final int GET_NOTE_COUNT = 14;
    private static final int GET_NOTE_AT = 15;
    private static final int GET_ARPEGGIATE = 16;
    private static final int GET_START_TUPLET = 17;
    private static final int GET_STOP_TUPLET = 18;

    /**
     * Argument list for the duration call: the engine and target pointers, as in the other lists,
     * followed by the divisions value held in an unsigned 32-bit field.
     */
    private static final class GetDurationParameters extends ParameterList
    {
        final OpaquePointer                 engine = new OpaquePointer(this);
        final OpaquePointer                 target = new OpaquePointer(this);
        final UInt32                        divisions = new UInt32(this);
    }

    /**
     * Argument list for calls that need only the engine and the target; each field is constructed
     * with this list as its owner.
     */
    private static final class GetParameters extends ParameterList
    {
        final OpaquePointer                 engine = new OpaquePointer(this);
        final OpaquePointer                 target = new OpaquePointer(this);
    }

    /**
     * Argument list for indexed calls, adding the position as an unsigned 32-bit field after the
     * two pointers.
     */
    private static final class GetAtParameters extends ParameterList
    {
        final OpaquePointer                 engine = new OpaquePointer(this);
        final OpaquePointer                 target = new OpaquePointer(this);
        final UInt32                        index = new UInt32(this);
    }

    /**
     * Asks the native GET_DURATION function for the chord's duration, passing the caller's
     * divisions value through unchanged and returning the native int.
     */
    final public int getDuration(EngineObject target, int divisions)
        throws NullPointerException, IllegalStateException, IllegalArgumentException,
               InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        // divisions is checked before any native lookup, so 0 or -4 raise IllegalArgumentException
        // without touching the engine, while 1 and above are forwarded as given.
        if (divisions <= 0)
            throw new IllegalArgumentException("invalid divisions: must be > 0");

        // The engine pointer is taken from the target's own engine, so the interface lookup and
        // the call run against the engine that owns the target.
        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        // The interface pointer is looked up again on every call; nothing from an earlier lookup
        // is reused.
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetDurationParameters parameters = new GetDurationParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);
        parameters.divisions.set(divisions);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_DURATION, parameters);
        // -1 is the failure marker for the int-returning calls; only then is Library.getError
        // called with the engine pointer, and if that call returns, -1 is what the caller
        // receives.
        if (result == -1)
            Library.getError(enginePtr);
        return result;
    }

    final public MusicStem getStem(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        // The Engine object is kept, not just its pointer, because EngineObjectFactory.create
        // takes it when wrapping the returned pointer.
        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        // GET_STEM returns a native pointer; a 0 pointer is later mapped to null rather than
        // treated as a failure.
        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_STEM, parameters);
        // getError runs on every outcome here, with false as its second argument, before the 0
        // check; the indexed getters instead call the one-argument form and only when the pointer
        // is 0.
        Library.getError(enginePtr, false);
        if (result == 0)
            return null;
        // Library.getType reads the native type of the returned object so the factory can choose
        // the wrapper, and the cast relies on that wrapper being a MusicStem.
        return (MusicStem) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Number of beam types on the chord, read through GET_BEAM_TYPE_COUNT with the same -1
     * handling as getDuration.
     */
    final public int getBeamTypeCount(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_BEAM_TYPE_COUNT, parameters);
        if (result == -1)
            Library.getError(enginePtr);
        return result;
    }

    /**
     * index is not range-checked in Java; it is stored in the unsigned index field and the native
     * GET_BEAM_TYPE_AT call decides whether it is valid.
     */
    final public MusicBeamType getBeamTypeAt(EngineObject target, int index)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               IndexOutOfBoundsException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetAtParameters parameters = new GetAtParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);
        parameters.index.set(index);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_BEAM_TYPE_AT, parameters);
        // A -1 result goes to getError; if that call returns, -1 is still passed on to the enum
        // lookup below.
        if (result == -1)
            Library.getError(enginePtr);
        // The native int is turned into the matching enum constant; the first entry of the array
        // valueOf returns is the value used.
        return (MusicBeamType) TypeSafeEnum.valueOf(MusicBeamType.class, result)[0];
    }

    /**
     * Beam that starts at this chord, following the same steps as getStem: getError with false on
     * every outcome, then null when the pointer is 0.
     */
    final public MusicBeam getStartBeam(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_START_BEAM, parameters);
        Library.getError(enginePtr, false);
        if (result == 0)
            return null;
        return (MusicBeam) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Beam that stops at this chord; the flow mirrors getStartBeam and differs only in the
     * GET_STOP_BEAM slot.
     */
    final public MusicBeam getStopBeam(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_STOP_BEAM, parameters);
        Library.getError(enginePtr, false);
        if (result == 0)
            return null;
        return (MusicBeam) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Number of slurs starting at this chord, read through GET_START_SLUR_COUNT; -1 is handed to
     * getError.
     */
    final public int getStartSlurCount(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_START_SLUR_COUNT, parameters);
        if (result == -1)
            Library.getError(enginePtr);
        return result;
    }

    /**
     * Slur at the given position among those starting at this chord; unlike the single-object
     * getters, this one never returns null for a 0 pointer.
     */
    final public MusicSlur getStartSlurAt(EngineObject target, int index)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               IndexOutOfBoundsException, LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetAtParameters parameters = new GetAtParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);
        parameters.index.set(index);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_START_SLUR_AT, parameters);
        // Here a 0 pointer is the failure case and goes to the one-argument getError; if that call
        // returns, the flow continues to the factory with that same pointer.
        if (result == 0)
            Library.getError(enginePtr);
        return (MusicSlur) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Number of slurs stopping at this chord, read through GET_STOP_SLUR_COUNT with the same -1
     * handling as the other counts.
     */
    final public int getStopSlurCount(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_STOP_SLUR_COUNT, parameters);
        if (result == -1)
            Library.getError(enginePtr);
        return result;
    }

    /**
     * Slur at the given position among those stopping at this chord; the index goes unchecked to
     * GET_STOP_SLUR_AT.
     */
    final public MusicSlur getStopSlurAt(EngineObject target, int index)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               IndexOutOfBoundsException, LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetAtParameters parameters = new GetAtParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);
        parameters.index.set(index);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_STOP_SLUR_AT, parameters);
        // A 0 pointer is routed to getError, the same handling as in getStartSlurAt.
        if (result == 0)
            Library.getError(enginePtr);
        return (MusicSlur) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Number of ledger lines on the chord, read through GET_LEDGER_LINE_COUNT; -1 is handed to
     * getError.
     */
    final public int getLedgerLineCount(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_LEDGER_LINE_COUNT, parameters);
        if (result == -1)
            Library.getError(enginePtr);
        return result;
    }

    /**
     * Ledger line at the given position, read through GET_LEDGER_LINE_AT; the index is forwarded
     * without a Java range check.
     */
    final public MusicLedgerLine getLedgerLineAt(EngineObject target, int index)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               IndexOutOfBoundsException, LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetAtParameters parameters = new GetAtParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);
        parameters.index.set(index);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_LEDGER_LINE_AT, parameters);
        // 0 is the failure marker for this indexed lookup, so it goes to getError rather than
        // becoming null.
        if (result == 0)
            Library.getError(enginePtr);
        return (MusicLedgerLine) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Number of decorations on the chord, read through GET_DECORATION_COUNT with the usual -1
     * handling.
     */
    final public int getDecorationCount(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_DECORATION_COUNT, parameters);
        if (result == -1)
            Library.getError(enginePtr);
        return result;
    }

    /**
     * Decoration at the given position, read through GET_DECORATION_AT and wrapped as a
     * MusicDecoration.
     */
    final public MusicDecoration getDecorationAt(EngineObject target, int index)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               IndexOutOfBoundsException, LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetAtParameters parameters = new GetAtParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);
        parameters.index.set(index);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_DECORATION_AT, parameters);
        // A 0 pointer is passed to getError, matching the other indexed getters.
        if (result == 0)
            Library.getError(enginePtr);
        return (MusicDecoration) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Number of notes in the chord, read through GET_NOTE_COUNT; -1 is handed to getError.
     */
    final public int getNoteCount(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final long enginePtr = target.getEngine().getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final int result = Library.invokeIntInterfaceFunction(enginePtr, ifacePtr, GET_NOTE_COUNT, parameters);
        if (result == -1)
            Library.getError(enginePtr);
        return result;
    }

    /**
     * Note at the given position, read through GET_NOTE_AT; bounds are left to the native side.
     */
    final public MusicNote getNoteAt(EngineObject target, int index)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               IndexOutOfBoundsException, LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetAtParameters parameters = new GetAtParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);
        parameters.index.set(index);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_NOTE_AT, parameters);
        // A 0 pointer goes to getError, the same handling as the other indexed getters.
        if (result == 0)
            Library.getError(enginePtr);
        // The native type read by Library.getType drives the factory, and the result is cast to
        // MusicNote.
        return (MusicNote) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Arpeggiate of the chord, handled like getStem: getError with false on every outcome, then
     * null when GET_ARPEGGIATE returns 0.
     */
    final public MusicArpeggiate getArpeggiate(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_ARPEGGIATE, parameters);
        // Called before the 0 check, so it runs whether or not an arpeggiate pointer came back.
        Library.getError(enginePtr, false);
        if (result == 0)
            return null;
        return (MusicArpeggiate) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Tuplet that starts at this chord, with null when GET_START_TUPLET returns a 0 pointer.
     */
    final public MusicTuplet getStartTuplet(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_START_TUPLET, parameters);
        // The two-argument getError runs before the null mapping, as in the other single-object
        // getters.
        Library.getError(enginePtr, false);
        if (result == 0)
            return null;
        return (MusicTuplet) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }

    /**
     * Tuplet that stops at this chord; the flow matches getStartTuplet and differs only in the
     * GET_STOP_TUPLET slot.
     */
    final public MusicTuplet getStopTuplet(EngineObject target)
        throws NullPointerException, IllegalStateException, InvalidOperationException,
               LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");

        final Engine engine = target.getEngine();
        final long enginePtr = engine.getNativeReference();
        final long targetPtr = target.getNativeReference();
        final long ifacePtr = Library.getInterface(enginePtr, targetPtr, IFACE);

        final GetParameters parameters = new GetParameters();
        parameters.engine.set(enginePtr);
        parameters.target.set(targetPtr);

        final long result = Library.invokePointerInterfaceFunction(enginePtr, ifacePtr, GET_STOP_TUPLET, parameters);
        // getError with false runs before the 0 check, so a missing tuplet gives null instead of
        // going down the one-argument error path used by the indexed getters.
        Library.getError(enginePtr, false);
        if (result == 0)
            return null;
        return (MusicTuplet) EngineObjectFactory.create(engine, Library.getType(enginePtr, result), result);
    }
}
