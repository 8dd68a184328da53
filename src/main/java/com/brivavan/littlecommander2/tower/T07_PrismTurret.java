/*
 * A defence tower that charges while attacking and then fires a laser at its target, with optional
 * chain lasers to nearby enemies, random ground scatter lasers, and linking with other towers of
 * the same class to add their power. move() drives each frame: att() only sets flags, powerUp
 * rises while attking, and the shot fires once powerUp reaches 1. drawBody and drawBodyNoRotate
 * read powerUp to overlay a glow that brightens with the charge. checkMorePower, checkSputter and
 * addGroundSputter all spawn beams through addLaser, which queues ImageLaser0 objects on
 * BulletRender. init() must run before any shot, because addLaser reads the laserImg and
 * laserBallImg frames it loads.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.bullet.ImageLaser0;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class T07_PrismTurret extends BaseTurret {

	/**
	 * Base laser power; chain and scatter lasers use power - 1.
	 */
	public int power = 5;// 激光武器攻击力
	public boolean sputter = true;// 是否产生溅射激光(炮塔自己)
	public boolean encourage = true;// 是否可以合体发射强化激光
	/**
	 * Size of the array in checkSputter, so at most this many extra enemies get a chain laser per
	 * shot.
	 */
	private int sputterTime = 3;// 激光武器溅射对象(基于区域)
	private int sputterDistance = 180;// 距离限制

	public boolean groundSputter = true;// 是否产生地面溅射激光
	/**
	 * Scatter radius around the main target; checkSputter halves it around each chain target.
	 */
	private int groundSputterDistance = 100;// 地面溅射最大范围
	public int moreSputterSum = 4;// 地面溅射数量

	public int laserDelay = 0;
	/**
	 * Charge in [0, 1]: it rises 0.1 per frame while attking and falls 0.05 per frame otherwise,
	 * so a full charge takes about ten frames and a full decay about twenty.
	 */
	private float powerUp = 0;
	/**
	 * Indexed by level to lift the beam origin above y, so level must stay within 0..2.
	 */
	private int[] extraY = { 39, 45, 53 };
	/**
	 * Sum of linked peers' power, reset by each checkMorePower call and added to both power and
	 * damage of the main laser.
	 */
	private int extraPower = 0;
	/**
	 * Maximum number of peer towers linked into one shot.
	 */
	private int extraLinkSum = 5;
	private Playerr misc;
	private Frame laserImg, laserBallImg;
	/**
	 * Lets checkSputter run even when no peer was linked.
	 */
	public boolean selfSputter;// 强化才有自动溅射
	
	

	public T07_PrismTurret(int id, LSDefenseMap map, byte fitGround,
			byte modelColor) {
		// Rotation is switched off because this tower's body animation does not turn toward
		// targets.
		super(id, map, false, fitGround, modelColor);
		setNeedRotate(false);
		initAttr();
		setLevel(0);
	}

	public void initAttr() {
		super.initAttr();
		// Half of the level-0 sight, capped at 320; for example a sight of 800 gives 400, then
		// 320. setLevel later replaces this with the full sight for the level.
		sputterDistance = getMaxSight(0) / 2;
		if (sputterDistance > 320)
			sputterDistance = 320;
	}

	public void init() {
		super.init();
		misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
		// Action 19 of the effects sprite supplies the beam texture (frame 2) and the ball texture
		// (frame 1) used by addLaser.
		laserImg = misc.getAction(19).getFrame(2);
		laserBallImg = misc.getAction(19).getFrame(1);
	}

	public void clear() {
		super.clear();
		// The null check makes a second clear() call harmless.
		if (misc != null) {
			misc.clear();
			misc = null;
			laserImg = null;
			laserBallImg = null;
		}
	}

	public void setLevel(int level) {
		int lastLevel = this.level;
		this.level = level;
		// HP grows only on an upgrade, by 500 in area 1 or 1000 in area 2, added to both hp and
		// maxHp so the ratio shifts; hpAlpha = 1 makes the health bar reappear.
		if (level > lastLevel) {
			if (bean.area == 1) {
				hp += 500;
				maxHp += 500;
			} else if (bean.area == 2) {
				hp += 1000;
				maxHp += 1000;
			}
			hpAlpha = 1;
		}
		// Action level*2 is the body animation; action level*2+1 holds the glow frames drawn while
		// charging.
		anim.setAction(level * 2, -1);
		if (level == 2)
			mm.maxLvTowerBuild[towerId]++;
		sputterDistance = getMaxSight(level);// 升级时更新攻击距离，不能频繁调用！
		reCaleDealy();
	}

	public void drawBody(Graphics g, float mx, float my) {
		if (cleared) {
			return;
		}
		if (die) {

			// The fade goes from 1 to 0 as dieStep nears dieLimit; with dieLimit 20 and dieStep 5
			// the alpha is 0.75.
			float alpha = (float) (dieLimit - dieStep) / (float) dieLimit;
			g.setColor(0.1f, 0.1f, 0.1f, alpha);
			shadow.getFrame(towerId + 13 - 1).paintFrame(g, x + mx, y + my);
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, alpha);
			if (smoke != null) {
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].playAction();
				}
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + mx, y + smokePt[i].y + my);
				}
			}
			g.setColor(1, 1, 1, 1);
			return;
		}

		if (isNewBuildTower()) {
			// Half alpha marks a tower that has just been built.
			g.setAlpha(0.5f);
		}

		shadow.getFrame(towerId + 13 - 1).paintFrame(g, x + mx, y + my);

		// 画光腰
		if (powerUp > 0) {
			// playAction is not called in this branch, so the body holds its frame while charging,
			// and the matching glow frame is drawn with alpha equal to powerUp.
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, powerUp);
			g.setFilter(true);
			anim.getAction(level * 2 + 1).getFrame(anim.currentFrameID).paintFrame(g, x + mx, y + my);
			if (enhancedBy != null) {
				g.setColor(0x8800F0FF);
				g.setFilter(true);
				anim.paint(g, x + mx, y + my);
				anim.getAction(level * 2 + 1).getFrame(anim.currentFrameID).paintFrame(g, x + mx, y + my);
				g.setFilter(false);
				g.setColor(0x00FFFFFF);
			}
			g.setFilter(false);
			g.setColor(1, 1, 1, 1);
		} else {
			anim.playAction();
			anim.paint(g, x + mx, y + my);
			if (enhancedBy != null) {
				g.setColor(0x8800F0FF);
				g.setFilter(true);
				anim.paint(g, x + mx, y + my);
				g.setFilter(false);
				g.setColor(0x00FFFFFF);
			}
			// towerFlash counts down, and the filtered pass draws when towerFlash/2 is even; after
			// decrements to 5, 4 it draws, at 3, 2 it skips, and at 1, 0 it draws, so it blinks in
			// pairs of frames.
			if (towerFlash > 0) {
				towerFlash--;
				if (towerFlash / 2 % 2 == 0) {
					g.setFilter(true);
					anim.paint(g, x + mx, y + my);
					g.setFilter(false);
				}
			}
		}

		g.setAlpha(1);
		// 过载时叠加高亮
		if (isOverload()) {
			// Blend factors 770 and 1 are GL_SRC_ALPHA and GL_ONE, giving an additive orange glow;
			// 770 and 771 restore normal alpha blending.
			g.setBlendFunction(770, 1);
			g.setColor(1, 0.66f, 0, 1);
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, 1);
			g.setBlendFunction(770, 771);
		}

		// && binds tighter than ||, so this runs for any angerTime > 0, or for an overload-type
		// tower in attMode 1.
		if (angerTime > 0 || isOverloadTypeTower() && attMode == 1) {
			g.setColor(0, 0, 0, 0.5f);
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, 1);

			angerCycle.step();
			g.setFilter(true);
			g.setColor(1, 0, 0, angerCycle.value);
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, 1);
			g.setFilter(false);
		}

		// 武器过热
		if (smoke != null && isOverload()) {
			for (int i = 0; i < smoke.length; i++) {
				smoke[i].playAction();
			}
			// More smoke appears as hp falls: one puff below 3/4, two below 1/2, three below 1/4,
			// which needs at least three smoke entries.
			if (hp < maxHp / 4.0f) {
				smoke[0].paint(g, x + smokePt[0].x + mx, y + smokePt[0].y + my);
				smoke[1].paint(g, x + smokePt[1].x + mx, y + smokePt[1].y + my);
				smoke[2].paint(g, x + smokePt[2].x + mx, y + smokePt[2].y + my);
			} else if (hp < maxHp / 2.0f) {
				smoke[0].paint(g, x + smokePt[0].x + mx, y + smokePt[0].y + my);
				smoke[1].paint(g, x + smokePt[1].x + mx, y + smokePt[1].y + my);
			} else if (hp < (maxHp / 4.0f) * 3.0f) {
				smoke[0].paint(g, x + smokePt[0].x + mx, y + smokePt[0].y + my);
			}
		}

		// The bar fades by 0.02 per frame and hides at or below 0.04. The fill scales by percent
		// and shifts left by (1 - percent) * 12.5; at half hp the shift is 6.25.
		if (hp > 0 && hp < maxHp && hpAlpha > 0.04f) {
			hpAlpha -= 0.02f;
			g.setAlpha(hpAlpha);
			float percent = hp / maxHp;
			hpAni.getFrame(1).paintFrame(g, x + mx - (1 - percent) * 12.5f, y + my - rect.height, 0,
					true, percent, 1);
			hpAni.getFrame(0).paintFrame(g, x + mx, y + my - rect.height);
			g.setAlpha(1);
		}

		// Badge offsets depend on area and on whether towerId is below 9.
		if (mRank > 0) {
			if (bean.area == 1) {
				if (towerId < 9) {
					rank.getFrame(mRank - 1).paintFrame(g, x + mx + 15, y + my + 15);
				} else {
					rank.getFrame(mRank - 1).paintFrame(g, x + mx + 20, y + my + 15);
				}
			} else if (bean.area == 2) {
				rank.getFrame(mRank - 1).paintFrame(g, x + mx + 60, y + my + 40);
			}
		}
	}

	/**
	 * Same drawing as drawBody, except the body animation is never advanced here and the anger
	 * overlay is not drawn.
	 */
	public void drawBodyNoRotate(Graphics g, float mx, float my) {
		if (cleared) {
			return;
		}
		if (die) {
			float alpha = (float) (dieLimit - dieStep) / (float) dieLimit;
			g.setColor(0.1f, 0.1f, 0.1f, alpha);
			shadow.getFrame(towerId + 13 - 1).paintFrame(g, x + mx, y + my);
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, alpha);
			if (smoke != null) {
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].playAction();
				}
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + mx, y + smokePt[i].y + my);
				}
			}
			g.setColor(1, 1, 1, 1);
			return;
		}

		if (isNewBuildTower()) {
			g.setAlpha(0.5f);
		}

		shadow.getFrame(towerId + 13 - 1).paintFrame(g, x + mx, y + my);

		// 画光腰
		if (powerUp > 0) {
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, powerUp);
			g.setFilter(true);
			anim.getAction(level * 2 + 1).getFrame(anim.currentFrameID).paintFrame(g, x + mx, y + my);
			if (enhancedBy != null) {
				g.setColor(0x8800F0FF);
				g.setFilter(true);
				anim.paint(g, x + mx, y + my);
				anim.getAction(level * 2 + 1).getFrame(anim.currentFrameID).paintFrame(g, x + mx, y + my);
				g.setFilter(false);
				g.setColor(0x00FFFFFF);
			}
			g.setFilter(false);
			g.setColor(1, 1, 1, 1);
		} else {
			anim.paint(g, x + mx, y + my);
			if (enhancedBy != null) {
				g.setColor(0x8800F0FF);
				g.setFilter(true);
				anim.paint(g, x + mx, y + my);
				g.setFilter(false);
				g.setColor(0x00FFFFFF);
			}
			if (towerFlash > 0) {
				towerFlash--;
				if (towerFlash / 2 % 2 == 0) {
					g.setFilter(true);
					anim.paint(g, x + mx, y + my);
					g.setFilter(false);
				}
			}
		}

		g.setAlpha(1);
		// 过载时叠加高亮
		if (isOverload()) {
			g.setBlendFunction(770, 1);
			g.setColor(1, 0.66f, 0, 1);
			anim.paint(g, x + mx, y + my);
			g.setColor(1, 1, 1, 1);
			g.setBlendFunction(770, 771);
		}

		// 武器过热
		if (smoke != null && isOverload()) {
			for (int i = 0; i < smoke.length; i++) {
				smoke[i].playAction();
			}
			if (hp < maxHp / 4.0f) {
				smoke[0].paint(g, x + smokePt[0].x + mx, y + smokePt[0].y + my);
				smoke[1].paint(g, x + smokePt[1].x + mx, y + smokePt[1].y + my);
				smoke[2].paint(g, x + smokePt[2].x + mx, y + smokePt[2].y + my);
			} else if (hp < maxHp / 2.0f) {
				smoke[0].paint(g, x + smokePt[0].x + mx, y + smokePt[0].y + my);
				smoke[1].paint(g, x + smokePt[1].x + mx, y + smokePt[1].y + my);
			} else if (hp < (maxHp / 4.0f) * 3.0f) {
				smoke[0].paint(g, x + smokePt[0].x + mx, y + smokePt[0].y + my);
			}
		}

		if (hp > 0 && hp < maxHp && hpAlpha > 0.04f) {
			hpAlpha -= 0.02f;
			g.setAlpha(hpAlpha);
			float percent = hp / maxHp;
			hpAni.getFrame(1).paintFrame(g, x + mx - (1 - percent) * 12.5f, y + my - rect.height, 0,
					true, percent, 1);
			hpAni.getFrame(0).paintFrame(g, x + mx, y + my - rect.height);
			g.setAlpha(1);
		}

		if (mRank > 0) {
			if (bean.area == 1) {
				if (towerId < 9) {
					rank.getFrame(mRank - 1).paintFrame(g, x + mx + 15, y + my + 15);
				} else {
					rank.getFrame(mRank - 1).paintFrame(g, x + mx + 20, y + my + 15);
				}
			} else if (bean.area == 2) {
				rank.getFrame(mRank - 1).paintFrame(g, x + mx + 60, y + my + 40);
			}
		}
	}

	public void move(PMap map) {
		if (cleared) {
			return;
		}
		// A tower that was already dying counts up to dieLimit, then leaves the role list, frees
		// its pass tile and refreshes mode ranges before returning.
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				if (this.equals(LSDefenseMapManager.instance.selectedTurret))
					LSDefenseMapManager.instance.selectedTurret = null;
				setVisible(false);
				map.roleList.remove(this);
				map.pass[yTile][xTile] = 0;
				BaseTowerMode.updataModeRangeTower();
			}
			return;
		}

		runSkillAdd();
		towerMode.logic();
		newBuildTower = false;

		// att() only starts charging; the laser leaves later, once powerUp reaches 1.
		if (canAtt()) {
			if (inSight()) {
				att();
			}
		}

		if (attking) {
			if (powerUp == 0) {
				// The charge sound plays only on the first charging frame that starts from zero.
				SoundPlayer.play(Sys.soundRoot + "t07_prism0");
			}
			powerUp += 0.1f;
			if (powerUp > 1) {
				powerUp = 1;
			}
		} else {
			powerUp -= 0.05f;
			if (powerUp < 0) {
				powerUp = 0;
			}
		}

		// Firing clears attking, so the next shot needs canAtt() and inSight() again.
		if (attking && powerUp == 1 && target != null) {
			attking = false;
			boolean morePower = false;
			if (encourage) {
				// This must precede addLaser, since it fills extraPower for the main beam.
				morePower = checkMorePower();
			}
			addLaser(x, y - extraY[level], target.getCenterX(), target.getCenterY(), power + extraPower, true, laserDelay,
					(BaseEnemy) target, getMaxAtt(level) + extraPower);
			// Chain lasers need sputter and either a formed link or selfSputter.
			if ((morePower || selfSputter) && sputter) {
				checkSputter();
			}

			if (groundSputter) {
				addGroundSputter(target.getCenterX(), target.getCenterY(), groundSputterDistance);
			}

			SoundPlayer.play(Sys.soundRoot + "t07_prism1");

			towerMode.doShootBullet();
		}

		if (isOverload()) {
			float before = hp;
			// Overload drains maxHp/2000 per frame, so full hp lasts 2000 frames. An explosion
			// fires when hp crosses a quarter mark; with maxHp 1000, a drop from 750.2 to 749.7
			// crosses 750.
			hurt(maxHp / 2000f);
			// An explosion spawns when hp passes a quarter mark.
			if (before > (maxHp / 4.0f) && hp <= (maxHp / 4.0f)) {
				BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
			} else if (before > maxHp / 2.0f && hp <= maxHp / 2.0f) {
				BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
			} else if (before > (maxHp / 4.0f) * 3.0f && hp <= (maxHp / 4.0f) * 3.0f) {
				BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
			}
		}
		
		if(hp<=0){
			die();
		}

		// When dieStep reaches dieLimit, pass tiles are cleared from the pixel position; area 2
		// clears a 2x2 block.
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				setVisible(false);
				map.roleList.remove(this);
				if (bean.area == 1) {
					map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
				} else if (bean.area == 2) {
					map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
					map.pass[(int) y / PMap.tileWH + 1][(int) x / PMap.tileWH] = 0;
					map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH + 1] = 0;
					map.pass[(int) y / PMap.tileWH + 1][(int) x / PMap.tileWH + 1] = 0;
				}
				if (this.equals(LSDefenseMapManager.instance.selectedTurret))
					LSDefenseMapManager.instance.selectedTurret = null;
			}
		}
		runOnAnger();
	}

	public void att() {
		canAtt = false;
		attking = true;
	}

	private void addGroundSputter(float centerX, float centerY, int distance) {
		int degree;
		int dist;
		int x1;
		int y1;
		for (int i = 0; i < moreSputterSum; i++) {
			// Each scatter beam goes from the centre toward a random angle value and distance,
			// with power - 1, no flash, no tracked enemy and zero damage.
			degree = Tool.getRandom(360);
			dist = Tool.getRandom(distance);
			x1 = (int) (Math.sin(degree) * dist);
			y1 = (int) (Math.cos(degree) * dist);
			addLaser(centerX, centerY, centerX + x1, centerY + y1, power - 1, false, laserDelay, null, 0);
		}
	}

	private void addLaser(float fx, float fy, float tx, float ty, int power, boolean flash, int delay, BaseEnemy target,
			float hurt) {
		// Without a target the beam uses fixed endpoints; with one it uses the tracking
		// constructor, and tx, ty only place the flash animation.
		if (target == null) {
			ImageLaser0 ls = new ImageLaser0(fx, fy, tx, ty, power, laserImg.modules[0].textureRegion,
					laserBallImg.modules[0].textureRegion, delay, hurt);
			ls.setFrom(this);
			BulletRender.addExplo(ls);
			if (flash) {
				BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Explo_vehicle", 0, false, tx, ty, true));
			}
		} else {
			ImageLaser0 ls = new ImageLaser0(fx, fy, power, laserImg.modules[0].textureRegion,
					laserBallImg.modules[0].textureRegion, delay, target, hurt);
			ls.setFrom(this);
			BulletRender.addExplo(ls);
			if (flash) {
				BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Explo_vehicle", 0, false, tx, ty, true));
			}
		}
	}

	private void checkSputter() {
		// 寻找可以溅射到的敌人
		BaseEnemy[] sputterEnemy = new BaseEnemy[sputterTime];
		int index = 0;
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (e.equals(target)) {
				continue;
			}
			if (!e.fit(bean.bulletType)) {
				continue;
			}
			if (!e.fitGround(this)) {
				continue;
			}
			if (e.getDistance(target) < sputterDistance) {
				if (index >= sputterEnemy.length) {
					break;
				}
				sputterEnemy[index] = e;
				index++;
			}
		}
		// Chain damage is the level's base attack, without extraPower.
		int damage = getMaxAtt(level);
		for (int i = 0; i < sputterEnemy.length; i++) {
			if (sputterEnemy[i] != null) {
				addLaser(target.getCenterX(), target.getCenterY(), sputterEnemy[i].getCenterX(),
						sputterEnemy[i].getCenterY() - (sputterEnemy[i].height / 2), power - 1, true, laserDelay,
						sputterEnemy[i], damage);
				if (groundSputter) {
					// Scatter around each chain target uses half the main radius, aimed half a
					// body height above its centre.
					addGroundSputter(sputterEnemy[i].getCenterX(),
							sputterEnemy[i].getCenterY() - (sputterEnemy[i].height / 2), groundSputterDistance / 2);
				}
			}
		}
	}

	/**
	 * Walks the role list and links other towers of this class that share fitGround, can attack,
	 * and lie within this tower's sight. Their power is summed, their charge set to 1 with attking
	 * cleared, and a beam drawn from this tower to each. Returns true if any linked; for example,
	 * two peers of power 5 give extraPower 10 and a main power of 15.
	 */
	private boolean checkMorePower() {
		boolean result = false;
		extraPower = 0;
		int linkSum = 0;
		T07_PrismTurret lst;
		Role start = map.roleList.start;
		while (start != null) {
			if (start instanceof T07_PrismTurret && !start.equals(this)) {
				if (getFitGround() != ((BaseTurret) start).getFitGround()) {
					// The advance must happen here, because continue skips the advance at the
					// loop's end and would otherwise loop forever.
					start = start.next;
					continue;
				}
				lst = (T07_PrismTurret) start;
				boolean canAtt = lst.canAtt();
				if (canAtt && lst.getDistance(this) < getMaxSight(level)) {
					extraPower += lst.power;
					lst.attking = false;
					lst.powerUp = 1;
					addLaser(x, y - extraY[level], lst.x, lst.y - extraY[lst.level], lst.power, false, laserDelay,
							null, 0);
					linkSum++;
					if (linkSum >= extraLinkSum) {
						break;
					}
				} else {
					// A peer that fails the range or canAtt test gets restoreState().
					lst.restoreState();
				}
			}
			start = start.next;
		}
		return linkSum != 0 ?true:result;
	}

}
