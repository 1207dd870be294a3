/*
 * Reads a scratch-out's input ranges and erased input ranges from the native engine, as counts and
 * as single ranges by index. Each public method gets the native engine handle, the target's handle
 * and the target's scratch-out interface. It fills one of two private parameter lists and calls a
 * numbered function of that interface through Library. Count methods treat a return of -1 as
 * failure and indexed methods treat false as failure, and in both cases they call
 * Library.getError(engine). The indexed methods only check that the index is not negative; any
 * upper bound is left to the native function.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

//--------------------------
// CLASS: IMusicScratchOutInvoker
//--------------------------

/**
 * Internal use only.
 */
public final class IMusicScratchOutInvoker
{
  //--------------------------
  // STATIC CONST MEMBERS
  //--------------------------  

  private static final int IFACE = VO_MUSIC_I.VO_IMusicScratchOut.getValue();

  /**
   * Function selectors within IFACE, passed to the Library invoke calls. The input and
   * erased-input pairs use different numbers, so swapping a selector reads the other list.
   */
  private static final int GET_INPUT_RANGE_COUNT = 0;
  private static final int GET_INPUT_RANGE_AT = 1;  
  private static final int GET_ERASED_INPUT_RANGE_COUNT = 2;
  private static final int GET_ERASED_INPUT_RANGE_AT = 3;
  
  //--------------------------
  // PUBLIC MEMBERS
  //--------------------------  
  
  public final int getInputRangeCount(EngineObject target) throws NullPointerException,
                                                                  IllegalStateException,
                                                                  InvalidOperationException
  {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
      
    // The engine handle comes from the target's own engine, so the interface lookup and the call
    // run against the engine that owns the target.
    long engine = target.getEngine().getNativeReference();
    long self = target.getNativeReference();
    // The interface is resolved from the target on every call, not stored, so each call uses the
    // handle the target reports at that moment.
    long iface = Library.getInterface(engine, self, IFACE);
    
    GetInputRangeCountParameters parameters = new GetInputRangeCountParameters();    
    parameters.engine.set(engine);
    parameters.target.set(self);
      
    int ret = Library.invokeIntInterfaceFunction(engine, iface, GET_INPUT_RANGE_COUNT, parameters);
    // A count of -1 is the failure value. In that case the engine's error is fetched through
    // Library.getError, and if that call returns, the caller still receives -1.
    if(ret == -1)
    {
      Library.getError(engine);
    }

    return ret;
  }

  /**
   * Returns the input range at index as a new voMusicInputRange that the native call writes into.
   * A null target or a negative index throws before any native work is done.
   */
  public final voMusicInputRange getInputRangeAt(EngineObject target, int index) throws NullPointerException,
                                                                                        IllegalStateException,
                                                                                        InvalidOperationException,
                                                                                        IndexOutOfBoundsException,
                                                                                        LimitExceededException
  {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
      
    // The index is stored in a UInt32 field, so negative values are rejected here; no upper bound
    // is checked in Java.
    if(index < 0)
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
      
    long engine = target.getEngine().getNativeReference();
    long self = target.getNativeReference();
    long iface = Library.getInterface(engine, self, IFACE);
    
    GetInputRangeAtParameters parameters = new GetInputRangeAtParameters();    
    parameters.engine.set(engine);
    parameters.target.set(self);
    parameters.index.set(index);
     
    // A fresh range object is passed by pointer as the out-parameter, and that same instance is
    // returned. Each call therefore yields a separate object, not a shared one.
    voMusicInputRange range = new voMusicInputRange();
    parameters.range.set(range);
    
    // false from the native function marks failure and leads to Library.getError. ok is not
    // checked again afterwards, so if getError returns, the range object is still returned.
    boolean ok = Library.invokeBooleanInterfaceFunction(engine, iface, GET_INPUT_RANGE_AT, parameters);
    if(!ok)
    {
      Library.getError(engine);
    }

    return range;
  }

  public final int getErasedInputRangeCount(EngineObject target) throws NullPointerException,
                                                                        IllegalStateException,
                                                                        InvalidOperationException
  {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
      
    long engine = target.getEngine().getNativeReference();
    long self = target.getNativeReference();
    long iface = Library.getInterface(engine, self, IFACE);
    
    // The erased count reuses GetInputRangeCountParameters because it takes the same two handles;
    // only the selector passed to Library differs.
    GetInputRangeCountParameters parameters = new GetInputRangeCountParameters();    
    parameters.engine.set(engine);
    parameters.target.set(self);
      
    int ret = Library.invokeIntInterfaceFunction(engine, iface, GET_ERASED_INPUT_RANGE_COUNT, parameters);
    if(ret == -1)
    {
      Library.getError(engine);
    }

    return ret;
  }

  /**
   * Works like getInputRangeAt, with the same parameter layout and checks, but reads the erased
   * input ranges through GET_ERASED_INPUT_RANGE_AT.
   */
  public final voMusicInputRange getErasedInputRangeAt(EngineObject target, int index) throws NullPointerException,
                                                                                               IllegalStateException,
                                                                                               InvalidOperationException,
                                                                                               IndexOutOfBoundsException,
                                                                                               LimitExceededException
  {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
      
    if(index < 0)
      throw new IndexOutOfBoundsException("invalid index: must be >= 0");
      
    long engine = target.getEngine().getNativeReference();
    long self = target.getNativeReference();
    long iface = Library.getInterface(engine, self, IFACE);
    
    GetInputRangeAtParameters parameters = new GetInputRangeAtParameters();    
    parameters.engine.set(engine);
    parameters.target.set(self);
    parameters.index.set(index);
     
    voMusicInputRange range = new voMusicInputRange();
    parameters.range.set(range);
    
    boolean ok = Library.invokeBooleanInterfaceFunction(engine, iface, GET_ERASED_INPUT_RANGE_AT, parameters);
    if(!ok)
    {
      Library.getError(engine);
    }

    return range;
  }

  //--------------------------
  // PRIVATE TYPES
  //--------------------------  
  
  private static final class GetInputRangeCountParameters extends ParameterList
  {
    /**
     * Each field is created with this list as its owner: the engine handle is declared first, then
     * the target handle, and every method fills them in that order.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  private static final class GetInputRangeAtParameters extends ParameterList
  {
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
    /**
     * The index is held as a UInt32. range points to the Java-side voMusicInputRange that the
     * native function fills.
     */
    final UInt32 index = new UInt32(this);
    final Pointer range = new Pointer(this);  
  }  
}
