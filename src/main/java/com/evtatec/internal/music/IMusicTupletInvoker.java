/*
 * Connects a tuplet engine object to the native music library through the tuplet interface. Each
 * public method rejects a null target and resolves the engine and target native references. It
 * then looks up the interface with IFACE, fills a parameter list and invokes one native function
 * by its index. The raw result is mapped either from an int to a placement enum or count, or from
 * a native pointer to a Java object through EngineObjectFactory. The class holds no instance
 * state, so one instance can serve any tuplet.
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
import com.evtatec.music.MusicAnnotation;
import com.evtatec.music.MusicPlacement;
import com.evtatec.music.MusicTupletBracket;

public final class IMusicTupletInvoker {
	/**
	 * Interface identifier passed to Library.getInterface on every call; it is read once, when
	 * this class is initialized.
	 */
	private static final int IFACE = VO_MUSIC_I.VO_IMusicTuplet.getValue();
	/**
	 * Function indexes within the tuplet interface; each selects which native function
	 * invokeIntInterfaceFunction or invokePointerInterfaceFunction runs.
	 */
	private static final int GET_PLACEMENT = 0;
	private static final int GET_BRACKET_COUNT = 1;
	private static final int GET_BRACKET_AT = 2;
	private static final int GET_NUMBER = 3;
	
	/**
	 * Parameter block for functions that take only the engine and target references; each field is
	 * created with this list as its owner.
	 */
	private static final class GetParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
	}
	
	/**
	 * Same two references as GetParameters, plus a 32-bit unsigned slot for indexed lookups.
	 */
	private static final class GetAtParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final UInt32 index = new UInt32(this);
	}
	
	public final MusicPlacement getPlacement(final EngineObject self)
		throws NullPointerException,
		IllegalStateException,
		InvalidOperationException {
		if (self == null)
			throw new NullPointerException("invalid target: null is not allowed");
		
		final long engine = self.getEngine().getNativeReference();
		
		final long target = self.getNativeReference();
		
		final long iface = Library.getInterface(engine, target, IFACE);
		
		final GetParameters parameters = new GetParameters();
		parameters.engine.set(engine);
		parameters.target.set(target);
		// For int-returning functions, -1 is treated as the failure marker, and on it the engine's
		// error is read through Library.getError.
		final int result = Library.invokeIntInterfaceFunction(engine, iface, GET_PLACEMENT, parameters);
		if (result == -1)
			Library.getError(engine);
		
		// TypeSafeEnum.valueOf returns an array, and its first MusicPlacement is returned for the
		// native int.
		return (MusicPlacement)TypeSafeEnum.valueOf(MusicPlacement.class, result)[0];
	}
	
	public final int getBracketCount(final EngineObject self)
		throws NullPointerException,
		IllegalStateException,
		InvalidOperationException {
		if (self == null)
			throw new NullPointerException("invalid target: null is not allowed");
		
		final long engine = self.getEngine().getNativeReference();
		
		final long target = self.getNativeReference();
		
		final long iface = Library.getInterface(engine, target, IFACE);
		
		final GetParameters parameters = new GetParameters();
		parameters.engine.set(engine);
		parameters.target.set(target);
		// The count is the native int as returned, checked for -1 the same way as in getPlacement.
		final int result = Library.invokeIntInterfaceFunction(engine, iface, GET_BRACKET_COUNT, parameters);
		if (result == -1)
			Library.getError(engine);
		
		return result;
	}
	
	public final MusicTupletBracket getBracketAt(final EngineObject self, final int index)
		throws NullPointerException,
		IllegalStateException,
		InvalidOperationException,
		IndexOutOfBoundsException, LimitExceededException {
		if (self == null)
			throw new NullPointerException("invalid target: null is not allowed");
		
		// The Engine object is kept, not only its reference, because EngineObjectFactory.create
		// needs it to build the returned object.
		final Engine engine = self.getEngine();
		
		final long engineRef = engine.getNativeReference();
		
		final long target = self.getNativeReference();
		
		final long iface = Library.getInterface(engineRef, target, IFACE);
		
		final GetAtParameters parameters = new GetAtParameters();
		parameters.engine.set(engineRef);
		parameters.target.set(target);
		// The Java int goes into a UInt32 slot with no range check in Java.
		parameters.index.set(index);
		final long result = Library.invokePointerInterfaceFunction(engineRef, iface, GET_BRACKET_AT, parameters);
		// For pointer-returning functions, a zero pointer is treated as the failure marker.
		if (result == 0L)
			Library.getError(engineRef);
		
		// The type code that Library.getType reports for the returned pointer selects the Java
		// class EngineObjectFactory builds, and the cast expects a MusicTupletBracket.
		return (MusicTupletBracket)EngineObjectFactory.create(engine, Library.getType(engineRef, result), result);
	}
	
	public final MusicAnnotation getNumber(final EngineObject self)
		throws NullPointerException,
		IllegalStateException,
		InvalidOperationException, LimitExceededException {
		if (self == null)
			throw new NullPointerException("invalid target: null is not allowed");
		
		final Engine engine = self.getEngine();
		
		final long engineRef = engine.getNativeReference();
		
		final long target = self.getNativeReference();
		
		final long iface = Library.getInterface(engineRef, target, IFACE);
		
		final GetParameters parameters = new GetParameters();
		parameters.engine.set(engineRef);
		parameters.target.set(target);
		final long result = Library.invokePointerInterfaceFunction(engineRef, iface, GET_NUMBER, parameters);
		if (result == 0L)
			Library.getError(engineRef);
		
		// Built the same way as in getBracketAt, with the result cast to MusicAnnotation.
		return (MusicAnnotation)EngineObjectFactory.create(engine, Library.getType(engineRef, result), result);
	}
}
