/*
 * The damage factor is 1 + min(tileWH*2/distance, attribute_1/100). If tileWH*2 is 80, a target at
 * 160 gives 0.5, capped to 0.3 when attribute_1 is 30. Closer targets get more, and a distance of
 * 0 gives float infinity, which the cap clamps.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M14_DistanceMode extends BaseTowerMode {

	public M14_DistanceMode(BaseTurret baseTurret, int modeType) {
		super(baseTurret,modeType);
	}

	public float doAttackHurt(BaseEnemy e) {
		float distance = Tool.getDistanceF(e.x, e.y, baseTurret.x, baseTurret.y);
		float actTimes = (LSDefenseMap.tileWH * 2 / distance);
		float atkAddBuf = modeDef.attribute_1 / 100.0f;
		if (actTimes > atkAddBuf) {
			actTimes = atkAddBuf;
		}
		return 1.0f + actTimes;
	}
	
}
