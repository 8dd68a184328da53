/*
 * A mine shell flies in a precomputed arc from a launch point to a target point over `frames`
 * ticks. When it lands, execute turns it into a MineOnLand at the target, hands that to
 * BulletRender and records it in the launching turret's mine list. The offset tables are rebuilt
 * by set every time a pooled instance is reused. newObject hands out the first slot that is null
 * or no longer inUse, doubling the pool when none is free, and releasePool frees every animation
 * and empties the pool.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.tower.T10_LandmineTurret;

public class Mine extends BaseBullet {

	public Playerr ani;
	public int aniNo;
	// 爆炸范围与范围平方
	public float r, r2;
	/**
	 * frames is static, so it is already 16 when these arrays are sized; each table holds an
	 * offset from (x, y) for steps 0..frames, 17 entries, and paint indexes them by step.
	 */
	public float[] xLoc = new float[frames + 1];
	public float[] yLoc = new float[frames + 1];
	public float[] yShadowLoc = new float[frames + 1];

	private int step;

	public static Mine[] nodes = new Mine[16];

	public static int frames = 16;
	private static int currIndex;

	public Mine(int aniNo, PMap map, float fromX, float fromY, float toX, float toY, float r, float power, int angle) {
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		this.map = map;
		set(aniNo, fromX, fromY, toX, toY, r, power, angle);
	}

	public Mine set(int aniNo, float fromX, float fromY, float toX, float toY, float r, float power, int angle) {
		inUse = true;
		dead = false;

		step = 0;
		ani.setAction(aniNo, -1);
		this.aniNo = aniNo;
		this.x = fromX;
		this.y = fromY;
		this.tox = toX;
		this.toy = toY;
		this.r = r;
		this.r2 = r * r;
		this.power = power;

		this.angle = angle;

		// The horizontal position moves linearly, reaching toX - fromX exactly at step frames.
		float offX = (toX - fromX) / frames;
		for (int i = 0; i < xLoc.length; i++) {
			xLoc[i] = offX * (i);
		}

		// arc that starts and ends at height 0 after frames steps
		float g = 8;
		float offY1 = -8 * g;
		for (int i = 0; i < yLoc.length; i++) {
			// With g = 8 the height term is -64*i + 4*i*i: 0 at step 0, -256 at step 8 (the peak)
			// and 0 again at step 16. The tan term converts angle from degrees and tilts the whole
			// arc by the horizontal offset.
			yLoc[i] = offY1 * i + g * i * i / 2 - (float) Math.tan(angle * 0.017453292f) * xLoc[i];
		}

		// The shadow slides straight along y to toY, so it marks the ground point under the shell.
		float offY2 = (toY - fromY) / frames;
		for (int i = 0; i < yShadowLoc.length; i++) {
			yShadowLoc[i] = offY2 * (i);
		}

		return this;
	}

	@Override
	public void paint(Graphics g, float gX, float gY) {
		// The translucent black pass draws the shadow at the ground offset before the white pass
		// draws the shell on its arc.
		g.setColor(0, 0, 0, 0.8f);
		ani.paint(g, x + xLoc[step] + gX, y + yShadowLoc[step] + gY);
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x + xLoc[step] + gX, y + yLoc[step] + gY);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// step stops at frames, so the tick after landing calls execute, and the dead check above
		// ends all later updates.
		if (step < frames)
			step++;
		else
			execute();
		ani.playAction();
	}

	@Override
	public void execute() {
		dead = true;
		// The new ground mine inherits from, and the cast below requires from to be a
		// T10_LandmineTurret.
		MineOnLand mineOnLand = MineOnLand.newObject(map, aniNo, tox, toy, r, power);
		mineOnLand.from = from;
		BulletRender.addMine(mineOnLand);
		((T10_LandmineTurret) from).mines.add(mineOnLand);
	}

	@Override
	public void clear() {
		inUse = false;
	}

	public static Mine newObject(PMap map, int aniNo, float fromX, float fromY, float toX, float toY, float r, float power, int angle) {
		// A null slot gets a fresh Mine, which also loads its animation; a free slot is
		// reinitialised through set.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Mine(aniNo, map, fromX, fromY, toX, toY, r, power, angle);
				return nodes[i];
			} else if (nodes[i].inUse == false) {
				return nodes[i].set(aniNo, fromX, fromY, toX, toY, r, power, angle);
			}
		}

		// If every slot is busy, the pool doubles (16 to 32, and so on), and the recursive call
		// then lands in the first new null slot.
		Mine[] sources = new Mine[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			sources[i] = nodes[i];
		}
		nodes = sources;
		return Mine.newObject(map, aniNo, fromX, fromY, toX, toY, r, power, angle);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Each pooled Mine drops its animation, and its slot is nulled, so the next newObject builds
	 * fresh instances.
	 */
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
