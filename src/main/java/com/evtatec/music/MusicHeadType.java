package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Represents the different music head types.
 *
 * @see MusicHead
 */
public final class MusicHeadType
    extends TypeSafeEnum
{
    /**
     * Represents a black note head.
     */
    public static final MusicHeadType BLACK = new MusicHeadType();
    /**
     * Represents an empty note head.
     */
    public static final MusicHeadType WHITE = new MusicHeadType();

    /**
     * Fixed at 1. Keep it unchanged so serialized forms of these constants stay readable.
     */
    private static final long serialVersionUID = 1L;
}
