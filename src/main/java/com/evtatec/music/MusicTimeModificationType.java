package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * A class enumerating the possible types of time modification data in a music layout element list item.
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
 * <div align="center"><img src="doc-files/time-modification.png"</div>
 * <p>
 */
public final class MusicTimeModificationType extends TypeSafeEnum
{
	/**
	 * Constant describing the type for an unknown time modification data.
	 */
	public static final MusicTimeModificationType UNKNOWN = new MusicTimeModificationType();
	
	/**
	 * Constant describing the type for a time modification data changing the value of a whole.
	 */
	public static final MusicTimeModificationType WHOLE = new MusicTimeModificationType();
	
	/**
	 * Constant describing the type for a time modification data changing the value of a half.
	 */
	public static final MusicTimeModificationType HALF = new MusicTimeModificationType();
	
	/**
	 * Constant describing the type for a time modification data changing the value of a quarter.
	 */
	public static final MusicTimeModificationType QUARTER = new MusicTimeModificationType();
	
	/**
	 * Constant describing the type for a time modification data changing the value of a eighth.
	 */
	public static final MusicTimeModificationType EIGHTH = new MusicTimeModificationType();
	
	/**
	 * Constant describing the type for a time modification data changing the value of a sixteenth.
	 */
	public static final MusicTimeModificationType SIXTEENTH = new MusicTimeModificationType();
	
	/**
	 * Constant describing the type for a time modification data changing the value of a thirty second.
	 */
	public static final MusicTimeModificationType THIRTY_SECOND = new MusicTimeModificationType();
	
	/**
	 * Constant describing the type for a time modification data changing the value of a sixty fourth.
	 */
	public static final MusicTimeModificationType SIXTY_FOURTH = new MusicTimeModificationType();
	
	/**
	 * MusicRest maps the native type integers onto these constants through TypeSafeEnum.valueOf.
	 * UNKNOWN is a valid non-null type.
	 */
	private static final long serialVersionUID = 1L;
}
