package com.brivavan.engine.animation.normal;

import com.brivavan.engine.util.Rectangle;

/**
 * A rectangle of a frame: a button, a panel or an attachment point. x, y is its top-left.
 */
public class CollisionArea extends Rectangle {

	public CollisionArea() {
	}

	public CollisionArea(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setBounds(float x, float y, float width, float height) {
		set(x, y, width, height);
	}

	public float left() {
		return x;
	}

	public float top() {
		return y;
	}

	public float right() {
		return x + width;
	}

	public float bottom() {
		return y + height;
	}
}
