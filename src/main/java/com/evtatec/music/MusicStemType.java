package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * A class enumerating the possible types of a stem element in a music notation.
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
 * <div align="center"><img src="doc-files/stem-types.png"</div>
 * <p>
 */
public final class MusicStemType extends TypeSafeEnum
{
	/**
	 * Constant describing a stem up.
	 */
	public static final MusicStemType UP = new MusicStemType();

	/**
	 * Constant describing a stem up with one beam attached to it.
	 */
	public static final MusicStemType UP_FLAG1 = new MusicStemType();

	/**
	 * Constant describing a stem up with two beams attached to it.
	 */
	public static final MusicStemType UP_FLAG2 = new MusicStemType();

	/**
	 * Constant describing a stem up with three beams attached to it.
	 */
	public static final MusicStemType UP_FLAG3 = new MusicStemType();

	/**
	 * Constant describing a stem up with four beams attached to it.
	 */
	public static final MusicStemType UP_FLAG4 = new MusicStemType();

	/**
	 * Constant describing a stem down.
	 */
	public static final MusicStemType DOWN = new MusicStemType();

	/**
	 * Constant describing a stem down with one beam attached to it.
	 */
	public static final MusicStemType DOWN_FLAG1 = new MusicStemType();

	/**
	 * Constant describing a stem down with two beams attached to it.
	 */
	public static final MusicStemType DOWN_FLAG2 = new MusicStemType();

	/**
	 * Constant describing a stem down with three beams attached to it.
	 */
	public static final MusicStemType DOWN_FLAG3 = new MusicStemType();

	/**
	 * Constant describing a stem down with four beams attached to it.
	 */
	public static final MusicStemType DOWN_FLAG4 = new MusicStemType();
	/**
	 * UP and DOWN are the stems without flags. The FLAG1 to FLAG4 variants add one to four beams,
	 * so the flag count and the direction come from a single constant.
	 */
	private static final long serialVersionUID = 1L;
}
