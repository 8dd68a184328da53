/*
 * Implements a tower that launches Tank bullets at a position it remembers from its target. Body
 * actions are indexed as mode offset plus level * 4: 0 and 1 are normal idle and attack, 2 and 3
 * are the other mode's idle and attack. move() starts an attack when the tower may fire, fire()
 * runs on one frame of the attack animation, and the tower then returns to idle. Compared with
 * normal mode, the other mode has three times the delay, four times the damage, a different bullet
 * id and an extra sound.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.bullet.Tank;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class T18_ThrowTurret extends BaseTurret {
	/**
	 * Last known target centre, so fire() still has an aim point if the target is gone by the time
	 * the shot frame plays.
	 */
	private float targetx, targety;

	public T18_ThrowTurret(int id, LSDefenseMap map, byte fitGround, byte modeColor) {
		super(id, map, true, fitGround,modeColor);
		this.setNeedRotate(false);
		initAttr();
		setLevel(0);
	}
	
	public void initAttr() {
		reCalePowerAdd();
		float rangeAdd1 = 0, rangeAdd2 = 0, rangeAdd3 = 0;
		// Range bonuses scale the level-0 sight, and rangeAdd1 stays 0; sight 200 with 10% and 5%
		// gives rangeAdd 20 + 10 = 30.
		rangeAdd2 = getMaxSight(0)* TowerDataHandler.getRangeAddPercent(BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId));
		rangeAdd3 = getMaxSight(0)* TacticsHandle.getTower_Range(getFitGround());
		rangeAdd = (int) (rangeAdd1 + rangeAdd2 + rangeAdd3);
		reCaleDealy();
	}

	public void setLevel(int level) {
		super.setLevel(level);
		this.level = level;
		reCaleDealy();
		// Idle action for the mode and level, for example level 2 gives 8 in normal mode and 10 in
		// the other mode.
		this.anim.setAction((isNormalMode() ? 0 : 2) + level * 4, -1);
	}

	public void move(PMap map) {
		if (cleared)
			return;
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
			runSkillAdd();
			towerMode.logic();

			newBuildTower = false;
			this.anim.playAction();

			// The aim point is recorded when the attack starts, and fire() refreshes it.
			if (canAtt() && inSight()) {
				SoundPlayer.play(Sys.soundRoot + "t18_fire");
				att();

				targetx = target.getCenterX();
				targety = target.getCenterY();
			}

			// Odd actions are attack actions, and the shot leaves on frame 4 only when currLast
			// equals Global.FRAME_PER_MM.
			if (this.anim.currActionId % 2 == 1 && this.anim.currentFrameID == 4 && this.anim.currLast == Global.FRAME_PER_MM) {
				fire();
				towerMode.doShootBullet();
			}

			// Ending the attack animation clears attking and restores the idle action.
			if (this.anim.isEnd()) {
				this.attking = false;
				this.anim.setAction((isNormalMode() ? 0 : 2) + level * 4, -1);
				this.anim.playAction();
			}

			if (this.hp <= 0) {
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
		// Attack action, for example level 1 in the other mode gives 3 + 4 = 7, played once.
		this.anim.setAction((isNormalMode() ? 1 : 3) + level * 4, 1);
	}

	public float getDelay(int level) {
		// The other mode fires three times slower.
		return isNormalMode() ? super.getDelay(level) : super.getDelay(level) * 3;
	}

	private void fire() {
		// 生成子弹
		float mx = this.x + this.anim.getFrame(3).getCollisionArea(0).centerX();
		float my = this.y + this.anim.getFrame(3).getCollisionArea(0).centerY();
		float f = Tool.getRandom(30) - 15;
		float f1 = Tool.getRandom(30) - 15;
		if (this.target != null) {
			targetx = this.target.getCenterX();
			targety = this.target.getCenterY();
		}
		// Angle in degrees with y flipped for screen coordinates: a target straight right gives 0
		// and a target straight above gives 90.
		int angle = (int) (Math.atan2(my - targety, targetx - mx) * 57.29578F);
		int hurt = getMaxAtt(level);
		// Bullet id 65 or 66 follows the mode, and its splash radius comes from bean.hurtRange for
		// the current level.
		Tank bullet = Tank.newObject(isNormalMode() ? 65 : 66, this.level, isNormalMode(), mx, my, targetx, targety, bean.hurtRange[this.level], hurt, angle);
		bullet.setFrom(this);
		BulletRender.addBullet(bullet);
		if(!isNormalMode()){
			SoundPlayer.play(Sys.soundRoot + "t18_cow");
		}
	}

	@Override
	public int getMaxAtt(int level) {
		// The other mode deals four times the damage, which offsets its tripled delay.
		return attMode == 0 ? super.getMaxAtt(level) : super.getMaxAtt(level) * 4;
	}
	
	@Override
	public void changeAttMode() {
		super.changeAttMode();
		// Switching mode also switches the idle animation to that mode's set.
		this.anim.setAction((isNormalMode() ? 0 : 2) + level * 4, -1);
	}
	
}
