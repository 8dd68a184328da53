package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A sprite on the map: x, y is its top-left in map pixels. Sprites are drawn in the order of
 * their bottom (y + height + depth), nearer ones over farther ones.
 */
public class Block {
	public int id;
	public float x, y;
	public int width, height;
	/** added to the bottom when sorting */
	public float depth;
	public int hurtValue;
	public String name = "";
	private boolean visible = true;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public float getBottomY() {
		return y + height + depth;
	}

	public float getPaintX() {
		return x;
	}

	public float getPaintY() {
		return y;
	}

	public float getCenterX() {
		return x + width / 2f;
	}

	public float getCenterY() {
		return y + height / 2f;
	}

	public void paint(Graphics g, float offx, float offy) {
	}

	public void clear() {
	}

	public void reload() {
	}
}
