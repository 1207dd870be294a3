package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.music.IMusicPartInvoker;

/**
 * Represents a music part.
 *
 * @see Music#recognize()
 */
public final class MusicPart
    extends EngineObject
{
    /**
     * Get the number of music elements contained in this part.
     *
     * @return the number of music elements contained in this part.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getElementCount()
        throws IllegalStateException
    {
        // This is the bound for getElementAt: valid indexes run from 0 to this count minus 1.
        return iMusicPartInvoker.getElementCount(this);
    }

    /**
     * Get the music element at the given <tt>index</tt> in this part.
     *
     * @param index the index of the music element.
     * @return the music element at the given <tt>index</tt> in this part.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the music element count of this part.
     * 
     * @see Music#recognize()
     */
    public final MusicElement getElementAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
    {
        // index must be in [0, getElementCount()). The result is typed as the abstract
        // MusicElement, so callers test for the concrete subclass, such as MusicNote, before using
        // type-specific methods.
        return iMusicPartInvoker.getElementAt(this, index);
    }

    /**
     * Package-private: built from a native reference bound to engine.
     */
    MusicPart(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }

    /**
     * One invoker is shared by every part. Each call passes the part itself.
     */
    private static final IMusicPartInvoker iMusicPartInvoker =
        new IMusicPartInvoker();
}
