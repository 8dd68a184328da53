/*
 * Implements a laser tower that charges its beam every tick and deals damage directly each tick
 * instead of firing bullets. move() runs once per tick and grows laserScale toward 1. While an
 * attack is allowed and an enemy is in sight, normal mode hurts the current target once the scale
 * reaches 1. The other mode keeps a list of nearby enemies and hurts each of them at a third of
 * the damage. drawAfterBody reads the same scale, angle, offset and aimed list to draw the glow
 * and beams, and a dying tower frees its map tiles.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

import java.util.ArrayList;

public class T16_LightTurret extends BaseTurret {

	/**
	 * Rotation given to the first glow draw; it rises by one each tick, so that glow keeps
	 * turning.
	 */
	private float angle;
	/**
	 * Cleared after the first play so the charge sound plays only once.
	 */
	private boolean upSound = true;
	/**
	 * Gates the normal-mode firing sound so it plays once per target; it is re-armed when that
	 * target is killed.
	 */
	private boolean downSound = true;
	/**
	 * Scroll offset of the beam texture, kept in the range 0..511.
	 */
	private int laserOffset;
	private float laserX;
	private float laserY = -100;
	private boolean show = false;
	/**
	 * Starts at 0.05 and grows 0.02 per tick, so it reaches 1 after about 48 ticks; normal-mode
	 * damage and target beams wait for that.
	 */
	private float laserScale = 0.05f;
	private float laserTime;
	/**
	 * Targets of the non-normal mode, filled in move() and read by drawAfterBody, so both see the
	 * same enemies.
	 */
	private ArrayList<BaseEnemy> aimedEnemy = new ArrayList<BaseEnemy>();

	private Playerr laser;

	public Frame laserOut;

	private int cannonBulletSpeed = 60;
	/**
	 * Width of the glow module, used as both its square size and its pivot offset.
	 */
	private int lightLen;

	private BaseEnemy en;

	public T16_LightTurret(int id, LSDefenseMap map, byte fitGround, byte modeColor) {
		super(id, map, false, fitGround, modeColor);
		// Action 20 supplies every laser frame used here: 0 for the glow, 1 for the scrolling beam
		// and 2 for the mark drawn on a hit enemy.
		laser = new Playerr(Sys.spriteRoot + "Effects", true, true);// 加载激光资源
		laserOut = laser.getAction(20).getFrame(0);// 激光有晕影
		lightLen = laserOut.modules[0].width;
		initAttr();
		setLevel(0);
	}

	public void clear() {
		super.clear();
		if (laser != null) {
			laser.clear();
			laser = null;
			laserOut = null;
		}
	}

	public void setLevel(int level) {
		super.setLevel(level);
		// The attack delay depends on level, so it must be recomputed after the base class stores
		// the new level.
		reCaleDealy();
	}

	@Override
	public void move(PMap map) {
		if (cleared)
			return;

		// A dying tower only counts dieStep; at dieLimit it leaves the role list and frees the 2x2
		// block of pass tiles at its tile position.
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
			anim.playAction();
			// When an attack animation ends, the tower returns to the idle action for its level.
			if (anim.isEnd()) {
				attking = false;
				anim.setAction(level, -1);
				anim.playAction();
			}
			angle += 1;
			if (upSound) {
				SoundPlayer.play(Sys.soundRoot + "sw_laser0");
				upSound = false;
			}
			if (laserScale < 1) {
				laserScale += 0.02f;
			}
			if (canAtt() && inSight()) {
				if (!isNormalMode()) {
					// Drops dead or out-of-range enemies; i-- keeps the index on the element that
					// shifted into the removed slot.
					for (int i = 0; i < aimedEnemy.size(); i++) {
						BaseEnemy enemy = aimedEnemy.get(i);
						if (enemy.hp <= 0 || enemy.getDistance(this) > getMaxSight(level)) {
							aimedEnemy.remove(enemy);
							i--;
						}
					}
					if (target != null && !aimedEnemy.contains(target)) {
						aimedEnemy.add((BaseEnemy) target);
					}
					LSDefenseMapManager mm = LSDefenseMapManager.instance;
					// Tops up the list with live, in-range enemies the tower can hit, and stops
					// scanning once the list holds five or more.
					for (BaseEnemy enemy : mm.enemies) {
						if (enemy.hp > 0 && enemy.getDistance(this) < getMaxSight(level) && enemy.fitGround(this)) {
							BaseEnemy e = enemy;
							if (!aimedEnemy.contains(e)) {
								aimedEnemy.add(e);
							}
							if (aimedEnemy.size() >= 5) {
								break;
							}
						}
					}

					// Every listed enemy is hurt each tick; a kill on this tick (dieStep still 0)
					// spawns an explosion and removes it from the list.
					for (int i = 0; i < aimedEnemy.size(); i++) {
						BaseEnemy enemy = aimedEnemy.get(i);
						float modeHurt = getModeHurt(getMaxAtt(level), enemy);
						towerMode.doActEffect(enemy, 0);
						enemy.hurt(modeHurt, false, this);
						if (enemy.hp <= 0 && enemy.dieStep == 0) {
							BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 22, true, enemy.getCenterX(), enemy.getCenterY(), true));
							aimedEnemy.remove(enemy);
							i--;
						}
					}
					towerMode.doShootBullet();
				} else {
					// Normal mode does nothing until the beam has fully charged.
					if (laserScale >= 1) {
						en = (BaseEnemy) target;
						float modeHurt = getModeHurt(getMaxAtt(level), en);
						towerMode.doActEffect(en, 0);
						en.hurt(modeHurt, false, this);
						if (downSound) {
							SoundPlayer.play(Sys.soundRoot + "t16_laser0");
							downSound = false;
						}
						// On a kill, downSound is re-armed so the next target plays the firing
						// sound again.
						if (en.hp <= 0 && en.dieStep == 0) {
							BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 22, true, en.getCenterX(), en.getCenterY(), true));
							downSound = true;
						}
						towerMode.doShootBullet();
					}

				}
			}

			// A second death check in the same tick clears one tile or a 2x2 block, chosen by
			// bean.area, at the tile under the pixel position.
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

	public void drawAfterBody(Graphics g, float offx, float offy) {
		if (cleared)
			return;
		// The glow and beam start at the centre of collision area 0 of the current body frame.
		float extraX = anim.getCurrFrame().getCollisionArea(0).centerX();
		float extraY = anim.getCurrFrame().getCollisionArea(0).centerY();

		g.setFilter(true);
		g.setAlpha(0.5f);
		// Two glows at 60% of laserScale are drawn half transparent, one rotating by angle and one
		// fixed.
		g.draw(laserOut.modules[0].textureRegion, x + extraX - lightLen / 2, y + extraY - lightLen / 2, lightLen / 2, lightLen / 2, lightLen, lightLen, laserScale * 0.6f, laserScale * 0.6f, angle);
		g.draw(laserOut.modules[0].textureRegion, x + extraX - lightLen / 2, y + extraY - lightLen / 2, lightLen / 2, lightLen / 2, lightLen, lightLen, laserScale * 0.6f, laserScale * 0.6f, 0f);
		g.setAlpha(1f);
		// For example, 510 + 15 = 525 wraps to 13, so the beam texture scrolls in a loop.
		laserOffset = (laserOffset + 15) % 512;
		// Clipping to everything above the emission point keeps the upward beam from drawing below
		// the turret.
		g.setClipMap(0, 0, 3000, (int) (y+extraY));
		// The beam frame is drawn laserOffset above the turret and stretched vertically by
		// laserScale.
		laser.getAction(20).getFrame(1).paintFrame(g, x+extraX, y - laserOffset, 0, false, 1, laserScale);
		g.resetClip();
		g.setFilter(false);
		if (canAtt() && laserScale >= 1) {
			g.setFilter(true);
			if (isNormalMode() && canAtt() && target != null) {
				laser.getAction(20).getFrame(2).paintFrame(g, target.getCenterX(), target.getCenterY(), 0, false, 0.6f, 0.6f);

				g.setClipMap(0, 0, 3000, (int) target.getCenterY());
				// Each target beam is drawn from 512 pixels above, shifted by laserOffset and
				// clipped at the target's centre so it ends on the enemy.
				laser.getAction(20).getFrame(1).paintFrame(g, target.getCenterX(), target.getCenterY() + laserOffset - 512, 0, false, 1, 1);
				g.resetClip();
			}else {
				if (aimedEnemy != null) {
					for(int i=0;i<aimedEnemy.size();i++){
						BaseEnemy enemy = aimedEnemy.get(i);
						// Only enemies still in range that passed fit(0) and are not dying get a
						// beam.
						if(enemy.getDistance(this) < getMaxSight(level) && enemy.fit(0) && enemy.dieStep == 0){
							laser.getAction(20).getFrame(2).paintFrame(g, enemy.x, enemy.y, 0, false, 0.6f, 0.6f);
							g.setClipMap(0, 0, 3000, (int) enemy.y);
							laser.getAction(20).getFrame(1).paintFrame(g, enemy.x, enemy.y + laserOffset - 512, 0, false, 1, 1);
							g.resetClip();
						}
					}
				}
			}
			g.setFilter(false);
		}
	}

	public int getMaxAtt(int level) {
		// In the multi-target mode damage is divided by 3 with integer division, so 100 becomes
		// 33.
		return isNormalMode() ? super.getMaxAtt(level) : super.getMaxAtt(level) / 3;
	}

	public void att() {
		// Only sets flags; all damage for this tower is applied in move().
		canAtt = false;
		attking = true;

	}

}
