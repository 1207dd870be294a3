/*
 * Holds recognizer property keys; the scratch-out sensitivity key puts the recognizer type code in
 * the upper 16 bits of an int and leaves the low 16 bits zero.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_MUSIC_RECOGNIZER_PROP extends TypeSafeEnum {
	private VO_MUSIC_RECOGNIZER_PROP(final int nativeValue) {
		super(nativeValue);
	}
	
	private VO_MUSIC_RECOGNIZER_PROP() {
	}
	
	public static final VO_MUSIC_RECOGNIZER_PROP VO_MUSIC_RECOGNIZER_SCRATCH_OUT_DETECTION_SENSITIVITY = new VO_MUSIC_RECOGNIZER_PROP(VO_MUSIC_T.VO_MusicRecognizer.getValue() << 16);
	
	private static final long serialVersionUID = 1L;
}
