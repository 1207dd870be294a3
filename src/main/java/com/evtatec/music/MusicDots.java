package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicDotsInvoker;

/**
 * Represents music dots element.
 *
 * @see Music#recognize()
 */
public final class MusicDots
    extends MusicElement
{
    /**
     * Get the number of dots.
     *
     * @return the number of dots.
     *
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getCount()
        throws IllegalStateException
    {
        // The dot count is read through the invoker on each call and is not cached in this object.
        return iMusicDotsInvoker.getCount(this);
    }

    /**
     * Package-private: instances are built from an existing native reference bound to engine.
     */
    MusicDots(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }

    /**
     * This is declared after the constructor but is still set during class initialization, before
     * any instance method can run.
     */
    private static final IMusicDotsInvoker iMusicDotsInvoker =
        new IMusicDotsInvoker();
}
