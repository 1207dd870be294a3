package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.music.IMusicKeySignatureInvoker;
import com.evtatec.internal.music.voMusicKeySignatureData;

/**
 * Represents a key signature element.
 *
 * @see Music#recognize()
 */
public final class MusicKeySignature
    extends MusicElement
{
    /**
     * Get the signature.
     *
     * @return the signature.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicKeySignatureData getSignature()
        throws IllegalStateException
    {
        // The native struct is read once, and its two values are copied into a public value
        // object.
        voMusicKeySignatureData data = iMusicKeySignatureInvoker.getSignature(this);
        // The fifths and cancel values are passed in that order. Swapping them would still
        // compile, since both are ints.
        return new MusicKeySignatureData(data.fifths.get(), data.cancel.get());
    }

    /**
     * Get the number of key items.
     *
     * @return the number of key items.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getAccidentalCount()
        throws IllegalStateException
    {
        // This is the bound for getAccidentalAt: valid indexes run from 0 to this count minus 1.
        return iMusicKeySignatureInvoker.getAccidentalCount(this);
    }

    /**
     * Get the key item at the given <tt>index</tt>.
     *
     * @param index the index of the key item.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the key item count of this key signature.
     * 
     * @return the key item at the given <tt>index</tt>.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * 
     * @see Music#recognize()
     */
    public final MusicAccidental getAccidentalAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
    {
        // index must be in [0, getAccidentalCount()). Each returned accidental may hit the element
        // counter limit.
        return iMusicKeySignatureInvoker.getAccidentalAt(this, index);
    }

    /**
     * Package-private: built from a native reference bound to engine.
     */
    MusicKeySignature(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }

    /**
     * One invoker is shared by every key signature. Each call passes the key signature itself.
     */
    private static final IMusicKeySignatureInvoker iMusicKeySignatureInvoker =
        new IMusicKeySignatureInvoker();
}
