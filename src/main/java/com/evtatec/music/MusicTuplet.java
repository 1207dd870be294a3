package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.music.IMusicTupletInvoker;

/**
 * A class representing a tuplet.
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
 * <div align="center"><img src="doc-files/tuplets.png"</div>
 * <p>
 */
public final class MusicTuplet extends MusicElement
{
	/**
	 * Returns the placement.
	 * 
	 * <br>
	 *
	 * @return the placement
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final MusicPlacement getPlacement() throws IllegalStateException
	{
		// The result is one of the MusicPlacement constants, ABOVE or BELOW.
		return iMusicTupletInvoker.getPlacement(this);
	}

	/**
	 * Returns the bracket count.
	 *
	 * @return the bracket count
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final int getBracketCount() throws IllegalStateException
	{
		// Brackets are indexed from 0 to getBracketCount() - 1.
		return iMusicTupletInvoker.getBracketCount(this);
	}

	/**
	 * Returns the bracket at the given index.
	 *
	 * @param index the index
	 * @return the bracket at the given index
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws IndexOutOfBoundsException if index is less than zero or greater than (bracketCount - 1).
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicTupletBracket getBracketAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
	{
		// Each call may create a new engine object, which counts toward the per-engine limit.
		return iMusicTupletInvoker.getBracketAt(this, index);
	}

	/**
	 * Returns the number.
	 * 
	 * <br>
	 *
	 * @return the number
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final MusicAnnotation getNumber() throws IllegalStateException
	{
		// The tuplet number is returned as an annotation rather than as a plain integer.
		return iMusicTupletInvoker.getNumber(this);
	}

	/**
	 * The constructor is package-private; tuplets are reached through MusicRest.getStartTuplet and
	 * getStopTuplet.
	 */
	MusicTuplet(Engine parentEngine, long heapReference) throws NullPointerException, IllegalArgumentException
	{
		super(parentEngine, heapReference);
	}
	
	private static final IMusicTupletInvoker iMusicTupletInvoker = new IMusicTupletInvoker();
}
