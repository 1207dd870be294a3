package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicStemInvoker;

/**
 * A class representing the stem abstracting the vertical line extending
 * from the note head in a note element.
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
 * <div align="center"><img src="doc-files/whole-notes-stems.png"</div>
 * <p>
 */
public final class MusicStem extends MusicElement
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
	public final MusicStemType getType() throws IllegalStateException
	{
		// The type covers both the stem direction and the flag count, for example UP_FLAG2.
		return iMusicStemInvoker.getType(this);
	}

	/**
	 * The constructor is package-private; stems come from native references owned by the engine.
	 */
	MusicStem(Engine parentEngine, long heapReference) throws NullPointerException, IllegalArgumentException
	{
		super(parentEngine, heapReference);
	}
	
	private static final IMusicStemInvoker iMusicStemInvoker = new IMusicStemInvoker();
}
