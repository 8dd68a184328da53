/*
 * A single defence tower on the perspective map. It pulls its stats from a tower definition and a
 * saved tower config, then applies module, tactics, commander, rank, level and anger bonuses to
 * attack power, range and fire delay. Each frame, move() runs the skill timer, tower-mode logic,
 * rotation frame, overload drain and the death countdown. The attack loop calls inSight() to pick
 * a target by aiType, rotate() to turn toward it, canAtt() to pace shots and att() to start the
 * fire animation. The draw methods layer shadow, body, tints, smoke, rank badge, hp bar and the
 * commander popup.
 */
package com.brivavan.littlecommander2.tower;

import com.badlogic.gdx.graphics.Pixmap;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Point;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.commander.TowerCommander;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.enemy.TDRole;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

import java.util.ArrayList;
import java.util.Vector;

//游戏中单位为帧
public class BaseTurret extends TDRole {

	/**
	 * Shared by every turret and loaded by the first constructor that finds it null; the drawArea
	 * methods draw it as a square of side twice the current sight.
	 */
	public static Image range;

	/**
	 * Index into RANK_EXP and RANK_POWER_ADD, set by addExp; 0 means no rank badge is drawn.
	 */
	public int mRank;
	/**
	 * Experience thresholds: addExp keeps the highest index reached, so exp 80 gives rank 2 (75 <=
	 * 80 < 150).
	 */
	public static final int[] RANK_EXP = new int[] { 0, 25, 75, 150 };
	/**
	 * Attack multiplier in getMaxAtt indexed by mRank; rank 2 multiplies by 1.20.
	 */
	public static final float[] RANK_POWER_ADD = new float[] { 1.00f, 1.10f, 1.20f,
			1.30f };

	/**
	 * isOverloadTypeTower and couldEnhance compare towerId against the raw values of these
	 * constants, e.g. 5 and 13 for radar and enhance.
	 */
	public static final int T00_GATLING = 1;
	public static final int T01_FROST = 2;
	public static final int T02_MISSILE = 3;
	public static final int T03_FIRE = 4;
	public static final int T04_RADAR = 5;
	public static final int T05_ANTIAIR = 6;
	public static final int T06_CANNON = 7;
	public static final int T07_PRISM = 8;
	public static final int T08_MACHINE = 9;
	public static final int T09_OIL = 10;
	public static final int T10_MINE = 11;
	public static final int T11_POISON = 12;
	public static final int T12_ENHANCE = 13;
	public static final int T13_CONDENSER = 14;
	public static final int T14_KINETIC = 15;
	public static final int T15_V3 = 16;

	/**最高等级**/
	public static final int MAX_LEVEL = 3;

	/** 攻击者选择方式 **/
	public static final int AI_NEAREST = 0;
	/**
	 * inSight picks the candidate with the largest moveDistance for this type, not the one
	 * farthest from the tower.
	 */
	public static final int AI_FAREST = 1;
	public static final int AI_STRONGEST = 2;
	public static final int AI_WEAKEST = 3;

	/** 塔可以攻击的目标 **/
	public static final int BULLET_GROUND = 0;
	public static final int BULLET_SKY = 1;
	/**
	 * bulletOK tests the literal 2 rather than this constant, so the two must stay equal.
	 */
	public static final int BULLET_BOTH = 2;

	/**有些塔具备2种攻击模式**/
	public static final int ATT_MODE_NORMAL = 0;
	/**
	 * On overload-type towers this mode multiplies range by 1.5, halves the delay, drains hp every
	 * frame in move and shows smoke.
	 */
	public static final int ATT_MODE_SPECIAL = 1;

	/**
	 * Both change by one per drawArea call, but only rotAngle2 is used as the rotation of the
	 * range image.
	 */
	private int rotAngle, rotAngle2;
	/**
	 * Position in upgradeAreaScale, moved one step per drawAreaUpgrade call and clamped to 0..5.
	 */
	private int scaleIndex;

	/**
	 *
	 攻击状态流程：
	 1    while   isAtt() // job onTimer
	 if   delayState = 0
	 C   if   sumState < sum
	 D   if   singleState = 0
	 E   doAtt
	 F   sumState++
	 canAtt = true;
	 Q  endif
	 R  singleState = (singleState+1)%singleDelay
	 S   endif
	 T   if   sumstate >= sum
	 U   sumState = 0;
	 V    delayState = (delayState+1)%delay
	 Z   endif
	 a else    delayState = (delayState+1)%delay
	 b   endif
	 c endwhile
	 **/

	/**一个FPS可能有多次攻击，第一次攻击的延时及攻击次数*/
	public int singleDelay = 5;

	/**
	 * canAtt grants this many shots in a burst before starting the long attack delay.
	 */
	public int attSum = 1;// 攻击次数，

	public int multi = 1;

	/**
	 * Shots granted so far in the current burst; canAtt resets it to 0 once it reaches attSum.
	 */
	public int attSumStep;// 当前攻击步数

	/**
	 * Cycles 0..singleDelay-1 inside a burst; canAtt grants a shot only on 0.
	 */
	public int singleDelayStep;

	/** 再次攻击延迟 **/
	public int attDelayStep;

	/**
	 * Snapshot written by saveState at the start of each canAtt evaluation; restoreState puts it
	 * back, undoing one pacing step.
	 */
	private boolean st_canAtt;
	private int st_attDelayStep, st_attSumStep, st_singleDelayStep;

	/**
	 * Definition loaded in init from towerId; its delay, maxsight, hurtRange and slowEff arrays
	 * are indexed by level, and area gives the footprint (1 tile or 2x2).
	 */
	public TowerDef.TowerBean bean;

	/**
	 * Taken from map.mm in init, so map must be set before init runs.
	 */
	public LSDefenseMapManager mm;

	/**
	 * Two Smoke and two Flame players drawn at the random offsets in smokePt.
	 */
	public Playerr[] smoke;
	public Point[] smokePt;
	/**
	 * Bounds of the first frame of action 0; the hp bar is drawn rect.height above the tower.
	 */
	public Rectangle rect;

	public int towerId;// 塔的ID

	/**
	 * Index 0..2 into levelAtkUp and the bean arrays; setLevel treats 2 as the top level.
	 */
	public int level;// 塔等级

	public int exp;// 经验值

	/**
	 * Switched by changeAttMode and forced back to normal by die and by hurt crossing the half-hp
	 * threshold.
	 */
	public int attMode;

