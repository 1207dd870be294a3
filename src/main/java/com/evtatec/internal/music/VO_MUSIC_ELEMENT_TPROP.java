/*
 * Defines typed property keys for music elements, built from the engine's generic user-object
 * limit and count properties through the constructor that takes another TypeSafeEnum.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.VO_ENGINEOBJECT_TPROP;

public final class VO_MUSIC_ELEMENT_TPROP extends TypeSafeEnum {
	private VO_MUSIC_ELEMENT_TPROP(final TypeSafeEnum e) {
		super(e);
	}
	
	public static final VO_MUSIC_ELEMENT_TPROP VO_USER_MUSIC_ELEMENT_LIMIT = new VO_MUSIC_ELEMENT_TPROP(VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_LIMIT);
	public static final VO_MUSIC_ELEMENT_TPROP VO_USER_MUSIC_ELEMENT_COUNT = new VO_MUSIC_ELEMENT_TPROP(VO_ENGINEOBJECT_TPROP.VO_USER_OBJ_COUNT);
	
	private static final long serialVersionUID = 1L;
}
