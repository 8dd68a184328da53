/*
 * Radar tower that attacks nothing itself but extends what nearby turrets can see. Each move call
 * rebuilds link from reflectRadar turrets on the same enemyGround within sight, up to
 * getEffectTurretSum of them. In normal mode it then collects enemies and visible crackable blocks
 * in range into mons and passes that vector to each linked turret through setExtraInSight. In the
 * other mode it instead uncovers E06 and E11 enemies in range. initAttr derives the extra link
 * count and range bonus from the tower config, modules and tactics, and drawArea paints an
 * animated sweep and link pulses while this tower is selected.
 */
package com.brivavan.littlecommander2.tower;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.enemy.E06;
import com.brivavan.littlecommander2.enemy.E11;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

import java.util.Vector;

public class T04_RadarTurret extends BaseTurret {
	/**
	 * Turrets fed with this radar's sightings; cleared and refilled on every updateSight.
	 */
	private Vector<BaseTurret> link;
	/**
	 * Enemies and blocks spotted this frame; this same vector is handed to linked turrets, then
	 * cleared and refilled on the next update.
	 */
	private Vector<BaseEnemy> mons;

	private int addEffectTurretSum = 0;
	private int globalLv;

	private Playerr radarLine;
	/**
	 * percent drives the sweep rotation, cycling 0 to 359, and percent2 the 0 to 199 pulse cycle
	 * drawn on linked turrets.
	 */
	private int percent, percent2;

	private int[] splush = new int[] { 0, 0, 30 };
	private int[] splushLimit = new int[] { 10, 60, 60 };
	private boolean[] splushAdd = new boolean[splush.length];

	public T04_RadarTurret(int towerId, LSDefenseMap map, byte fitGround, byte modeColor) {
		super(towerId, map, false, fitGround, modeColor);
		initAttr();

		link = new Vector<BaseTurret>();
		mons = new Vector<BaseEnemy>();
		radarLine = new Playerr(Sys.spriteRoot + "Effects", true, true);

		setLevel(0);
	}

	public void initAttr() {
		// globalLv must be set first, because getMaxSight, called below for the range bonus, reads
		// it.
		globalLv = BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId).level;

		Lc2DefHandler.getInstance().getTowerDef(towerId);
		float sumAdd = getRaderLevelCount(globalLv);
		int addPower = 0;