	public int aiType = AI_NEAREST;

	/**
	 * Defaults kept only when bean.area is neither 1 nor 2; init overwrites both otherwise.
	 */
	public float hp = 1000f, maxHp = 1000f;
	/**
	 * Set to 1 on damage, level-up and anger healing; drawAfterBody lowers it 0.02 per draw and
	 * stops drawing the bar once it is at or below 0.04.
	 */
	public float hpAlpha;
	public Playerr hpAni;

	public Playerr shadow;
	public Playerr rank;

	/**
	 * Rotation frame, (angle + 5) / angleStep rounds to the nearest step: angle 94 gives 99 / 10 =
	 * 9.
	 */
	public int playFrameID;

	/**
	 * These three are written by reCalePowerAdd; getMaxAtt multiplies by basePowerAtk and adds the
	 * other two to the 1 + bonus sum.
	 */
	float tractPowerAdd = 0;
	float basePowerAtk = 0;
	float modulePowerAdd = 0;
	/**
	 * Frames cut from bean.delay[level] by modules and tactics (reCaleDealy); delayCmdSub is the
	 * commander share (reCaleCmdDelay); getDelay subtracts both.
	 */
	public float delaySub;
	public float delayCmdSub;
	/**
	 * rangeAdd is the module and tactics range from initAttr; rangeSkillAdd is a timed bonus from
	 * setSkillAdd cleared by runSkillAdd.
	 */
	public int rangeAdd;
	public int rangeSkillAdd;

	/**
	 * Added to the percentage sum in getMaxAtt alongside the module, tactics, mode and commander
	 * bonuses.
	 */
	public float powerEnhance;// 攻击力压强化，增益

	/**怒火时红色闪烁的循环值**/
	public CycleNumF angerCycle = new CycleNumF(true, true, 0.0f, 0.4f, 1.0f,
			0.02f);

	/** 怒火时攻击力,攻击速度加成效果 **/
	public float angerAtkBuff = 1.0f, angerSpdBuff;
	/**
	 * Frames of anger left, counted down in runOnAnger; while positive, hurt is ignored, getDelay
	 * divides by angerSpdBuff and getMaxAtt multiplies by angerAtkBuff.
	 */
	public int angerTime;

	/**
	 * When non-null, drawBody paints a second, tinted copy of the tower over the first.
	 */
	public T12_EnhanceTurret enhancedBy;

	/**炮塔升阶后闪动的时间**/
	public int towerFlash;

	/**
	 * Height of the first frame; the commander icon and popup are placed this far above the tower.
	 */
	public float towerHeight;

	/**就塔建造区域缩放的值**/
	private float[] upgradeAreaScale = new float[] { 0.2f, 0.5f, 0.7f, 0.9f,
			0.95f, 1.0f };

	/**
	 * Per-level attack multiplier in getMaxAtt; level 2 deals 2.6 times the level-0 value.
	 */
	public static final float[] levelAtkUp = { 1.0f, 1.6f, 2.6f };

	/**命令出现时的alpha值**/
	public float cmdAlpha = 1.3f;

	/**
	 * True: the frame is chosen from action[level] by angle; false: the action for the level is
	 * played as an animation.
	 */
	public boolean needRotate = true;

	/**
	 * Built in the constructor from module slot 3 of the tower config, or from -1 when there is no
	 * config.
	 */
	public BaseTowerMode towerMode;
	public int skillEffectFps;//塔技能生效帧数

	public TowerCommander towerCommand;

	/**旋转动画每帧对应的角度**/
	public int angleStep = 10;

	/**车的旋转速度**/
	public int angleRotateStep = 10;
	/**
	 * Computed once from the default angleStep (360 / 10 = 36); later changes to angleStep do not
	 * update it.
	 */
	public int aniSum = 360 / angleStep;
	/**
	 * Once die is set, dieStep counts frames up to dieLimit while the tower fades; cleared makes
	 * clear() run once and makes most draw methods return early.
	 */
	public boolean die;
	public int dieStep;
	public int dieLimit = 100;
	public boolean cleared;

	/**
	 * A new build is drawn at half alpha and sells at full price; move clears the flag on its
	 * first live frame.
	 */
	public boolean newBuildTower;// 是否是新建造的塔

	/**
	 * Fields read by init (map, needRotate, towerId, modeColor) are set before calling it, and
	 * init must run before the last line because bean is loaded there.
	 */
	public BaseTurret(int towerId, LSDefenseMap map, boolean needRotate,
			byte fitGround, byte modeColor) {
		this.map = map;
		this.id = -1;
		this.needRotate = needRotate;
		this.towerId = towerId;
		this.setFitGround(fitGround);
		this.setTargetColor(modeColor);
		init();
		if (range == null) {
			range = Tool.getImage(Sys.imgRoot + "range.png");
		}

		// Created after init, so init itself cannot use commander bonuses; getMaxSight and
		// getMaxAtt depend on it.
		towerCommand = new TowerCommander(this);
		TowerData towerConfig = BeanInstance.getInstance().getTowerConfig(
				getFitGround(), towerId);
		if (towerConfig != null) {
			int towerModuleId = towerConfig.modules[3];
			towerMode = BaseTowerMode.getTowerMode(this, towerModuleId);
		} else {
			towerMode = BaseTowerMode.getTowerMode(this, -1);
		}
		// A radarReflect value of 1 lets setExtraInSight feed extra targets to inSight.
		setRadarReflect((bean.radarReflect == 1 ? true : false));
	}

	/**根据塔的模块及战术计算加成**/
	public void initAttr() {
		// 计算塔的攻击力
		reCalePowerAdd();
		// 计算塔的攻击范围
		rangeAdd = 0;
		// rangeAdd is zeroed first so getMaxSight(0) does not include the old bonus; with base
		// sight 100, 10% modules and 5% tactics the sum is 15, and += on the int field truncates a
		// fractional result.
		float modulesAdd = getMaxSight(0) * TowerDataHandler
				.getRangeAddPercent(BeanInstance.getInstance().getTowerConfig(
						getFitGround(), towerId));
		float tacticsAdd = getMaxSight(0) * TacticsHandle
				.getTower_Range(getFitGround());
		rangeAdd += modulesAdd + tacticsAdd;
		// 计算塔的攻速
		reCaleDealy();
	}

