/*
 * Slows every live enemy near the turret each time the base logic cycle fires its range effect,
 * rather than per hit. The factor passed to addBuffSpeed is 1 - attribute_1/100, so 40 gives 0.6.
 * The slow lasts attribute_2 seconds in frames.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M06_Frost extends BaseTowerMode {

	public M06_Frost(BaseTurret baseTurret, int modeType) {
		super(baseTurret, modeType);
	}

	@Override
	public void doRangeEffect() {
		int rangeDef = baseTurret.getMaxSight(baseTurret.level);
		int time = (int) (modeDef.attribute_2 * StageApplicationAdapter.instance.getFps());
		float slowBuf = modeDef.attribute_1 / 100f;
		
		for (BaseEnemy e : LSDefenseMapManager.instance.enemies) {
			float distance = Tool.getDistanceF(e.x, e.y, baseTurret.x, baseTurret.y);
			// The distance must be strictly below the turret's max sight at its current level.
			// fitGround must also accept the enemy for this turret.
			if (e.hp > 0 && distance < rangeDef
					&& e.fitGround(baseTurret)) {
				e.addBuffSpeed(1 - slowBuf, time);
				e.setHurtColor(0x880000ff, time, false);
			}
		}
	}
	
}
