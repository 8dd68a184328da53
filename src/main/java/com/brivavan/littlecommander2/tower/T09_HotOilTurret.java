/*
 * A hot-oil tower with two modes chosen by attMode. In mode 0 it fires a HotOilBullet at the
 * target once it is ready and facing it; in mode 1 it sprays a particle stream from the muzzle at
 * a predicted target point and, on each frame it faces the target, damages, oils and slows ground
 * enemies near that target. The particle definition is read once into a static shared by all
 * instances; each non-demo tower makes its own system, registers it in setLevel and removes it in
 * clear. In demo mode snow0 and speed0 are never created.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.bullet.HotOilBullet;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;
import com.brivavan.particle.initializer.IParticleInitializer;
import com.brivavan.particle.initializer.VelocityInitializer;

import java.io.IOException;
import java.util.ArrayList;

public class T09_HotOilTurret extends BaseTurret {

	/**
	 * Spray particle system; setting its life cycle to the largest int starts emission and 0 stops
	 * it.
	 */
	private CatParticleSystem snow0;
	/**
	 * The first velocity initializer of snow0, re-aimed on each spraying frame.
	 */
	private VelocityInitializer speed0;

	private static ParticleSystemDef def0;

	private float effectAdd;

	public T09_HotOilTurret(int towerId, LSDefenseMap mm, boolean demoMode, byte fitGround, byte color) {
		super(towerId, mm, true, fitGround, color);

		initAttr();

		if (!demoMode) {

			// Loaded on the first non-demo construction; on a read error the trace is printed and
			// the same def0 is still used.
			if (def0 == null) {
				def0 = new ParticleSystemDef();
				try {
					def0.read(Tool.getDataInputStream(Sys.particleRoot + "POil.par"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			snow0 = def0.createParticleSystem(false);
			// Parked off-screen until mode 1 moves it to the muzzle.
			snow0.setPosition(-1000, -1000);

			ArrayList<IParticleInitializer> ls = snow0.getParticleInitializers();
			for (int i = 0; i < ls.size(); i++) {
				IParticleInitializer pi = ls.get(i);
				if (pi instanceof VelocityInitializer) {
					speed0 = (VelocityInitializer) pi;
					speed0.setVelocity(0, 0, 0, 0);
					break;
				}
			}

			setLevel(0);
		}
	}

	public void initAttr() {

		reCalePowerAdd(); // 获取规则攻击力增加值

		float base1 = 0;
		// The range bonus is the level-0 sight times the config percent plus the tactics percent:
		// sight 200 with 0.10 and 0.05 gives rangeAdd 30. getMaxSight(0) here already includes the
		// current rangeAdd.
		float base2 = getMaxSight(0) * TowerDataHandler.getRangeAddPercent(BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId));
		float base3 = getMaxSight(0) * TacticsHandle.getTower_Range(getFitGround()); 

		this.rangeAdd = (int) (base1 + base2 + base3);

		reCaleDealy();

		int levelAdd = BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId).level;
		// Each config level adds 0.0125 to the slow effect, so level 4 adds 0.05.
		effectAdd = levelAdd * 0.0125f;
	}

	@Override
	public void setLevel(int l) {
		super.setLevel(l);
		BulletRender.addParticle(snow0);
		reCaleDealy();
	}

	public void clear() {
		super.clear();
		BulletRender.removeParticle(snow0);
	}

	private float[] tempLoc = new float[2];

	@Override
	public void getAngle() {
		// Lead is 50 divided by the target's speed, at most 40 steps: speed 2 looks 25 steps
		// ahead, speed 1 is capped at 40.
		int step = (int) (50 / target.getSpeed());
		if (step > 40) {
			step = 40;
		}
		float[] temp = target.getLocationNextStep(step);
		tempLoc[0] = temp[0];
		// The predicted point is kept in tempLoc for aiming the spray.
		tempLoc[1] = temp[1];
		this.degree = Tool.getAngleI(x, y, temp[0], temp[1], 180);
	}

	@Override
	public int getMaxSight(int l) {
		// Outside normal mode the range is 80 percent: (30 + 200) * 1.0 gives 230 in normal mode
		// and 184 otherwise.
		return (int) ((isNormalMode() ? 1.0f : 0.8f) * ((rangeAdd + bean.maxsight[l]) * towerCommand.doAddBaseRange()));
	}

	@Override
	public float getSlowEff(int l) {
		return super.getSlowEff(l) + effectAdd;
	}

	@Override
	public int getMaxAtt(int l) {
		// Integer division: a base of 900 gives 20 per spray frame, and anything under 45 gives 0.
		return isNormalMode() ? super.getMaxAtt(l) : super.getMaxAtt(l) / 45;
	}

	@Override
	public void move(PMap map) {
		super.move(map);
		if (cleared) {
			return;
		}
		if (attMode == 0) {
			if (canAtt() && inSight()) {
				if(rotate()) {
					this.att();

					fireMissile();
					towerMode.doShootBullet();
				}
			}
		} else if (attMode == 1) {

			// The emitter follows the muzzle every frame, even with no target.
			float fx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
			float fy = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();
			snow0.setPosition(fx, fy);
			if (inSight()) {
				if(rotate()) {
							float vx = tempLoc[0] - fx;
				float vy = tempLoc[1] - fy;

				// Particle velocity is the muzzle-to-predicted-point offset times 1.3.
				vx *= 1.3f;
				vy *= 1.3f;

				snow0.setLifeCycle(Integer.MAX_VALUE);
				speed0.setVelocity(-vx, -vx, vy, vy);

				int index = 0;
				LSDefenseMapManager mm = LSDefenseMapManager.instance;
				for (BaseEnemy e : mm.enemies) {
					// Ground enemies within hurt range of the target take mode-adjusted damage, 50
					// of oil and a slow to 1 - slowEff for slowTime: slowEff 0.3 leaves speed at
					// 0.7.
					if (e.hp > 0 && !e.isPlane() && e.getDistance(target) < getHurtRange(level) && e.fitGround(this)) {
						float hurt = getMaxAtt(level);
						e.setAttackFrom(this);

						float dd = getModeHurt(hurt, e);

						// index gives each hit enemy its own position in the effect sequence.
						towerMode.doActEffect(e, index);

						index++;

						e.hurt(dd, false, this);
						e.setOnOil(50);
						e.addBuffSpeed(1f - getSlowEff(level), bean.slowTime[level]);
					}
				}

				if (target != null) {
					// The target also takes one more hit without getModeHurt, on top of any area
					// hit it received in the loop.
					int hurt = getMaxAtt(level);

					BaseEnemy e = (BaseEnemy) target;
					e.hurt(hurt, false, this);
				}

				towerMode.doShootBullet();
			
				}


			} else {
				// With no target the emission stops.
				snow0.setLifeCycle(0);
			}
		}
	}

	@Override
	public void changeAttMode() {
		super.changeAttMode();
		// Returning to normal mode stops the spray, which only mode 1 restarts.
		if (isNormalMode()) {
			snow0.setLifeCycle(0);
		}
	}

	private void fireMissile() {
		// 准备飞弹
		float mx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
		float my = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();

		float targetOffx = Tool.getRandom(30) - 15;
		float targetOffy = Tool.getRandom(30) - 15;

		int hurt = getMaxAtt(level);

		// The bullet carries the damage and slow factor, so their effects are applied by the
		// bullet when it lands.
		HotOilBullet bullet = HotOilBullet.newObject(map, level + 17, bean.hurtRange[level], mx, my, 5, hurt,
				1f - getSlowEff(level), (BaseEnemy) target);

		bullet.setFrom(this);

		BulletRender.addBullet(bullet);

		SoundPlayer.play(Sys.soundRoot + "t09_oil");
	}

}
