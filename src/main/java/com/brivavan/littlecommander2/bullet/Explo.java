/*
 * Pooled one-shot effect animation: set places it at a point and starts the chosen action, and
 * logic plays it until it ends and flags dead. paint can draw it with additive blending. newObject
 * reuses a free instance loaded from the same path, or else fills the first empty slot, or else
 * doubles the array and retries.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class Explo extends BaseBullet {
	private static int currIndex = 0;
	public static Explo[] nodes = new Explo[16];

	public float x, y;
	public Playerr ani;

	public Explo(String path, int aniNo, float centerX, float centerY, boolean filterDraw) {
		ani = new Playerr(path);
		set(aniNo, centerX, centerY, filterDraw);
	}

	public Explo set(int aniNo, float centerX, float centerY, boolean filterDraw) {
		x = centerX;
		y = centerY;
		dead = false;
		inUse = true;
		this.filterDraw = filterDraw;
		ani.setAction(aniNo, 1);
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (dead)
			return;
		// filterDraw switches to additive blending (source alpha, one), and the standard alpha
		// blend is restored right after so later sprites are unaffected.
		if (filterDraw) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		ani.paint(g, x + offx, y + offy);
		if (filterDraw) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void logic() {
		if (dead)
			return;

		ani.playAction();

		// A dead effect still counts as in use until clear is called.
		if (ani.isEnd()) {
			dead = true;
		}
	}

	@Override
	public void clear() {
		inUse = false;
	}

	/**
	 * This overload always draws with normal blending.
	 */
	public static Explo newObject(String path, int aniNo, float centerX, float centerY) {
		if (!path.endsWith(".bin"))
			path = path + ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Explo(path, aniNo, centerX, centerY, false);
				return nodes[i];
			} else {
				// Only instances from the same file are reused, because the loaded animation is
				// kept with the instance.
				if (!nodes[i].inUse && nodes[i].ani.ag.path.equals(path)) {
					return nodes[i].set(aniNo, centerX, centerY, false);
				}
			}
		}
		// Grows 16 to 32 and so on, keeping the old entries, then retries so the first new slot is
		// filled.
		int newSize = nodes.length * 2;
		Explo nn[] = new Explo[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nn[i] = nodes[i];

		}
		nodes = nn;
		return newObject(path, aniNo, centerX, centerY);
	}

	public static Explo newObject(String path, int aniNo, float centerX, float centerY, boolean filterDraw) {
		if (!path.endsWith(".bin"))
			path = path + ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Explo(path, aniNo, centerX, centerY, filterDraw);
				return nodes[i];
			} else {
				if (!nodes[i].inUse && nodes[i].ani.ag.path.equals(path)) {
					return nodes[i].set(aniNo, centerX, centerY, filterDraw);
				}
			}
		}
		int newSize = nodes.length * 2;
		Explo nn[] = new Explo[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nn[i] = nodes[i];

		}
		nodes = nn;
		return newObject(path, aniNo, centerX, centerY, filterDraw);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}
}
