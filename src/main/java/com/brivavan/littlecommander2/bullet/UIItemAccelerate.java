/*
 * A UI icon thrown with a starting velocity and a constant acceleration, spinning by rotateSpeed
 * per tick, that vanishes after a set number of ticks. logic updates velocity, then position, each
 * tick and calls execute when time runs out, which frees the instance for reuse by newObject.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class UIItemAccelerate extends BaseBullet {

	public float vx, vy, ax, ay;

	public float rotateSpeed;

	public int time;

	public Playerr ani;

	public int actionNo;

	public static UIItemAccelerate[] nodes = new UIItemAccelerate[8];
	private static int currIndex;

	public UIItemAccelerate(int actionNo, float x, float y, float vx, float vy, float ax, float ay, int time,
			float rotateSpeed) {
		ani = new Playerr(Sys.spriteRoot + "Icon", true, true);
		set(actionNo, x, y, vx, vy, ax, ay, time, rotateSpeed);
	}

	public UIItemAccelerate set(int actionNo, float x, float y, float vx, float vy, float ax, float ay, int time,
			float rotateSpeed) {
		setInUse(true);
		dead = false;
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.ax = ax;
		this.ay = ay;
		this.time = time;
		this.rotateSpeed = rotateSpeed;
		this.actionNo = actionNo;
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// Draws frame actionNo of action 2 directly rather than the player's current frame.
		ani.getAction(2).getFrame(actionNo).paintFrame(g, x + offx, y + offy, 0.45f);
	}

	@Override
	public void logic() {
		if (!dead) {
			angle += rotateSpeed;
			ani.setRotate(angle);
			ani.playAction();
			// Velocity is updated before position, so the first tick already moves by vx + ax.
			vx += ax;
			vy += ay;
			x += vx;
			y += vy;
			time--;
			// time is decremented before the check, so time = 0 lasts one tick and time = n lasts
			// n + 1.
			if (time < 0) {
				execute();
			}
		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		dead = true;
		setInUse(false);
	}

	/**
	 * level is passed on as the action number. Pooling follows the first-free-slot,
	 * double-when-full rule.
	 */
	public static UIItemAccelerate newObject(int level, float x, float y, float vx, float vy, float ax, float ay,
			int time, float rotateSpeed) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new UIItemAccelerate(level, x, y, vx, vy, ax, ay, time, rotateSpeed);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, x, y, vx, vy, ax, ay, time, rotateSpeed);
			}
		}
		int newSize = nodes.length * 2;
		UIItemAccelerate[] newNodes = new UIItemAccelerate[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(level, x, y, vx, vy, ax, ay, time, rotateSpeed);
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
