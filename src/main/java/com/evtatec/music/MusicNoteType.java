/*
 * Names the seven note durations as constants of a type-safe enum, from whole down to
 * sixty-fourth.
 */
package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * Represents the different music note types.
 *
 * @see MusicNote
 */
public final class MusicNoteType
    extends TypeSafeEnum
{
    /**
     * Declared longest to shortest; each constant is a distinct instance carrying no fields of its
     * own.
     */
    public static final MusicNoteType WHOLE = new MusicNoteType();
    public static final MusicNoteType HALF = new MusicNoteType();
    public static final MusicNoteType QUARTER = new MusicNoteType();
    public static final MusicNoteType EIGHTH = new MusicNoteType();
    public static final MusicNoteType SIXTEENTH = new MusicNoteType();
    public static final MusicNoteType THIRTY_SECOND = new MusicNoteType();
    public static final MusicNoteType SIXTY_FOURTH = new MusicNoteType();

    private static final long serialVersionUID = 1L;
}
