/*
 * Adds centre getters to the libGDX rectangle: corner plus half the size, so (2, 4, 10, 6) gives
 * (7, 7).
 */
package com.brivavan.engine.util;

/**
 * A libGDX rectangle with its centre.
 */
public class Rectangle extends com.badlogic.gdx.math.Rectangle {

	public Rectangle() {
	}

	public Rectangle(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public float centerX() {
		return x + width / 2;
	}

	public float centerY() {
		return y + height / 2;
	}
}
