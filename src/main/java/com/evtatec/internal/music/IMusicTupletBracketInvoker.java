/*
 * Reads a tuplet bracket's type from the native engine. getType gets the engine handle, the
 * target's handle and the target's tuplet-bracket interface, then passes both handles to function
 * GET_TYPE. It turns the returned int into a MusicTupletBracketType constant through TypeSafeEnum.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicTupletBracketType;

//--------------------------
// CLASS: IMusicTupletBracketInvoker
//--------------------------

/**
 * Internal use only.
 */
public final class IMusicTupletBracketInvoker
{
  //--------------------------
  // STATIC CONST MEMBERS
  //--------------------------  

  private static final int IFACE = VO_MUSIC_I.VO_IMusicTupletBracket.getValue();

  /**
   * Selector of the type getter within the tuplet-bracket interface, passed as the function number
   * to Library.
   */
  private static final int GET_TYPE = 0;
  
  //--------------------------
  // PUBLIC MEMBERS
  //--------------------------  
  
  public final MusicTupletBracketType getType(EngineObject target) throws NullPointerException,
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
    // -1 is the failure value and leads to Library.getError(engine); otherwise the int is the
    // bracket type code used for the enum lookup.
    if(ret == -1)
    {
      Library.getError(engine);
    }

    // The first matching enum constant is returned.
    return (MusicTupletBracketType)TypeSafeEnum.valueOf(MusicTupletBracketType.class, ret)[0];
  }

  //--------------------------
  // PRIVATE TYPES
  //--------------------------  
  
  private static final class GetParameters extends ParameterList
  {
    /**
     * Holds only the engine and target handles, each field created with this list as its owner.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
