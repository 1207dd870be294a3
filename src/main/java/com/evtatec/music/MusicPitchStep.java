package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * An enum describing the step constant related to a pitch in a layout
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
 * <div align="center"><img src="doc-files/pitch-steps.png"</div>
 * <p>
 */
public final class MusicPitchStep extends TypeSafeEnum
{
	/**
	 * Constant describing an undefined step.
	 */
	public static final MusicPitchStep UNKNOWN = new MusicPitchStep();
	
	/**
	 * Constant describing the A step.
	 */
	public static final MusicPitchStep A = new MusicPitchStep();
	
	/**
	 * Constant describing the B step.
	 */
	public static final MusicPitchStep B = new MusicPitchStep();
	
	/**
	 * Constant describing the C step.
	 */
	public static final MusicPitchStep C = new MusicPitchStep();
	
	/**
	 * Constant describing the D step.
	 */
	public static final MusicPitchStep D = new MusicPitchStep();
	
	/**
	 * Constant describing the E step.
	 */
	public static final MusicPitchStep E = new MusicPitchStep();
	
	/**
	 * Constant describing the F step.
	 */
	public static final MusicPitchStep F = new MusicPitchStep();
	
	/**
	 * Constant describing the G step.
	 */
	public static final MusicPitchStep G = new MusicPitchStep();
	
	/**
	 * Each constant is a separate instance, so pitch data compares steps with ==. UNKNOWN stands
	 * for a step that is not defined, and it is still a valid non-null value.
	 */
	private static final long serialVersionUID = 1L;
}
