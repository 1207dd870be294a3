package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt32;
import com.evtatec.internal.music.IMusicElementInvoker;
import com.evtatec.internal.music.VO_MUSIC_ELEMENT_TPROP;
import com.evtatec.internal.music.VO_MUSIC_T;
import com.evtatec.internal.music.voMusicInputRange;

/**
 * Represents a recognized musical element.
 *
 * @see Music#recognize()
 */
public abstract class MusicElement
    extends EngineObject
{
    /**
     * Get the limit number of <tt>MusicElement</tt> instances provided to the client code.
     *
     * @param engine The engine.
     * @return The limit number.
     *
     * @throws IllegalStateException if the <tt>engine</tt> argument has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws NullPointerException if the <tt>engine</tt> argument is <tt>null</tt>.
     *
     * @see #setUserLimit(Engine, int)
     * @see #resetUserLimit(Engine)
     */
    public static final int getUserLimit(Engine engine)
        throws NullPointerException, IllegalStateException
    {
        // Checked before engine.getNativeReference() so the caller gets this message instead of a
        // bare dereference failure.
        if (engine == null)
        {
            throw new NullPointerException("invalid engine: null is not allowed");
        }
        // Empty holder that getTypeProperty fills through the Pointer. Its content is read only
        // after the call returns.
        UInt32 value = new UInt32();
        // This is a type property of VO_MusicElement on the engine, not a property of one element.
        // The limit is therefore shared by all music elements of this engine.
        Library.getTypeProperty(
            engine.getNativeReference(),
            VO_MUSIC_T.VO_MusicElement.getValue(),
            VO_MUSIC_ELEMENT_TPROP.VO_USER_MUSIC_ELEMENT_LIMIT.getValue(),
            new Pointer(value));
        // Narrowed to int for the public API. Any limit stored through setUserLimit is within 0 to
        // Integer.MAX_VALUE, because negative ints are rejected there.
        return (int) value.get();
    }

    /**
     * Set the limit number of <tt>MusicElement</tt> instances provided to the client code.
     *
     * @param engine The engine.
     * @param limit The limit number.
     *
     * @throws IllegalArgumentException if the <tt>limit</tt> argument is negative.
     * @throws IllegalStateException if the <tt>engine</tt> argument has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws NullPointerException if the <tt>engine</tt> argument is <tt>null</tt>.
     *
     * @see #getUserLimit(Engine)
     * @see #resetUserLimit(Engine)
     */
    public static final void setUserLimit(Engine engine, int limit)
        throws NullPointerException, IllegalStateException, IllegalArgumentException
    {
        if (engine == null)
        {
            throw new NullPointerException("invalid engine: null is not allowed");
        }
        // Rejected before conversion to the unsigned holder, so a negative int never reaches the
        // engine. A limit of 0 is accepted.
        if (limit < 0)
        {
            throw new IllegalArgumentException("invalid limit: must be >= 0");
        }
        UInt32 value = new UInt32();
        value.set(limit);
        Library.setTypeProperty(
            engine.getNativeReference(),
            VO_MUSIC_T.VO_MusicElement.getValue(),
            VO_MUSIC_ELEMENT_TPROP.VO_USER_MUSIC_ELEMENT_LIMIT.getValue(),
            new Pointer(value));
    }

    /**
     * Reset the limit number of <tt>MusicElement</tt> instances provided to the client code.
     *
     * @param engine The engine.
     *
     * @throws IllegalStateException if the <tt>engine</tt> argument has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws NullPointerException if the <tt>engine</tt> argument is <tt>null</tt>.
     *
     * @see #getUserLimit(Engine)
     * @see #setUserLimit(Engine, int)
     */
    public static final void resetUserLimit(Engine engine)
        throws NullPointerException, IllegalStateException
    {
        if (engine == null)
        {
            throw new NullPointerException("invalid engine: null is not allowed");
        }
        // Pointer.NULL is passed instead of a value holder. Resetting therefore sends no number
        // and leaves the choice of limit to the engine.
        Library.setTypeProperty(
            engine.getNativeReference(),
            VO_MUSIC_T.VO_MusicElement.getValue(),
            VO_MUSIC_ELEMENT_TPROP.VO_USER_MUSIC_ELEMENT_LIMIT.getValue(),
            Pointer.NULL);
    }

    /**
     * Get the number of <tt>MusicElement</tt> instances allocated to the client code.
     *
     * @param engine The engine.
     * @return The current number.
     *
     * @throws IllegalStateException if the <tt>engine</tt> argument has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws NullPointerException if the <tt>engine</tt> argument is <tt>null</tt>.
     */
    public static final int getUserCount(Engine engine)
        throws NullPointerException, IllegalStateException
    {
        if (engine == null)
        {
            throw new NullPointerException("invalid engine: null is not allowed");
        }
        // Same holder pattern as getUserLimit, but reading the current count property instead of
        // the limit.
        UInt32 value = new UInt32();
        Library.getTypeProperty(
            engine.getNativeReference(),
            VO_MUSIC_T.VO_MusicElement.getValue(),
            VO_MUSIC_ELEMENT_TPROP.VO_USER_MUSIC_ELEMENT_COUNT.getValue(),
            new Pointer(value));
        return (int) value.get();
    }

    /**
     * Get the input range count of the current element.
     *
     * @return the input range count of the current element.
     *
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getInputRangeCount()
        throws IllegalStateException
    {
        // This is the bound for getInputRangeAt: valid indexes run from 0 to this count minus 1.
        return iMusicElementInvoker.getInputRangeCount(this);
    }

    /**
     * Get the input range of the current element at the given <tt>index</tt>.
     *
     * @param index The index of the input range.
     * @return the input range of the current element at the given <tt>index</tt>.
     *
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the input range count of this element.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicInputRange getInputRangeAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException
    {
        // index must be in [0, getInputRangeCount()).
        voMusicInputRange object =
            iMusicElementInvoker.getInputRangeAt(this, index);
        // The three values are read out into an immutable MusicInputRange, so the result keeps its
        // values after this element is disposed.
        return new MusicInputRange(
            object.component.get(),
            object.firstItem.get(),
            object.lastItem.get());
    }

    /**
     * Package-private: only subclasses in this package build elements from a native reference.
     */
    MusicElement(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }

    /**
     * One invoker is shared by all subclasses. Each call passes the element itself.
     */
    private static final IMusicElementInvoker iMusicElementInvoker =
        new IMusicElementInvoker();
}
