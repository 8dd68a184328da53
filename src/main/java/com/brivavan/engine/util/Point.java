/*
 * A mutable pair of integer coordinates; the bare constructor leaves both zero.
 */
package com.brivavan.engine.util;

public class Point {
	public int x, y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
