/*
 * Poison is a pooled, fading cloud. On every tick of its lifetime, execute poisons each enemy
 * inside the radius that is not already poisoned. newObject takes a free slot from the static
 * nodes pool or grows it, and set rearms the reused object. The cloud ends when dead is set once
 * remainTime reaches zero, and releasePool frees every animation and empties the pool.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class Poison extends BaseBullet {
	public Playerr ani;
	public int r2;
	private int remainTime;
	private float remainTimeOrg;
	private boolean isAtkPlane;
	/**
	 * The aniNo argument lands in set's remainTime slot, so it fixes the cloud's lifetime in
	 * ticks.
	 */
	public Poison(PMap map, boolean atkPlane, int aniNo, int r, float x,
			float y, float power) {
		this.map = map;
		ani = new Playerr("" + Sys.spriteRoot + "Effects", true, true);
		set(aniNo, atkPlane, r, x, y, power);
	}

	public Poison set(int remainTime, boolean atkPlane, int r, float x,
			float y, float power) {
		setInUse(true);
		dead = false;
		isAtkPlane = atkPlane;
		this.remainTime = remainTime;
		remainTimeOrg = remainTime;
		// The radius is stored squared so execute can compare squared distances without a square
		// root.
		r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		ani.setAction(11, -1);
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		// The alpha is full for the first three quarters of the life and then fades linearly. For
		// example, an original of 100 with 20 left gives 80 / 100 = 0.8.
		float alpha = ((remainTime * 4) / remainTimeOrg);
		if (alpha > 1) alpha = 1;
		g.setColor(1, 1, 1, alpha);
		g.setFilter(true);
		ani.paint(g, x + offx, y + offy);
		g.setFilter(false);
		g.setColor(1, 1, 1, 1);
	}

	public void logic() {
		if (dead) {
			return;
		}
		if (remainTime > 0) {
			remainTime--;
		} else {
			dead = true;
			return;
		}
		execute();
	}

	public void clear() {

	}

	public void execute() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		// Enemies with onPoison above zero are skipped, so overlapping clouds do not restack
		// poison. People get double power for 150 ticks.
		for (BaseEnemy e : mm.enemies) {
			if (e.onPoison > 0) {
				continue;
			}
			if ((x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) < r2) {
				if (!e.fit(walkType)) {
					continue;
				}
				if (!e.fitGround(from)) {
					continue;
				}
				if (e.isPlane() && !isAtkPlane) {
					continue;
				}
				if (e.isPeople()) {
					e.setOnPoison(150, power * 2, from);
				} else
					e.setOnPoison(150, power, from);
				e.setHurtColor(0xFF00FF00, 150, true);
				BulletRender.addExplo(Animation.newObject(""
						+ Sys.spriteRoot + "Effects", 7, true, x, y));
			}
		}
	}

	public static Poison[] nodes = new Poison[8];
	private static int currIndex = 0;

	/**
	 * Reuses the first null or not-in-use slot. When all slots are busy, the array doubles (8 to
	 * 16) and the retry lands in the first new null slot, index 8.
	 */
	public static Poison newObject(PMap map, boolean atkPlane, int aniNo,
			int r, float x, float y, float power) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Poison(map, atkPlane, aniNo, r, x, y, power);
				return nodes[i];
			} else if (!nodes[i].isInUse())
			{
				return nodes[i].set(aniNo, atkPlane, r, x, y, power);
			}
		}
		int newSize = nodes.length * 2;
		Poison[] newNodes = new Poison[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, atkPlane, aniNo, r, x, y, power);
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