	public void reCalePowerAdd() {
		TowerData towerConfig = BeanInstance.getInstance().getTowerConfig(
				getFitGround(), towerId);
		int towerLv = towerConfig.level;
		// Scales base attack by the square root of the saved tower level: bassatk 40 at level 4
		// gives 80; a config for this tower and ground is required here.
		basePowerAtk = (float) (this.bean.bassatk*Math.sqrt(towerLv));
		tractPowerAdd = TacticsHandle.getTower_Power(getFitGround());
		modulePowerAdd = TowerDataHandler.getPowerAddPercent(BeanInstance
				.getInstance().getTowerConfig(getFitGround(), towerId));
	}

	public void reCaleDealy() {
		delaySub = 0;
		float modulePercent = TowerDataHandler
				.getSpeedAddPercent(BeanInstance.getInstance().getTowerConfig(
						getFitGround(), towerId));
		float tacticsPercent = TacticsHandle.getTower_Speed(getFitGround());
		// Converts the delay into attacks per second at 30 frames, boosts it, then converts back:
		// delay 30 with 20% + 10% gives 1.3 per second, 30 / 1.3 ≈ 23.08, so delaySub ≈ 6.92
		// frames.
		float fps = 30f / this.bean.delay[level]
				* (1.0f + modulePercent + tacticsPercent);
		delaySub = this.bean.delay[level] - 30f / fps;
	}

	public void reCaleCmdDelay() {
		delayCmdSub = 0;
		float commanderPercent = towerCommand.doAddBaseSpeed();
		// Same conversion as reCaleDealy using only the commander's speed bonus, stored separately
		// so either part can be recalculated alone.
		float fps = 30f / this.bean.delay[level] * (1.0f + commanderPercent);
		delayCmdSub = this.bean.delay[level] - 30f / fps;
	}

	public boolean isNewBuildTower() {
		return newBuildTower;
	}

	public void setNewBuildTower(boolean newBuildTower) {
		this.newBuildTower = newBuildTower;
	}

	/**战术、塔速、分支、怒火及分支的影响*/
	public float getAttSpeed(int lv) {
		// Attacks per second, assuming 30 frames per second.
		return (30f / getDelay(lv));
	}

	/**
	 * Overload mode is checked before anger, so an overloaded angry tower gets only the halving;
	 * e.g. delay 20 with delaySub 4 gives 8 frames. Every branch clamps to at least 1 frame.
	 */
	public float getDelay(int lv) {
		float tmp;
		if (isOverloadTypeTower() && attMode == ATT_MODE_SPECIAL) {
			tmp = (bean.delay[lv] - delaySub - delayCmdSub) * 0.5f;
			if (tmp < 1) {
				tmp = 1;
			}
			return tmp;
		}

		if (angerTime > 0) {
			tmp = (bean.delay[lv] - delaySub - delayCmdSub)
					* (1 / angerSpdBuff);
			if (tmp < 1) {
				tmp = 1;
			}
			return tmp;
		}

		tmp = bean.delay[lv] - delaySub - delayCmdSub;
		if (tmp < 1) {
			tmp = 1;
		}
		return tmp;
	}

	/**
	 * modeColor 1 selects animTR, 2 selects animTG, and any other value keeps animTB.
	 */
	@Override
	public void init() {
		mm = (LSDefenseMapManager) map.mm;

		bean = Lc2DefHandler.getInstance().getTowerDef(towerId);
		this.name = bean.name;
		String animPath = bean.animTB;
		if (modeColor == 1) {
			animPath = bean.animTR;
		} else if (modeColor == 2) {
			animPath = bean.animTG;
		}
		anim = new Playerr(Sys.spriteRoot + animPath, true, true, false,
				Pixmap.Format.RGBA4444);
		if (this.needRotate) {
			playFrameID = (angle + 5) / angleStep;
		} else {
			anim.setAction(0, -1);
			anim.playAction();
		}
		towerHeight = anim.getAction(0).getFrame(0).getRectangle().height;

		hpAni = new Playerr(Sys.spriteRoot + "HP", false, false, false,
				Pixmap.Format.RGBA4444);

		// 烟雾
		smoke = new Playerr[4];
		smokePt = new Point[4];
		rect = anim.getAction(0).getFrame(0).getRectangle();
		for (int i = 0; i < smokePt.length; i++) {
			smokePt[i] = new Point();
			// Random point in the frame's width offset by rect.x and then halved with >> 1; width
			// 60, x -30 and random 40 give 10 >> 1 = 5, and negative values round down (-15 >> 1 =
			// -8).
			smokePt[i].x = (Tool.getRandom((int) rect.width) + (int) rect.x) >> 1;
			smokePt[i].y = (Tool.getRandom((int) rect.height) + (int) rect.y) >> 1;
		}

		smoke[0] = new Playerr(Sys.spriteRoot + "Smoke");
		smoke[1] = new Playerr(Sys.spriteRoot + "Smoke");
		smoke[2] = new Playerr(Sys.spriteRoot + "Flame");
		smoke[3] = new Playerr(Sys.spriteRoot + "Flame");

		shadow = new Playerr(Sys.spriteRoot + "E_Shadow", true, true, false,
				Pixmap.Format.RGBA4444);
		shadow.setAction(2, 1);

		cmdAlpha = 1.3f;

		rank = new Playerr(Sys.spriteRoot + "MRank", true, true, false,
				Pixmap.Format.RGBA4444);

		// Hp depends on footprint: area 1 uses base 1000 for towerId below 8 and 1500 otherwise,
		// area 2 uses 2000, each plus base times the tactics life bonus; a 0.2 bonus on 1000 gives
		// 1200.
		if (bean.area == 1) {
			if (this.towerId < 8) {
				int addBase = 1000;
				int tempHp = (int) (addBase * TacticsHandle
						.getTower_Life((byte) 16)) + addBase;
				this.hp = tempHp;
				this.maxHp = tempHp;
			} else {
				int addBase = 1500;
				int tempHp = (int) (addBase * TacticsHandle
						.getTower_Life((byte) 16)) + addBase;
				this.hp = tempHp;
				this.maxHp = tempHp;
			}
		} else if (bean.area == 2) {
			int addBase = 2000;
			int tempHp = (int) (addBase * TacticsHandle
					.getTower_Life((byte) 16)) + addBase;
			this.hp = tempHp;
			this.maxHp = tempHp;
		}
	}

