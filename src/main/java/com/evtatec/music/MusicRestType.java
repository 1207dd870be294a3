package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * A class enumerating the possible types of a rest element in a music notation.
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
 * <div align="center"><img src="doc-files/rest-types.png"</div>
 * <p>
 */
public final class MusicRestType extends TypeSafeEnum
{
	/**
	 * Constant describing a whole rest.
	 */
	public static final MusicRestType WHOLE = new MusicRestType();

	/**
	 * Constant describing a half rest.
	 */
	public static final MusicRestType HALF = new MusicRestType();

	/**
	 * Constant describing a quarter rest.
	 */
	public static final MusicRestType QUARTER = new MusicRestType();

	/**
	 * Constant describing an eighth rest.
	 */
	public static final MusicRestType EIGHTH = new MusicRestType();

	/**
	 * Constant describing a sixteenth rest.
	 */
	public static final MusicRestType SIXTEENTH = new MusicRestType();

	/**
	 * Constant describing a thirty second rest.
	 */
	public static final MusicRestType THIRTY_SECOND = new MusicRestType();

	/**
	 * Constant describing a sixty fourth rest.
	 */
	public static final MusicRestType SIXTY_FOURTH = new MusicRestType();
	/**
	 * These constants are returned by MusicRest.getType and are compared by reference.
	 */
	private static final long serialVersionUID = 1L;
}
