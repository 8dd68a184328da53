/*
 * Runs a support turret that boosts nearby turrets in normal mode and otherwise drops coins. Each
 * move, updatePower picks up to 3, 4 or 5 (by level) other turrets within sight that no other
 * enhancer has claimed, preferring the highest sell money. It sets their enhancedBy and
 * powerEnhance; enhance and radar turrets are never picked. drawBeforeBody1 draws an L-shaped link
 * with a travelling pulse to each entry of link. Outside normal mode a counter drops coins every
 * getMoneyMaxDelay moves, and changeAttMode and clear release the turrets this one enhanced.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.bullet.Coins;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

import java.util.Vector;

public class T12_EnhanceTurret extends BaseTurret {

	/**
	 * Total money this turret has credited to the manager.
	 */
	public int allMoney;

	/**
	 * Moves since the last coin drop; reset when it reaches getMoneyMaxDelay.
	 */
	private int moneyCount;

	private int[] splush = { 0, 0, 30 };
	private int[] splushLimit = { 10, 60, 60 };

	private boolean[] splushAdd = new boolean[3];
	/**
	 * Pulse position along each link, indexed like link. setLevel sizes it to getEffectTurretSum,
	 * the most entries link keeps after trimming.
	 */
	private float[] currLen = new float[3];

	/**
	 * Turrets currently enhanced, in descending sell money order after updatePower.
	 */
	private Vector<BaseTurret> link = new Vector<BaseTurret>();

	private Playerr line;

	public T12_EnhanceTurret(int id, LSDefenseMap map, byte fitGround, byte modeColor) {
		super(id, map, false, fitGround, modeColor);
		setNeedRotate(false);
		this.line = new Playerr(Sys.spriteRoot + "Effects", true, true);
		initAttr();
		setLevel(0);
	}

	@Override
	public void reCalePowerAdd() {
		// This level is the tower's configured upgrade level from BeanInstance, not the field;
		// each one adds 2 to basePowerAtk.
		int level = BeanInstance.getInstance().getTowerConfig(this.getFitGround(), this.towerId).level;
		this.basePowerAtk = bean.bassatk + level * 2.0f;
		this.tractPowerAdd = TacticsHandle.getTower_Power(this.getFitGround());
		this.modulePowerAdd = TowerDataHandler.getPowerAddPercent(BeanInstance.getInstance().getTowerConfig(this.getFitGround(), this.towerId));
	}
	@Override
	public void initAttr(){
		reCalePowerAdd();
		// The module and tactics power bonuses are zeroed, so only basePowerAtk feeds getMaxAtt,
		// while the range still gets both bonuses.
		modulePowerAdd = 0;
		tractPowerAdd= 0;
		float base = 0;
		// rangeAdd is the level-0 sight times the module and tactics range percents: sight 200
		// with 0.1 and 0.05 gives 20 + 10 = 30.
		float module = getMaxSight(0)*TowerDataHandler.getRangeAddPercent(BeanInstance.getInstance().getTowerConfig(this.getFitGround(), this.towerId));
		float tract = getMaxSight(0)*TacticsHandle.getTower_Range(this.getFitGround());
		this.rangeAdd = (int) (base+module+tract);
	}
	
	@Override
	public void changeAttMode() {
		super.changeAttMode();

		// Leaving normal mode drops the boost from each turret within sight with the same fit
		// ground that this turret enhanced.
		if (!isNormalMode()) {
			Role r = map.roleList.start;
			while (r != null) {
				if (r instanceof BaseTurret && (!(r instanceof T12_EnhanceTurret)) && (!(r instanceof T04_RadarTurret))
						&& this.getFitGround() == ((BaseTurret) r).getFitGround()) {
					if (r.getDistance(this) < getMaxSight(level)) {
						BaseTurret e = (BaseTurret) r;
						if (e.enhancedBy != null && e.enhancedBy.equals(this)) {
							e.enhancedBy = null;
							e.powerEnhance = 0;
						}
					}
				}
				r = r.next;
			}
		}
	}

	@Override
	public void clear() {
		super.clear();
		if (this.line != null) {
			this.line.clear();
			line = null;
		}
		// Removal releases enhanced turrets the same way, so none keeps a boost from a turret that
		// is gone.
		Role r = map.roleList.start;
		while (r != null) {
			if (r instanceof BaseTurret && (!(r instanceof T12_EnhanceTurret)) && (!(r instanceof T04_RadarTurret))
					&& this.getFitGround() == ((BaseTurret) r).getFitGround()) {
				if (r.getDistance(this) < getMaxSight(level)) {
					BaseTurret e = (BaseTurret) r;
					if (e.enhancedBy != null && e.enhancedBy.equals(this)) {
						e.enhancedBy = null;
						e.powerEnhance = 0;
					}
				}
			}
			r = r.next;
		}
	}

	@Override
	public void setLevel(int level) {
		int plv = this.level;
		this.level = level;
		if (level > plv) {
			if (this.bean.area == 1) {
				this.hp += 500f;
				this.maxHp += 500f;
			} else if (this.bean.area == 2) {
				this.hp += 1000f;
				this.maxHp += 1000f;
			}
			this.hpAlpha = 1.0f;
		}
		// The animation action equals the level here; move switches back to action 0 when a clip
		// ends.
		this.anim.setAction(level, -1);
		if (level == 2) {
			this.mm.maxLvTowerBuild[towerId] ++;
		}
		
		// Reallocating also restarts every link pulse at zero.
		currLen = new float[getEffectTurretSum()];
		reCaleDealy();
		System.out.println("setLevel============== " + level);
	}

	public int getEffectTurretSum() {
		// Linked turret cap is 3, 4 or 5 for levels 0, 1 and 2; any other level falls back to 3.
		int sum = 3;
		if (level == 0) {
			sum = 3;
		} else if (level == 1) {
			sum = 4;
		} else if (level == 2) {
			sum = 5;
		}
		return sum;
	}

	public int getEffectGoldSum() {
		// Coins per drop are 3, 5 or 8 for levels 0, 1 and 2; other levels get 3.
		int sum = 3;
		if (level == 1) {
			sum = 5;
		} else if (level == 2) {
			sum = 8;
		}
		return sum;

	}

	@Override
	public void drawBeforeBody1(Graphics g, float offx, float offy) {
		if (cleared) {
			return;
		}
		if (isNormalMode()) {
			for (int i = 0; i < link.size(); i++) {
				BaseTurret e = link.elementAt(i);
				float dx = e.x - this.x;
				float dy = e.y - this.y;
				int flagx = 1;
				int flagy = 1;
				if (dx > 0) {
					flagx = 1;
				} else {
					flagx = -1;
				}
				if (dy > 0) {
					flagy = 1;
				} else {
					flagy = -1;
				}

				// The horizontal leg sits halfway along dx at this turret's y, and the vertical
				// leg at the linked turret's x. Legs of 10 px or less are not drawn.
				float scalex = dx / 50f;
				float scaley = dy / 50f;
				g.setAlpha(0.7f);
				if (Math.abs(dx) > 10) {
					line.getFrame(0).paintFrame(g, x + offx + dx * 0.5f, y + offy, 0f, false, scalex, 2.5f);
				}
				if (Math.abs(dy) > 10) {
					line.getFrame(1).paintFrame(g, x + offx + dx + 0.5f, y + offy + dy * 0.5f, 0f, false, scaley, 2.5f);
				}
				g.setAlpha(1.0f);
				// pulse travels along the horizontal leg, then the vertical leg
				currLen[i] += 10f;
				float scale = 1f;
				// Within 20 px of the corner the pulse moves an extra 10 and shrinks to 0.3. With
				// dx 100 and dy 60, 90 and 110 jump to 100 and 120, and 170 passes 160 and wraps
				// to 0.
				if (currLen[i] > Math.abs(dx) - 20f && currLen[i] < Math.abs(dx) + 20f) {
					currLen[i] += 10f;
					scale = 0.3f;
				}
				if (currLen[i] > Math.abs(dx) + Math.abs(dy)) {
					currLen[i] = 0;
				}
				// Before the corner the pulse moves along x toward flagx; after it, rotated 90
				// degrees, it moves along y by the distance left over.
				if (currLen[i] < Math.abs(dx))
					line.getFrame(2).paintFrame(g, x + offx + flagx * currLen[i], y + offy, 0f, false, scale, 1.0f);
				else
					line.getFrame(2).paintFrame(g, x + offx + dx, y + offy + flagy * (currLen[i] - Math.abs(dx)), 90f,
							false, scale, 1f);

			}
		}
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		super.drawBody(g, offx, offy);
		// The animation advances two steps per draw; move never calls playAction here.
		anim.playAction();
		anim.playAction();

	}

	@Override
	public void move(PMap map) {
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				if (equals(LSDefenseMapManager.instance.selectedTurret)) {
					LSDefenseMapManager.instance.selectedTurret = null;
				}
				setVisible(false);
				map.roleList.remove(this);
				map.pass[yTile][xTile] = 0;
				BaseTowerMode.updataModeRangeTower();
			}
		} else {
			runSkillAdd();
			towerMode.logic();

			newBuildTower = false;
			// needRotate is false after construction, so the else branch normally runs.
			if (needRotate) {
				playFrameID = (angle + 5) / angleStep;
			} else {
				if (anim.isEnd()) {
					attking = false;
					anim.setAction(needRotate ? (angle + 5) / angleStep : 0, -1);
				}
			}
			// The overload drain runs before the hp check, so the move that empties hp also calls
			// die().
			if (isOverload()) {
				// Overload drains maxHp/1800 per move, emptying full hp in 1800 moves. Explosions
				// fire when hp crosses a quarter, half or three quarters.
				float prevHp = hp;
				hurt(maxHp / 1800f);
				if (prevHp > maxHp / 4f && hp <= maxHp / 4f) {
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
				} else if (prevHp > maxHp / 2f && hp <= maxHp / 2f) {
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
				} else if (prevHp > maxHp / 4f * 3f && hp <= maxHp / 4f * 3f) {
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
				}
			}
			if (hp <= 0) {
				die();
			}
			// This block also runs in the move where die() was just called. On removal it frees
			// one tile for area 1, or for area 2 the 2x2 block starting at the tile containing
			// x,y.
			if (die) {
				dieStep++;
				if (dieStep >= dieLimit) {
					setVisible(false);
					map.roleList.remove(this);
					if (this.bean.area == 1) {
						map.pass[((int) y / PMap.tileWH)][((int) x / PMap.tileWH)] = 0;
					} else if (this.bean.area == 2) {
						map.pass[((int) y / PMap.tileWH)][((int) x / PMap.tileWH)] = 0;
						map.pass[((int) y / PMap.tileWH) + 1][((int) x / PMap.tileWH)] = 0;
						map.pass[((int) y / PMap.tileWH)][((int) x / PMap.tileWH) + 1] = 0;
						map.pass[((int) y / PMap.tileWH) + 1][((int) x / PMap.tileWH) + 1] = 0;
					}
					if (equals(LSDefenseMapManager.instance.selectedTurret)) {
						LSDefenseMapManager.instance.selectedTurret = null;
					}
				}
			}
			runOnAnger();
			// Links and coins are refreshed only while the turret has not been cleared.
			if (!cleared) {
				newBuildTower = false;
				updatePower();
			}
		}
	}

	@Override
	public int getMaxAtt(int level) {
		// basePowerAtk 20 at level 1 with a rank factor of 1.0 gives 30, which updatePower turns
		// into powerEnhance 0.3.
		int maxAtt = (int) ((basePowerAtk + level * 10) * RANK_POWER_ADD[mRank]);
		return maxAtt;
	}



	private void updatePower() {
		// A turret with no hp neither changes links nor drops coins.
		if (hp <= 0) {
			return;
		}
		if (isNormalMode()) {
			// sum starts at the cap and loses one for each turret in sight this one already
			// enhances. Links are rebuilt only while a slot is free; otherwise the current links
			// stay.
			int sum = getEffectTurretSum();
			Role r = map.roleList.start;
			while (r != null) {
				if (r instanceof BaseTurret && (!(r instanceof T12_EnhanceTurret)) && (!(r instanceof T04_RadarTurret))
						&& ((BaseTurret) r).enemyGround == this.enemyGround) {
					if (r.getDistance(this) < getMaxSight(level)) {
						BaseTurret e = (BaseTurret) r;
						if (e.enhancedBy != null && e.enhancedBy.equals(this)) {
							sum--;
						}
					}
				}
				r = r.next;
			}
			if (sum > 0) {
				link.clear();
				LSDefenseMapManager mm = LSDefenseMapManager.instance;
				for (BaseTurret e : mm.turrets) {
					if ((!(e instanceof T12_EnhanceTurret)) && (!(e instanceof T04_RadarTurret))
							&& e.enemyGround == this.enemyGround) {
						if (e.getDistance(this) < getMaxSight(level)) {
							// Turrets claimed by another enhancer are skipped, while this turret's
							// own ones are released and re-added as candidates so the choice can
							// change.
							if (e.enhancedBy != null && !e.enhancedBy.equals(this)) {
								continue;
							}
							if (e.enhancedBy != null) {
								e.powerEnhance = 0;
							}
							e.enhancedBy = null;
							link.add(e);
						}
					}
				}
				// Orders turrets by value, highest first, comparing their sell money.
				for (int i = 0; i < link.size(); i++) {
					for (int j = i + 1; j < link.size(); j++) {
						BaseTurret e0 = link.get(i);
						BaseTurret e1 = link.get(j);
						if (e0.getSellMoney() < e1.getSellMoney()) {
							link.set(i, e1);
							link.set(j, e0);
						}
					}
				}
				// Only the top getEffectTurretSum candidates survive, so 7 candidates at level 1
				// leave 4.
				while (link.size() > getEffectTurretSum()) {
					link.remove(link.size() - 1);
				}

				for (int i = 0; i < link.size(); i++) {
					BaseTurret e = link.get(i);
					e.enhancedBy = this;
					// Every kept turret gets the same boost, getMaxAtt/100.
					e.powerEnhance = getMaxAtt(level) / 100f;
				}
			}

		} else {
			moneyCount++;
			if (moneyCount >= getMoneyMaxDelay()) {
				moneyCount = 0;
				int sum = getEffectGoldSum();
				BulletRender.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", 1, x, y - height, false, sum));
				// Money is credited, and allMoney grows, only when getFitGround() is 16; otherwise
				// only the coin effect shows.
				if (this.getFitGround() == 16 || this.mm.gameType == 0) {
					
					if (this.getFitGround() == 16)
						{
							LSDefenseMapManager.instance.addMoney(sum);
							allMoney += sum	;		
						}
					
				}
			}

		}
	}

	public int getMoneyMaxDelay() {
		// Uses integer division: an attack of 30 gives (int)108 * 10 = 1080 and a delay of
		// 150000/1080 = 138 moves, and a higher attack shortens it.
		int delay = 2500 * 60 / ((int) (getMaxAtt(level) * 0.6f + 90f) * 10);
		return delay;
	}

	public static float getEnhanceLevelCount(int level) {
		// Reads tower def 13 and returns its base attack plus levelupatk for each level.
		TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(13);
		float count = bean.bassatk + bean.levelupatk * level;
		return count;
	}

}
