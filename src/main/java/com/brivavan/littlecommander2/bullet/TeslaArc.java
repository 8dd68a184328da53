/*
 * A lightning arc drawn as one stretched sprite from a start point to a target enemy's centre,
 * shown after an optional delay counted in ticks. set aims at the target and precomputes the arc's
 * length and angle. paint stretches each module of the current frame to that length at the
 * midpoint, and logic plays the action until it ends, then frees the instance for the newObject
 * pool.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class TeslaArc extends BaseBullet {

	public float tox, toy;

	private float orgx, orgy;

	private float distance;

	private float angle;

	private float laserHeight;
	private float laserSize;
	private Playerr ani;

	private static TeslaArc[] nodes = new TeslaArc[32];
	private static int currIndex;

	private BaseEnemy target;
	private int reflectTime;
	private int reflectRange = 120;
	private float scale = 1;
	private int delay;

	public TeslaArc(PMap map, float x, float y, float tox, float toy, int actionId, int reflectTime, float pwoer,
			BaseEnemy target) {
		ani = new Playerr(Sys.spriteRoot + "Bullet", true, true);
		set(map, x, y, tox, toy, actionId, reflectTime, pwoer, target);
	}

	/**
	 * The tox and toy arguments are not used: the end point is taken from the target's centre, so
	 * target must be non-null.
	 */
	private TeslaArc set(PMap map, float x, float y, float tox, float toy, int actionId, int reflectTime,
			float pwoer, BaseEnemy target) {
		dead = false;
		setInUse(true);
		ani.setAction(actionId, 1);
		float centerX = target.getCenterX();
		float centerY = target.getCenterY();
		this.map = map;
		this.orgx = x;
		this.x = x;
		this.orgy = y;
		this.y = y;
		this.tox = centerX;
		this.toy = centerY;
		this.reflectTime = reflectTime;
		this.power = pwoer;
		this.target = target;
		this.distance = (float) Math.sqrt((centerX - x) * (centerX - x) + (y - centerY) * (y - centerY));
		// Angle in degrees of the vector from the target back to the start point; paint draws at
		// 180 - angle.
		this.angle = MathUtils.atan2(y - centerY, x - centerX) * 57.295776f;
		return this;
	}

	/**
	 * Meant to be chained on the result of newObject; gives the number of ticks before the arc is
	 * drawn and animated.
	 */
	public TeslaArc setDelay(int delay) {
		this.delay = delay;
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (delay <= 0) {
			g.setFilter(true);
			for (int i = 0; i < ani.getCurrFrame().modules.length; i++) {
				com.brivavan.engine.animation.normal.Module m = ani.getCurrFrame().modules[i];
				float length = m.textureRegion.getRegionWidth();
				float cx = (x + tox) / 2;
				float cy = (y + toy) / 2;
				// Stretch factor along the arc: a 50-pixel-wide module over a distance of 200 is
				// scaled by 4, about its own centre placed at the midpoint of the two ends.
				float scale = distance / length;
				g.draw(m.textureRegion, cx - m.halfW, cy - m.halfH, m.halfW, m.halfH, m.width, m.height, scale, 1,
						180 - angle);
			}
			g.setFilter(false);
		}
	}

	@Override
	public void logic() {
		if (!dead) {
			if (delay > 0) {
				delay--;
			} else {
				ani.playAction();
				// The end of the action marks the end of the arc, and the pool slot is freed here.
				if (ani.isEnd()) {
					dead = true;
					setInUse(false);
				}
			}
		}
	}

	@Override
	public void execute() {

	}

	/**
	 * power arrives as an int and is widened to float for set.
	 */
	public static TeslaArc newObject(PMap map, float x, float y, float tox, float toy, int actionId,
			int reflectTime, int power, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new TeslaArc(map, x, y, tox, toy, actionId, reflectTime, power, target);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(map, x, y, tox, toy, actionId, reflectTime, power, target);
			}
		}
		int newSize = nodes.length * 2;
		TeslaArc[] newNodes = new TeslaArc[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, x, y, tox, toy, actionId, reflectTime, power, target);
	}

	@Override
	public void clear() {
		inUse = false;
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
