/*
 * Each range-effect cycle, reveals E06 and E11 enemies that are within the turret's max sight,
 * accepted by fitGround and not yet founded. Each one gets setFounded(true, false) and effect
 * animation 18, added through BulletRender. The founded check means an enemy is revealed and
 * animated only once. Every other enemy class is skipped.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.E06;
import com.brivavan.littlecommander2.enemy.E11;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M07_AntiHide extends BaseTowerMode {

	public M07_AntiHide(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	@Override
	public void doRangeEffect() {
		int range = baseTurret.getMaxSight(baseTurret.level);
		for (BaseEnemy e : LSDefenseMapManager.instance.enemies) {
			if (e instanceof E06) {
				float dis = Tool.getDistanceF(e.x, e.y, baseTurret.x, baseTurret.y);
				e.getDistance(baseTurret);
				if (dis < range
						&& e.fitGround(baseTurret)
						&& !e.founded) {
					e.setFounded(true, false);
					Animation anim = Animation.newObject(Sys.spriteRoot
							+ "Effects", 18, true, e.x, e.y);
					BulletRender.addExplo(anim);
				}
			} else if (e instanceof E11) {
				float dis = Tool.getDistanceF(e.x, e.y, baseTurret.x, baseTurret.y);
				if (dis < range
						&& e.fitGround(baseTurret)
						&& !e.founded) {
					e.setFounded(true, false);
					// For E11 the animation is placed at e.y + 80, while E06 uses the enemy's own
					// position.
					Animation anim = Animation.newObject(Sys.spriteRoot
							+ "Effects", 18, true, e.x, e.y + 80);
					BulletRender.addExplo(anim);
				}
			}
		}
	}
}
