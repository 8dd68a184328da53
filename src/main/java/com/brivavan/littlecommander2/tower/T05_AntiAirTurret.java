/*
 * Anti-air tower that fires one AntiAirBullet per shot and plays a sound when its cooldown allows,
 * its target is in sight and it has turned onto the target. setLevel raises attSum and sets
 * singleDelay for levels 1 and 2, and opens a second launch point at level 2. fireMissile cycles
 * rocketId through those launch points, which are collision areas of the current rotation frame.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.bullet.AntiAirBullet;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class T05_AntiAirTurret extends BaseTurret {
	private float[] tempLoc = new float[2];
	private int cannonBulletSpeed = 60;
	private int rocketId;
	private int rocketPositionSum = 1;

	public T05_AntiAirTurret(int towerId, LSDefenseMap map, byte fitGround, byte modeColor) {
		super(towerId, map, true, fitGround, modeColor);
		// Set before initAttr and setLevel(0); level 0 leaves attSum and singleDelay as they are
		// after super.setLevel.
		singleDelay = 5;

		initAttr();
		setLevel(0);
	}

	public void setLevel(int level) {
		super.setLevel(level);
		if (level == 1) {
			attSum = 2;
			singleDelay = 8;
		} else if (level == 2) {
			attSum = 4;
			singleDelay = 8;
		}

		if (level == 0) {
			rocketPositionSum = 1;
		} else if (level == 1) {
			rocketPositionSum = 1;
		} else if (level == 2) {
			rocketPositionSum = 2;
		}

		reCaleDealy();
	}

	public void move(PMap map) {
		super.move(map);
		if (cleared)
			return;

		if (canAtt() && inSight()) {
			if (rotate()) {
				att();
				fireMissile();
				towerMode.doShootBullet();
			}
		}
	}

	public void getAngle() {
		// Prediction steps are 50 over target speed, capped at 40, so speed 5 gives 10.
		int step = (int) (50f / target.getSpeed());
		if (step > 40)
			step = 40;

		float[] temp = target.getLocationNextStep(step);

		tempLoc[0] = temp[0];
		tempLoc[1] = temp[1];

		degree = Tool.getAngleI(x, y, temp[0], temp[1], 180);
	}

	private void fireMissile() { // 击发子弹
		// With one launch point rocketId stays 0; with two it alternates 1, 0, 1 starting from the
		// first shot.
		rocketId = (rocketId + 1) % rocketPositionSum;
		float mx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(rocketId).centerX();
		float my = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(rocketId).centerY();

		float targetOffx = Tool.getRandom(30) - 15;
		float targetOffy = Tool.getRandom(30) - 15;

		BaseEnemy enemy = (BaseEnemy) target;

		int step = (getMaxSight(level) / cannonBulletSpeed);
		if (step > 40)
			step = 40;

		float[] tempLoc = target.getLocationNextStep(step);

		float f = tempLoc[0] + targetOffx;
		float f1 = tempLoc[1] + targetOffy;

		int hurt = getMaxAtt(level);
		// The bullet receives level + 3, this level's hurt radius, speed 60, the attack value, the
		// target enemy and the current angle.
		AntiAirBullet bullet = AntiAirBullet.newObject(map, level + 3, bean.hurtRange[level], mx, my, cannonBulletSpeed, hurt, enemy, angle);
		bullet.setFrom(this);
		BulletRender.addBullet(bullet);

		SoundPlayer.play(Sys.soundRoot + "t05_antiair");
	}
}
