package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A rectangle of one of an animation's images, flipped for drawing with y downwards.
 */
public class Module {
	public TextureRegion textureRegion;
	public int width, height;
	public float halfW, halfH;

	public Module(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
		width = textureRegion.getRegionWidth();
		height = textureRegion.getRegionHeight();
		halfW = width / 2f;
		halfH = height / 2f;
	}
}
