/*
 * A homing missile speeds up each tick toward a point jittered around its target's live center and
 * drags a smoke particle trail behind it. On arrival it damages every fitting enemy within the
 * squared radius r2 and every visible crackable block in range, then spawns an explosion and a
 * sound. Its pool slot is freed only when the smoke particles die: execute sets the trail's life
 * cycle to 0, and the die handler installed in set calls setInUse(false). clear is left empty. All
 * instances share one static particle definition.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class Missile extends BaseBullet {
	public static Missile[] nodes = new Missile[16];

	public Playerr ani;

	/**
	 * The definition is read on the first construction and shared by every later Missile; a read
	 * failure is printed, not thrown.
	 */
	public static ParticleSystemDef def;

	public CatParticleSystem particle;

	public float targetOffx, targetOffy;

	/**
	 * Squared blast radius, kept as an int and compared against squared float distances.
	 */
	public int r2;

	/**
	 * Vertical offset of the shadow drawn under the missile in paint.
	 */
	public int missileHeight = 20;

	public BaseEnemy target;

	private static int currIndex;

	public Missile(PMap map, int aniNo, int r, float fromX, float fromY, float ls, float power, BaseEnemy target) {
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

	public Missile set(int aniNo, int r, float fromX, float fromY, float ls, float power, BaseEnemy target) {
		setInUse(true);
		dead = false;
		// r is squared once here, so r = 30 gives r2 = 900.
		this.r2 = r * r;
		this.x = fromX;
		this.y = fromY;
		this.power = power;
		lineSpeed = ls;
		this.target = target;

		// Crackable blocks and enemies without an animation are aimed at dead center. Other
		// enemies get a random offset inside their frame's rectangle, e.g. for width 40 it is
		// getRandom(20) - 10.
		if (target instanceof CrackableBlock || target.anim == null) {
			targetOffx = 0;
			targetOffy = 0;
		} else {
			Rectangle cou = target.anim.getCurrFrame().getRectangle();
			targetOffx = Tool.getRandom((int) (cou.width / 2f)) - (cou.width / 4f);
			targetOffy = Tool.getRandom((int) (cou.height / 2f)) - (cou.height / 4f);
			if (target.isPlane()) {
				// Planes are aimed 80 units higher than their frame center.
				targetOffy -= 80;
			}
		}

		// tox and toy are only a snapshot; logic re-reads the target's current center every tick,
		// so the missile follows a moving target.
		tox = target.getCenterX() + targetOffx;
		toy = target.getCenterY() + targetOffy;

		ani.setAction(aniNo, -1);

		// While in flight the trail never expires; execute drops the life cycle to 0, which
		// eventually triggers the die handler.
		particle.setLifeCycle(Integer.MAX_VALUE);
		particle.setPosition(x, y);
		particle.onUpdate(0.1f);
		BulletRender.addParticle(particle);
		// The handler is replaced on every set, so a reused missile removes its own particle and
		// frees its slot only after its latest flight.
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
		g.setColor(0, 0, 0, 0.8f);
		ani.paint(g, x + gX, y + missileHeight + gY);
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x + gX, y + gY);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// Speed grows 10% per tick up to 16, e.g. starting at 4 it needs 15 ticks to reach the
		// cap.
		lineSpeed *= 1.1f;
		if (lineSpeed > 16)
			lineSpeed = 16;
		// The squared distance is truncated to int before Tool.sqrt, and the missile arrives when
		// it is closer than one step, which keeps it from overshooting the aim point.
		int dis = Tool.sqrt((int) ((x - (target.getCenterX() + targetOffx)) * (x - (target.getCenterX() + targetOffx)) + (y - (target.getCenterY() + targetOffy)) * (y - (target.getCenterY() + targetOffy))));
		if (dis < lineSpeed) {
			execute();
		} else {
			float[] s = calcSpeed(x, y, target.getCenterX() + targetOffx, target.getCenterY() + targetOffy, lineSpeed);
			x += s[0];
			y += s[1];
			getAngle();
			ani.setRotate(-(angle));
			ani.playAction();
		}
		// The emitter follows the missile even on the arrival tick, so the trail ends where the
		// explosion starts.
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
		int num = 0;
		LSDefenseMapManager mm = (LSDefenseMapManager) LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			// Splash range is measured to each enemy's x/y position, not to the jittered aim point
			// or its center.
			if (((x - e.x) * (x - e.x) + (y - e.y) * (y - e.y)) < r2) {
				if (!e.fit(walkType))
					continue;
				if (!e.fitGround(from))
					continue;
				from.towerMode.doActEffect(e, num);
				num++;
				float hurt = from.getModeHurt(power, e);
				e.hurt(hurt, false, from);
			}
		}
		// crack
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			// The loop walks crackSprList from the end, so if a hurt call removes the current
			// block, the unvisited indices stay valid.
			CrackableBlock cb = LSDefenseMapManager.instance.map.crackSprList.get(i);
			if (cb.isVisible() && ((x - cb.getCenterX()) * (x - cb.getCenterX()) + (y - cb.getCenterY()) * (y - cb.getCenterY())) < r2) {
				float hurt = from.getModeHurt(power, cb);
				cb.hurt(hurt, false, from);
			}
		}

		Explo explo = Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true);
		BulletRender.addExplo(explo);
		SoundPlayer.play(Sys.soundRoot + "explo_common");
	}

	/**
	 * A missile counts as free only after its smoke has died out, so a burst of launches can
	 * outlast the 16 slots and trigger doubling.
	 */
	public static Missile newObject(PMap map, int aniNo, int r, float fromX, float fromY, float ls, float power, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Missile(map, aniNo, r, fromX, fromY, ls, power, target);
				return nodes[i];
			} else if (nodes[i].isInUse() == false) {
				return nodes[i].set(aniNo, r, fromX, fromY, ls, power, target);
			}
		}
		Missile[] sources = new Missile[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			sources[i] = nodes[i];
		}
		nodes = sources;
		return Missile.newObject(map, aniNo, r, fromX, fromY, ls, power, target);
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
