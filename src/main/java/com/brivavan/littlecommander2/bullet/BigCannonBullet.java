/*
 * Pooled heavy shell that rises straight up off the screen, then drops onto a predicted enemy
 * position and deals area damage where it lands. newObject either builds a shell or reuses one
 * whose inUse flag is clear, and set re-arms it. logic moves it through UP and DOWN each tick and
 * calls execute on touchdown. execute marks it dead and sets the smoke trail's life cycle to zero;
 * the die handler installed in set then removes the trail and frees the slot. The particle
 * definition is static and loaded by the first constructor only.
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

public class BigCannonBullet extends BaseBullet {

	public static final int				UP		= 0;
	public static final int				DOWN	= 1;
	/**
	 * Shared pool of shells; newObject doubles its length when every slot is busy.
	 */
	public static BigCannonBullet[]		nodes	= new BigCannonBullet[16];

	private static int					currIndex;

	/**
	 * Must be 0 to 2, since it indexes the three-entry sizeX and sizeY arrays in paint; it also
	 * picks the aim tint and the explosion scale.
	 */
	public int							level;

	public Playerr						ani;

	private Playerr						misc;

	/**
	 * Y of the landing point; the aim marker and the shadow are drawn there.
	 */
	public float						targetY;

	/**
	 * Ticks the fall is expected to take; the shadow grows as timePassed / time.
	 */
	public float						time;

	public Frame						laserAim;

	/**
	 * When false, the falling shell is drawn rotated 180 degrees, hits for 40% damage and leaves a
	 * poison cloud.
	 */
	private boolean						isNormalMode;

	public float						vy		= 1;

	public static ParticleSystemDef		def;

	private float[]						sizeX	= new float[] { 60, 90, 120 };

	private float[]						sizeY	= new float[] { 30, 45, 60 };

	/**
	 * 27-step pulse from 0.8 up to 1.15 and back, advanced once per tick to throb the aim marker.
	 */
	private float[]						scale	= new float[] { 0.800f, 0.825f, 0.850f, 0.875f, 0.900f, 0.925f, 0.950f, 0.975f, 1.000f, 1.025f, 1.050f, 1.075f, 1.100f, 1.125f, 1.150f, 1.125f, 1.100f, 1.075f, 1.050f, 1.025f, 1.000f, 0.975f, 0.950f, 0.925f, 0.900f, 0.875f, 0.850f };

	private BaseEnemy					enemy;

	public int							state	= UP;

	public CatParticleSystem			particle;

	/**
	 * Square of the blast radius r, compared with squared distances so no square root is needed.
	 */
	public int							r2;

	public int							r;

	private boolean						inUse;

	/**
	 * Ticks spent in DOWN; drives the pulse and the shadow size.
	 */
	public float						timePassed;

	public BigCannonBullet(PMap map, boolean isNormalMode, int level, int aniNo, int r, float x, float y, float speed, float power, BaseEnemy enemy) {
		super();
		this.map = map;
		time = 1;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
		laserAim = misc.getAction(19).getFrame(0);
		if (def == null) {
			def = new ParticleSystemDef();
			try {
				def.read(Tool.getDataInputStream(Sys.particleRoot + "PSmoke.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		particle = def.createParticleSystem(false);
		particle.setDefaultSecondsElapsed(0.05f);
		set(level, isNormalMode, aniNo, r, x, y, speed, power, enemy);
	}

	/**
	 * Re-arms a pooled shell: state back to UP, trail life made effectively endless and the trail
	 * re-added to the renderer. A new die handler is set on each call, so the slot frees itself
	 * once execute ends the trail.
	 */
	public BigCannonBullet set(int level, boolean isNormalMode, int aniNo, int r, float x, float y, float speed, float power, BaseEnemy enemy) {
		setInUse(true);
		dead = false;
		state = UP;
		this.level = level;
		this.isNormalMode = isNormalMode;
		this.r = r;
		r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		lineSpeed = speed;
		this.enemy = enemy;
		ani.setAction(aniNo, -1);
		particle.setLifeCycle(Integer.MAX_VALUE);
		particle.setPosition(x, y);
		particle.onUpdate(0.1f);
		BulletRender.addParticle(particle);

		particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {

			@Override
			public void handle() {
				BulletRender.removeParticle(particle);
				setInUse(false);
			}
		});

		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
		if (state == DOWN) {
			g.setFilter(true);
			if (level == 0) {
				g.setColor(0, 1, 1, 1);
			} else if (level == 1) {
				g.setColor(0, 1, 0, 1);
			} else if (level == 2) {
				g.setColor(1, 1, 0, 1);
			}

			// Pulse step from the tick count, e.g. timePassed 30 gives 30 % 27 = 3, scale 0.875.
			float scale = this.scale[(int) timePassed % this.scale.length];
			// Marker sits at the landing point, not at the shell; level 1 at scale 1.0 draws 90 by
			// 45.
			g.drawImage(laserAim.modules[0].textureRegion, x + offx, targetY + offy, sizeX[level] * scale, sizeY[level] * scale, 3);
			g.setColor(1, 1, 1, 1);
			g.setFilter(false);

			g.setColor(0, 0, 0, 0.8f);
			// Dark shadow at the landing point, scaled by timePassed / time so it grows toward
			// full size as the shell nears the ground.
			ani.getAction(35).getFrame(0).paintFrame(g, x + offx, targetY + offy, 0, false, timePassed / time, timePassed / time);
			g.setColor(1, 1, 1, 1);

		}

	}

	@Override
	public void logic() {
		if (!dead) {
			switch (state) {
			case UP:
				ani.setRotate(0);
				ani.playAction();
				// Rises 16 per tick and falls 24 per tick.
				float speedUp = 16;
				float speedDown = 24;
				y -= speedUp;
				// Past y -300 the shell is above the screen, so the drop is aimed now.
				if (y < -300) {
					vy = speedDown;
					timePassed = 0;

					// A dead target is aimed at its current centre, and the falling sprite is the
					// next action id.
					if (enemy.hp <= 0) {
						x = enemy.getCenterX();
						targetY = enemy.getCenterY();
						// E.g. targetY 200 from y -304 gives (200 + 304) / 24 = 21 ticks.
						time = (targetY - y) / speedDown;
						state = DOWN;
						ani.setAction(ani.currActionId + 1, -1);
						break;
					}
					int centerY = (int) enemy.getCenterY();
					// Two-pass lead: estimate the fall time against the enemy's position 80 steps
					// ahead, then aim at where it will be after that many ticks.
					float loc[] = enemy.getLocationNextStep(80);
					time = (loc[1] - y) / speedDown;
					loc = enemy.getLocationNextStep((int) time);
					x = loc[0];
					targetY = loc[1];

					state = DOWN;
				}
				break;
			case DOWN:
				if (!isNormalMode) {
					ani.setRotate(180);
				}
				ani.playAction();
				timePassed += 1;
				y += vy;

				// At 24 per tick y can pass targetY by up to 23; execute measures from this final
				// y.
				if (y >= targetY) {
					execute();
				}
				break;
			default:
				break;
			}
			// Keeps the trail on the shell; skipped once dead, so the trail stays at the impact
			// point.
			particle.setPosition(x, y);
		}

	}

	@Override
	public void execute() {
		dead = true;
		// Ends the trail; its die handler then removes it and frees this slot.
		particle.setLifeCycle(0);
		int index = 0;
		// index counts the enemies hit so far and is passed to doActEffect for each one.
		for (BaseEnemy enemy : LSDefenseMapManager.instance.enemies) {
			if (enemy.hp <= 0) {
				continue;
			}
			// Measured from the enemy's x, y; blocks below use their centre.
			if (((enemy.x - x) * (enemy.x - x) + (enemy.y - y) * (enemy.y - y)) < r2) {
				if (enemy.fitGround(from)) {
					float modeHurt = from.getModeHurt(power, enemy);
					from.towerMode.doActEffect(enemy, index);
					index++;
					if (isNormalMode) {
						enemy.hurt(modeHurt, false, from);
					} else {
						// Non-normal mode deals 40% directly and adds poison afterwards.
						enemy.hurt(modeHurt * 0.4f, false, from);
					}
				}
			}
		}
		// Same radius test for visible crackable blocks, from each block's centre.
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList.get(i);
			if (block.isVisible() && ((x - block.getCenterX()) * (x - block.getCenterX()) + (y - block.getCenterY()) * (y - block.getCenterY()) < r2)) {
				float modeHurt = from.getModeHurt(power, block);
				if (isNormalMode) {
					block.hurt(modeHurt, false, from);
				} else {
					block.hurt(modeHurt * 0.4f, false, from);
				}
			}
		}
		// Explosion scale grows with level: 2.0, 2.5, 3.0.
		Animation explo = Animation.newObject(Sys.spriteRoot + "Explo_kc", 0, true, x, y);
		if (level == 0) {
			explo.ani.setScale(2.0f);
		} else if (level == 1) {
			explo.ani.setScale(2.5f);

		} else if (level == 2) {
			explo.ani.setScale(3.0f);

		}
		BulletRender.addExplo(explo);
		SoundPlayer.play(Sys.soundRoot + "explo_cannon1");

		if (isNormalMode) {
		} else {
			// Poison radius is 40, 80 or 120 by level; power 300 gives 300 * 1.6 / 150 = 3.2 as
			// the last argument.
			int range = 40;
			if (level == 0) {
				range = 40;
			} else if (level == 1) {
				range = 80;
			} else if (level == 2) {
				range = 120;
			}
			Poison p = Poison.newObject(map, true, 150, range, x, y, power * 1.6f / 150);
			BulletRender.addExplo(p);
		}

	}

	/**
	 * Scans from index 0 for the first empty or idle slot; if all are busy, copies into an array
	 * twice as long and retries, which then takes the first new empty slot.
	 */
	public static BigCannonBullet newObject(PMap map, boolean normal, int level, int aniNo, int r, float x, float y, float speed, float power, BaseEnemy enemy) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new BigCannonBullet(map, normal, level, aniNo, r, x, y, speed, power, enemy);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, normal, aniNo, r, x, y, speed, power, enemy);
			}
		}
		BigCannonBullet[] newNodes = new BigCannonBullet[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, normal, level, aniNo, r, x, y, speed, power, enemy);
	}

	@Override
	public void clear() {
		// Frees the slot without ending the trail, unlike the die handler.
		inUse = false;
	}

	@Override
	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	@Override
	public boolean isInUse() {
		return inUse;
	}

	private void release() {
		ani.clear();
		ani = null;
		misc.clear();
		misc = null;
		laserAim = null;
	}

	/**
	 * Drops every pooled shell and its players; the array keeps its grown length.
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
