package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.music.IMusicRestInvoker;
import com.evtatec.internal.music.voMusicTimeModificationData;

/**
 * A class representing a timed event corresponding to a rest in a layout
 * element list item.
 * 
 * <br>A music notation contains three branches:
 * <ul>
 * 	<li>a symbol branch, containing symbol elements,</li>
 * 	<li>a layout branch, containing layout elements, and</li>
 * 	<li>a presentation branch.</li>
 * </ul>
 * <p>
 * Each layout element in the list of items describes in a chord element both an origin and end point in the staff model, on the one hand, and the references to the underlying static music symbols on the other hand.
 * <p>
 * <i>Example</i>
 * <p><i>In the music notation branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g.:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/rests.png"</div>
 * <p>
 */
public final class MusicRest extends MusicElement
{
	/**
	 * Returns the type.
	 * 
	 * <br>
	 *
	 * @return the type
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final MusicRestType getType() throws IllegalStateException
	{
		// Each getter forwards to the native invoker, which throws IllegalStateException once this
		// object has been disposed.
		return iMusicRestInvoker.getType(this);
	}

	/**
	 * Returns the duration.
	 * 
	 * <br>
	 *
	 * @param staffLineCount staff line count
	 * @return the duration in number of units corresponding to a fourth fraction note
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final int getDuration(int staffLineCount) throws IllegalStateException
	{
		// The result depends on the staff line count passed in, so the same rest can report
		// different durations for different staves.
		return iMusicRestInvoker.getDuration(this, staffLineCount);
	}

	/**
	 * Returns the dots.
	 * 
	 * <br>
	 *
	 * @return the dots.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicDots getDots() throws IllegalStateException, LimitExceededException
	{
		// Each call may create a new engine object, which is why LimitExceededException can be
		// thrown.
		return iMusicRestInvoker.getDots(this);
	}

	/**
	 * Returns the start slur count.
	 *
	 * @return the start slur count
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final int getStartSlurCount() throws IllegalStateException
	{
		return iMusicRestInvoker.getStartSlurCount(this);
	}

	/**
	 * Returns the start slur at the given index.
	 *
	 * @param index the index
	 * @return the start slur at the given index.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws IndexOutOfBoundsException if index is out of the 0 ... (startSlurCount - 1)
     * range.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicSlur getStartSlurAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
	{
		// Valid indices run from 0 to getStartSlurCount() - 1; the bounds are checked by the
		// invoker.
		return iMusicRestInvoker.getStartSlurAt(this, index);
	}

	/**
	 * Returns the stop slur count.
	 *
	 * @return the stop slur count.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final int getStopSlurCount() throws IllegalStateException
	{
		return iMusicRestInvoker.getStopSlurCount(this);
	}

	/**
	 * Returns the stop slur at the given index.
	 *
	 * @param index the index
	 * @return the stop slur at the given index.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws IndexOutOfBoundsException if index is out of the 0 ... (stopSlurCount - 1)
     * range.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicSlur getStopSlurAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
	{
		// Valid indices run from 0 to getStopSlurCount() - 1.
		return iMusicRestInvoker.getStopSlurAt(this, index);
	}

	/**
	 * Returns the decoration count.
	 *
	 * @return the decoration count.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final int getDecorationCount() throws IllegalStateException
	{
		return iMusicRestInvoker.getDecorationCount(this);
	}

	/**
	 * Returns the decoration at the given index.
	 *
	 * @param index the index
	 * @return the decoration at the given index.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws IndexOutOfBoundsException if index is out of the 0 ... (decorationCount - 1)
     * range.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicDecoration getDecorationAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
	{
		// Valid indices run from 0 to getDecorationCount() - 1.
		return iMusicRestInvoker.getDecorationAt(this, index);
	}

	/**
	 * Returns the start tuplet.
	 * 
	 * <br>
	 *
	 * @return the start tuplet
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicTuplet getStartTuplet() throws IllegalStateException, LimitExceededException
	{
		// Each call may create a new engine object, which can hit the per-engine object limit.
		return iMusicRestInvoker.getStartTuplet(this);
	}

	/**
	 * Returns the stop tuplet.
	 * 
	 * <br>
	 *
	 * @return the stop tuplet
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicTuplet getStopTuplet() throws IllegalStateException, LimitExceededException
	{
		return iMusicRestInvoker.getStopTuplet(this);
	}
	
	/**
	 * Returns the time modification data.
	 * 
	 * <br>
	 *
	 * @return the time modification, <strong>null</strong> if no time modification is defined.
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final MusicTimeModificationData getTimeModification() throws IllegalStateException
	{
	    // A null result from the invoker means no time modification is defined, and it is passed
	    // back to the caller as null.
	    voMusicTimeModificationData source = iMusicRestInvoker.getTimeModification(this);
	    if (source == null)
	    {
	    	return null;
	    }
	    // The native type integer is mapped back to its constant, and the first match is taken.
	    // The actual, normal and dots values are copied unchanged into a detached value object.
	    return new MusicTimeModificationData(
	    	(MusicTimeModificationType)TypeSafeEnum.valueOf(MusicTimeModificationType.class, source.type.get())[0],
	    	source.actual.get(),
	    	source.normal.get(),
	    	source.dots.get());
	}

	/**
	 * Rests are created only by package code wrapping an existing native heap reference.
	 */
	MusicRest(Engine parentEngine, long heapReference) throws NullPointerException, IllegalArgumentException
	{
		super(parentEngine, heapReference);
	}
	
	private static final IMusicRestInvoker iMusicRestInvoker = new IMusicRestInvoker();
}
