/*
 * A special-weapon bomb that sets off expanding rings of explosions centred on the map, each blast
 * hitting enemies and crackable blocks within radius r. In the STATE_DOWN phase it instead falls
 * with a shadow to the ground line startY + height, blasts there and switches to the ring phase,
 * where set also starts it. Instances come from a static pool: newObject reuses or grows the
 * array, set resets all per-shot state, logic advances one tick and clear hands the instance back.
 * Every blast goes through crackBomb, which plays the sound, queues two explosion animations and
 * applies the effects of the shared SpecialWeaponFinish.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeaponFinish;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

public class SW_SkyCrackBomb extends BaseBullet {

	/**
	 * Pool flag: true from set until clear, and newObject reuses only instances where it is false.
	 */
	private boolean inUsing;

	public static SW_SkyCrackBomb[] nodes = new SW_SkyCrackBomb[32];
	private static int currIndex;

	private static final byte STATE_DOWN = 0;
	private static final byte STATE_FALLOFF = 1;

	private byte state = STATE_FALLOFF;

	public float startY, height, vy;

	public float a = 0.3f;

	public Playerr ani;

	private int bombDistance = 0;
	private int bombNum = 0;

	public SpecialWeaponFinish sw;

	/**
	 * Squared blast radius, so crackBomb can compare squared distances without a square root.
	 */
	public float r2;

	public float x, y;

	public SW_SkyCrackBomb(PMap map, float x, float y, float height, float speed, float r, SpecialWeaponFinish sw) {
		ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
		set(map, x, y, height, speed, r, sw);
	}

	public SW_SkyCrackBomb set(PMap map, float x, float y, float height, float speed, float r, SpecialWeaponFinish sw) {
		this.map = map;
		this.x = x;
		this.y = y;
		startY = y;
		this.height = height;
		this.lineSpeed = speed;
		this.r2 = (r) * (r);
		this.sw = sw;
		this.vy = 20;
		this.a = 0.3f;
		this.dead = false;
		this.inUsing = true;
		this.ani.setAction(14, 1);
		this.bombDistance = 0;
		this.state = STATE_FALLOFF;
		this.bombNum = 0;
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (!dead) {
			if (this.state == STATE_DOWN) {
				g.setColor(0f, 0f, 0f, 0.5f);
				// The shadow grows as the bomb nears the ground line: the scale is 0 at startY and
				// 1 on landing. With height 200 and the bomb halfway down, scale is 1 - 100/200 =
				// 0.5. The offy terms cancel.
				float scale = 1 - ((startY + height + offy) - (y + offy)) / height;
				ani.setScale(scale);
				ani.paint(g, x + offx, startY + height + offy);
				ani.setScale(1f);

				g.setColor(1f, 1f, 1f, 1f);
				ani.paint(g, x + offx, y + offy);
			}
		}
	}

	@Override
	public void logic() {
		if (!dead) {
			if (this.state == STATE_DOWN) {
				// Tested before the move, so the landing blast fires on the tick after y has been
				// clamped to the ground line.
				if (y == startY + height) {
					this.state = STATE_FALLOFF;
					crackBomb(x, y, 1.0f);
				}

				vy += a;
				y += vy;
				if (y > startY + height) {
					y = startY + height;
				}
				ani.playAction();
			} else {
				// Grows 30 per tick, so a ring fires every fifth tick at radii 150, 300 and so on.
				// Each ring has four more blasts than the last: 8 blasts 45° apart at scale 1 -
				// 0.02*4 = 0.92, then 12 blasts 30° apart at 0.84. 360 / num is integer division,
				// so spacing rounds down once num no longer divides 360.
				bombDistance += 30;
				if (bombDistance % 150 == 0) {
					bombNum += 4;
					int num = bombNum + 4;
					int angleGap = 360 / num;
					for (int i = 0; i < num; i++) {
						float goalx = MathUtils.cosDeg(angleGap * i) * bombDistance;
						float goaly = MathUtils.sinDeg(angleGap * i) * bombDistance;
						crackBomb(map.mapRealWidth / 2 + goalx, map.mapRealHeight / 2 + goaly, 1.0f
								- 0.02f * (num - 4));
					}
				}
				// Ends the weapon once the ring radius passes half the map width, measured from
				// the map centre.
				if (bombDistance > map.mapRealWidth / 2) {
					dead = true;
				}
			}
		}
	}

	private void crackBomb(float x, float y, float scale) {

		SoundPlayer.play(Sys.soundRoot + "sw_fire_bomb");

		Animation explo = Animation.newObject(Sys.spriteRoot + "Effects", 23, true, x, y);
		explo.ani.setScale(1.5f * scale);
		BulletRender.addExplo(explo);
		explo = Animation.newObject(Sys.spriteRoot + "Effects", 14, true, x, y - 30 * scale);
		explo.ani.setScale(1.5f * scale);
		BulletRender.addExplo(explo);

		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy enemy : mm.enemies) {
			// An enemy within sqrt(r2) that fits the ground gets damage, bio, fire and slow if
			// fit(0) holds, otherwise only fire.
			if ((x - enemy.x) * (x - enemy.x) + (y - enemy.y) * (y - enemy.y) < r2) {
				if (enemy.fitGround(from)) {
					if (enemy.fit(0)) {
						if (enemy.isPeople()) {
						}
						sw.hurtEnemy(enemy, from);
						sw.doEnemyBiochValue(enemy, from);
						sw.doEnemyFire(enemy, from);
						sw.doEnemySlow(enemy, from);
					} else
						sw.doEnemyFire(enemy, from);
				}
			}
		}

		// Walks the list from the end, so a block removed during hurtCrack would not make the loop
		// skip the next one. Each hit deals the block's full maxHp, with noCredits raised only for
		// that call.
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList.get(i);
			if (block.isVisible() && ((x - block.getCenterX()) * (x - block.getCenterX()) + (y - block.getCenterY()) * (y - block.getCenterY()) < r2)) {
				block.noCredits = true;
				sw.hurtCrack(block, (int) block.maxHp, from);
				block.noCredits = false;
			}
		}
	}

	@Override
	public void clear() {
		inUsing = false;
	}

	/**
	 * Returns the first empty or released slot. When every slot is busy the array doubles, and the
	 * recursive call lands on the first new null slot.
	 */
	public static SW_SkyCrackBomb newObject(PMap map, float x, float y, float height, float speed, float r,
			SpecialWeaponFinish sw) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new SW_SkyCrackBomb(map, x, y, height, speed, r, sw);
				return nodes[i];
			} else if (!nodes[i].inUsing) {
				return nodes[i].set(map, x, y, height, speed, r, sw);
			}
		}
		int newSize = nodes.length * 2;
		SW_SkyCrackBomb[] newNodes = new SW_SkyCrackBomb[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, x, y, height, speed, r, sw);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Drops every pooled instance and its animation, so later newObject calls build fresh
	 * instances.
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