		int module = BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId).modules[0];
		if (module > 0) {
			// For a positive module this sum equals the module itself, for example 45 gives 5 + 40
			// = 45.
			addPower = module % 20 + module / 20 * 20;
		}
		addEffectTurretSum = (int) sumAdd + addPower;

		float rangeAdd1 = 0;
		// The range bonus is base sight times the config and tactics percentages, for example
		// sight 200 with 0.1 and 0.05 gives 20 + 10 = 30.
		float rangeAdd2 = getMaxSight(0) * TowerDataHandler.getRangeAddPercent(BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId));

		float rangeAdd3 = getMaxSight(0) * TacticsHandle.getTower_Range(getFitGround());

		rangeAdd = (int) (rangeAdd1 + rangeAdd2 + rangeAdd3);
	}

	public void clear() {
		super.clear();
		if (radarLine != null) {
			radarLine.clear();
			radarLine = null;
		}
	}

	public int getEffectTurretSum() {
		// Levels 0 to 2 link 3, 4 or 5 turrets plus the config bonus, so a bonus of 2 at level 1
		// gives 6; any other level returns a flat 3.
		if (level == 0) {
			return (addEffectTurretSum + 3);
		} else if (level == 1) {
			return (addEffectTurretSum + 4);
		} else if (level == 2) {
			return (addEffectTurretSum + 5);
		} else {
			return 3;
		}
	}

	public void drawBody(Graphics g, float offx, float offy) { // 绘制的旋转
		if (cleared)
			return;

		// Advances the animation before drawing; drawBodyNoRotate draws without advancing it.
		anim.playAction();
		super.drawBody(g, offx, offy);
	}

	public void drawBodyNoRotate(Graphics g, float offx, float offy) { // 绘制的不旋转
		super.drawBody(g, offx, offy);
	}

	public int getMaxSight(int level) {
		return (isNormalMode()) ? (super.getMaxSight(level) + TowerDataHandler.getRaderLvRange(towerId, globalLv)) : (int) (1f * (super.getMaxSight(level) + TowerDataHandler.getRaderLvRange(towerId, globalLv)));
	}

	public void drawArea1(Graphics g, float offx, float offy) {
		super.drawArea(g, offx, offy);
	}

	public void drawArea(Graphics g, float offx, float offy) {
		if (cleared)
			return;

		// The sweep and link pulses show only while this radar is selected and the manager's
		// towerState is 2; otherwise the plain range area is drawn.
		if (equals(LSDefenseMapManager.instance.selectedTurret) && LSDefenseMapManager.instance.towerState == 2) {
			radarLine.playAction();

			percent = (percent + 1) % 360;
			percent2 = (percent2 + 4) % 200;

			// Frames are scaled by sight over 256, so a sight of 384 paints them at 1.5 times.
			float scale = getMaxSight(level) / 256f;
			g.setAlpha(0.5f);
			radarLine.getFrame(4).paintFrame(g, x + offx, y + offy, 0, false, scale, scale);
			g.setAlpha(1);

			g.setFilter(true);
			radarLine.getFrame(5).paintFrame(g, x + offx, y + offy, -percent, true, scale, scale);

			g.setFilter(false);

			if (isNormalMode())
				for (int i = 0; i < link.size(); i++) {
					BaseTurret e = link.elementAt(i);

					float f = MathUtils.atan2(y - e.getCenterY(), x - e.getCenterX()) * 57.295776f;

					// In the first half of the cycle the pulse grows from 0 to the turret's area
					// size. In the second half it holds full size and fades from alpha 1 to 0, so
					// percent2 150 gives alpha 0.5.
					if (percent2 < 100) {
						radarLine.getFrame(6).paintFrame(g, e.getCenterX() + offx, e.getCenterY() + offy, 0, false, percent2 / 100f * e.bean.area, percent2 / 100f * e.bean.area);
					} else {
						g.setAlpha((200 - percent2) / 100f);
						radarLine.getFrame(6).paintFrame(g, e.getCenterX() + offx, e.getCenterY() + offy, 0, false, e.bean.area, e.bean.area);
						g.setAlpha(1);
					}
				}
		} else {
			drawArea1(g, offx, offy);
		}
	}

	public void move(PMap map) {
		if (cleared)
			return;

		// super.move is not called; the death countdown and removal are handled here instead.
		runSkillAdd();

		if (die) {
			dieStep++;
			// After dieLimit frames the tower is deselected, hidden, removed from the map's roles,
			// its tile freed and the mode ranges recomputed.
			if (dieStep >= dieLimit) {
				if (this.equals(LSDefenseMapManager.instance.selectedTurret))
					LSDefenseMapManager.instance.selectedTurret = null;

				setVisible(false);
				map.roleList.remove(this);
				map.pass[yTile][xTile] = 0;
				BaseTowerMode.updataModeRangeTower();
			}
		} else {
			// A tower whose hp just reached zero still runs the sight update in this same frame.
			if (hp <= 0) {
				die();
			}
			runOnAnger();

			newBuildTower = false;
			updateSight();
		}
	}

	private void updateSight() {
		link.clear();
		mons.clear();

		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseTurret turret : mm.turrets) {
			if (turret.enemyGround != enemyGround)
				continue;

			if (turret.reflectRadar) {
				// The +1 admits a turret just past the sight edge, and the loop stops once the
				// link limit is reached.
				if (turret.getDistance(this) <= getMaxSight(level) + 1) {
					link.addElement(turret);

					if (link.size() >= getEffectTurretSum())
						break;
				}
			}
		}

		if (isNormalMode()) {
			checkSight();
		} else {
			checkInvisible();
		}
	}

	public void checkSight() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy enemy : mm.enemies) {
			if (enemy.getDistance(this) < getMaxSight(level) && enemy.fitGround(this)) {
				mons.addElement(enemy);
			}
		}

		// Visible crackable blocks in sight join mons beside enemies, so linked turrets receive
		// them as well.
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock block = (CrackableBlock) LSDefenseMapManager.instance.map.crackSprList.get(i);
			if (block.isVisible() && block.getDistance(this) < getMaxSight(level)) {
				mons.addElement(block);
			}
		}

		for (int i = 0; i < link.size(); i++) {
			if (i >= getEffectTurretSum())
				break;

			link.elementAt(i).setExtraInSight(mons);
		}
	}

	public void checkInvisible() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (e instanceof E06) {
				if (e.getDistance(this) < getMaxSight(level) && e.fitGround(this)) {
					mons.addElement(e);
					// founded guards the reveal so the effect animation spawns only on first
					// discovery; for E11 the effect is shifted by 80 in y.
					if (!e.founded) {
						e.setFounded(true, false);

						Animation anim = Animation.newObject(Sys.spriteRoot + "Effects", 18, true, e.x, e.y);
						BulletRender.addExplo(anim);
					}
				}
			} else if (e instanceof E11) {
				if (e.getDistance(this) < getMaxSight(level) && e.fitGround(this)) {
					mons.addElement(e);
					if (!e.founded) {
						e.setFounded(true, false);

						Animation anim = Animation.newObject(Sys.spriteRoot + "Effects", 18, true, e.x, e.y + 80);
						BulletRender.addExplo(anim);
					}
				}
			}
		}
	}

	public static float getRaderLevelCount(int level) {
		TowerDef.TowerBean def = Lc2DefHandler.getInstance().getTowerDef(5);
		// Level 1 gives 0, and each level above adds levelupatk from tower definition 5, so
		// levelupatk 1.5 at level 3 gives 3.0; level 0 gives a negative count.
		float count = def.levelupatk * (level - 1);
		return count;
	}

}
