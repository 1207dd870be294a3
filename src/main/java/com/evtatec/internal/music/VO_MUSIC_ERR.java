/*
 * Lists the music module's error codes as TypeSafeEnum constants; ServiceInitializer maps each one
 * to an exception class.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.VO_ENGINE_ERR;

public final class VO_MUSIC_ERR extends TypeSafeEnum {
	private VO_MUSIC_ERR(final int nativeValue) {
		super(nativeValue);
	}
	
	private VO_MUSIC_ERR() {
	}
	
	/**
	 * OR sets bits 16 to 18 on top of the engine's invalid-state code and leaves that code's own
	 * bits intact; the two later constants use the no-argument constructor.
	 */
	public static final VO_MUSIC_ERR VO_MISSING_MUSIC_ALPHABET_KNOWLEDGE = new VO_MUSIC_ERR(VO_ENGINE_ERR.VO_INVALID_STATE.getValue() | 0x0007_0000);
	public static final VO_MUSIC_ERR VO_MISSING_MUSIC_GRAMMAR = new VO_MUSIC_ERR();
	public static final VO_MUSIC_ERR VO_MISSING_MUSIC_STAFF = new VO_MUSIC_ERR();
	
	private static final long serialVersionUID = 1L;
}