	@Override
	public void clear() {
		// Guarded by cleared so repeated calls do not clear the players twice; smoke is set to
		// null, which the draw code checks.
		if (!cleared) {
			cleared = true;
			for (int i = 0; i < smoke.length; i++) {
				smoke[i].clear();
			}
			smoke = null;

			if (shadow != null) {
				shadow.clear();
				shadow = null;
			}

			if (hpAni != null) {
				hpAni.clear();
				hpAni = null;
			}
			if (rank != null) {
				rank.clear();
				rank = null;
			}
			super.clear();
		}
	}

	/**
	 * Hp and maxHp rise by 500 (area 1) or 1000 (area 2) only when the new level is higher than
	 * the old one.
	 */
	public void setLevel(int _level) {
		int temp = level;
		level = _level;
		if (level > temp) {
			if (bean.area == 1) {// 血量上升
				this.hp += 500;
				this.maxHp += 500;
			} else if (bean.area == 2) {
				this.hp += 1000;
				this.maxHp += 1000;
			}
			hpAlpha = 1;
		}
		if (!needRotate) {
			Playerr temp2 = anim;
			anim.setAction(level, -1);
			anim.currentFrameID = temp2.currentFrameID;
			anim.playCount = temp2.playCount;
			anim.currLast = temp2.currLast;
		}
		// Each call with level 2 increments the manager's per-tower count, even if the tower was
		// already at level 2.
		if (level == 2) {// 满级后建再造列表
			mm.maxLvTowerBuild[towerId]++;
		}
	}

