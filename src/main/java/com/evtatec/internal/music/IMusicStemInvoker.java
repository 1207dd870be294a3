/*
 * Reads a stem's type from the native engine. getType gets the engine handle, the target's handle
 * and the target's stem interface, then passes both handles to function GET_TYPE. It converts the
 * returned int into a MusicStemType constant.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicStemType;

//--------------------------
// CLASS: IMusicStemInvoker
//--------------------------

/**
 * Internal use only.
 */
public final class IMusicStemInvoker
{
  //--------------------------
  // STATIC CONST MEMBERS
  //--------------------------  

  private static final int IFACE = VO_MUSIC_I.VO_IMusicStem.getValue();

  /**
   * Selector of the type getter within the stem interface; it is the only function this class
   * calls.
   */
  private static final int GET_TYPE = 0;
  
  //--------------------------
  // PUBLIC MEMBERS
  //--------------------------  
  
  public final MusicStemType getType(EngineObject target) throws NullPointerException,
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
    // A result of -1 means the native call failed, so the engine error is fetched. Any other int
    // is taken as the stem type code and mapped by TypeSafeEnum.valueOf.
    if(ret == -1)
    {
      Library.getError(engine);
    }

    // Only the first enum match is returned.
    return (MusicStemType)TypeSafeEnum.valueOf(MusicStemType.class, ret)[0];
  }

  //--------------------------
  // PRIVATE TYPES
  //--------------------------  
  
  private static final class GetParameters extends ParameterList
  {
    /**
     * Parameter list holding only the two handles, each created with this list as its owner.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
