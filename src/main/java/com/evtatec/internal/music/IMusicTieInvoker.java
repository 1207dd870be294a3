/*
 * Reads a tie's placement from the native engine. getPlacement gets the engine handle, the
 * target's handle and the target's tie interface, then passes both handles to function
 * GET_PLACEMENT. It returns the MusicPlacement constant that TypeSafeEnum finds for the resulting
 * int.
 */
package com.evtatec.internal.music;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.music.MusicPlacement;

//--------------------------
// CLASS: IMusicTieInvoker
//--------------------------

/**
 * Internal use only.
 */
public final class IMusicTieInvoker
{
  //--------------------------
  // STATIC CONST MEMBERS
  //--------------------------  

  private static final int IFACE = VO_MUSIC_I.VO_IMusicTie.getValue();

  /**
   * Selector of the placement getter within the tie interface, used as the function number in
   * Library.invokeIntInterfaceFunction.
   */
  private static final int GET_PLACEMENT = 0;
  
  //--------------------------
  // PUBLIC MEMBERS
  //--------------------------  
  
  public final MusicPlacement getPlacement(EngineObject target) throws NullPointerException,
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
    
    int ret = Library.invokeIntInterfaceFunction(engine, iface, GET_PLACEMENT, parameters);
    // -1 signals a native failure and triggers Library.getError(engine). Other values are treated
    // as placement codes and go on to the enum lookup.
    if(ret == -1)
    {
      Library.getError(engine);
    }

    // The first matching constant is returned.
    return (MusicPlacement)TypeSafeEnum.valueOf(MusicPlacement.class, ret)[0];
  }

  //--------------------------
  // PRIVATE TYPES
  //--------------------------  
  
  private static final class GetParameters extends ParameterList
  {
    /**
     * Engine handle first, then target handle; both fields are created with this list as their
     * owner.
     */
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
