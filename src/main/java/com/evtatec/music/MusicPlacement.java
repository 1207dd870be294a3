package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * A class enumerating the possible placements of a tie, a slur or a tuplet symbol.
 * 
 * <br>A music notation contains three branches:
 * <ul>
 * 	<li>a presentation branch,</li>
 * 	<li>a symbol branch, containing symbol elements, and</li>
 * 	<li>a layout branch, containing layout elements.</li>
 * </ul>
 * <p>
 * In the presentation branch, symbol elements are independent from each other and are not connected.
 * <p>
 * <i>Example</i>
 * <p><i>In the music notations branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g.:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/placements.png"</div>
 * <p>
 * Layout elements are linked in the layout branch with the underlying static music symbols anchored on the staff lines. The music symbols can belong to the presentation branch or to the symbol temporal branch (not represented). Symbol elements describe static music symbols in a musical score. They are agnostic of their meaning, as they describe what the symbol actually is, not what it actually means in a composition.
 * <br>The symbol main attributes are: type, style, placement, meaning element shape, and ascending, horizontal, descending data components, and corresponding count.
 * <br>Each symbol element references other symbol element sub-units in their data component elements. In addition to these data components, event symbol elements have a meaning component element indicating how to interpret the symbol in the context of its composition.
 * <p>
 * Each layout element of the list of items describes both in a chord element the origin and end points in the staff model, on the one hand, and the references to the underlying static music symbols on the other hand.
 * <p><i>Example</i>
 * <p><i>In the music notations branches below each element, an arrow indicates which child elements bring the data required to set the properties of the considered element (note that, for clarity sake, graphemes in the symbol branch are not represented), e.g:</i>
 * <br><i>&bull; in a staff element, the description element supplies the number of lines,</i>
 * <br><i>&bull; in a neume element, the symbol elements supply the list of component values.</i>
 * <div align="center"><img src="doc-files/placements-2.png"</div>
 */
public final class MusicPlacement extends TypeSafeEnum
{
	/**
	 * Constant describing the fact that a given element is as above some other element.
	 */
	public static final MusicPlacement ABOVE = new MusicPlacement();
	
	/**
	 * Constant describing the fact that a given element is as below some other element.
	 */
	public static final MusicPlacement BELOW = new MusicPlacement();
	
	/**
	 * Ties, slurs and tuplets return these two constants from getPlacement, and callers compare
	 * them by reference.
	 */
	private static final long serialVersionUID = 1L;
}
