/*
 * Drives a nuclear shell through two phases, chosen by comparing y with toy. While falling, it
 * moves by speedX and speedY each tick and trails two smoke particle systems from its tail. On the
 * tick it reaches toy, it stops the smoke, applies blast damage once, shakes the screen and spawns
 * an explosion. A green cloud then lingers for getBiochTime ticks, dealing damage over time each
 * tick and fading in paint, until execute marks the shell dead.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class SW_NuclearBomb extends BaseBullet {

	public Playerr ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
	public Playerr green = new Playerr(Sys.spriteRoot + "Effects", true, true);
	/**
	 * The smoke definitions are static, read only on the first construction and shared by every
	 * shell; a failed read is printed and construction still goes on.
	 */
	public static ParticleSystemDef def;
	public static ParticleSystemDef def2;
	/**
	 * Offset from the shell's position to the centre of the first collision box of action 5, frame
	 * 0; the smoke is emitted there.
	 */
	public float tailOffX;
	public float tailOffY;
	private float scale;
	private int remain;

	public float speedX;
	public float speedY;

	public SpecialWeapon sw;
	/**
	 * Ticks of cloud left after impact; paint divides it by greenAlphaMax, so the cloud's opacity
	 * runs from 1 down to 0.
	 */
	private int greenAlpha;
	private int greenAlphaMax;

	public CatParticleSystem particle;
	public CatParticleSystem particle2;

	public SW_NuclearBomb(PMap map, float x, float y, float tox, float toy, float speedX, float speedY, SpecialWeapon sw) {
		ani.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		green.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		ani.setAction(5, -1);
		green.setAction(11, -1);
		tailOffX = ani.getCurrAction().getFrame(0).collides[0].centerX();
		tailOffY = ani.getCurrAction().getFrame(0).collides[0].centerY();
		int r = 200;
		// Initial cloud scale 200/80 = 2.5; after impact, paint replaces it with getHurtRange()/80
		// every frame, e.g. a range of 240 gives 3.
		green.setScale(r / 80f);
		remain = 30;
		this.map = map;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.speedX = speedX;
		this.speedY = speedY;
		this.sw = sw;

		greenAlpha = sw.getBiochTime();
		greenAlphaMax = sw.getBiochTime();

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

		// An effectively endless life cycle keeps the smoke emitting until logic sets it to 0 on
		// impact; the die handler below then takes each system out of BulletRender.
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
		// After impact, paint draws the cloud and, during the first 100 ticks, a white flash from
		// action 11. value counts down from 100 as greenAlpha falls: with greenAlphaMax 300,
		// greenAlpha 250 gives value 50, scale 7.5 and alpha 0.75, heading toward scale 0 and
		// alpha 0.5.
		if (y >= toy) {
			g.setAlpha(greenAlpha / ((float) greenAlphaMax));
			green.setScale(sw.getHurtRange() / 80f);
			green.paint(g, x + offX, y + offY);
			g.setAlpha(1);
			int whiteLast = 100;
			if (greenAlphaMax - greenAlpha < whiteLast) {
				float value = (greenAlpha - (greenAlphaMax - whiteLast));
				ani.setScale((15 * value / whiteLast));
				ani.playAction(11, -1);
				g.setAlpha(value / whiteLast * 0.5f + 0.5f);
				ani.paint(g, x + offX, y + offY);
				g.setAlpha(1);
			}
		} else {
			ani.paint(g, x + offX, y + offY);
		}
	}

	@Override
	public void logic() {
		if (dead == false) {
			ani.playAction();
			if (y < toy) {
				// The smoke is placed at the tail before the move, so it trails one step behind
				// the shell.
				particle.setPosition(x + tailOffX, y + tailOffY);
				particle2.setPosition(x + tailOffX, y + tailOffY);
				x += speedX;
				y += speedY;
				// Impact fires on the first tick that y reaches or passes toy; x and y are not
				// snapped, so damage is centred where the step ended while the explosion sprite
				// sits at tox, toy.
				if (y >= toy) {
					particle.setLifeCycle(0);
					particle2.setLifeCycle(0);
					checkBombDamage();
					ScFuncLib.shock(12, 3);
					Animation ani = Animation.newObject(Sys.spriteRoot + "Explo_v3", 0, true, tox, toy);
					ani.ani.setScale(3);
					BulletRender.addExplo(ani);
					greenAlpha = sw.getBiochTime();
					SoundPlayer.play(Sys.soundRoot + "sw_nuclear_explo");
				}
			} else {
				// Each tick after impact spends one unit of the countdown on a damage-over-time
				// pass; with getBiochTime 300, the cloud lasts 300 ticks before execute.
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
	 * Applies the poison effect to enemies on a matching ground layer that lie strictly inside
	 * getHurtRange of the impact point and pass fit(0).
	 */
	private void checkDOTDamage() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (!e.fitGround(from)) {
				continue;
			}
			if (Tool.getDistance(x, y, e.x, e.y) < sw.getHurtRange() && e.fit(0)) {
				sw.doEnemyBiochValue(e, from);
			}
		}
	}

	/**
	 * The enemy loop has no distance test, so every enemy passing fitGround(from) is hit. Enemies
	 * whose isPeople is true take their maxHp as damage, the rest take the weapon's own damage,
	 * and all of them get the poison effect. Crackable blocks count only when visible and inside
	 * getHurtRange, and each takes its maxHp.
	 */
	private void checkBombDamage() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (!e.fitGround(from)) {
				continue;
			}
			if (e.isPeople()) {
				sw.hurtEnemy(e, from, (int) e.maxHp);
			} else {
				sw.hurtEnemy(e, from);
			}
			sw.doEnemyBiochValue(e, from);
		}
		// 建筑物攻击判定
		for (int j = LSDefenseMapManager.instance.map.crackSprList.size() - 1; j > -1; j--) {
			CrackableBlock cs = LSDefenseMapManager.instance.map.crackSprList.get(j);
			if (!cs.isVisible()) {
				continue;
			}
			if (Tool.getDistance(x, y, cs.getCenterX(), cs.getCenterY()) < sw.getHurtRange()) {
				sw.hurtCrack(cs, (int) cs.maxHp, from);
			}
		}
	}

	@Override
	public void execute() {
		dead = true;
	}

	@Override
	public void clear() {
		// Releases both players and nulls them, so paint and logic must not run on this object
		// afterward.
		ani.clear();
		ani = null;
		green.clear();
		green = null;
	}

}
