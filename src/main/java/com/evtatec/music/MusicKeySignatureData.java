package com.evtatec.music;

/**
 * <tt>MusicKeySignatureData</tt> provides information about a key signature.
 *
 * @see MusicKeySignature
 */
public final class MusicKeySignatureData
{
    /**
     * Get the fifths.
     *
     * @return the fifths.
     */
    public final int getFifths()
    {
        return fifths;
    }

    /**
     * Get the cancellation.
     *
     * @return the cancellation.
     */
    public final int getCancel()
    {
        return cancel;
    }

    /**
     * Check if this instance is equal to the given <tt>object</tt> instance.
     *
     * @param object the given object instance.
     * @return <tt>true</tt> if this instance is equal to the given <tt>object</tt>, <tt>false</tt> otherwise.
     */
    public final boolean equals(final Object object)
    {
        // Identity shortcut before any field comparison.
        if (object == this)
            return true;
        // The class is final, so the getClass() check matches instanceof apart from the explicit
        // null case.
        if (object == null || object.getClass() != this.getClass())
            return false;
        final MusicKeySignatureData value = (MusicKeySignatureData)object;
        return (this.fifths == value.fifths
                && this.cancel == value.cancel);
    }

    /**
     * Get the hash code.
     *
     * @return hash code.
     */
    public final int hashCode()
    {
        int result = 17;
        // For example, fifths 2 and cancel 0 give 17*37+2 = 631, then 631*37+0 = 23347.
        result = 37 * result + this.fifths;
        result = 37 * result + this.cancel;
        return result;
    }

    /**
     * Get a textual representation of this instance.
     *
     * @return a string representation of this instance.
     */
    public final String toString()
    {
        final StringBuffer buffer = new StringBuffer();
        // The output looks like "fifths: 2, cancel: 0".
        buffer.append("fifths: ");
        buffer.append(this.fifths);
        buffer.append(", cancel: ");
        buffer.append(this.cancel);
        return buffer.toString();
    }

    /**
     * The constructor is public, so callers can build a value to compare with equals against
     * getSignature().
     */
    public MusicKeySignatureData(final int fifths, final int cancel)
    {
        this.fifths = fifths;
        this.cancel = cancel;
    }

    /**
     * There is no setter in this class, so both values are fixed once constructed.
     */
    private int fifths;
    private int cancel;
}
