/*
 * Drives a frost tower that damages and slows ground enemies around its target while snow
 * particles stream from its nozzles. Two particle definitions are read from data files once and
 * shared by all instances, and each tower builds four systems from them. The second pair serves a
 * second nozzle that only exists at level 2. Each move tick puts the emitters at the nozzles;
 * while firing it aims them at the point getAngle predicted, and when the target leaves sight it
 * sets every life cycle to 0. Demo towers build no particle systems and skip setLevel(0).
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

/**
 * 霜冻，高级版时有第二个雾
 */
public class T01_FrostTurret extends BaseTurret {

	/**
	 * Predicted target point written by getAngle and read by move to aim the snow.
	 */
	private float[] tempLoc = new float[2];

	private float effectAdd;

	private CatParticleSystem snow0;
	private static ParticleSystemDef def0;
	private VelocityInitializer speed0;

	private CatParticleSystem snow1;
	private static ParticleSystemDef def1;
	private VelocityInitializer speed1;

	// 第二个雾
	private CatParticleSystem snow2;
	private VelocityInitializer speed2;
	private CatParticleSystem snow3;
	private VelocityInitializer speed3;

	public T01_FrostTurret(int id, LSDefenseMap map, boolean modeDemo, byte fitGround, byte modeColor) {
		super(id, map, true, fitGround, modeColor);
		initAttr();

		if (!modeDemo) {

			// The definition is static, so the file is read only by the first tower; a failed read
			// is only printed.
			if (def0 == null) {
				def0 = new ParticleSystemDef();
				try {
					def0.read(Tool.getDataInputStream(Sys.particleRoot + "PSnow1.par"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			snow0 = def0.createParticleSystem(true);
			// Parked off-screen until move places it at a nozzle.
			snow0.setPosition(-1000, -1000);
			ArrayList<IParticleInitializer> list = snow0.getParticleInitializers();
			// Only the first VelocityInitializer is kept and zeroed, so the snow does not drift
			// before the tower fires; move rewrites it later.
			for (int i = 0; i < list.size(); i++) {
				IParticleInitializer in = list.get(i);
				if (in instanceof VelocityInitializer) {
					speed0 = (VelocityInitializer) in;
					speed0.setVelocity(0, 0, 0, 0);
					break;
				}
			}

			if (def1 == null) {
				def1 = new ParticleSystemDef();
				try {
					def1.read(Tool.getDataInputStream(Sys.particleRoot + "PSnow0.par"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			snow1 = def1.createParticleSystem(true);
			snow1.setPosition(-1000, -1000);
			list = snow1.getParticleInitializers();
			for (int i = 0; i < list.size(); i++) {
				IParticleInitializer in = list.get(i);
				if (in instanceof VelocityInitializer) {
					speed1 = (VelocityInitializer) in;
					speed1.setVelocity(0, 0, 0, 0);
					break;
				}
			}

			// The second-nozzle pair reuses the same two definitions but gets its own systems and
			// initializers.
			snow2 = def0.createParticleSystem(true);
			snow2.setPosition(-1000, -1000);
			list = snow2.getParticleInitializers();
			for (int i = 0; i < list.size(); i++) {
				IParticleInitializer in = list.get(i);
				if (in instanceof VelocityInitializer) {
					speed2 = (VelocityInitializer) in;
					speed2.setVelocity(0, 0, 0, 0);
					break;
				}
			}
			snow3 = def1.createParticleSystem(true);
			snow3.setPosition(-1000, -1000);
			list = snow3.getParticleInitializers();
			for (int i = 0; i < list.size(); i++) {
				IParticleInitializer in = list.get(i);
				if (in instanceof VelocityInitializer) {
					speed3 = (VelocityInitializer) in;
					speed3.setVelocity(0, 0, 0, 0);
					break;
				}
			}

			setLevel(0);
		}
	}

	public void initAttr() {
		super.initAttr();
		// The bonus slow grows with level; for example, level 2 gives 0.015, which getSlowEff
		// adds.
		effectAdd = level * 0.0075f;
	}

	public void setLevel(int l) {
		super.setLevel(l);
		// The first pair is registered with BulletRender on every call, the second pair only when
		// the level is 2.
		BulletRender.addParticle(snow0);
		BulletRender.addParticle(snow1);
		if (l == 2) {
			BulletRender.addParticle(snow2);
			BulletRender.addParticle(snow3);
		}
		reCaleDealy();
	}

	@Override
	public void clear() {
		super.clear();
		BulletRender.removeParticle(snow0);
		BulletRender.removeParticle(snow1);
		BulletRender.removeParticle(snow2);
		BulletRender.removeParticle(snow3);
	}

	public void move(PMap map) {

		super.move(map);// 必须要！
		if (cleared)
			return;
		// Both nozzle points start at collision area 0; only level 2 moves the second one to area
		// 1.
		float fx1 = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
		float fy1 = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();

		float fx2 = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
		float fy2 = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();
		
		if(level==2) {
			fx2 = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(1).centerX();
			fy2 = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(1).centerY();
		}

		snow0.setPosition(fx1, fy1);
		snow1.setPosition(fx1, fy1);
		if (level == 2) {
			snow2.setPosition(fx2, fy2);
			snow3.setPosition(fx2, fy2);
		}
		if (inSight()) {
			if (rotate()) {
				// The aim vector is the predicted point minus the nozzle, scaled by 1.3; a point
				// 40 px to the right gives 52.
				float att_vector1 = (tempLoc[0] - fx1) * 1.3f;
				float att_vector2 = (tempLoc[1] - fy1) * 1.3f;
				
				float att_vector3 = (tempLoc[0] - fx2) * 1.3f;
				float att_vector4 = (tempLoc[1] - fy2) * 1.3f;

				// A life cycle of Integer.MAX_VALUE keeps emitting for as long as the tower fires.
				snow0.setLifeCycle(Integer.MAX_VALUE);
				speed0.setVelocity(-att_vector1, -att_vector1, att_vector2, att_vector2);
				
				snow1.setLifeCycle(Integer.MAX_VALUE);
				speed1.setVelocity(-att_vector1, -att_vector1, att_vector2, att_vector2);

				if (level == 2) {
					snow2.setLifeCycle(Integer.MAX_VALUE);
					speed2.setVelocity(-att_vector3, -att_vector3, att_vector4, att_vector4);
					snow3.setLifeCycle(Integer.MAX_VALUE);
					speed3.setVelocity(-att_vector3, -att_vector3, att_vector4, att_vector4);
				}

				getMaxAtt(level);
				float hurt;
				
				LSDefenseMapManager mm = LSDefenseMapManager.instance;
				int j = 0;
				for (BaseEnemy e : mm.enemies) {
					// This is splash around the target. Each living non-plane enemy that is nearer
					// the target than the hurt range and passes fitGround takes damage, a speed
					// buff of 1 minus the slow effect with 10, and the hurt colour. j counts them
					// for doActEffect.
					if (e.hp > 0 && !e.isPlane() && e.getDistance(target) < getHurtRange(level) && e.fitGround(this)) {
						e.setAttackFrom(this);
						towerMode.doActEffect(e, j++);
						
						hurt = getModeHurt(getMaxAtt(level), e);
						e.hurt(hurt, false, this);
						e.addBuffSpeed(1 - getSlowEff(level), 10);
						e.setHurtColor(0x880000ff, 10, true);
					}
				}
				if (target != null) {
					((BaseEnemy) target).setAttackFrom(this);
					hurt = getModeHurt(getMaxAtt(level), (BaseEnemy) target);
					((BaseEnemy) target).hurt(hurt, false, this);
					((BaseEnemy) target).addBuffSpeed(1 - getSlowEff(level), 10);
					((BaseEnemy) target).setHurtColor(0x880000ff, 10, true);
				}

				towerMode.doShootBullet();

			}
		} else {
			snow0.setLifeCycle(0);
			snow1.setLifeCycle(0);
			snow2.setLifeCycle(0);
			snow3.setLifeCycle(0);
		}

	}

	public void getAngle() {
		// 角度校正，需要考虑预测环节
		// 子弹飞行时间 = 射击距离/子弹速度，而在这期间，目标的移动方向、移动速度都可能发生改变
		// 这里给出一个简单的算法，考虑目标的当前移动方向和速度
		int stepAhead = (int) (20 / target.getSpeed());
		if (stepAhead > 40)
			stepAhead = 40;
		float[] temp = target.getLocationNextStep(stepAhead);
		tempLoc[0] = temp[0];
		tempLoc[1] = temp[1];
		degree = Tool.getAngleI(x, y, temp[0], temp[1], 180);
	}

	public int getMaxSight(int level) {
		// Sight doubles while overloaded: rangeAdd 10 plus base 90 gives 100, or 200 when
		// overloaded.
		return (isOverload() ? 2 : 1) * (rangeAdd + bean.maxsight[level]);
	}

	@Override
	public float getSlowEff(int level) {
		// effectAdd from initAttr is added to the base slow, so the speed factor 1 - slow falls as
		// the level rises.
		return super.getSlowEff(level) + effectAdd;
	}

}
