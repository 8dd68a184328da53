/*
 * Enemy that explodes on death. Living turrets it can hit within its explosion area take fixed
 * damage based on difficulty, visible crackable blocks in range lose a quarter of their current
 * hp, and an explosion effect and sound play.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class E02 extends BaseEnemy {
	/**
	 * Damage for difficulty 1, 2 and 3; any other difficulty value uses the first entry.
	 */
	public int[] hurt = new int[] { 10, 50, 100 };

	public E02(LSDefenseMap map) {
		super(map);
	}

	public E02(int id, LSDefenseMap map, byte modeColor) {
		super(id, map, modeColor);
	}

	@Override
	public void die() {
		super.die();

		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseTurret turret : mm.turrets) {
			if (this.fitGround(turret)) {
				if (turret.hp > 0) {
					// exploArea is compared with the squared distance, so it acts as a squared
					// radius.
					if ((turret.x - x) * (turret.x - x) + (turret.y - y) * (turret.y - y) < exploArea[enemyId]) {
						int times = 0;
						if (wmm.diff == 1) {
							times = 0;
						} else if (wmm.diff == 2) {
							times = 1;
						} else if (wmm.diff == 3) {
							times = 2;
						}
						turret.hurt(hurt[times]);
					}
				}
			}
		}

		// Walks backwards because hurt removes a block from crackSprList when it dies.
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList.get(i);
			if (block.isVisible() && (x - block.getCenterX()) * (x - block.getCenterX()) + (y - block.getCenterY()) * (y - block.getCenterY()) < exploArea[enemyId]) {
				// A quarter of the current hp, so a blast alone never brings a block with positive
				// hp to zero; turret is null here.
				block.hurt(block.hp * 0.25f, false, null);
			}
		}

		Explo anim = Explo.newObject(Sys.spriteRoot + "Explo_v3", 1, x, y, false);
		anim.ani.setScale(.75f);
		BulletRender.addExplo(anim);
		SoundPlayer.play(Sys.soundRoot + "explo_building0");
	}
}
