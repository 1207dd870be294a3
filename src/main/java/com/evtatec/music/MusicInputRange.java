package com.evtatec.music;

/**
 * Represents an input range of a recognized music element.
 * The input range represents the recognized input object that has contributed to a recognized element.
 * See {@link MusicElement#getInputRangeCount()} method for details.
 *
 * @see MusicElement#getInputRangeCount()
 * @see MusicElement#getInputRangeAt(int)
 */
public final class MusicInputRange
{
    /**
     * Get the input component.
     *
     * @return the input component.
     */
    public final int getComponent()
    {
        return component;
    }

    /**
     * Get the first input item.
     *
     * @return the first input item.
     */
    public final float getFirstItem()
    {
        return firstItem;
    }

    /**
     * Get the last input item.
     *
     * @return the last input item.
     */
    public final float getLastItem()
    {
        return lastItem;
    }

    /**
     * Check if this instance is equal to the given <tt>object</tt> instance.
     *
     * @param object the given object instance.
     * @return <tt>true</tt> if this instance is equal to the given <tt>object</tt>, <tt>false</tt> otherwise.
     */
    public final boolean equals(Object object)
    {
        // Identity shortcut: the same instance is always equal to itself without comparing fields.
        if (object == this)
            return true;
        // This class is final, so getClass() comparison accepts exactly the same set as an
        // instanceof check, except that null is rejected here explicitly.
        if (object == null || object.getClass() != this.getClass())
            return false;
        MusicInputRange value = (MusicInputRange)object;
        // All three fields must match. The items are compared by value with ==.
        return this.component == value.component &&
            this.firstItem == value.firstItem &&
            this.lastItem == value.lastItem;
    }

    /**
     * Get the hash code.
     *
     * @return hash code.
     */
    public final int hashCode()
    {
        // The fields are combined with 17 and 37. For example, component 2 with both items 0.0f
        // gives 17*37+2 = 631, then 631*37 = 23347, then 23347*37 = 863839.
        int result = 17;
        result = 37 * result + this.component;
        result = 37 * result + Float.floatToIntBits(this.firstItem);
        result = 37 * result + Float.floatToIntBits(this.lastItem);
        return result;
    }

    /**
     * Get a textual representation of this instance.
     *
     * @return a string representation of this instance.
     */
    public final String toString()
    {
        // The format is component:first-last, for example component 3 with items 0.0 and 4.0 gives
        // "3:0.0-4.0".
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.component);
        buffer.append(':');
        buffer.append(this.firstItem);
        buffer.append('-');
        buffer.append(this.lastItem);
        return buffer.toString();
    }

    /**
     * Package-private. MusicElement.getInputRangeAt builds instances from native range data.
     */
    MusicInputRange(final int component,
                    final float firstItem, final float lastItem)
    {
        this.component = component;
        this.firstItem = firstItem;
        this.lastItem = lastItem;
    }

    /**
     * The fields are final, so equals and hashCode stay stable while an instance sits in a
     * hash-based collection.
     */
    private final int component;
    private final float firstItem;
    private final float lastItem;
}
