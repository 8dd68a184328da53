/*
 * Pooled bomb that falls `height` units from its start point with a constant pull of 0.3 per tick,
 * drifts sideways at `lineSpeed`, and explodes once on landing. `newObject` hands out a free or
 * new instance and `set` resets its flight state. `logic` advances the fall and runs the blast and
 * damage on the landing tick. `paint` draws a shadow on the ground line that grows as the bomb
 * nears it. `clear` frees the slot; `releasePool` discards every instance and its animation, so
 * later calls build fresh ones.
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

public class SW_AirShipBomb extends BaseBullet {

	public static SW_AirShipBomb[] nodes = new SW_AirShipBomb[32];
	private static int currIndex = 0;
	public Playerr ani;
	/**
	 * True from `set` until `clear`; `newObject` only reuses instances where this is false.
	 */
	private boolean inUsing;
	public SpecialWeapon sw;

	public float x, y, startY;
	public float height;
	public float vy;
	public float a = 0.3f;
	/**
	 * Shared by all bombs, so the landing sound plays at most once every three seconds however
	 * many land together.
	 */
	private static long lastBombPlay;

	public SW_AirShipBomb(PMap map, float x, float y, float height, float spd, SpecialWeapon sw) {
		ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
		set(map, x, y, height, spd, sw);
	}

	public SW_AirShipBomb set(PMap map, float x, float y, float height, float spd, SpecialWeapon sw) {
		this.map = map;
		this.x = x;
		this.y = y;
		this.startY = y;
		this.height = height;
		this.lineSpeed = spd;
		this.sw = sw;
		this.vy = 0;
		this.a = 0.3f;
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
		// `offY` cancels out, leaving 1 minus the remaining fall over the total fall: with height
		// 150 the shadow scale is 0 at the start, 0.5 halfway down and 1 on landing.
		float delta = 1 - (startY + height + offY - (y + offY)) / height;
		ani.setScale(delta);
		ani.paint(g, x + offX, startY + height + offY);
		ani.setScale(1);
		g.setColor(1f, 1f, 1f, 1f);
		ani.paint(g, x + offX, y + offY);
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		// Exact equality holds because the clamp below snaps y onto the ground line, so the blast
		// fires one tick later: with height 150 the fall reaches 158.4 on tick 32, is clamped, and
		// the bomb explodes on tick 33.
		if (y == startY + height) {
			dead = true;
			if (System.currentTimeMillis() - lastBombPlay > 3000) {
				lastBombPlay = System.currentTimeMillis();
				SoundPlayer.play(Sys.soundRoot + "sw_fire_bomb");
			}
			Animation s = Animation.newObject(Sys.spriteRoot + "Effects", 23, true, x, y);
			s.ani.setScale(1);
			BulletRender.addExplo(s);

			s = Animation.newObject(Sys.spriteRoot + "Effects", 14, true, x, y - 50);
			s.ani.setScale(2);
			BulletRender.addExplo(s);

			LSDefenseMapManager mm = LSDefenseMapManager.instance;
			for (BaseEnemy e : mm.enemies) {
				if (Tool.getDistance(x, y, e.x, e.y) < sw.getHurtRange() && e.fit(0) && e.fitGround(from)) {
					sw.hurtEnemy(e, from);
					sw.doEnemyFire(e, from);
					sw.doEnemyBiochValue(e, from);
					sw.doEnemySlow(e, from);
				}
			}

			// Walked from the end, so if hitting a block removes it from the list, the entries
			// still to be visited keep their indices.
			for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
				CrackableBlock cs = LSDefenseMapManager.instance.map.crackSprList.get(i);
				if (cs.isVisible() && Tool.getDistance(x, y, cs.getCenterX(), cs.getCenterY()) < sw.getHurtRange()) {
					cs.noCredits = true;
					// Each block in range loses a fifth of its maximum hit points, truncated:
					// maxHp 100 gives 20, maxHp 4 gives 0.
					sw.hurtCrack(cs, (int) (cs.maxHp / 5.0f), from);
					cs.noCredits = false;
				}
			}
		}
		vy += a;
		y += vy;
		x += lineSpeed;
		ani.setRotate(-90);
		if (y > startY + height) {
			y = startY + height;
		}
		ani.playAction();
	}

	@Override
	public void clear() {
		inUsing = false;
	}

	public static SW_AirShipBomb newObject(PMap map, float x, float y, float height, float spd, float radius, SpecialWeapon sw) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new SW_AirShipBomb(map, x, y, height, spd, sw);
				return nodes[i];
			} else {
				if (!nodes[i].inUsing) {
					nodes[i] = nodes[i].set(map, x, y, height, spd, sw);
					return nodes[i];
				}
			}
		}

		int j = nodes.length * 2;
		SW_AirShipBomb[] newNodes = new SW_AirShipBomb[j];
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
