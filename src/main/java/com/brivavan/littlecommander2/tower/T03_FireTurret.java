/*
 * Flame turret that damages every living ground enemy near its target and streams flame particles
 * toward a predicted target point, but only while the target is in sight and the barrel has turned
 * onto it. The constructor loads particle definitions once into static fields shared by all fire
 * turrets, then builds particle systems for each turret. setLevel registers those systems with
 * BulletRender and adds the second nozzle pair only from level 2. getAngle stores the predicted
 * target location in tempLoc, and move reads it to aim the flames after placing the emitters on
 * the current frame's collision-area centres.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;
import com.brivavan.particle.initializer.IParticleInitializer;
import com.brivavan.particle.initializer.VelocityInitializer;

import java.io.IOException;
import java.util.ArrayList;

public class T03_FireTurret extends BaseTurret {
	private static ParticleSystemDef def, def2, def4, def5;
	/**
	 * Predicted target position, written by getAngle and read by move to set the flame velocity.
	 */
	private float[] tempLoc = new float[2];

	private int hurtRangeAdd;

	private CatParticleSystem fire, fire2, fire4, fire5;
	private VelocityInitializer speed, speed2, speed4, speed5;

	public T03_FireTurret(int towerId, LSDefenseMap map, boolean demo, byte fitGround, byte modeColor) {
		super(towerId, map, true, fitGround, modeColor);
		initAttr();

		// A demo instance returns here, so no particle system is built, the emitter fields stay
		// null and setLevel(0) is not called.
		if (demo)
			return;

		// Only the first non-demo instance reads the static definition. If reading throws, the
		// exception is printed and the partly read definition stays non-null, so later instances
		// do not retry.
		if (def == null) {
			def = new ParticleSystemDef();
			try {
				def.read(Tool.getDataInputStream(Sys.particleRoot + "PFire0.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		fire = def.createParticleSystem(false);
		// Parked at a far-negative position until the first move call sets the real emitter point.
		fire.setPosition(-1000, -1000);

		// Takes the first velocity initializer and zeroes it so the flame does not drift before
		// aiming; if the definition has none, speed stays null.
		ArrayList<IParticleInitializer> initializers = fire.getParticleInitializers();
		for (int i = 0; i < initializers.size(); i++) {
			IParticleInitializer in = (IParticleInitializer) initializers.get(i);
			if (in instanceof VelocityInitializer) {
				speed = (VelocityInitializer) in;
				speed.setVelocity(0, 0, 0, 0);
				break;
			}
		}

		if (def2 == null) {
			def2 = new ParticleSystemDef();
			try {
				def2.read(Tool.getDataInputStream(Sys.particleRoot + "PFire1.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		fire2 = def2.createParticleSystem(true);
		fire2.setPosition(-1000, -1000);

		initializers = fire2.getParticleInitializers();
		for (int i = 0; i < initializers.size(); i++) {
			IParticleInitializer in = (IParticleInitializer) initializers.get(i);
			if (in instanceof VelocityInitializer) {
				speed2 = (VelocityInitializer) in;
				speed2.setVelocity(0, 0, 0, 0);
				break;
			}
		}

		if (def4 == null) {
			def4 = new ParticleSystemDef();
			try {
				def4.read(Tool.getDataInputStream(Sys.particleRoot + "PFire0.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		fire4 = def4.createParticleSystem(false);
		fire4.setPosition(-1000, -1000);

		initializers = fire4.getParticleInitializers();
		for (int i = 0; i < initializers.size(); i++) {
			IParticleInitializer in = (IParticleInitializer) initializers.get(i);
			if (in instanceof VelocityInitializer) {
				speed4 = (VelocityInitializer) in;
				speed4.setVelocity(0, 0, 0, 0);
				break;
			}
		}

		if (def5 == null) {
			def5 = new ParticleSystemDef();
			try {
				def5.read(Tool.getDataInputStream(Sys.particleRoot + "PFire1.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		fire5 = def5.createParticleSystem(true);
		fire5.setPosition(-1000, -1000);

		initializers = fire5.getParticleInitializers();
		for (int i = 0; i < initializers.size(); i++) {
			IParticleInitializer in = (IParticleInitializer) initializers.get(i);
			if (in instanceof VelocityInitializer) {
				speed5 = (VelocityInitializer) in;
				speed5.setVelocity(0, 0, 0, 0);
				break;
			}
		}

		setLevel(0);
	}

	public void setLevel(int level) {
		super.setLevel(level);
		BulletRender.addParticle(fire);
		BulletRender.addParticle(fire2);
		if (level >= 2) {
			BulletRender.addParticle(fire4);
			BulletRender.addParticle(fire5);
		}
		reCaleDealy();
	}

	public void clear() {
		super.clear();
		BulletRender.removeParticle(fire);
		BulletRender.removeParticle(fire2);
		BulletRender.removeParticle(fire4);
		BulletRender.removeParticle(fire5);
	}

	public void move(PMap map) {
		super.move(map);
		if (cleared) {
			return;
		}
		// Collision area 0 of the current rotation frame marks the first nozzle and area 1 the
		// second; both are offsets added to the turret position.
		float fx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
		float fy = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();

		float fx1 = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(1).centerX();
		float fy1 = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(1).centerY();

		fire.setPosition(fx, fy);
		fire2.setPosition(fx, fy);

		if (level >= 2) {
			fire4.setPosition(fx1, fy1);
			fire5.setPosition(fx1, fy1);
		}

		if (inSight()) {
			if (rotate()) {
				// Picks the rotation frame from the angle, for example angle 90 with angleStep 15
				// gives frame 6.
				playFrameID = angle / angleStep;

				// Flame velocity is the distance from the second nozzle to the predicted point
				// divided by 0.4, so a point 80 units to the right gives speedX 200.
				float speedX = (tempLoc[0] - fx1) / 0.4f;
				float speedY = (tempLoc[1] - fy1) / 0.4f;

				// Integer.MAX_VALUE keeps the emitters burning while aimed; the out-of-sight
				// branch sets the life cycle to 0 to stop them.
				fire.setLifeCycle(Integer.MAX_VALUE);
				speed.setVelocity(-speedX, -speedX, speedY, speedY);

				fire2.setLifeCycle(Integer.MAX_VALUE);
				speed2.setVelocity(-speedX, -speedX, speedY, speedY);

				if (level >= 2) {
					fire4.setLifeCycle(Integer.MAX_VALUE);
					speed4.setVelocity(-speedX, -speedX, speedY, speedY);

					fire5.setLifeCycle(Integer.MAX_VALUE);
					speed5.setVelocity(-speedX, -speedX, speedY, speedY);
				}

				int index = 0;
				LSDefenseMapManager mm = LSDefenseMapManager.instance;
				for (BaseEnemy enemy : mm.enemies) {
					if (enemy.hp <= 0 || enemy.isPlane())
						continue;

					// Splash distance is measured from the target, not from the turret, and index
					// counts the hits passed to doActEffect.
					if (enemy.getDistance(target) < getHurtRange(level) && enemy.fitGround(this)) {
						towerMode.doActEffect(enemy, index++);

						float hurt = getMaxAtt(level);
						hurt = getModeHurt(hurt, enemy);

						// Example: an attack of 40 that getModeHurt leaves unchanged becomes 80
						// for a people-type enemy.
						if (enemy.isPeople()) {
							hurt *= 2;
						}

						// Oiled enemies are set on fire for 300 with an equally long red tint;
						// others take the hit at once with a tint lasting 10.
						if (enemy.onOil > 0) {
							enemy.setOnFire(300, hurt, this);
							enemy.setHurtColor(0x88ff0000, 300, false);
						} else {
							enemy.hurt(hurt, false, this);
							enemy.setHurtColor(0x88ff0000, 10, false);
						}
					}
				}
				// The target also takes a direct hit of the level's attack, doubled for
				// people-type enemies, without the getModeHurt step.
				if (target != null) {
					int hurt = getMaxAtt(level);
					BaseEnemy enemy = ((BaseEnemy) target);

					if (enemy.isPeople()) {
						hurt *= 2;
					}
					enemy.hurt(hurt, false, this);
				}
				towerMode.doShootBullet();
			}
		} else {
			fire.setLifeCycle(0);
			fire2.setLifeCycle(0);

			if (level >= 2) {
				fire4.setLifeCycle(0);
				fire5.setLifeCycle(0);
			}
		}
	}

	public void getAngle() {
		// Prediction steps are 50 divided by target speed, capped at 40: speed 2 gives 25, and
		// speed 1 gives 50, capped to 40. Speed 0 yields Infinity, which the int cast turns into
		// Integer.MAX_VALUE and the cap reduces to 40.
		int step = (int) (50f / target.getSpeed());
		if (step > 40)
			step = 40;

		float[] temp = target.getLocationNextStep(step);

		tempLoc[0] = temp[0];
		tempLoc[1] = temp[1];

		degree = Tool.getAngleI(x, y, temp[0], temp[1], 180);
	}

	public int getHurtRange(int level) {
		// hurtRangeAdd starts at 0, so by default this is just the per-level value from bean.
		return bean.hurtRange[level] + hurtRangeAdd;
	}
}
