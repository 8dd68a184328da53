/*
 * Runs a missile tower that deals no damage itself: when move finds the target in sight and
 * rotate() returns true, it launches a projectile object and hands it to BulletRender. Planes get
 * a Missile4Air and other enemies a Missile, and each carries the level's hurt range and the
 * damage worked out here.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.bullet.Missile;
import com.brivavan.littlecommander2.bullet.Missile4Air;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class T02_MissileTurret extends BaseTurret {

	private int attPosition;

	public T02_MissileTurret(int id, LSDefenseMap map, byte fitGround, byte modeColor) {
		super(id, map, true, fitGround, modeColor);
		initAttr();

		setLevel(0);
	}

	public void setLevel(int l) {
		super.setLevel(l);
		// Only level 2 changes attSum to 2 and singleDelay to 8; reCaleDealy then recomputes the
		// delay.
		if (l == 2) {
			attSum = 2;
			singleDelay = 8;
		}
		reCaleDealy();
	}

	public int getMaxAtt(int level) {
		return super.getMaxAtt(level);
	}

	public void move(PMap map) {
		super.move(map);// 必须要！
		if (cleared || !canAtt())
			return;
		if (inSight()) {
			if (rotate()) {
				att();
				fireMissile();
				towerMode.doShootBullet();
			}
		}
	}

	private void fireMissile() {
		BaseEnemy e = (BaseEnemy) target;
		int hurt = getMaxAtt(level);
		if (e.isSmallVehicle()) {
			// Small vehicles take double damage: a base of 30 becomes 60.
			hurt <<= 1;
		}
		// At every level the launch point alternates between collision areas 1 and 0, so each
		// level's frames need two collision areas.
		attPosition = (attPosition + 1) % 2;

		if (level == 2) {
			float fx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(attPosition).centerX();
			float fy = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(attPosition).centerY();

			if (e.isPlane()) {
				Missile4Air air = Missile4Air.newObject(map, level, bean.hurtRange[level], fx, fy, 1, hurt, e);
				// Records this tower as the missile's source.
				air.setFrom(this);
				BulletRender.addBullet(air);
			} else {
				Missile m = Missile.newObject(map, level, bean.hurtRange[level], fx, fy, 5, hurt, e);
				m.setFrom(this);
				BulletRender.addBullet(m);
			}
		} else {
			float fx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(attPosition).centerX();
			float fy = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(attPosition).centerY();
			if (e.isPlane()) {
				Missile4Air air = Missile4Air.newObject(map, level, bean.hurtRange[level], fx, fy, 1, hurt, e);
				air.setFrom(this);
				BulletRender.addBullet(air);
			} else {
				Missile m = Missile.newObject(map, level, bean.hurtRange[level], fx, fy, 5, hurt, e);
				m.setFrom(this);
				BulletRender.addBullet(m);
			}
		}
		SoundPlayer.play(Sys.soundRoot + "t02_missile");
	}

}
