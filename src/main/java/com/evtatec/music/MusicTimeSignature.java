package com.evtatec.music;

import com.evtatec.engine.Engine;
import com.evtatec.internal.music.IMusicTimeSignatureInvoker;

/**
 * A class representing signature symbols described by time elements representing mensurations, which indicate the rhythmic organization as a surface organization of the constituent elements of a piece.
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
 * <p><i>In a given staff element, upon creation, the description element supplies the number of lines, the neumatic, mensural and grammatical&mdash;writing&mdash;orientation clef. The structure of an initial piece of music notation, like a gregorian chant here, is as follows:</i>
 * <div align="center"><img src="doc-files/staves-structure.png"</div>
 * <p>
 */
public final class MusicTimeSignature extends MusicElement
{
	/**
	 * Returns the time signature type.
	 * 
	 * <br>
	 *
	 * @return the time signature type
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final MusicTimeSignatureType getType() throws IllegalStateException
	{
		// The result is one of NORMAL, COMMON or ALLA_BREVE.
		return iMusicTimeSignatureInvoker.getType(this);
	}

	/**
	 * Returns the measure annotation corresponding to the top part
	 * of the time signature.
	 * 
	 * <br>
	 *
	 * @return the measure annotation corresponding to the top part of the time signature
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final MusicAnnotation getTop() throws IllegalStateException
	{
		// The top part is returned as a measure annotation rather than as a plain number.
		return iMusicTimeSignatureInvoker.getTop(this);
	}

	/**
	 * Returns the measure annotation corresponding to the bottom part
	 * of the time signature.
	 * 
	 * <br>
	 *
	 * @return the measure annotation corresponding to the bottom part of the time signature
	 * @throws IllegalStateException if this object has already been disposed
	 * of.
	 */
	public final MusicAnnotation getBottom() throws IllegalStateException
	{
		// The bottom part is returned as a measure annotation, in the same way as getTop.
		return iMusicTimeSignatureInvoker.getBottom(this);
	}

	/**
	 * The constructor is package-private; time signatures come from native references owned by the
	 * engine.
	 */
	MusicTimeSignature(Engine parentEngine, long heapReference) throws NullPointerException, IllegalArgumentException
	{
		super(parentEngine, heapReference);
	}
	
	private static final IMusicTimeSignatureInvoker iMusicTimeSignatureInvoker = new IMusicTimeSignatureInvoker();
}
