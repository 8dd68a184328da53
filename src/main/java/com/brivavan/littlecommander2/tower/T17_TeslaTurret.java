/*
 * Implements a tesla tower whose effect animation, action 21, controls when it strikes. In attack
 * mode 0 each attack restarts the effect, and the tower strikes while the effect shows frame 5 and
 * a target exists. In the other mode move() forces frame 5 every tick, so the tower strikes every
 * tick that it has a target. Each strike spawns a TeslaArc bullet and also hurts the target
 * directly. getDelay and getMaxAtt adjust speed and damage per mode.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.TeslaArc;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class T17_TeslaTurret extends BaseTurret {
	private static final String CannonBllet1 = null;
	public Frame laserAim;
	private int step = 0;
	/**
	 * Effect animation shared by move(), which chooses the strike moment, and drawAfterBody, which
	 * paints it.
	 */
	private Playerr effect = new Playerr(Sys.spriteRoot + "Effects", true, true);

	public T17_TeslaTurret(int id, LSDefenseMap map, byte fitGround, byte modeColor) {
		super(id, map, false, fitGround, modeColor);
		effect.setAction(21, 1);
		initAttr();
		setLevel(0);
	}

	public void move(PMap map) {
		if (cleared)
			return;
		runSkillAdd();
		// Mode 0 plays the effect once and then holds it on its last frame until att() restarts
		// it.
		if (attMode == 0) {
			if (!effect.isEnd())
				effect.playAction();
		} else {
			effect.playAction();
			// Pinning the frame to 5 makes the strike check below pass on every tick.
			effect.currentFrameID = 5;
		}
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				if (this.equals(LSDefenseMapManager.instance.selectedTurret))
					LSDefenseMapManager.instance.selectedTurret = null;
				setVisible(false);
				map.roleList.remove(this);//清除格子
				map.pass[yTile][xTile] = 0;
				map.pass[yTile+1][xTile] = 0;
				map.pass[yTile][xTile+1] = 0;
				map.pass[yTile+1][xTile+1] = 0;
				BaseTowerMode.updataModeRangeTower();
			}
		} else {
			towerMode.logic();
			step++;
			if (canAtt() && inSight()) {
				att();
			}
			// A strike happens whenever the effect sits on frame 5 and a target is set, whether or
			// not att() ran this tick.
			if (effect.currentFrameID == 5 && target != null) {
				fireLightning();
				if (isNormalMode())
					SoundPlayer.play(Sys.soundRoot + "t17_tesla");
				towerMode.doShootBullet();
			}
			newBuildTower = false;
			if (hp <= 0) {
				die();
			}
			if (die) {
				dieStep++;
				if (dieStep >= dieLimit) {
					setVisible(false);
					map.roleList.remove(this);// 清除格子
					if(bean.area == 1){
						map.pass[(int)y/PMap.tileWH][(int)x/PMap.tileWH] = 0;
					}else if(bean.area == 2){
						map.pass[(int)y/PMap.tileWH][(int)x/PMap.tileWH] = 0;
						map.pass[(int)y/PMap.tileWH+1][(int)x/PMap.tileWH] = 0;
						map.pass[(int)y/PMap.tileWH][(int)x/PMap.tileWH+1] = 0;
						map.pass[(int)y/PMap.tileWH+1][(int)x/PMap.tileWH+1] = 0;
					}
					if(this.equals(LSDefenseMapManager.instance.selectedTurret)){
						LSDefenseMapManager.instance.selectedTurret = null;
					}
				}
			}
			runOnAnger();
		}
	}

	public void att() {
		canAtt = false;
		attking = true;
		if (attMode == 0)
			effect.setAction(21, 1);
	}

	@Override
	public void changeAttMode() {
		super.changeAttMode();
		if (attMode == 0)
			effect.setAction(21, 1);
	}

	private void fireLightning() {
		// fire
		float mx = x + anim.getFrame(3).getCollisionArea(0).centerX();
		float my = y + anim.getFrame(3).getCollisionArea(0).centerY();
		int power = getMaxAtt(level);
		// The arc is a bullet, and damage is also applied right here through the tower mode.
		TeslaArc m = TeslaArc.newObject(map, mx, my, target.x, target.y, 0 + level, level, power, (BaseEnemy) target);
		m.setFrom(this);
		BulletRender.addBullet(m);
		BaseEnemy enemy = (BaseEnemy) target;
		float modeHurt = getModeHurt(getMaxAtt(level), enemy);
		towerMode.doActEffect(enemy, 0);
		enemy.hurt(modeHurt, false, this);
	}

	public float getDelay(int level) {
		// Mode 0 has a delay of at least 20; the other mode quarters the delay with a floor of 5,
		// so base 60 gives 15 and base 12 gives 5.
		float delay = super.getDelay(level);
		if (attMode == 0) {
			if (delay < 20)
				delay = 20;
		} else {
			delay /= 4;
			if (delay < 5)
				delay = 5;
		}
		return delay;
	}

	public int getMaxAtt(int level) {
		// The other mode divides damage by 10 with integer division, so 95 becomes 9.
		return attMode == 0 ? super.getMaxAtt(level) : super.getMaxAtt(level) / 10;
	}

	public void drawAfterBody(Graphics g, float offx, float offy) {
		if (cleared)
			return;
		g.setFilter(true);

		CollisionArea c = anim.getFrame(3).getCollisionArea(0);
		// The effect is drawn at the muzzle point and rotated by the negative of the body's action
		// id times angleStep.
		effect.getCurrFrame().paintFrame(g, x + offx + c.centerX(), y + offy + c.centerY(), -anim.currActionId * angleStep, true, 1, 1);
		g.setFilter(false);
	}

}
