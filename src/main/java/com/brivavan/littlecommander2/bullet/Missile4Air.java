/*
 * An anti-air missile homes on its target's raw x/y plus a random offset, accelerating like
 * Missile and trailing shared smoke particles. It measures the remaining distance each tick, and
 * paint uses that distance to draw a shadow that closes in on the missile as it nears the target.
 * On arrival it damages only its target, with a random share of its power, and spawns an
 * explosion. The pool slot frees only once the smoke dies, through the handler set up in set.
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
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class Missile4Air extends BaseBullet {
	public static Missile4Air[] nodes = new Missile4Air[16];

	public Playerr ani;

	public static ParticleSystemDef def;

	public CatParticleSystem particle;

	public float targetOffx, targetOffy;

	public int r;

	/**
	 * distance is the length of the whole path at launch; currDistance is updated by logic and
	 * read by paint.
	 */
	public float distance, currDistance;

	public BaseEnemy target;

	private static int currIndex;

	private int hurtId;

	public Missile4Air(PMap map, int aniNo, int r, float fromX, float fromY, float ls, float power, BaseEnemy target) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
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
		set(aniNo, r, fromX, fromY, ls, power, target);
	}

	public Missile4Air set(int aniNo, int r, float fromX, float fromY, float ls, float power, BaseEnemy target) {
		setInUse(true);
		dead = false;
		this.r = r;
		this.x = fromX;
		this.y = fromY;
		this.power = power;
		lineSpeed = ls;
		this.target = target;

		hurtId = Tool.getRandom(10);
		
		// Each launch aims at a point shifted by getRandom(60) - 30 on each axis around the
		// target's position.
		targetOffx = Tool.getRandom(60)-30;
		targetOffy = Tool.getRandom(60)-30;

		tox = target.x+targetOffx;
		toy = target.y+targetOffy;
		
		distance = Tool.getDistanceF(fromX, fromY, target.x+targetOffx, target.y+targetOffy);
		

		ani.setAction(aniNo, -1);

		particle.setLifeCycle(Integer.MAX_VALUE);
		particle.setPosition(x, y);
		particle.onUpdate(0.1f);
		BulletRender.addParticle(particle);
		particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
			public void handle() {
				BulletRender.removeParticle(particle);
				setInUse(false);
			}
		});

		return this;
	}

	@Override
	public void paint(Graphics g, float gX, float gY) {
		// share of the flight path already covered
		float scale = (distance-currDistance)/distance;
		// Before the first logic tick currDistance is 0, so scale is 1. With distance 200 and
		// currDistance 50, scale is 0.75, the shadow sits 60 below and is drawn at 0.625 width.
		float _height = 80*scale;
		
		g.setColor(0, 0, 0, 0.8f);
		ani.setScale((1-scale)*0.5f+0.5f, 1f);
		ani.paint(g, x + gX, y + _height + gY);
		// The scale is reset so the missile itself is drawn at full size after its shadow.
		ani.setScale(1, 1);
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x + gX, y + gY);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		lineSpeed *= 1.1f;
		if (lineSpeed > 16)
			lineSpeed = 16;
		// currDistance is refreshed before the arrival test, so the same value drives both arrival
		// and the shadow in paint.
		currDistance = Tool.getDistanceF(x, y, target.x + targetOffx, target.y + targetOffy);
		if (currDistance < lineSpeed) {
			execute();
		} else {
			float[] s = calcSpeed(x, y, target.x + targetOffx, target.y + targetOffy, lineSpeed);
			x += s[0];
			y += s[1];
			getAngle();
			ani.setRotate(-(angle));
			ani.playAction();
		}
		particle.setPosition(x, y);
	}

	@Override
	public void clear() {
	}

	@Override
	public void execute() {
		dead = true;
		particle.setLifeCycle(0);
		// point
		from.towerMode.doActEffect(target, 0);
		// Only the locked target is hit, as hit index 0, with power scaled by getRandomIn(50, 100)
		// percent; power 100 becomes 50 to 100 before the tower mode adjusts it.
		float hurt = from.getModeHurt(power*Tool.getRandomIn(50, 100)*0.01f, target);
		target.hurt(hurt, false, from);
		

		Explo explo = Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true);
		BulletRender.addExplo(explo);
		SoundPlayer.play(Sys.soundRoot + "explo_common");
	}

	public static Missile4Air newObject(PMap map, int aniNo, int r, float fromX, float fromY, float ls, float power, BaseEnemy target) {
		// Slots are reused only when isInUse is false, which happens after the smoke dies, not at
		// impact.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Missile4Air(map, aniNo, r, fromX, fromY, ls, power, target);
				return nodes[i];
			} else if (nodes[i].isInUse() == false) {
				return nodes[i].set(aniNo, r, fromX, fromY, ls, power, target);
			}
		}
		Missile4Air[] sources = new Missile4Air[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			sources[i] = nodes[i];
		}
		nodes = sources;
		return Missile4Air.newObject(map, aniNo, r, fromX, fromY, ls, power, target);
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
