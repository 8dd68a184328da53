/*
 * Pooled bomb dropped by the bomber: it falls `height` units under a constant pull while drifting
 * sideways and spinning, then bursts into three explosion pairs 66 units apart and damages enemies
 * and crackable blocks within the weapon's hurt range. `newObject` hands out a free or new
 * instance and `set` resets every per-flight field. `logic` runs the fall and the one-time blast.
 * `paint` draws a fixed shadow on the ground line under the falling sprite. `clear` returns the
 * instance to the pool; `releasePool` discards all instances and their animations.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

public class SW_Bomb extends BaseBullet {

	/**
	 * `newObject` takes the first slot that is empty or no longer in use, and doubles the array
	 * when there is none.
	 */
	public static SW_Bomb[] nodes = new SW_Bomb[32];
	private static int currIndex = 0;
	public Playerr ani;
	private boolean inUsing;
	public SpecialWeapon sw;

	public float x, y, startY;
	public float height;
	public float vy;
	public float a = 0.3f;
	/**
	 * Grows by one each tick and is applied as a negative rotation, so the spin keeps increasing
	 * through the fall.
	 */
	private int angleSet;
	private static long lastBombPlay;

	public SW_Bomb(PMap map, float x, float y, float height, float spd, SpecialWeapon sw) {
		ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
		set(map, x, y, height, spd, sw);
	}

	public SW_Bomb set(PMap map, float x, float y, float height, float spd, SpecialWeapon sw) {
		this.map = map;
		this.x = x;
		this.y = y;
		this.startY = y;
		this.height = height;
		this.lineSpeed = spd;
		this.sw = sw;
		this.vy = 0;
		this.a = 0.3f;
		// Reset here so a reused bomb starts unrotated and from rest instead of keeping the last
		// flight's spin and speed.
		this.angleSet = 0;
		dead = false;
		inUsing = true;
		ani.setAction(3, 1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offX, float offY) {
		if (dead) {
			return;
		}
		g.setColor(0f, 0f, 0f, 0.5f);
		ani.paint(g, x + offX, startY + height + offY);
		g.setColor(1f, 1f, 1f, 1f);
		ani.paint(g, x + offX, y + offY);
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		// Triggers on the tick after the clamp below snaps y onto the ground line; `dead` stops
		// later ticks, so the blast, sound and damage happen once per flight.
		if (y == startY + height) {
			dead = true;
			if (System.currentTimeMillis() - lastBombPlay > 3000) {
				lastBombPlay = System.currentTimeMillis();
				SoundPlayer.play(Sys.soundRoot + "sw_fire_bomb");
			}
			Animation s = Animation.newObject(Sys.spriteRoot + "Effects", 15, true, x, y);
			s.ani.setScale(1);
			BulletRender.addExplo(s);

			s = Animation.newObject(Sys.spriteRoot + "Effects", 14, true, x, y - 50);
			s.ani.setScale(2);
			BulletRender.addExplo(s);

			// The side pairs 66 units left and right only widen the visible blast; damage below is
			// still measured from x, y alone.
			s = Animation.newObject(Sys.spriteRoot + "Effects", 15, true, x - 66, y);
			s.ani.setScale(1);
			BulletRender.addExplo(s);

			s = Animation.newObject(Sys.spriteRoot + "Effects", 14, true, x - 66, y - 50);
			s.ani.setScale(2);
			BulletRender.addExplo(s);

			s = Animation.newObject(Sys.spriteRoot + "Effects", 15, true, x + 66, y);
			s.ani.setScale(1);
			BulletRender.addExplo(s);

			s = Animation.newObject(Sys.spriteRoot + "Effects", 14, true, x + 66, y - 50);
			s.ani.setScale(2);
			BulletRender.addExplo(s);

			BulletRender.addMine(Animation.newObject(Sys.spriteRoot + "Effects", 17, true, x, y));

			LSDefenseMapManager mm = LSDefenseMapManager.instance;
			for (BaseEnemy e : mm.enemies) {
				// Every enemy within the hurt range that passes both checks takes the damage and
				// the weapon's fire, `BiochValue` and slow effects.
				if (Tool.getDistance(x, y, e.x, e.y) < sw.getHurtRange() && e.fit(0) && e.fitGround(from)) {
					sw.hurtEnemy(e, from);
					sw.doEnemyFire(e, from);
					sw.doEnemyBiochValue(e, from);
					sw.doEnemySlow(e, from);
				}
			}

			for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
				CrackableBlock cs = LSDefenseMapManager.instance.map.crackSprList.get(i);
				if (cs.isVisible() && Tool.getDistance(x, y, cs.getCenterX(), cs.getCenterY()) < sw.getHurtRange()) {
					cs.noCredits = true;
					// Blocks lose a fifth of `maxHp` truncated to int, so 250 gives 50; the list
					// is walked backwards so a removal during the loop skips no entry.
					sw.hurtCrack(cs, (int) (cs.maxHp / 5.0f), from);
					cs.noCredits = false;
				}
			}
		}
		vy += a;
		y += vy;
		x += lineSpeed;
		angleSet++;
		ani.setRotate(-angleSet);
		if (y > startY + height) {
			y = startY + height;
		}
		ani.playAction();
	}

	@Override
	public void clear() {
		inUsing = false;
	}

	public static SW_Bomb newObject(PMap map, float x, float y, float height, float spd, float radius, SpecialWeapon sw) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new SW_Bomb(map, x, y, height, spd, sw);
				return nodes[i];
			} else {
				if (!nodes[i].inUsing) {
					nodes[i] = nodes[i].set(map, x, y, height, spd, sw);
					return nodes[i];
				}
			}
		}

		int j = nodes.length * 2;
		SW_Bomb[] newNodes = new SW_Bomb[j];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, x, y, height, spd, radius, sw);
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
