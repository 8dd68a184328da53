/*
 * A shell fired along a precomputed parabola from (x, y) to a ground target (tox, toy), hitting
 * enemies and crackable blocks within radius r where it lands. set fills three offset tables of
 * frames + 1 entries, logic advances step by one per tick, and paint draws the shadow on the
 * straight ground line and the shell on the arc at the same step. After the last step, execute
 * applies the damage, marks the shell dead and adds an explosion scaled 1.0 or 1.5 by
 * isNormalMode. Instances are pooled through newObject, clear and releasePool.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

/***
 * 抛物线弹道的炮弹
 ***/
public class Tank extends BaseBullet {

	/**
	 * Per-step X offsets from x, shared by the shell and its shadow.
	 */
	public float xLoc[];

	private int[] damagePercent = { 60, 70, 75 };
	private float[] dotDamage = { 0.3f, 0.4f, 0.5f };
	private int dotTime = 900;

	// 流程记录值
	public float yShadowLoc[];

	// 流程记录值
	public float yLoc[];
	public float r, r2;
	private int greenAlpha;
	private boolean isNormalMode;
	public Playerr ani;
	public int aniNo;

	public static Tank[] nodes = new Tank[16];
	private static int currIndex;

	/**
	 * Number of flight steps. Tables are sized frames + 1 when an instance is built, so index
	 * frames is the landing point, and raising this value later would overrun existing instances'
	 * arrays.
	 */
	public static int frames = 16;
	private int step;
	public int level;

	public Tank(int aniNo, int level, boolean isNorMal, float x, float y, float tox, float toy, float r, float power, int angle) {
		xLoc = new float[frames + 1];
		yLoc = new float[frames + 1];
		yShadowLoc = new float[frames + 1];
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(aniNo, level, isNorMal, x, y, tox, toy, r, power, angle);
	}

	public Tank set(int aniNo, int level, boolean isNorMal, float x, float y, float tox, float toy, float r, float power, int angle) {
		inUse = true;
		dead = false;
		step = 0;
		this.ani.setAction(aniNo, -1);
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.r = r;
		this.r2 = r * r;
		this.power = power;
		this.angle = angle;
		this.level = level;
		this.isNormalMode = isNorMal;

		// 设定 X轴上分配路线
		float vx = (tox - x) / frames;
		// Linear X travel: with x = 0 and tox = 160, each step adds 10.
		for (int i = 0; i < xLoc.length; i++) {
			xLoc[i] = i * vx;
		}

		// 算出Y轴抛物线路线
		float acceleration = 12;// 下落时相对地面加速度
		// With frames = 16, the arc term -96i + 6i² is 0 at both ends and peaks at i = 8 with
		// -384, upward on screen. The tan term tilts the arc by angle degrees against the X
		// travel.
		float vy0 = -8 * acceleration;// y轴初速度
		for (int i = 0; i < yLoc.length; i++) {
			yLoc[i] = (i * vy0) + (i * i * acceleration / 2.0f) - ((float) Math.tan(0.017453292f * angle) * xLoc[i]);
		}

		// 加计算阴影的公式
		float vy = (toy - y) / frames;
		// The shadow moves straight from y to toy, so at the last step it sits on the target.
		for (int i = 0; i < yShadowLoc.length; i++) {
			yShadowLoc[i] = i * vy;
		}

		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// 阴影
		g.setColor(0f, 0f, 0f, 0.3f);
		ani.paint(g, x + xLoc[step] + offx, y + yShadowLoc[step] + offy);
		g.setColor(1f, 1f, 1f, 1f);
		ani.paint(g, x + xLoc[step] + offx, y + yLoc[step] + offy);
	}

	@Override
	public void logic() {
		if (!dead) {
			// 以下逻辑是按 step来升高和降落
			if (step < frames)
				step++;
			// 不再移动 Y轴
			else {
				// Runs once step reaches frames; checkBombDamage sets dead, so the landing is
				// handled only once.
				execute();
			}
			// 照播动作
			ani.playAction();
		}
	}

	@Override
	public void execute() {
		// 移去此発拋物炮弾
		checkBombDamage();
		// 加入爆炸煙霧
		Animation a = Animation.newObject(Sys.spriteRoot + "Explo_v3", 0, true, tox, toy);
		a.ani.setScale(isNormalMode ? 1.0f : 1.5f);
		BulletRender.addExplo(a);
		greenAlpha = 900;
	}

	@Override
	public void clear() {
		inUse = false;
	}

	/**
	 * dead is set first. times counts the enemies hit so far and gives each one its index for
	 * doActEffect. Damage for each target comes from from.getModeHurt with this shell's power, and
	 * only targets that fit the ground and are not planes are hit.
	 */
	private void checkBombDamage() {
		dead = true;
		float lvHurt;
		int times = 0;
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy enemy : mm.enemies) {
			if (enemy.fitGround(from)) {
				if ((tox - enemy.x) * (tox - enemy.x) + (toy - enemy.y) * (toy - enemy.y) < r2) {
					if (!enemy.isPlane()) {
						from.towerMode.doActEffect(enemy, times);
						times++;
						lvHurt = from.getModeHurt(power, enemy);
						enemy.hurt(lvHurt, false, from);
					}
				}
			}
		}

		// Walking backwards keeps the indices valid if a hit removes a block from the list.
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList.get(i);
			if (block.isVisible() && (tox - block.getCenterX()) * (tox - block.getCenterX()) + (toy - block.getCenterY()) * (toy - block.getCenterY()) < r2) {
				lvHurt = from.getModeHurt(power, block);
				block.hurt(lvHurt, false, from);
			}
		}
	}

	/**
	 * Same pool rule as the other bullets: first null or free slot, otherwise double the array and
	 * retry.
	 */
	public static Tank newObject(int aniNo, int level, boolean isNorMal, float x, float y, float tox, float toy, float r, float power, int angle) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Tank(aniNo, level, isNorMal, x, y, tox, toy, r, power, angle);
				return nodes[i];
			} else if (!nodes[i].inUse) {
				return nodes[i].set(aniNo, level, isNorMal, x, y, tox, toy, r, power, angle);
			}
		}
		int newSize = nodes.length * 2;
		Tank[] newNodes = new Tank[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(aniNo, level, isNorMal, x, y, tox, toy, r, power, angle);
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
