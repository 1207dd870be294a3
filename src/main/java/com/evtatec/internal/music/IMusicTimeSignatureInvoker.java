/*
 * Reads a time signature's type and its top and bottom parts from the native engine. Each method
 * gets the engine handle, the target's handle and the target's time-signature interface, then
 * calls a numbered function with both handles in one GetParameters list. getType maps an int
 * result to a MusicTimeSignatureType. getTop and getBottom receive a native object pointer and
 * wrap it as a MusicAnnotation through EngineObjectFactory, returning null when the pointer is
 * zero.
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
import com.evtatec.music.MusicTimeSignatureType;

//--------------------------
// CLASS: IMusicTimeSignatureInvoker
//--------------------------

/**
 * Internal use only.
 */
public final class IMusicTimeSignatureInvoker
{
  //--------------------------
  // STATIC CONST MEMBERS
  //--------------------------  

  private static final int IFACE = VO_MUSIC_I.VO_IMusicTimeSignature.getValue();

  /**
   * Selectors within IFACE. GET_TOP and GET_BOTTOM share the pointer-returning path and differ
   * only in this number.
   */
  private static final int GET_TYPE = 0;
  private static final int GET_TOP = 1;
  private static final int GET_BOTTOM = 2;
  
  //--------------------------
  // PUBLIC MEMBERS
  //--------------------------  
  
  public final MusicTimeSignatureType getType(EngineObject target) throws NullPointerException,
                                                                           IllegalStateException,
                                                                           InvalidOperationException
  {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
      
    long engine = target.getEngine().getNativeReference();
    long self = target.getNativeReference();
    long iface = Library.getInterface(engine, self, IFACE);
    
    GetParameters parameters = new GetParameters();    
    parameters.engine.set(engine);
    parameters.target.set(self);
    
    int ret = Library.invokeIntInterfaceFunction(engine, iface, GET_TYPE, parameters);
    // -1 is the failure value for the int-returning type getter, and in that case the engine's
    // error is fetched.
    if(ret == -1)
    {
      Library.getError(engine);
    }

    // The first constant matching the native value is returned.
    return (MusicTimeSignatureType)TypeSafeEnum.valueOf(MusicTimeSignatureType.class, ret)[0];
  }

  /**
   * Returns the annotation for the top of the time signature, or null when the native function
   * returns a zero pointer.
   */
  public final MusicAnnotation getTop(EngineObject target) throws NullPointerException,
                                                                     IllegalStateException,
                                                                     InvalidOperationException,
                                                                     LimitExceededException
  {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
      
    // The Java Engine is kept, not just its native handle, because EngineObjectFactory.create
    // takes it when building the wrapper.
    Engine engineObject = target.getEngine();      
    long engine = engineObject.getNativeReference();
    long self = target.getNativeReference();
    long iface = Library.getInterface(engine, self, IFACE);
    
    GetParameters parameters = new GetParameters();    
    parameters.engine.set(engine);
    parameters.target.set(self);
    
    long ret = Library.invokePointerInterfaceFunction(engine, iface, GET_TOP, parameters);
    // getError is called after every pointer call, whatever the result, with false as its second
    // argument. A zero pointer is not itself treated as an error here.
    Library.getError(engine, false);

    // The wrapper's type is chosen by passing the returned pointer to Library.getType, and the
    // result is cast to MusicAnnotation. A zero pointer returns null without calling getType.
    return ret != 0L ? (MusicAnnotation)EngineObjectFactory.create(engineObject, Library.getType(engine, ret), ret) : null;
  }

  /**
   * Works the same way as getTop but calls GET_BOTTOM, returning the bottom annotation or null for
   * a zero pointer.
   */
  public final MusicAnnotation getBottom(EngineObject target) throws NullPointerException,
                                                                        IllegalStateException,
                                                                        InvalidOperationException,
                                                                        LimitExceededException
  {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
      
    Engine engineObject = target.getEngine();      
    long engine = engineObject.getNativeReference();
    long self = target.getNativeReference();
    long iface = Library.getInterface(engine, self, IFACE);
    
    GetParameters parameters = new GetParameters();    
    parameters.engine.set(engine);
    parameters.target.set(self);
    
    long ret = Library.invokePointerInterfaceFunction(engine, iface, GET_BOTTOM, parameters);
    Library.getError(engine, false);

    return ret != 0L ? (MusicAnnotation)EngineObjectFactory.create(engineObject, Library.getType(engine, ret), ret) : null;
  }

  //--------------------------
  // PRIVATE TYPES
  //--------------------------  
  
  private static final class GetParameters extends ParameterList
  {
    /**
     * One list shared by all three getters, since each takes only the engine and target handles.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
