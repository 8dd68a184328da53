/*
 * A pooled missile that climbs straight up from its launch point, then, once above y = -300, moves
 * over a target and falls onto it while drawing a pulsing aim marker. set() resets an instance and
 * attaches two smoke or poison particle trails. logic() runs the rise (state 0) and the fall
 * (state 1). execute() damages enemies and crackable blocks within radius r, spawns an explosion
 * and, outside normal mode, a Poison area. newObject hands out pooled instances whose inUse flag
 * is false; the flag is cleared when the first trail's particles die, or by clear().
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class V3MissileBullet extends BaseBullet {

	public static ParticleSystemDef def;
	public static ParticleSystemDef def2;
	public static final int UP = 0, DOWN = 1;
	public Playerr ani;

	public CatParticleSystem particle, particle2;
	public int r2;
	public int r;
	/**
	 * Fall duration in ticks, computed at the apex; paint divides timePassed by it to size the
	 * shadow.
	 */
	public float time = 1;
	public float vy = 1;
	public float timePassed;
	public float targetY;
	/**
	 * Aim marker size per level, so level must be 0 to 2 or paint indexes out of range.
	 */
	private float[] sizeX = { 60, 90, 120 };
	private float[] sizeY = { 30, 45, 60 };
	/**
	 * Pulse table of 27 factors rising from 0.8 to 1.15 and back, indexed by timePassed.
	 */
	private float[] scale = { 0.8f, 0.825f, 0.850f, 0.875f, 0.900f, 0.925f, 0.950f, 0.975f, 1f, 1.025f, 1.050f, 1.075f,
			1.1f, 1.125f, 1.15f, 1.125f, 1.1f, 1.075f, 1.050f, 1.025f, 1f, 0.975f, 0.950f, 0.925f, 0.900f, 0.875f, 0.85f };

	/**
	 * 0 while rising, 1 while falling toward targetY.
	 */
	public int state;
	private boolean isNormalMode;
	public int level;
	private boolean targetPosType;// true自定义导弹目标

	public V3MissileBullet(PMap map, int level, boolean isNormalMode, int aniNo, int r, float x, float y, float speed, float power, BaseEnemy enemy) {

		state = 0;
		this.map = map;
		this.ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		this.misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
		laserAim = misc.getAction(19).getFrame(0);
		set(level, isNormalMode, aniNo, r, x, y, speed, power, enemy);
	}

	public V3MissileBullet set(int level, boolean isNormalMode, int aniNo, int r, float x, float y, float speed, final float power, final BaseEnemy enemy) {
		// Nulling the static defs makes the null checks below always true, so both .par files are
		// reread on every set and match this call's isNormalMode.
		def = null;
		def2 = null;
		this.particle = null;
		this.particle2 = null;
		if (def == null) {
			def = new ParticleSystemDef();
			try {
				if (isNormalMode)
					def.read(Tool.getDataInputStream(Sys.particleRoot + "PSmoke1" + ".par"));
				else
					def.read(Tool.getDataInputStream(Sys.particleRoot + "PPoison" + ".par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (def2 == null) {
			def2 = new ParticleSystemDef();
			try {
				if (isNormalMode)
					def2.read(Tool.getDataInputStream(Sys.particleRoot + "PSmoke2" + ".par"));
				else
					def2.read(Tool.getDataInputStream(Sys.particleRoot + "PPoison" + ".par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		this.particle = def.createParticleSystem(false);
		particle.setDefaultSecondsElapsed(0.05f);
		this.particle2 = def2.createParticleSystem(true);
		particle2.setDefaultSecondsElapsed(0.05f);
		// Marks the slot busy before returning, so newObject will not hand it out again.
		setInUse(true);
		targetPosType = false;
		this.dead = false;
		state = 0;
		this.level = level;
		this.isNormalMode = isNormalMode;
		this.r = r;
		// Squared radius lets execute compare squared distances without a square root.
		this.r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.enemy = enemy;
		ani.setAction(aniNo, -1);
		// A huge lifecycle keeps the trails alive until execute sets it to 0.
		particle.setLifeCycle(Integer.MAX_VALUE);
		particle.setPosition(x, y);
		particle.onUpdate(0.1f);
		BulletRender.addParticle(particle);
		// The slot is freed only when this trail's particles die, so the trail can fade after the
		// missile is dead.
		particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
			@Override
			public void handle() {
				BulletRender.removeParticle(particle);
				setInUse(false);
			}
		});

		particle2.setLifeCycle(Integer.MAX_VALUE);
		particle2.setPosition(x, y);
		particle2.onUpdate(0.1f);
		BulletRender.addParticle(particle2);
		particle2.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
			@Override
			public void handle() {
				BulletRender.removeParticle(particle2);
			}
		});
		return this;
	}
	
	/**
	 * 设置自定义导弹目标
	 */
	public void setTargetPos(float targetX, float targetY) {
		targetPosType = true;
		missileTargetX = targetX;
		missileTargetY = targetY;
	}
	private float missileTargetX;
	private float missileTargetY;

	private Playerr misc;
	public Frame laserAim;
	private BaseEnemy enemy;

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
		// The marker shows during the fall, and for a custom target also during the rise.
		if (state == 1 || targetPosType) {
			float aimX = x;
			float aimY = targetY;
			if (targetPosType) {
				aimX = missileTargetX;
				aimY = missileTargetY;
			}
			g.setFilter(true);
			g.setColor(1, 1, 0, 1);
			// The cast applies before the modulo: timePassed 30 gives 30 % 27 = 3, so the scale is
			// 2 × 0.875 = 1.75.
			float scale = 2f * this.scale[(int) timePassed % this.scale.length];
			g.drawImage(laserAim.modules[0].textureRegion, aimX + offx, aimY + offy, sizeX[level] * scale, sizeY[level] * scale, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(1, 1, 1, 1);
			g.setFilter(false);
			if (state == 1) {
				g.setColor(0, 0, 0, 0.8f);
				// The shadow scale grows with timePassed / time; timePassed is only folded into
				// 1..27 at the apex, so the ratio starts a little above zero.
				ani.getAction(35).getFrame(0).paintFrame(g, aimX + offx, aimY + offy, 0, false, timePassed / time, timePassed / time);
				g.setColor(1, 1, 1, 1);
			}
		}
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		timePassed++;
		switch (state) {
		case 0:
			ani.setRotate(0);
			ani.playAction();
			float speedUp = 8;
			float speedDown = 12;
			// Rises 8 per tick: from y = 500 it passes -300 after 101 ticks.
			y -= speedUp;
			if (y < -300) {
				// Folds timePassed into 1..27 so the fall shadow starts small and the pulse phase
				// carries on.
				while (timePassed > this.scale.length) {
					timePassed -= this.scale.length;
				}
				vy = speedDown;
				if (this.targetPosType) {
					x = this.missileTargetX;
					targetY = this.missileTargetY;
					// Example: targetY 300 and y -304 give 604 / 12 ≈ 50.3 ticks.
					time = (targetY - y) / speedDown;
					state = 1;
					// The next action id is used as the falling sprite.
					ani.setAction(ani.currActionId + 1, -1);
				} else {
					// If the enemy is already dead, the missile aims at its current centre with no
					// prediction.
					if (this.enemy.hp <= 0) {// no enemy
						x = this.enemy.getCenterX();
						targetY = this.enemy.getCenterY();
						time = (targetY - y) / speedDown;
						state = 1;
						ani.setAction(ani.currActionId + 1, -1);
					} else {
						enemy.getCenterY();
						// Two-step prediction: estimate the fall time from where the enemy will be
						// 80 steps ahead, then aim at where it will be after that many steps.
						float[] loc = enemy.getLocationNextStep(80);
						//init prediction
						time = (loc[1] - y) / speedDown;
						loc = enemy.getLocationNextStep((int)time);
						x = loc[0];
						targetY = loc[1];
						state = 1;
						ani.setAction(ani.currActionId + 1, -1);
					}
				}
			}
			// While rising, the trails sit on the missile itself.
			particle.setPosition(x, y);
			particle2.setPosition(x, y);
			break;
		case 1:
			ani.playAction();
			y += vy;
			// Clamping y to targetY puts the blast exactly on the target.
			if (y > targetY) {
				y = targetY;
				execute();
			}
			// While falling, the trails are drawn 80 above the missile.
			particle.setPosition(x, y - 80);
			particle2.setPosition(x, y - 80);
			break;
		}
	}

	@Override
	public void execute() {
		// Setting dead first makes logic ignore later ticks. A lifecycle of 0 lets the trails run
		// out, which in turn frees the slot.
		dead = true;
		particle.setLifeCycle(0);
		particle2.setLifeCycle(0);
		// Counts enemies hit so far, passed to doActEffect for each hit.
		int index = 0;
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (e.fitGround(from)) {// 只攻击能打到我的
				if (e.hp > 0) {
					// Enemies are tested by their x/y position; blocks below use their centre.
					if ((e.x - x) * (e.x - x) + (e.y - y) * (e.y - y) < r2) {
						float power = from.getModeHurt(this.power, e);
						from.towerMode.doActEffect(e, index);
						index++;
						// Poison mode deals only 0.3 times the mode-adjusted power.
						if (isNormalMode)
							e.hurt(power, false, from);
						else
							e.hurt(0.3f * power, false, from);
					}
				}
			}
		}
		// 拆除建筑
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock b = LSDefenseMapManager.instance.map.crackSprList.get(i);
			// Only visible blocks within the squared radius are hurt.
			if (b.isVisible() && (x - b.getCenterX()) * (x - b.getCenterX()) + (y - b.getCenterY()) * (y - b.getCenterY()) < r2) {
				float power = from.getModeHurt(this.power, b);
				if (isNormalMode)
					b.hurt(power, false, from);
				else
					b.hurt(0.3f * power, false, from);
			}
		}

		Explo e = Explo.newObject(Sys.spriteRoot + "Explo_v3", 1, x, y, false);
		// This local r shadows the field. It sets the poison radius and explosion scale by level:
		// 60/80/100 with scale 1/1.25/1.5. Other levels keep 60 and the default scale.
		int r = 60;
		if (level == 0) {
			r = 60;
			e.ani.setScale(1f);
		} else if (level == 1) {
			r = 80;
			e.ani.setScale(1.25f);
		} else if (level == 2) {
			r = 100;
			e.ani.setScale(1.5f);
		}
		BulletRender.addExplo(e);
		SoundPlayer.play(Sys.soundRoot + "explo_building0");
		if (!isNormalMode) {// poison
			// A custom target passes 600 instead of 300. The last argument for power 1000 is
			// (int)(700 / 300) = 2.
			Poison p = Poison.newObject(map, false, this.targetPosType ?
					600 : 300, r, x, y, (int) (power * 0.7f / 300));
			BulletRender.addExplo(p);
		}
	}

	@Override
	public void clear() {
		// Frees the slot at once without stopping the trails.
		inUse = false;
	}

	/**
	 * The pool starts with 8 slots and doubles when all are busy.
	 */
	public static V3MissileBullet[] nodes = new V3MissileBullet[8];
	private boolean inUse;
	private static int currIndex;

	public static V3MissileBullet newObject(PMap map, int level, boolean isNormalMode, int aniNo, int r, float x, float y, float speed, final float power,
			final BaseEnemy enemy) {
		// The first null slot gets a new instance, and the first idle slot is reset through set.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new V3MissileBullet(map, level, isNormalMode, aniNo, r, x, y, speed, power, enemy);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, isNormalMode, aniNo, r, x, y, speed, power, enemy);
			}
		}
		// When every slot is busy, the array doubles and the call recurses. It then fills the
		// first new slot: with 8 busy slots, index 8 of 16.
		int newSize = (int) (nodes.length * 2);
		V3MissileBullet[] temp = new V3MissileBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			temp[i] = nodes[i];
		}
		nodes = temp;
		return newObject(map, level, isNormalMode, aniNo, r, x, y, speed, power, enemy);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	/**
	 * Drops the sprite players, leaving the instance unusable; releasePool also nulls its slot.
	 */
	private void release() {
		ani.clear();
		ani = null;
		misc.clear();
		misc = null;
		laserAim = null;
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
