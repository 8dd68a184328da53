/*
 * A proximity mine at (x, y). Each tick, logic calls execute, which applies the weapon's damage
 * and effects to every enemy in hurt range that passes fit(0) and the ground check. If any enemy
 * was hit, it marks the mine dead, awards weapon points, spawns an explosion and plays a sound.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class SW_Mine extends BaseBullet {

	public Playerr ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
	public float r;
	public float r2;
	private SpecialWeapon sw;

	public SW_Mine(PMap map, float x, float y, SpecialWeapon sw) {
		ani.setAction(6, 1);
		this.map = map;
		dead = false;
		ani.currentFrameID = 0;
		ani.currLast = 750;
		this.x = x;
		this.y = y;
		r = 40;
		r2 = r * r;
		this.sw = sw;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		execute();
		if (!ani.isEnd()) {
			ani.playAction();
		}
	}

	@Override
	public void execute() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy enemy : mm.enemies) {
			if (Tool.getDistance(x, y, enemy.x, enemy.y) < sw.getHurtRange() && enemy.fit(0)
					&& enemy.fitGround(from)) {
				sw.hurtEnemy(enemy, from);
				sw.doEnemyBiochValue(enemy, from);
				sw.doEnemyFire(enemy, from);
				sw.doEnemySlow(enemy, from);
				// The loop continues after the first hit, so every enemy in range at that moment
				// is damaged by the same detonation.
				dead = true;
			}
		}
		if (dead) {
			mm.addWeaponPts(2);
			BulletRender.addExplo(
					Animation.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y));
			SoundPlayer.play(Sys.soundRoot + "explo_building0");
		}

	}

	@Override
	public void clear() {
		ani.clear();
		ani = null;
	}

}
