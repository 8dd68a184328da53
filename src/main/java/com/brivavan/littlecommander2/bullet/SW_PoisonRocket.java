/*
 * Drives one rocket of a poison barrage. It falls by speedX and speedY with two smoke trails until
 * y reaches toy. It then deals one burst of blast damage, leaves a gas cloud and launches the next
 * rocket toward a random point near baseX, baseY. The cloud poisons, burns and slows enemies in
 * range every tick for getBiochTime ticks and fades out in paint; execute then marks the rocket
 * dead. Rockets fly one after another, since each is created only when the previous one lands.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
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
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class SW_PoisonRocket extends BaseBullet {

	public Playerr ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
	public Playerr green = new Playerr(Sys.spriteRoot + "Effects", true, true);
	/**
	 * Read only on the first construction and shared by every rocket; a failed read is printed and
	 * construction continues.
	 */
	public static ParticleSystemDef def;
	public static ParticleSystemDef def2;
	public float tailOffX;
	public float tailOffY;
	private float scale;
	private float r;
	private float r2;
	private int remain;
	/**
	 * Centre of the barrage; every follow-up rocket aims within ±200 of it on both axes.
	 */
	public float baseX;
	public float baseY;

	public float speedX;
	public float speedY;

	public SpecialWeapon sw;
	/**
	 * Position in the chain; only rockets with index below 7 spawn a successor, so a chain started
	 * at 0 fires eight rockets in all.
	 */
	private int index;
	private int greenAlpha;

	public CatParticleSystem particle;
	public CatParticleSystem particle2;

	public SW_PoisonRocket(PMap map, float baseX, float baseY, float x, float y, float tox, float toy, float speedX, float speedY, SpecialWeapon sw, int index) {
		ani.setAction(8, -1);
		green.setAction(11, -1);
		tailOffX = ani.getCurrAction().getFrame(0).collides[0].centerX();
		tailOffY = ani.getCurrAction().getFrame(0).collides[0].centerY();
		// Fixed radius used only for the cloud sprite's scale, 320/80 = 4.
		r = 320;
		r2 = 320 * 320;
		green.setScale(r / 80f);
		remain = 30;
		this.map = map;
		this.baseX = baseX;
		this.baseY = baseY;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.speedX = speedX;
		this.speedY = speedY;
		this.sw = sw;
		this.index = index;
		greenAlpha = sw.getBiochTime();

		if (def == null) {
			def = new ParticleSystemDef();
			try {
				def.read(Tool.getDataInputStream(Sys.particleRoot + "PSmoke1.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (def2 == null) {
			def2 = new ParticleSystemDef();
			try {
				def2.read(Tool.getDataInputStream(Sys.particleRoot + "PSmoke2.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		particle = def.createParticleSystem(false);
		particle.setDefaultSecondsElapsed(0.05f);

		particle2 = def2.createParticleSystem(true);
		particle2.setDefaultSecondsElapsed(0.05f);

		// The smoke emits until impact sets the life cycle to 0, and the die handler then
		// unregisters the system from BulletRender.
		particle.setLifeCycle(Integer.MAX_VALUE);
		particle.setPosition(x, y);
		particle.onUpdate(0.1f);
		BulletRender.addParticle(particle);
		particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
			@Override
			public void handle() {
				BulletRender.removeParticle(particle);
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
	}

	@Override
	public void paint(Graphics g, float offX, float offY) {
		if (y >= toy) {
			// The 0f + forces float division, so opacity runs from 1 at impact to 0 when the
			// countdown ends; the sprite keeps its constructor scale of 4 whatever getHurtRange
			// is.
			g.setAlpha(greenAlpha / (0f + sw.getBiochTime()));
			green.paint(g, x + offX, y + offY);
			g.setAlpha(1);
		} else {
			ani.paint(g, x + offX, y + offY);
		}
	}

	@Override
	public void logic() {
		if (dead == false) {
			ani.playAction();
			if (y < toy) {
				particle.setPosition(x + tailOffX, y + tailOffY);
				particle2.setPosition(x + tailOffX, y + tailOffY);
				x += speedX;
				y += speedY;
				// On the first tick that y is at or past toy, the smoke stops, blast damage is
				// dealt at the current x, y and the gas countdown restarts.
				if (y >= toy) {
					particle.setLifeCycle(0);
					particle2.setLifeCycle(0);
					checkBombDamage();
					BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 16, true, tox, toy));
					greenAlpha = sw.getBiochTime();
					// The follow-up rocket starts 100 left of and 600 above its target at speed
					// (1, 10). It lands after 60 ticks, having moved 60 in x, and inherits the
					// incremented index.
					if (index < 7) {
						index++;
						// These locals shadow the fields, so the new target comes from baseX,
						// baseY plus a random offset, not from this rocket's position.
						float x = baseX + Tool.getRandomIn(-200, 200);
						float y = baseY + Tool.getRandomIn(-200, 200);
						SW_PoisonRocket thor = new SW_PoisonRocket(map, baseX, baseY, x - 100, y - 600, x, y, 1, 10, sw, index);
						BulletRender.addBullet(thor);
					}
					SoundPlayer.play(Sys.soundRoot + "sw_bio_explo");
				}
			} else {
				// One countdown unit per tick; the rocket dies on the first tick the count is
				// already 0.
				if (greenAlpha > 0) {
					greenAlpha--;
					checkDOTDamage();
				} else {
					execute();
				}
			}
		}
	}

	/**
	 * Called once per cloud tick, so enemies that stay on matching ground, inside getHurtRange and
	 * passing fit(0), receive all three effects again every tick until the countdown ends.
	 */
	private void checkDOTDamage() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (!e.fitGround(from)) {
				continue;
			}
			// 二维距离
			if (Tool.getDistance(x, y, e.x, e.y) < sw.getHurtRange() && e.fit(0)) {
				// 毒气伤害
				sw.doEnemyBiochValue(e, from);
				// 火烧伤害
				sw.doEnemyFire(e, from);
				// 减速
				sw.doEnemySlow(e, from);
			}
		}
	}

	/**
	 * Enemies are filtered by getHurtRange here. Those inside it whose isPeople is true take their
	 * maxHp as damage, the others take the weapon's damage, and all are poisoned. Visible blocks
	 * in range take the weapon's normal crack damage.
	 */
	private void checkBombDamage() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (!e.fitGround(from)) {
				continue;
			}
			// 二维距离
			if (Tool.getDistance(x, y, e.x, e.y) < sw.getHurtRange()) {
				// 爆炸伤害
				if (e.isPeople()) {
					sw.hurtEnemy(e, from, (int) e.maxHp);
				} else {
					sw.hurtEnemy(e, from);
				}
				sw.doEnemyBiochValue(e, from);
			}
		}
		for (int j = LSDefenseMapManager.instance.map.crackSprList.size() - 1; j > -1; j--) {
			CrackableBlock cs = LSDefenseMapManager.instance.map.crackSprList.get(j);
			if (!cs.isVisible()) {
				continue;
			}
			if (Tool.getDistance(x, y, cs.getCenterX(), cs.getCenterY()) < sw.getHurtRange()) {
				sw.hurtCrack(cs, from);
			}
		}
	}

	@Override
	public void execute() {
		dead = true;
	}

	@Override
	public void clear() {
		// Releases both players and nulls them; paint and logic must not run afterward.
		ani.clear();
		ani = null;
		green.clear();
		green = null;
	}

}
