/*
 * PoisonBullet is a pooled projectile that travels in a straight line to (tox, toy) and drags a
 * particle trail. On each travel step it poisons enemies and chips crackable blocks inside twice
 * its radius. The particle definition is loaded once into a static field and shared. Every set
 * builds a fresh particle system and registers it with BulletRender. The pool slot is only freed
 * when that system's particles die: the die handler removes the system and calls setInUse(false).
 * Arrival sets dead and drops the particle life cycle to zero to start that shutdown.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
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

public class PoisonBullet extends BaseBullet {
	public Playerr ani;
	public int r;
	public int r2;
	public int level;
	public CatParticleSystem particle;
	public static ParticleSystemDef def;
	public PoisonBullet(PMap map, int actionNo, int r, float x, float y,
			float speed, float power, float tox, float toy) {
		this.map = map;
		ani = new Playerr("" + Sys.spriteRoot + "Bullet00", true, true);
		// The first construction reads PPoison.par. On an IOException the trace is printed and the
		// partly read def is kept.
		if(def==null){
			def = new ParticleSystemDef();
			try {
				def.read(Tool.getDataInputStream(Sys.particleRoot+"PPoison.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		set(actionNo, r, x, y, speed, power, tox, toy);
	}

	private void release() {
		ani.clear();
		ani = null;
	}


	public PoisonBullet set(int actionNo, int r, float x, float y, float speed,
			float power, float tox, float toy) {
		setInUse(true);
		dead = false;
		level = actionNo;
		this.r = r;
		// Holds the square of 2r, so the hit test uses twice the radius. For example, r = 30 gives
		// 3600, which means hits within 60 units.
		r2 = r * r * 4;
		this.x = x;
		this.y = y;
		this.power = power;
		lineSpeed = speed;
		this.tox = tox;
		this.toy = toy;
		ani.setAction(actionNo, -1);
		
		particle = def.createParticleSystem(false);
		particle.setDefaultSecondsElapsed(0.05f);
		// The trail lives indefinitely while the bullet flies. logic cuts its life to zero on
		// arrival.
		particle.setLifeCycle(Integer.MAX_VALUE);
		particle.setPosition(x, y);
		particle.onUpdate(0.1f);
		BulletRender.addParticle(particle);
		particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler()
		{
		    public void handle()
		    {
		        BulletRender.removeParticle(particle);
		        PoisonBullet.this.setInUse(false);
		    }
		});
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		particle.setPosition(x, y);
		// Arrival counts once the remaining distance is under one step. The bullet snaps onto the
		// target so it never overshoots, and it does no damage on that final tick.
		if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
			x = tox;
			y = toy;
			dead = true;
		
			particle.setLifeCycle(0);
		} else {

			// Otherwise the bullet advances by the per-axis step from calcSpeed, then plays its
			// animation and applies damage at the new position.
			float[] speeds = this.calcSpeed(x, y, tox, toy, lineSpeed);
			x += speeds[0];
			y += speeds[1];
			ani.playAction();
			execute();

		}
	}

	@Override
	public void clear() {

	}
	
	public void execute() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		int shootSum = 0;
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
				// shootSum counts enemies hit on this step, starting at 0, and is passed to the
				// tower mode effect.
				from.towerMode.doActEffect(e, shootSum);
				shootSum++;
				// The poison amount is power / 150 plus the enemy's own poisonHurt. For example,
				// power 300 gives 2 + poisonHurt before the mode adjustment, applied for 150
				// ticks.
				float modeHurt=from.getModeHurt(power / 150 + e.poisonHurt, e);
				e.setOnPoison(150, modeHurt, from);
				e.setHurtColor(0xFF00FF00, 150, true);
				BulletRender.addExplo(Animation.newObject(""
						+ Sys.spriteRoot + "Effects", 7, true, x, y));
			}
		}
		LSDefenseMapManager lsm = LSDefenseMapManager.instance;
		// The block list is walked from the end.
		for (int i = lsm.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock e = lsm.map.crackSprList.get(i);
			if (!e.isVisible()) {
				continue;
			}
			// Each visible block in range is hurt by the mode-adjusted 1% of its maxHp on every
			// travel step.
			if ((x - e.getCenterX()) * (x - e.getCenterX())
					+ (y - e.getCenterY()) * (y - e.getCenterY()) < r2) {
				float modeHurt=from.getModeHurt(e.maxHp*0.01f, e);
				e.hurt(modeHurt, false,from);
			}
		}
	}

	public static PoisonBullet[] nodes = new PoisonBullet[8];
	private static int currIndex = 0;

	/**
	 * Pool lookup works like the other bullet pools: reuse a free or null slot, otherwise double
	 * the array and retry.
	 */
	public static PoisonBullet newObject(PMap map, int actionNo, int r, float x,
			float y, float speed, float power, float tox, float toy) {

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new PoisonBullet(map, actionNo, r, x, y, speed, power,
						tox, toy);
				return nodes[i];
			} else if (!nodes[i].isInUse())
			{
				return nodes[i].set(actionNo, r, x, y, speed, power, tox, toy);
			}
		}
		int newSize = nodes.length * 2;
		PoisonBullet[] newNodes = new PoisonBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, actionNo, r, x, y, speed, power, tox, toy);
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
