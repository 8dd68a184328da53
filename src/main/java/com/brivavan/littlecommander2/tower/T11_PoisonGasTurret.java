/*
 * Runs a turret with two attack behaviours. It never rotates, and damage passed to hurt is
 * ignored. With attMode 0, move fires four poison bullets along the turret's row and column
 * whenever canAtt allows and inSight finds a target in that cross-shaped range. drawArea outlines
 * the same cross while isNormalMode holds. With attMode 1 it poisons every ground enemy inside a
 * circular radius on each move, and radiationShot fades a gas overlay in and out for
 * drawAfterBody. Animation actions come in groups of four per level: looping idles at offsets 0
 * and 1, and clips played once at 2 and 3.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.PoisonBullet;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class T11_PoisonGasTurret extends BaseTurret {
	/**
	 * Extra slow effect that getSlowEff adds on top of the base value.
	 */
	private float effectAdd;

	private boolean radiationAdd;

	/**
	 * Gas overlay intensity from 0 to 1000. move steps it by 20 per move, so a full fade takes 50
	 * moves, and drawAfterBody maps it to an alpha from 0 to 0.3.
	 */
	private int radiationShot = 1000;

	private int cannonBulletSpeed = 20;

	/**
	 * Effects sprite whose action 11 supplies the gas overlay; clear releases it and sets it to
	 * null.
	 */
	private Playerr radiation;

	public T11_PoisonGasTurret(int id, LSDefenseMap map, boolean demoMode, byte fitGround, byte modeColor) {
		super(id, map, true, fitGround, modeColor);
		setNeedRotate(false);
		initAttr();
		this.radiation = new Playerr(Sys.spriteRoot + "Effects", true, true);
		// setLevel needs anim and the attributes from initAttr, so it runs last.
		setLevel(0);
	}

	@Override
	public void setLevel(int level) {
		int plv = this.level;
		this.level = level;
		// Hp and maxHp grow only when the level rises, by 500 for area 1 and 1000 for area 2, so
		// setting the same or a lower level leaves them unchanged.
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
		// The idle action is level*4 in normal mode and level*4+1 otherwise, looping (-1); for
		// level 2 that is action 8 or 9.
		if (isNormalMode()) {
			this.anim.setAction(1 * level * 4, -1);
		} else {
			this.anim.setAction((1 * level) * 4 + 1, -1);
		}
		// Reaching level 2 counts one more max-level build of this tower id in the manager.
		if (level == 2) {
			this.mm.maxLvTowerBuild[towerId]++;
		}
		reCaleDealy();
	}

	@Override
	public void drawArea(Graphics g, float offx, float offy) {
		if (cleared) {
			return;
		}
		if (isNormalMode()) {
			g.setFilter(false);
			anim.getFrame(3).paintFrame(g, -1000, -1000);
			g.setColor(0.5f, 0.5f, 0.5f, 0.5f);
			// Each bar of the cross is one tile thick and reaches s pixels either side of the
			// turret, filled at half alpha and then outlined; with a sight of 200 each bar spans
			// 400 by tileWH.
			int s = (int) getMaxSight(level);
			g.fillRect(x + offx - s, y + offy - PMap.tileWH / 2, s * 2, PMap.tileWH);
			g.fillRect(x + offx - PMap.tileWH / 2, y + offy - s, PMap.tileWH, s * 2);
			g.setColor(0.5f, 0.5f, 0.5f, 1.0f);
			g.drawRect(x + offx - s, y + offy - PMap.tileWH / 2, s * 2, PMap.tileWH);
			g.drawRect(x + offx - PMap.tileWH / 2, y + offy - s, PMap.tileWH, s * 2);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			super.drawArea(g, offx, offy);
		}
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		if (cleared) {
			return;
		}
		super.drawBody(g, offx, offy);
	}

	@Override
	public void drawAfterBody(Graphics g, float offx, float offy) {
		super.drawAfterBody(g, offx, offy);
		if (cleared) {
			return;
		}
		if (!isNormalMode()) {
			// Alpha is radiationShot/1000*0.3, so 500 gives 0.15. The frame is scaled by sight
			// over 88, so a sight of 176 draws it at scale 2.
			g.setColor(1.0f, 1.0f, 1.0f, radiationShot / 1000.0f * 0.3f);
			float scale = (getMaxSight(level) / 88.0f);
			radiation.getAction(11).getFrame(0).paintFrame(g, x + offx, y + offy, 0.0f, false, scale, scale);
			radiation.getAction(11).getFrame(0).paintFrame(g, x + offx, y + offy, 0.0f, false, scale, scale);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	@Override
	public void clear() {
		super.clear();
		// The null check lets clear run more than once.
		if (this.radiation != null) {
			this.radiation.clear();
			this.radiation = null;
		}
	}

	@Override
	public void changeAttMode() {
		super.changeAttMode();
		if (!isNormalMode()) {
			// Plays a clip once: level*4+3 when not in normal mode, level*4+2 when in it. move
			// restores the looping idle when the clip ends.
			this.anim.setAction(1 * level * 4 + 3, 1);
		} else {
			this.anim.setAction(1 * level * 4 + 2, 1);
		}
	}

	@Override
	public void getAngle() {

	}

	@Override
	public int getMaxAtt(int level) {
		// Outside normal mode the attack value is used as a per-move poison amount, so it is
		// divided by 150: a base of 3000 gives 20.
		return isNormalMode() ? super.getMaxAtt(level) : (int) (super.getMaxAtt(level) / 150f);
	}

	@Override
	public float getSlowEff(int level) {
		return super.getSlowEff(level) + effectAdd;
	}

	@Override
	public boolean inSight() {
		if (attMode == 0) {
			inSight.clear();
			BaseEnemy nearest = null;
			BaseEnemy farest = null;
			BaseEnemy strongest = null;
			BaseEnemy weakest = null;

			// A manually aimed enemy wins if it is alive, compatible and in the cross: same tile
			// column within sight vertically, or same tile row within sight horizontally.
			if (mm.aimedEnemy != null) {
				BaseEnemy e = mm.aimedEnemy;
				if (e.hp > 0
						&& ((e.xTile == xTile && Math.abs(e.y - y) < getMaxSight(level)) || (e.yTile == yTile && Math
								.abs(e.x - x) < getMaxSight(level))) && e.fit(bean.bulletType) && e.fitGround(this)) {
					inSight.add(e);
					target = e;
					getAngle();
					return true;
				}
			}
			// Aimed blocks are tested with their centre coordinates instead of x and y.
			if (mm.aimedBlock != null) {
				BaseEnemy e = mm.aimedBlock;
				if (e.hp > 0
						&& ((e.xTile == xTile && Math.abs(e.getCenterY() - y) < getMaxSight(level)) || (e.yTile == yTile && Math
								.abs(e.getCenterX() - x) < getMaxSight(level))) && e.fit(bean.bulletType)
						&& e.fitGround(this)) {
					inSight.add(e);
					target = e;
					getAngle();
					return true;
				}
			}
			float nearestD = 999999f;
			float farestD = 0f;
			float minHp = 999999f;
			float maxHp = 0f;

			LSDefenseMapManager mngr = LSDefenseMapManager.instance;
			for (BaseEnemy e : mngr.enemies) {
				// tempDistance is refreshed for every enemy, even out-of-range ones, and is what
				// the nearest choice compares.
				e.tempDistance = (e.getDistance(this));
				// only enemies in the same row or column, within sight
				if (e.hp > 0
						&& (((e.xTile == xTile) && (Math.abs(e.y - y)) < getMaxSight(level)) || (e.yTile == yTile && (Math
								.abs(e.x - x)) < getMaxSight(level))) && bulletOK(e) && e.fitGround(this)) {
					inSight.add(e);
					if (nearestD > e.tempDistance) {
						nearestD = e.tempDistance;
						nearest = e;
					}
					// The farthest choice compares moveDistance, the distance the enemy has
					// travelled, not its distance from the turret.
					if (farestD < e.moveDistance) {
						farestD = e.moveDistance;
						farest = e;
					}
					if (minHp > e.hp) {
						minHp = e.hp;
						weakest = e;
					}
					if (maxHp < e.hp) {
						maxHp = e.hp;
						strongest = e;
					}

				}
			}

			// aiType selects the target: 1 nearest, 0 most travelled, 2 most hp, 3 least hp. With
			// no candidate the chosen value is null and false is returned.
			if (this.aiType == 1) {
				target = nearest;
			} else if (this.aiType == 0) {
				target = farest;
			} else if (this.aiType == 2) {
				target = strongest;
			} else if (this.aiType == 3) {
				target = weakest;
			}
			if (target != null) {
				getAngle();
				return true;
			}
			return false;
		} else {
			return super.inSight();
		}
	}

	@Override
	public void hurt(float hurt) {

	}

	@Override
	public void move(PMap map) {
		if (cleared) {
			return;
		}
		// After dying, the turret waits dieLimit moves. Then it drops the selection, hides, leaves
		// the role list, frees its pass tile and refreshes mode ranges.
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
		} else {
			runSkillAdd();
			towerMode.logic();

			newBuildTower = false;
			anim.playAction();

			// When a one-shot clip ends, the looping idle action for the current mode returns.
			if (anim.isEnd()) {
				attking = false;
				anim.setAction(
						isNormalMode() ? 
										((1 * level) * 4 ) : ((1 * level) * 4 + 1), -1);
				anim.playAction();
			}
			if (this.attMode == 0) {
				// att only clears canAtt and sets attking; fireMissile produces the shots.
				if (canAtt()) {
					if (inSight()) {
						att();

						fireMissile();
						towerMode.doShootBullet();
					}
				}
			} else if (this.attMode == 1) {
				// Here inSight defers to super.inSight because attMode is not 0. Its result only
				// drives the overlay fade, clamped to 0..1000.
				if (inSight()) {
					radiationShot = radiationShot >= 1000 ? 1000 : radiationShot + 20;
				} else {
					radiationShot = radiationShot <= 0 ? 0 : radiationShot - 20;
				}
				float hurt = getMaxAtt(level);
				LSDefenseMapManager mm =LSDefenseMapManager.instance;
				int atkNum_nomal = 0;
				// Poison reaches every living non-plane enemy within circular getDistance of the
				// sight, unlike the cross used with attMode 0, on every move regardless of
				// radiationShot.
				for (BaseEnemy e : mm.enemies) {
					if (e.hp > 0) {
						if (!e.isPlane()) {
							if (getDistance(e) < getMaxSight(level)) {
								if (e.fit(bean.bulletType) && e.fitGround(this)) {
									e.setAttackFrom(this);
									e.setHurtColor(0xff00ff00, 150, true);
									// poison damage is capped at 0.5% of the enemy's max hp
									float poinsonDamage = (hurt > e.maxHp * 0.005f) ? e.maxHp * 0.005f : hurt;
									towerMode.doActEffect(e, atkNum_nomal);
									// Counts enemies poisoned this move, giving doActEffect each
									// one's index.
									atkNum_nomal++;
									// With hurt 20, an enemy with maxHp 2000 is capped to 10
									// before getModeHurt, while one with maxHp 8000 keeps 20.
									float damege = getModeHurt(poinsonDamage,e);
									e.setOnPoison(150, damege, this);
								}
							}
						}

					}
				}

				towerMode.doShootBullet();

			}
			runOnAnger();

		}

	}
	@Override
	public void att() {

		this.canAtt = false;
		this.attking = true;
	}

	// fires one poison bullet towards each of the four map edges
	private void fireMissile() {
		// The range equals the speed, 15. Each bullet has type level+32 and damage
		// getMaxAtt(level).
		float speed = 15f;
		int range = (int) speed;
		// Each bullet starts at one collision area of frame 3: area 0 heads left, 2 right, 1 up
		// and 3 down.
		float sx = x + anim.getFrame(3).getCollisionArea(0).centerX();
		float sy = y + anim.getFrame(3).getCollisionArea(0).centerY();
		// Targets lie 100 px beyond the map edge on the bullet's own row or column, so each shot
		// runs straight across the whole map.
		float ex =  -100;
		float ey = sy;
		PoisonBullet bullet = PoisonBullet.newObject(map, level + 32, range, sx, sy, speed, getMaxAtt(level), ex, ey);
		bullet.setFrom(this);
		BulletRender.addBullet(bullet);

		sx = x + anim.getFrame(3).getCollisionArea(2).centerX();
		sy = y + anim.getFrame(3).getCollisionArea(2).centerY();
		ex = LSDefenseMapManager.instance.map.mapRealWidth + 100;
		ey = sy;
		bullet = PoisonBullet.newObject(map, level + 32, range, sx, sy, speed, getMaxAtt(level), ex, ey);
		bullet.setFrom(this);
		BulletRender.addBullet(bullet);

		sx = x + anim.getFrame(3).getCollisionArea(1).centerX();
		sy = y + anim.getFrame(3).getCollisionArea(1).centerY();
		ex = sx;
		ey = -100;
		bullet = PoisonBullet.newObject(map, level + 32, range, sx, sy, speed, getMaxAtt(level), ex, ey);
		bullet.setFrom(this);
		BulletRender.addBullet(bullet);

		sx = x + anim.getFrame(3).getCollisionArea(3).centerX();
		sy = y + anim.getFrame(3).getCollisionArea(3).centerY();
		ex = sx;
		ey = LSDefenseMapManager.instance.map.mapRealHeight + 100;
		bullet = PoisonBullet.newObject(map, level + 32, range, sx, sy, speed, getMaxAtt(level), ex, ey);
		bullet.setFrom(this);
		BulletRender.addBullet(bullet);
		SoundPlayer.play(Sys.soundRoot + "t11_poison0");

	}
}
