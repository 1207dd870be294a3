package com.evtatec.music;

import com.evtatec.internal.engine.TypeSafeEnum;

/**
 * A class enumerating the possible types for a time signature symbol.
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
public final class MusicTimeSignatureType extends TypeSafeEnum
{
	/**
	 * Constant describing the normal time signature type.
	 */
	public static final MusicTimeSignatureType NORMAL = new MusicTimeSignatureType();
	
	/**
	 * Constant describing the common time signature type.
	 */
	public static final MusicTimeSignatureType COMMON = new MusicTimeSignatureType();
	
	/**
	 * Constant describing the alla breve time signature type.
	 */
	public static final MusicTimeSignatureType ALLA_BREVE = new MusicTimeSignatureType();
	
	/**
	 * Only NORMAL is described as a normal time signature type; COMMON and ALLA_BREVE are separate
	 * types of their own.
	 */
	private static final long serialVersionUID = 1L;
}
