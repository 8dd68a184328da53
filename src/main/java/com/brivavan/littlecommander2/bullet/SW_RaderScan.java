/*
 * Sweeps a vertical scan line across the map from left to right, 20 units per tick. It reveals
 * hidden enemies and boosts anti-air turrets that the line has passed. Checks run whenever
 * scanNode is a multiple of 30, plus once on the first tick beyond the map width. After that,
 * alpha fades by 0.05 per tick and execute ends the scan after about 20 more ticks.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.E06;
import com.brivavan.littlecommander2.enemy.E11;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class SW_RaderScan extends BaseBullet {

	public Playerr ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
	public int aniNo;
	/**
	 * Only times the fade after the sweep; paint does not read it.
	 */
	private float alpha = 1f;
	private int scanNode;
	public SpecialWeapon sw;

	public SW_RaderScan(PMap map, SpecialWeapon sw) {
		ani.setAction(13, -1);
		this.map = map;
		this.sw = sw;
		scanNode = 0;
		SoundPlayer.play(Sys.soundRoot + "skillscan");
	}

	@Override
	public void paint(Graphics g, float offX, float offY) {
		// Drawn in map coordinates at the line's x and half the map height, ignoring offX and
		// offY.
		ani.setScale(5, 4);
		ani.setColorFilterDraw(true);
		ani.paint(g, scanNode, map.mapRealHeight / 2);
	}

	@Override
	public void logic() {
		if (dead == false) {
			scanNode += 20;
			if (scanNode > map.mapRealWidth) {
				// The first tick past the map width covers the strip before the right edge.
				if (scanNode - 20 <= map.mapRealWidth) {
					checkInvisible();
					addAirTowerPower();
				}
				alpha -= 0.05f;
				if (alpha <= 0) {
					execute();
				}
			} else {
				// scanNode advances in steps of 20, so it is a multiple of 30 every third tick:
				// 60, 120, 180 and so on.
				if (scanNode % 30 == 0) {
					checkInvisible();
					addAirTowerPower();
				}
			}
		}
	}

	@Override
	public void execute() {
		dead = true;
	}

	@Override
	public void clear() {
		ani.clear();
		ani = null;
	}

	/**
	 * Reveals E06 and E11 enemies left of the line on the matching ground layer. The founded flag
	 * keeps each reveal effect from playing twice, and the E11 marker is drawn 80 lower.
	 */
	public void checkInvisible() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			if (e instanceof E06) {// 隐身人处理
				if (e.x < scanNode && e.fitGround(from)) {
					if (e.founded == false) {
						e.setFounded(true, true);
						Animation anim = Animation.newObject(Sys.spriteRoot + "Effects", 18, true, e.x, e.y);
						BulletRender.addExplo(anim);
					}
				}
			} else if (e instanceof E11) {// 隐身飞机处理
				if (e.x < scanNode && e.fitGround(from)) {
					if (e.founded == false) {
						e.setFounded(true, true);
						Animation anim = Animation.newObject(Sys.spriteRoot + "Effects", 18, true, e.x, e.y + 80);
						BulletRender.addExplo(anim);
					}
				}
			}
		}
	}

	/**
	 * 扫描线以内的防空塔攻击力提升
	 */
	public void addAirTowerPower() {
		// Each check reapplies setSkillAdd to every qualifying turret behind the line, including
		// those boosted before: same ground layer as from, x not past scanNode, and bulletType 1.
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseTurret tower : mm.turrets) {
			if (from.getFitGround() == tower.getFitGround()) {// 相同航道绑定
				if (tower.x > scanNode) {
					continue;
				}
				if (tower.bean.bulletType == 1) {
					tower.setSkillAdd(map.mapRealWidth, 5 * 60);
				}
			}
		}
	}

}
