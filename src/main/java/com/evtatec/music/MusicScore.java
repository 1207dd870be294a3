package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.music.IMusicScoreInvoker;

/**
 * A class representing a MusicXML score-partwise or score-timewise element.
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
 * <div align="center"><img src="doc-files/scores.png"</div>
 * <p>
 */
public final class MusicScore extends EngineObject
{
	/**
	 * Returns the part count.
	 *
	 * @return the part count
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final int getPartCount() throws IllegalStateException
	{
		// Parts are indexed from 0 to getPartCount() - 1.
		return iMusicScoreInvoker.getPartCount(this);
	}

	/**
	 * Returns the part at the given index.
	 *
	 * @param index the index
	 * @return the part at the given index
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 * @throws IndexOutOfBoundsException if the specified index is invalid.
	 * @throws LimitExceededException if the maximum number of engine objects per
	 * engine has already been reached.
	 */
	public final MusicPart getPartAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
	{
		// Each call may create a new engine object, which counts toward the per-engine limit.
		return iMusicScoreInvoker.getPartAt(this, index);
	}

	/**
	 * The constructor is package-private; scores are obtained from other engine objects, not built
	 * by callers.
	 */
	MusicScore(Engine parentEngine, long heapReference) throws NullPointerException, IllegalArgumentException
	{
		super(parentEngine, heapReference);
	}
	
	/**
	 * One shared, stateless invoker serves every score instance.
	 */
	private static final IMusicScoreInvoker iMusicScoreInvoker = new IMusicScoreInvoker();
}
