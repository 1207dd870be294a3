package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicHeadInvoker;

/**
 * Represents music head element.
 *
 * @see Music#recognize()
 */
public final class MusicHead
    extends MusicElement
{
    /**
     * Get the note head type.
     *
     * @return the note head type.
     *
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicHeadType getType()
        throws IllegalStateException
    {
        // The type is read through the invoker on each call. It is one of the MusicHeadType
        // constants.
        return iMusicHeadInvoker.getType(this);
    }

    /**
     * Package-private: built from a native reference bound to engine.
     */
    MusicHead(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }

    /**
     * One invoker is shared by every head. Each call passes the head itself.
     */
    private static final IMusicHeadInvoker iMusicHeadInvoker =
        new IMusicHeadInvoker();
}
