package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;

/**
 * A font drawn with the frames of one action of an animation: glyph k is frame k.
 */
public class AniFont extends AniFontV2 {

	public AniFont(Playerr ani, char[] chars, int chrWidth, int chrHeight) {
		super(ani, 0, chars, chrWidth, chrHeight);
	}

	public AniFont(Playerr ani, int actionId, char[] chars, int chrWidth, int chrHeight) {
		super(ani, actionId, chars, chrWidth, chrHeight);
	}
}
