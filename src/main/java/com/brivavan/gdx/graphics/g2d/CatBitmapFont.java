package com.brivavan.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A BitmapFont with the horizontal alignment of older libGDX.
 */
public class CatBitmapFont extends BitmapFont {

	public static enum HAlignment {
		LEFT, CENTER, RIGHT
	}
}
