package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * A class enumerating the possible types of a tuplet bracket.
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
 * <p><i>In the music notations branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g.:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/tuplet-bracket-types.png"</div>
 * <p>
 */
public final class MusicTupletBracketType extends TypeSafeEnum
{
	/**
	 * Constant describing the type for a tuplet bracket located above a sequence of rhythmic events.
	 */
	public static final MusicTupletBracketType START_ABOVE = new MusicTupletBracketType();
	
	/**
	 * Constant describing the type for a tuplet bracket located above a sequence of rhythmic events to their right.
	 */
	public static final MusicTupletBracketType STOP_ABOVE = new MusicTupletBracketType();
	
	/**
	 * Constant describing the type for a tuplet bracket located below a sequence of rhythmic events.
	 */
	public static final MusicTupletBracketType START_BELOW = new MusicTupletBracketType();
	
	/**
	 * Constant describing the type for a tuplet bracket located below a sequence of rhythmic events.
	 */
	public static final MusicTupletBracketType STOP_BELOW = new MusicTupletBracketType();
	/**
	 * Each constant combines a start or stop role with an above or below position. Tuplet
	 * placement also uses ABOVE and BELOW, through MusicPlacement.
	 */
	private static final long serialVersionUID = 1L;
}