	@Override
	public void setLocation(float x, float y) {
		// Tile coordinates come from integer division of the pixel position by the tile size; move
		// uses xTile and yTile to free the passability grid.
		this.xTile = (int) x / PMap.tileWH;
		this.yTile = (int) y / PMap.tileWH;
		super.setLocation(x, y);
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		if (cleared)
			return;

		if (die) {
			// Fades from 1 to 0 over the death countdown: dieStep 25 of 100 gives alpha 0.75.
			float alpha = (float) (dieLimit - dieStep) / dieLimit;

			g.setColor(0.1f, 0.1f, 0.1f, alpha);

			drawTower(g, offx, offy);

			g.setColor(1f, 1f, 1f, alpha);

			if (smoke != null) {
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].playAction();
				}
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + offx, y + smokePt[i].y
							+ offy);
				}
			}

			g.setColor(1f, 1f, 1f, 1);
		} else {

			if (isNewBuildTower()) {// 半透明新建造的建筑
				g.setAlpha(0.5f);
			}
			drawTower(g, offx, offy);
			if (enhancedBy != null) {
				g.setColor(0x8800F0FF);
				g.setFilter(true);
				drawTower(g, offx, offy);
				g.setFilter(false);
				g.setColor(0x00ffffff);
			}
			if (towerFlash > 0) {
				towerFlash--;
				// With towerFlash at 13 after a rank-up, the extra bright pass shows for two
				// frames, hides for two, and repeats until the counter runs out.
				if ((towerFlash / 2) % 2 == 0) {
					g.setFilter(true);
					drawTower(g, offx, offy);
					g.setFilter(false);
				}
			}

			g.setAlpha(1.0f);

			// Anger and overload share the look: a half-black pass, then a red pass whose alpha
			// pulses with angerCycle.
			if (angerTime > 0 || (isOverloadTypeTower()&&attMode == ATT_MODE_SPECIAL)) {// 暗化
				g.setColor(0, 0, 0, 0.5f);
				drawTower(g, offx, offy);
				g.setColor(1f, 1f, 1f, 1);

				angerCycle.step();// 0.0-1-0-1...
				g.setFilter(true);
				g.setColor(1, 0, 0, angerCycle.value);
				drawTower(g, offx, offy);
				g.setColor(1f, 1f, 1f, 1);
				g.setFilter(false);
			}

			// Only while overloaded: one smoke below 3/4 hp, two below 1/2 and smoke plus flame
			// below 1/4.
			if (smoke != null && isOverload()) {
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].playAction();
				}
				if (hp < maxHp / 4f) {
					smoke[0].paint(g, x + smokePt[0].x + offx, y
							+ smokePt[0].y + offy);
					smoke[1].paint(g, x + smokePt[1].x + offx, y
							+ smokePt[1].y + offy);
					smoke[2].paint(g, x + smokePt[2].x + offx, y
							+ smokePt[2].y + offy);
				} else if (hp < maxHp / 2f) {
					smoke[0].paint(g, x + smokePt[0].x + offx, y
							+ smokePt[0].y + offy);
					smoke[1].paint(g, x + smokePt[1].x + offx, y
							+ smokePt[1].y + offy);
				} else if (hp < maxHp / 4f * 3) {
					smoke[0].paint(g, x + smokePt[0].x + offx, y
							+ smokePt[0].y + offy);
				}
			}
		}
		
		// 炮塔等级
		if (mRank > 0) {
			// The badge offset depends on footprint: (15,15) for area 1 ids below 9, (20,15) for
			// other area 1 ids, and (60,40) for area 2; frame mRank - 1 matches rank 1..3.
			if (bean.area == 1) {
				if (this.towerId < 9) {
					rank.getFrame(mRank - 1).paintFrame(g, x + offx + 15,
							y + offy + 15);
				} else {
					rank.getFrame(mRank - 1).paintFrame(g, x + offx + 20,
							y + offy + 15);
				}
			} else if (bean.area == 2) {
				rank.getFrame(mRank - 1).paintFrame(g, x + offx + 60,
						y + offy + 40);
			}
		}
	}

	public void drawTower(Graphics g, float offx, float offy) {
		if (needRotate) {
			anim.getAction(level).getFrame(playFrameID)
					.paintFrame(g, x + offx, y + offy);
		} else {
			anim.paint(g, x + offx, y + offy);
		}
	}

	/** 显示攻击范围 **/
	public void drawArea(Graphics g, float offx, float offy) {
		g.setFilter(false);
		rotAngle++;
		rotAngle2--;
		int maxSight = getMaxSight(level);

		// Draws the range image centred on the tower with the sight as its half-size, turning one
		// unit per call through rotAngle2.
		g.draw(range.region, x + offx - maxSight, y + offy - maxSight,
				maxSight, maxSight, maxSight * 2, maxSight * 2, 1f, 1f, rotAngle2);

	}

	/** 显示攻击范围 **/
	public void drawArea1(Graphics g, float offx, float offy) {
		g.setFilter(false);
		rotAngle++;
		rotAngle2--;
		int maxSight = getMaxSight(level);

		g.draw(range.region, x + offx - maxSight, y + offy - maxSight,
				maxSight, maxSight, maxSight * 2, maxSight * 2, 1f, 1f, rotAngle2);

	}

	/**
	 * Grows or shrinks the circle one step per call through six scales; two add calls from index 0
	 * draw it at 0.7 of the sight.
	 */
	public void drawAreaUpgrade(Graphics g, float offx, float offy, boolean add) {
		if (add) {
			if (scaleIndex < upgradeAreaScale.length - 1) {
				scaleIndex++;
			}
		} else {
			if (scaleIndex > 0)
				scaleIndex--;
		}
		g.setFilter(false);
		rotAngle++;
		rotAngle2--;
		float maxSight = getMaxSight(level) * upgradeAreaScale[scaleIndex];
		g.draw(range.region, x + offx - maxSight, y + offy - maxSight,
				maxSight, maxSight, maxSight * 2, maxSight * 2, 1f, 1f, rotAngle2);

	}

	/** 绘制塔身之前的特效 **/
	public void drawBeforeBody0(Graphics g, float offx, float offy) {
		if (cleared)
			return;

		// Action 4 is used in normal mode and action 5 otherwise; frame towerId - 1 relies on ids
		// starting at 1.
		if (isNormalMode()) {
			shadow.getAction(4).getFrame(towerId - 1)
					.paintFrame(g, x + offx, y + offy);
		} else {
			shadow.getAction(5).getFrame(towerId - 1)
					.paintFrame(g, x + offx, y + offy);
		}
	}

	public void drawBeforeBody1(Graphics g, float offx, float offy) {
		if (cleared)
			return;
	}

	/** 绘制塔身之后的特效 **/
	public void drawAfterBody(Graphics g, float offx, float offy) {
		if (cleared)
			return;
		if (hpAni != null && hp > 0 && hp < maxHp && hpAlpha > 0.04f) {// 绘制血条
			hpAlpha -= 0.02f;
			g.setAlpha(hpAlpha);
			float percent = hp / maxHp;
			// The fill is scaled horizontally by the hp fraction and moved left by (1 - percent) *
			// 12.5; at 60% hp the shift is 5.
			hpAni.getFrame(1).paintFrame(g,
					x + offx - (1 - percent) * (25f / 2), y + offy - rect.height,
					0, true, percent, 1f);
			hpAni.getFrame(0).paintFrame(g, x + offx, y + offy - rect.height);
			g.setAlpha(1f);
		}
	}

	public void drawAfterBody1(Graphics g, float offx, float offy) {
		// 绘制指挥官技能
		if (towerCommand.cmdID > 0) {
			// The command icon is hidden while the shadow player is still on frames 0 to 2 of
			// action 2, then shown once that animation moves on or ends.
			if ((shadow.isEnd() || shadow.currActionId != 2)
					|| (shadow.currentFrameID != 0 && shadow.currentFrameID != 1 && shadow.currentFrameID != 2)) {
				mm.icon.getAction(14).getFrame(towerCommand.cmdID - 1)
						.paintFrame(g, x + offx, y + offy - towerHeight, 0.6f);
			}
			if (!shadow.isEnd) {
				shadow.paint(g, x + offx, y + offy - towerHeight/2f + 9);
				shadow.playAction();
			}
		}
		Commander.CommanderBean ca = towerCommand.bean;
		// cmdAlpha starts at 1.3 and alpha is capped at 1, so the popup stays fully opaque for
		// about 20 draws, then fades by 0.015 per draw.
		if (cmdAlpha > 0 && ca != null) {
			g.setAlpha(cmdAlpha > 1 ? 1 : cmdAlpha);

			LSDefenseGame.instance.font.setSize(20);

			float ax, ay;
			ax = x + offx;
			ay = y + offy - towerHeight - 80f;
			shadow.getAction(3).getFrame(0)
					.paintNinePatch(g, ax, ay - 3, 350, 120);
			int index = 0;
			// Each bonus line drawn moves the next one down by 25 pixels through index.
			if (ca.AtkToSoldier > 0) {
				LSDefenseGame.instance.font.drawString(g,
						Lan.cmdAtkEnemy + "+" + ca.AtkToSoldier + "%", ax, ay
								- 45 + 0, Graphics.VCENTER | Graphics.HCENTER,
						0x03E9FC);
				index++;
			}

			if (ca.AtkToTank > 0) {
				LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkTank + "+"
						+ ca.AtkToTank + "%", ax, ay - 45 + 25 * index,
						Graphics.VCENTER | Graphics.HCENTER, 0x03E9FC);
				index++;
			}
			if (ca.AtkToPlane > 0) {
				LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkAir + "+"
						+ ca.AtkToPlane + "%", ax, ay - 45 + 25 * index,
						Graphics.VCENTER | Graphics.HCENTER, 0x03E9FC);
				index++;
			}
			// Only the first positive value among Attack, Attack_Speed and Attack_Range is shown,
			// because of the else-if chain.
			if (ca.Attack > 0) {
				LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd + "+"
						+ ca.Attack + "%" + Lan.labAttr[0], ax, ay - 45 + 25
						* index, Graphics.VCENTER | Graphics.HCENTER,
						0x03E9FC);
			}
			else if (ca.Attack_Speed > 0) {

				LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd + "+"
						+ ca.Attack_Speed + "%" + Lan.labAttr[1], ax, ay - 45 + 25
						* index, Graphics.VCENTER | Graphics.HCENTER,
						0x03E9FC);
			}
			else if (ca.Attack_Range > 0) {
				LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd + "+"
						+ ca.Attack_Range + "%" + Lan.labAttr[2], ax, ay - 45 + 25
						* index, Graphics.VCENTER | Graphics.HCENTER,
						0x03E9FC);
			}
			g.setAlpha(1);
			cmdAlpha -= 0.015f;
		}
	}

	/**
	 * Turning rotation off returns the animation to action 0; turning it on resets the frame to 0
	 * until move recomputes it from angle.
	 */
	public void setNeedRotate(boolean needRoate) {
		this.needRotate = needRoate;
		if (!needRoate) {
			anim.setAction(0);
		} else {
			playFrameID = 0;
		}
	}

	public void hurt(float hp) {
		// While anger is active, damage is ignored, and this includes the overload drain move
		// applies through this method.
		if(angerTime>0)// 暗化时盾反
			return;
		
		float oldhp = this.hp;
		this.hp -= hp;
		
		hpAlpha = 1;
		
		// Overload-type towers drop to normal mode when hp falls through maxHp / 2 + 50; with
		// maxHp 1000 that threshold is 550.
		if (oldhp >= maxHp * 0.5f + 50 && this.hp <= maxHp * 0.5f + 50) {// 低血量变回普通模式
			if (isOverloadTypeTower()) {
				attMode = ATT_MODE_NORMAL;
			}
		}
	}

	@Override
	public void move(PMap map) {
		// A tower that is already dead only counts down; at dieLimit it is removed from the role
		// list, selection is cleared and its tiles (2x2 for area 2) are marked 0 in map.pass.
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				if (this.equals(LSDefenseMapManager.instance.selectedTurret))
					LSDefenseMapManager.instance.selectedTurret = null;
				setVisible(false);
				map.roleList.remove(this);
				// Frees the tiles so they can be built on or walked again.
				map.pass[yTile][xTile] = 0;
				if (bean.area == 2) {
					map.pass[yTile + 1][xTile] = 0;
					map.pass[yTile][xTile + 1] = 0;
					map.pass[yTile + 1][xTile + 1] = 0;
				}

                BaseTowerMode.updataModeRangeTower();
			}
		} else {
			runSkillAdd();
			towerMode.logic();

			// After the first live frame, a tower is no longer treated as a new build, for both
			// drawing and selling.
			newBuildTower = false;
			if (needRotate) {
				playFrameID = (angle + 5) / angleStep;
			} else {
				anim.playAction();
				// A finished one-shot fire animation (action 1 from att) returns to action 0
				// looping and ends the attacking state.
				if (anim.isEnd()) {
					attking = false;
					anim.setAction(needRotate ? (angle + 5)
							/ angleStep : 0, -1);
					anim.playAction();
				}
			}

			if (isOverload()) {// 过载才每桢掉血
				float lastHp = hp;
				// Drains maxHp / 1800 per frame; with 1000 hp, falling from full to the 550
				// threshold in hurt takes 810 frames.
				hurt(maxHp / 1800f);
				// An explosion is spawned on the frame hp first crosses 3/4, 1/2 or 1/4 of maxHp.
				if (lastHp > maxHp / 4f && hp <= maxHp / 4f) {
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot
							+ "Explo_vehicle", 0, x, y, true));
				} else if (lastHp > maxHp / 2f && hp <= maxHp / 2f) {
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot
							+ "Explo_vehicle", 0, x, y, true));
				} else if (lastHp > maxHp / 4f * 3 && hp <= maxHp / 4f * 3) {
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot
							+ "Explo_vehicle", 0, x, y, true));
				}
			}

			if (hp <= 0) {
				die();
			}

			// A tower that dies this frame starts its countdown here; this path frees tiles
			// computed from pixel x and y rather than xTile and yTile.
			if (die) {
				dieStep++;
				if (dieStep >= dieLimit) {

					setVisible(false);
					map.roleList.remove(this);

					if (bean.area == 1) {
						map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
					} else if (bean.area == 2) {
						map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
						map.pass[(int) y / PMap.tileWH + 1][(int) x
								/ PMap.tileWH] = 0;
						map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH + 1] = 0;
						map.pass[(int) y / PMap.tileWH + 1][(int) x
								/ PMap.tileWH + 1] = 0;
					}

					if (this
							.equals(LSDefenseMapManager.instance.selectedTurret))
						LSDefenseMapManager.instance.selectedTurret = null;

				}
			}
			runOnAnger();
		}
	}

	/**
	 * Resetting attMode ends overload so the drain and the overload tint stop; dieStep restarts
	 * the fade.
	 */
	public void die() {
		attMode = ATT_MODE_NORMAL;
		BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle",
				0, x, y, true));
		die = true;
		dieStep = 0;
	}

	protected void playAniState(PMap map) {

	}

	/** 普通模式和特种模式间切换 **/
	public void changeAttMode() {
		if (attMode == ATT_MODE_NORMAL) {
			attMode = ATT_MODE_SPECIAL;
		} else if (attMode == ATT_MODE_SPECIAL) {
			attMode = ATT_MODE_NORMAL;
		}
	}

	/** 当前是否处于过载状态 **/
	public boolean isOverload() {
		return isOverloadTypeTower() && (!isNormalMode());
	}

	public boolean isOverloadTypeTower() {
		return towerId == 1 || towerId == 2 || towerId == 3 || towerId == 4
				|| towerId == 6 || towerId == 7 || towerId == 8;
	}

	/** 当前是否是普通模式 **/
	public boolean isNormalMode() {
		return attMode == ATT_MODE_NORMAL;
	}

	/** 攻击 **/

	public void att() {
		canAtt = false;
		attking = true;
		if (needRotate) {
			playFrameID = (angle + 5) / angleStep;
		} else {
			anim.setAction(1, 1, false);
		}
	}

	public void att(float ex, float ey) {
		canAtt = false;
		attking = true;
		if (needRotate) {
			playFrameID = (angle + 5) / angleStep;
		} else {
			anim.setAction(1, 1, false);
		}
	}

	public boolean canAtt;// 攻击
	public boolean attking;// 正在攻击中

	/**
	 * A pending shot stays granted until att clears it. With attSum 3, singleDelay 5 and a delay
	 * of 30, shots come on calls 1, 6 and 11; call 11 also resets the burst and sets attDelayStep
	 * to 1, which then needs 29 more calls to wrap to 0.
	 */
	public boolean canAtt() {// 为了实现一个FPS对应多次攻击

		if (die)
			return false;

		if (canAtt) {
			return true;
		}

		saveState();

		if (attDelayStep == 0) {
			if (attSumStep < attSum) {
				if (singleDelayStep == 0) {
					attSumStep++;
					canAtt = true;
				}
				singleDelayStep = (singleDelay == 0 ? 0
						: (singleDelayStep + 1) % singleDelay);
			}
			if (attSumStep >= attSum) {
				attSumStep = 0;
				singleDelayStep = 0;
				// getDelay returns a float, so the modulo is done in float and truncated; delay
				// changes between calls can shorten or lengthen the current wait.
				attDelayStep = (int) (getDelay(level) <= 0 ? 0
						: (attDelayStep + 1) % (getDelay(level)));
			}
		} else {
			attDelayStep = (int) (getDelay(level) <= 0 ? 0
					: (attDelayStep + 1) % (getDelay(level)));
		}
		return canAtt;
	}

	public void saveState() {
		st_canAtt = canAtt;
		st_attDelayStep = attDelayStep;
		st_attSumStep = attSumStep;
		st_singleDelayStep = singleDelayStep;
	}

	public void restoreState() {
		canAtt = st_canAtt;
		attDelayStep = st_attDelayStep;
		attSumStep = st_attSumStep;
		singleDelayStep = st_singleDelayStep;
	}

	public ArrayList<BaseEnemy> inSight = new ArrayList<BaseEnemy>();

	public ArrayList<BaseEnemy> extraSight = new ArrayList<BaseEnemy>();

	/** 是否有目标 **/
	public boolean inSight() {

		// The tower mode runs its own sight check first, e.g. to feed extraSight, before the
		// target search begins.
		towerMode.checkSight();

		inSight.clear();
		boolean in = false;
		float mindis = 999999;
		float maxdis = 0;
		float mis = 999999;
		float mas = 0;
		BaseEnemy tmp = null;
		BaseEnemy tmp2 = null;
		BaseEnemy tmp3 = null;
		BaseEnemy tmp4 = null;

		// A player-aimed enemy, and then an aimed block, takes priority over aiType when it is
		// alive, matches bullet and ground type, and is in range or in the radar list.
		if (mm.aimedEnemy != null) {
			BaseEnemy e = mm.aimedEnemy;
			if (e.hp > 0) {
				if (e.fit(bean.bulletType)) {
					if (e.fitGround(this)) {
						if (contains(extraSight, e) || (e.getDistance(this) <= getMaxSight(level))) {
							inSight.add(e);
							target = e;
							getAngle();
							extraSight.clear();
							return true;
						}
					}
				}
			}
		}
		if (mm.aimedBlock != null) {
			BaseEnemy e = mm.aimedBlock;
			if (e.hp > 0) {
				if (e.fit(bean.bulletType)) {
					if (e.fitGround(this)) {
						if (contains(extraSight, e) || (e.getDistance(this) <= getMaxSight(level))) {
							inSight.add(e);
							target = e;
							getAngle();
							extraSight.clear();
							return true;
						}
					}
				}
			}
		}
		// Every live enemy in range that matches bullet and ground type becomes a candidate; its
		// distance is cached in tempDistance.
		for (BaseEnemy e : LSDefenseMapManager.instance.enemies) {
			e.tempDistance = e.getDistance(this);
			if (e.hp > 0
					&& ((e.tempDistance <= getMaxSight(level) && bulletOK(e)))
					&& (e.fitGround(this))) {
				inSight.add(e);
				if (mindis > e.tempDistance) {
					mindis = e.tempDistance;
					tmp = e;
				}
				if (maxdis < e.moveDistance) {
					maxdis = e.moveDistance;
					tmp2 = e;
				}

				if (mis > e.hp) {
					mis = e.hp;
					tmp3 = e;
				}
				if (mas < e.hp) {
					mas = e.hp;
					tmp4 = e;
				}
			}
		}
		// Radar-supplied enemies compete as candidates without a range check but are not added to
		// inSight; CrackableBlock entries are skipped, and their tempDistance comes from the last
		// scan.
		for (int a = 0; a < extraSight.size(); a++) {
			BaseEnemy e = extraSight.get(a);
			if (e instanceof CrackableBlock)
				continue;
			if (e.hp > 0 && bulletOK(e) && e.fitGround(this)) {
				if (mindis > e.tempDistance) {
					mindis = e.tempDistance;
					tmp = e;
				}
				if (maxdis < e.moveDistance) {
					maxdis = e.moveDistance;
					tmp2 = e;
				}
				if (mis > e.hp) {
					mis = e.hp;
					tmp3 = e;
				}
				if (mas < e.hp) {
					mas = e.hp;
					tmp4 = e;
				}
			}
		}

		// Strongest means highest hp and weakest lowest; an aiType outside the four values leaves
		// the previous target in place.
		if (aiType == AI_FAREST)
			target = tmp2;
		else if (aiType == AI_NEAREST)
			target = tmp;
		else if (aiType == AI_STRONGEST)
			target = tmp4;
		else if (aiType == AI_WEAKEST)
			target = tmp3;

		// The radar list holds for a single search, so setExtraInSight must refill it before each
		// inSight call.
		extraSight.clear();
		if (target != null) {
			in = true;
			getAngle();
		}
		return in;
	}

	public boolean contains(ArrayList<BaseEnemy> extraSight, BaseEnemy e) {
		for (int a = 0; a < extraSight.size(); a++) {
			BaseEnemy e1 = extraSight.get(a);
			if (e.equals(e1)) {
				return true;
			}
		}
		return false;
	}

	/** 子弹是针对地面还是天空 **/
	public boolean bulletOK(BaseEnemy e) {
		// An enemy matches when its walk type equals the bullet type, or when the bullet type is
		// 2.
		return (e.bean.walkType == bean.bulletType || bean.bulletType == 2);
	}

	/** 攻击距离 **/
	public int getMaxSight(int currentLv) {
		if (isOverloadTypeTower() && attMode == ATT_MODE_SPECIAL) {
			// Base, module and skill range, times the commander multiplier, times 1.5 in overload,
			// truncated; 100 + 15 at multiplier 1.0 in overload gives 172.
			return (int) ((rangeSkillAdd + rangeAdd + bean.maxsight[currentLv]) * towerCommand
					.doAddBaseRange() * 1.5f);
		} else {
			return (int) ((rangeSkillAdd + rangeAdd + bean.maxsight[currentLv]) * towerCommand
					.doAddBaseRange());
		}
	}
	
	
	public int getGuardSight(int currentLv) {
		// Ninety pixels beyond the attack range.
		return getMaxSight(currentLv)+90;
	}
	

	public int getMaxAtt(int currentLv) {
		int ret;
		if (angerTime > 0) {
			// Base 80 at level 1 (1.6), rank 1 (1.10) and 30% bonuses gives 80 * 1.6 * 1.1 * 1.3 =
			// 183.04, truncated to 183; anger also multiplies by angerAtkBuff.
			ret = (int) ((angerAtkBuff) * basePowerAtk * levelAtkUp[currentLv]
					* RANK_POWER_ADD[mRank] * (1f + modulePowerAdd
					+ tractPowerAdd + powerEnhance + towerMode.addAtkHurt() + towerCommand.doAddBaseAtk()));
			return ret;
		}
		ret = (int) (basePowerAtk * levelAtkUp[currentLv]
				* RANK_POWER_ADD[mRank] * (1f + modulePowerAdd + tractPowerAdd + powerEnhance + towerMode.addAtkHurt() + towerCommand.doAddBaseAtk()));
		return ret;
	}

	/**指挥官及mode的影响**/
	public float getModeHurt(float hurt, BaseEnemy e) {
		// Applies both the tower mode's and the commander's per-enemy multipliers to the given
		// damage.
		return towerMode.doAttackHurt(e) * hurt * towerCommand.doAttackHurt(e);
	}

	/** 伤害范围 **/
	public int getHurtRange(int currentLv) {
		return bean.hurtRange[currentLv];
	}

	/** 减速效果 **/
	public float getSlowEff(int currentLv) {
		return bean.slowEff[currentLv];
	}

	/** 得到塔的卖出价 **/
	public int getSellMoney() {
		int ret = 0;
		int temp = mm.getTowerBuildPrice(this);
		// A new build refunds full build and upgrade costs; otherwise half of each, scaled by hp:
		// build 100 plus one upgrade of 60 at half hp gives (50 + 30) * 0.5 = 40.
		if (isNewBuildTower()) {// 筹备坞的建筑不扣血
			ret += temp;
			for (int a = 0; a < level; a++) {
				ret += mm.getTowerLevelPrice(this, a);
			}
		} else {
			ret += temp * 0.5f;
			for (int a = 0; a < level; a++) {
				ret += Math.round(mm.getTowerLevelPrice(this, a) * 0.5f);
			}
			ret = (int) (ret * hp / maxHp);
		}
		if (ret < 0) {
			ret = 0;
		}
		return ret;
	}

	public boolean reflectRadar = true;

	public void setExtraInSight(Vector<BaseEnemy> mons) {
		// Collected enemies wait in extraSight until the next inSight call consumes and clears
		// them.
		if (reflectRadar) {
			for (int k = 0; k < mons.size(); k++) {
				extraSight.add(mons.get(k));
			}
		}
	}

	/**
	 * degree is the heading toward the target set by getAngle; angle is the current facing that
	 * rotate moves toward it.
	 */
	public int degree = 220;
	public int angle = 220;

	public void getAngle() {
		// target must be non-null; inSight calls this only after choosing one.
		degree = Tool.getAngleI(x, y, target.getCenterX(), target.getCenterY(),
				180);
	}

	public boolean rotate() {
		// Facing within angleStep counts as aimed. From angle 350 toward degree 10, the wrap
		// branch gives 360, normalised to 0; the next call moves to 10, and the call after that
		// returns true.
		if (Math.abs(degree - angle) < angleStep) {
			return true;
		}
		if (Math.abs(angle - degree) < 180) {
			angle += (angle > degree ? -angleRotateStep : angleRotateStep);
		} else {
			angle -= (angle > degree ? -angleRotateStep : angleRotateStep);
		}
		angle += 360;
		angle %= 360;
		return false;
	}

	public void drawLine(Graphics g, int x, int y, int tox, int toy, int width) {
		// Thickens the line by drawing it 2 * width times, each copy shifted sideways by one
		// pixel.
		for (int a = 0; a < width; a++) {
			g.drawLine(x - a, y, tox - a, toy);
			g.drawLine(x + a, y, tox + a, toy);
		}
	}

	public float[] calcSpeed(float x, float y, float tox, float toy,
			int linerSpeed) {
		// Splits linerSpeed in proportion to the x and y distances so |vx| + |vy| = linerSpeed: dx
		// 30, dy 10 and speed 8 give (6, 2). Identical points divide 0 by 0 and give NaN.
		float[] speed = new float[2];
		float xdis = tox - x;
		float ydis = toy - y;
		float tdis = Math.abs(xdis) + Math.abs(ydis);
		speed[0] = xdis / tdis * linerSpeed;
		speed[1] = ydis / tdis * linerSpeed;
		return speed;
	}

	/** 能否雷达反射 **/
	public void setRadarReflect(boolean reflect) {
		this.reflectRadar = reflect;
	}

	public boolean couldEnhance() {
		// Radar (5) and enhance (13) towers cannot be enhanced.
		return towerId != 5 && towerId != 13;
	}

	public void setOnAnger(int time, float addAtk, float addBullet) {
		angerTime = time;
		angerAtkBuff = addAtk;
		angerSpdBuff = addBullet;

		// A negative speed buff is treated as 1, which means no speed change; the pulse restarts
		// from 0.
		if (angerSpdBuff < 0) {
			angerSpdBuff = 1;
		}
		angerCycle.add = true;
		angerCycle.cycle = true;
		angerCycle.value = 0;
	}

	public void runOnAnger() {
		if (angerTime > 0) {
			angerTime--;
			// While anger lasts, hp rises by 1 each frame until it reaches maxHp, and the bar is
			// kept visible.
			if (hp < maxHp) {
				hp += 1;
				hpAlpha = 1;
			}
			if (angerTime <= 0) {// 怒火持续结束后效果结束
				angerAtkBuff = 1;
			}
		}
	}

	public void addExp(int exp) {
		this.exp += exp;
		int lastRank = mRank;
		// Scans every threshold so mRank ends at the highest one reached; experience beyond 150
		// stays at rank 3.
		for (int i = 0; i < RANK_EXP.length; i++) {
			if (this.exp >= RANK_EXP[i]) {
				mRank = i;
			}
		}

		if (mRank > lastRank) {
			towerFlash = 13;
			SoundPlayer.play(Sys.soundRoot + "levelup");
		}
	}

	/**设置塔当前获得的范围加成**/
	public void setSkillAdd(int rangeAdd,int fps) {
		// A duration of 0 is decremented straight to -1 in runSkillAdd without reaching the reset,
		// so that bonus stays until the next setSkillAdd call.
		rangeSkillAdd = rangeAdd;
		skillEffectFps = fps;
	}
	
	/**塔技能持续时间**/
	public void runSkillAdd() {
		// When the counter hits 0, the range bonus is reset to 0 and the counter is parked at
		// -1 so this branch stops running.
		if(skillEffectFps >= 0){
			skillEffectFps--;
			if(skillEffectFps == 0){//增益失效
				rangeSkillAdd = 0;
				skillEffectFps = -1;
			}
		}
	}
}
