/*
 * A landmine tower that aims at no enemy: when ready it plays a throw animation and, on the frame
 * that animation ends, lobs a mine at a random path point within sight. Candidate points are
 * rebuilt on placement and on each level change. It replaces the base move, handling death
 * removal, skills, mode logic and anger itself. attMode 0 throws a Mine and 1 a PoisonGasMine;
 * once mines holds maxMine or more, the oldest is removed before a throw.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.BaseBullet;
import com.brivavan.littlecommander2.bullet.Mine;
import com.brivavan.littlecommander2.bullet.PoisonGasMine;
import com.brivavan.littlecommander2.map.Paths;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

import java.util.ArrayList;
import java.util.Vector;

public class T10_LandmineTurret extends BaseTurret {

	/**
	 * Path points within sight, holding the same arrays that Paths returned; an empty list stops
	 * all throwing.
	 */
	private ArrayList<float[]> availablePts;
	public Vector<BaseBullet> mines = new Vector<BaseBullet>();
	public int maxMine = 10;

	// 炮弹速度
	private int cannonBulletSpeed = 60;

	public T10_LandmineTurret(int towerId, LSDefenseMap mm, byte fitGround, byte color) {
		super(towerId, mm, true, fitGround, color);
		setNeedRotate(false);
		initAttr();
		setLevel(0);
	}

	@Override
	public void setNewBuildTower(boolean newBuildTower) {
		super.setNewBuildTower(newBuildTower);
		setAvailablePts();
	}

	private void setAvailablePts() {
		// Uses getMaxSight(level), so it must run again whenever level or range changes.
		if (availablePts == null) {
			availablePts = new ArrayList<float[]>();
		} else {
			availablePts.clear();
		}

		// 得到所有路线的所有点
		int sum = Paths.allPaths.length;
		float[][][] exactPaths = new float[sum][][];
		for (int i = 0; i < sum; i++) {
			exactPaths[i] = Paths.getExactPaths(Paths.allPaths, i, true);
			for (int j = 0; j < exactPaths[i].length; j++) {
				float[] pts = exactPaths[i][j];
				// 判断点到炮塔的位置是否满足攻击范围就决定是否有效
				if (Tool.getDistanceF(x, y, pts[0], pts[1]) < getMaxSight(level)) {
					availablePts.add(pts);
				}
			}
		}
	}

	@Override
	public void setLevel(int l) {
		int last = level;
		level = l;
		// Hp grows only on an upgrade: in area 2, hp 800 of 1000 becomes 1800 of 2000.
		if (level > last) {
			if (bean.area == 1) {
				hp += 500;
				maxHp += 500;
			} else if (bean.area == 2) {
				hp += 1000;
				maxHp += 1000;
			}
			hpAlpha = 1;
		}
		// Even actions are idle loops and the odd action level * 2 + 1 is the throw.
		anim.setAction(level * 2, -1);

		if (level == 2) {
			mm.maxLvTowerBuild[towerId]++;
		}

		setAvailablePts();

		reCaleDealy();
	}

	public void move(PMap map) {
		if (cleared) {
			return;
		}
		// After dieLimit frames of dying, the tower is removed, its tile is freed and mode ranges
		// are updated.
		if (die) {// 被杀掉了
			dieStep++;
			if (dieStep >= dieLimit) {
				if (this.equals(LSDefenseMapManager.instance.selectedTurret))
					LSDefenseMapManager.instance.selectedTurret = null;
				setVisible(false);
				map.roleList.remove(this);
				map.pass[yTile][xTile] = 0;

				BaseTowerMode.updataModeRangeTower();
			}
		} else {
			runSkillAdd();

			towerMode.logic();

			newBuildTower = false;
			anim.playAction();
			// att starts the cooldown and the throw action plays once.
			if (canAtt() && availablePts.size() > 0) {
				att(); // 射击间隔
				anim.setAction(level * 2 + 1, 1);
			}
			if (!anim.isEnd()) {
				// While an action is running it gets two extra steps per frame; the mine is thrown
				// the moment it ends, then idle resumes.
				anim.playAction();
				anim.playAction();
				if (anim.isEnd()) {

					fireMissile();
					attking = false;

					anim.setAction(level * 2, -1);
					towerMode.doShootBullet();
				}
			}

			// 愤怒自动回复
			runOnAnger();
		}
	}

	public int getMaxAtt(int l) {
		// Outside normal mode mines deal 60 percent: 50 becomes 30.
		return isNormalMode() ? super.getMaxAtt(l) : (int) (super.getMaxAtt(l) * 0.6f);
	}

	private void fireMissile() {
		if (mines.size() >= maxMine) {
			BaseBullet oldBullet = mines.get(0);
			oldBullet.dead = true;
			oldBullet.setInUse(false);
			BulletRender.removeBullet(oldBullet);
			mines.remove(oldBullet);
		}
		// 准备炮弹
		float mx = x + anim.getFrame(3).getCollisionArea(0).centerX();
		float my = y + anim.getFrame(3).getCollisionArea(0).centerY();

		float targetOffx = Tool.getRandom(30) - 15;
		float targetOffy = Tool.getRandom(30) - 15;

		// A random path point plus the getRandom(30) - 15 offset on each axis becomes the landing
		// spot.
		float[] nextTargetLoc = availablePts.get(Tool.getRandom(availablePts.size()));
		float targetx = nextTargetLoc[0] + targetOffx;
		float targety = nextTargetLoc[1] + targetOffy;

		// Angle in degrees with y flipped for the screen: a target straight right gives 0 and one
		// straight above gives 90.
		int angle = (int) (Math.atan2(my - targety, targetx - mx) * 57.2957763671875);
		int hurt = getMaxAtt(level);
		if (attMode == 0) {
			Mine bullet = Mine.newObject(map, level + 20, mx, my, targetx, targety, bean.hurtRange[level], hurt, angle);
			bullet.setFrom(this);
			BulletRender.addBullet(bullet);
		} else if (attMode == 1) {
			PoisonGasMine bullet = PoisonGasMine.newObject(map, level + 23, mx, my, targetx, targety, bean.hurtRange[level], hurt, angle);
			bullet.setFrom(this);
			BulletRender.addBullet(bullet);

		}

		SoundPlayer.play(Sys.soundRoot + "t10_mine");
	}
}
