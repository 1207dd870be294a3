package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.music.IMusicNoteInvoker;
import com.evtatec.internal.music.voMusicPitchData;
import com.evtatec.internal.music.voMusicTimeModificationData;

/**
 * Represents music note element.
 *
 * @see Music#recognize()
 */
public final class MusicNote
    extends MusicElement
{
    /**
     * Get the note type.
     *
     * @return the note type.
     *
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicNoteType getType()
        throws IllegalStateException
    {
        // The type is read through the invoker on each call. Its value is one of the MusicNoteType
        // constants.
        return iMusicNoteInvoker.getType(this);
    }

    /**
     * Get the pitch of the note.
     *
     * @return the pitch of the note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicPitchData getPitch()
        throws IllegalStateException
    {
        // The native pitch struct is read once, and its step, octave and alteration are copied
        // into the result.
        voMusicPitchData data = iMusicNoteInvoker.getPitch(this);
        // [0] takes the first constant matching data.step.
        return new MusicPitchData(
            (MusicPitchStep) TypeSafeEnum.valueOf(MusicPitchStep.class, data.step.get())[0],
            data.octave.get(),
            data.alteration.get());
    }

    /**
     * Get the duration.
     *
     * @param gridSize
     * the grid size (duration of the smallest note) to use for duration calculation.
     *
     * @return the duration.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getDuration(int gridSize)
        throws IllegalStateException
    {
        // gridSize is forwarded as given. It sets the unit, the duration of the smallest note, in
        // which the returned duration is counted.
        return iMusicNoteInvoker.getDuration(this, gridSize);
    }

    /**
     * Get the position of the note on a given staff.
     *
     * @return the position of the note on a given staff.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getLine()
        throws IllegalStateException
    {
        // Gives the note's position on its staff as an int from the invoker.
        return iMusicNoteInvoker.getLine(this);
    }

    /**
     * Get the head of this note.
     *
     * @return the head of this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * 
     * @see Music#recognize()
     */
    public final MusicHead getHead()
        throws IllegalStateException, LimitExceededException
    {
        // Each accessor that returns a related element may throw LimitExceededException once the
        // element counter limit is exceeded.
        return iMusicNoteInvoker.getHead(this);
    }

    /**
     * Get the stem of this note.
     *
     * @return the stem of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     *
     * @see Music#recognize()
     */
    public final MusicStem getStem()
        throws IllegalStateException, LimitExceededException
    {
        // The stem is fetched through the invoker on each call and is not cached in this note.
        return iMusicNoteInvoker.getStem(this);
    }

    /**
     * Get the accidental of this note.
     *
     * @return the accidental of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicAccidental getAccidental()
        throws IllegalStateException, LimitExceededException
    {
        // The accidental may raise LimitExceededException under the same counter limit as the
        // other related elements.
        return iMusicNoteInvoker.getAccidental(this);
    }

    /**
     * Get the dots of this note.
     *
     * @return the dots of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicDots getDots()
        throws IllegalStateException, LimitExceededException
    {
        // The dots element is obtained under the same counter limit as the head, stem and
        // accidental.
        return iMusicNoteInvoker.getDots(this);
    }

    /**
     * Get the beam type count of this note.
     *
     * @return the beam type count of this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getBeamTypeCount()
        throws IllegalStateException
    {
        // This is the bound for getBeamTypeAt: valid indexes run from 0 to this count minus 1.
        return iMusicNoteInvoker.getBeamTypeCount(this);
    }

    /**
     * Get the beam type at the given <tt>index</tt>.
     *
     * @param index the index of the beam type.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the beam type count of this note.
     * 
     * @return the beam type at the given <tt>index</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicBeamType getBeamTypeAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException
    {
        // index must be in [0, getBeamTypeCount()). Beam types are not counted against the element
        // limit, so no LimitExceededException is declared.
        return iMusicNoteInvoker.getBeamTypeAt(this, index);
    }

    /**
     * Get the first beam of this note.
     *
     * @return the first beam of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     *
     * @see Music#recognize()
     */
    public final MusicBeam getStartBeam()
        throws IllegalStateException, LimitExceededException
    {
        // This is paired with getStopBeam: the first and the last beam of the note.
        return iMusicNoteInvoker.getStartBeam(this);
    }

    /**
     * Get the last beam of this note.
     *
     * @return the last beam of this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * 
     * @see Music#recognize()
     */
    public final MusicBeam getStopBeam()
        throws IllegalStateException, LimitExceededException
    {
        // This may throw LimitExceededException like the other element accessors.
        return iMusicNoteInvoker.getStopBeam(this);
    }

    /**
     * Get the starting tie of this note.
     *
     * @return the starting tie of this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * 
     * @see Music#recognize()
     */
    public final MusicTie getStartTie()
        throws IllegalStateException, LimitExceededException
    {
        // This is paired with getStopTie: the tie starting at this note and the tie stopping at
        // it.
        return iMusicNoteInvoker.getStartTie(this);
    }

    /**
     * Get the stopping tie of this note.
     *
     * @return the stopping tie of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicTie getStopTie()
        throws IllegalStateException, LimitExceededException
    {
        // This may throw LimitExceededException like the other element accessors.
        return iMusicNoteInvoker.getStopTie(this);
    }

    /**
     * Get the number of slurs starting at this note.
     *
     * @return the number of slurs starting at this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getStartSlurCount()
        throws IllegalStateException
    {
        // This is the bound for getStartSlurAt: valid indexes run from 0 to this count minus 1.
        return iMusicNoteInvoker.getStartSlurCount(this);
    }

    /**
     * Get the slur starting at this note at the given <tt>index</tt>.
     *
     * @param index the slur index.
     * @return the slur starting at this note at the given <tt>index</tt>.
     *
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the slur count starting at this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     *
     * @see Music#recognize()
     */
    public final MusicSlur getStartSlurAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
    {
        // index must be in [0, getStartSlurCount()).
        return iMusicNoteInvoker.getStartSlurAt(this, index);
    }

    /**
     * Get the number of slurs ending at this note.
     *
     * @return the number of slurs ending at this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getStopSlurCount()
        throws IllegalStateException
    {
        // This is the bound for getStopSlurAt. It is kept separately from the count of slurs
        // starting at this note.
        return iMusicNoteInvoker.getStopSlurCount(this);
    }

    /**
     * Get the slur ending at this note at the given <tt>index</tt>.
     *
     * @param index the slur index.
     * @return the slur ending at this note at the given index.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the slur count ending at this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicSlur getStopSlurAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
    {
        // index must be in [0, getStopSlurCount()).
        return iMusicNoteInvoker.getStopSlurAt(this, index);
    }

    /**
     * Get the number of ledger lines of this note.
     *
     * @return the number of ledger lines of this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getLedgerLineCount()
        throws IllegalStateException
    {
        // This is the bound for getLedgerLineAt: valid indexes run from 0 to this count minus 1.
        return iMusicNoteInvoker.getLedgerLineCount(this);
    }

    /**
     * Get the ledger line of this note at the given <tt>index</tt>.
     *
     * @param index the index of the ledger line.
     * @return the ledger line of this note at the given <tt>index</tt>.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the ledger line count of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicLedgerLine getLedgerLineAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
    {
        // index must be in [0, getLedgerLineCount()).
        return iMusicNoteInvoker.getLedgerLineAt(this, index);
    }

    /**
     * Get the decoration count of this note.
     *
     * @return the decoration count of this note.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final int getDecorationCount()
        throws IllegalStateException
    {
        // This is the bound for getDecorationAt: valid indexes run from 0 to this count minus 1.
        return iMusicNoteInvoker.getDecorationCount(this);
    }

    /**
     * Get the decoration at the given <tt>index</tt> of this note.
     *
     * @param index the index of the decoration to get.
     * @return the decoration at the given <tt>index</tt> of this note.
     * @throws IndexOutOfBoundsException if <tt>index</tt> is negative or
     * <tt>index</tt> is equal or greater than the decoration count of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicDecoration getDecorationAt(int index)
        throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
    {
        // index must be in [0, getDecorationCount()).
        return iMusicNoteInvoker.getDecorationAt(this, index);
    }

    /**
     * Get the first tuplet of this note.
     *
     * @return the first tuplet of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicTuplet getStartTuplet()
        throws IllegalStateException, LimitExceededException
    {
        // This is paired with getStopTuplet: the first and the last tuplet of the note.
        return iMusicNoteInvoker.getStartTuplet(this);
    }

    /**
     * Get the last tuplet of this note.
     *
     * @return the last tuplet of this note.
     * @throws LimitExceededException when the counter limit value has been exceeded.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicTuplet getStopTuplet()
        throws IllegalStateException, LimitExceededException
    {
        // This may throw LimitExceededException like the other element accessors.
        return iMusicNoteInvoker.getStopTuplet(this);
    }

    /**
     * Get the time modification tuplet data of this note.
     *
     * @return the time modification data of this note, or <tt>null</tt> if there is none.
     * @throws IllegalStateException if its parent <tt>MusicDocument</tt> instance has already been <tt>disposed</tt> or
     * the parent engine instance of its parent <tt>MusicDocument</tt> has already been <tt>disposed</tt> or <tt>reset</tt>.
     * 
     * @see Music#recognize()
     */
    public final MusicTimeModificationData getTimeModification()
        throws IllegalStateException
    {
        voMusicTimeModificationData data =
            iMusicNoteInvoker.getTimeModification(this);
        // A null struct means the note has no time modification. Callers must handle the null
        // return.
        if (data == null)
        {
            return null;
        }
        // actual, normal and dots are copied as ints.
        return new MusicTimeModificationData(
            (MusicTimeModificationType) TypeSafeEnum.valueOf(MusicTimeModificationType.class, data.type.get())[0],
            data.actual.get(),
            data.normal.get(),
            data.dots.get());
    }

    /**
     * Package-private: built from a native reference bound to engine.
     */
    MusicNote(Engine engine, long nativeRef)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeRef);
    }

    /**
     * One invoker is shared by every note. Each call passes the note itself.
     */
    private static final IMusicNoteInvoker iMusicNoteInvoker =
        new IMusicNoteInvoker();
}
