/*
 * Enumerates the native interface identifiers of the music module as TypeSafeEnum constants, one
 * per music object kind. Library.getInterface takes these values to reach an object's native
 * functions.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_MUSIC_I extends TypeSafeEnum {
	private VO_MUSIC_I(final int nativeValue) {
		super(nativeValue);
	}
	
	private VO_MUSIC_I() {
	}
	
	/**
	 * Only the document and recognizer identifiers get explicit native values; each of the other
	 * twenty-three constants uses the no-argument constructor, so its value is whatever
	 * TypeSafeEnum assigns there.
	 */
	public static final VO_MUSIC_I VO_IMusicDocument = new VO_MUSIC_I(9050);
	public static final VO_MUSIC_I VO_IMusicRecognizer = new VO_MUSIC_I(9052);
	public static final VO_MUSIC_I VO_IMusicScore = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicPart = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicElement = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicDecoration = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicBar = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicClef = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicAccidental = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicKeySignature = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicAnnotation = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicTimeSignature = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicNote = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicHead = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicStem = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicBeam = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicDots = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicTie = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicSlur = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicRest = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicChord = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicScratchOut = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicArpeggiate = new VO_MUSIC_I();
	/**
	 * IMusicTupletInvoker reads this constant's value into its IFACE field when that class is
	 * initialized, and uses it for every tuplet call.
	 */
	public static final VO_MUSIC_I VO_IMusicTuplet = new VO_MUSIC_I();
	public static final VO_MUSIC_I VO_IMusicTupletBracket = new VO_MUSIC_I();
	
	private static final long serialVersionUID = 1L;
}
