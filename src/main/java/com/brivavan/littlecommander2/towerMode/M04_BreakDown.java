/*
 * Returns attribute_2 only when the attribute_1-out-of-100 roll succeeds and the target bean's
 * enemyType is 1, the value of ENEMY_TYPE_ARMOR. Otherwise it returns 1.0.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M04_BreakDown extends BaseTowerMode {

	public M04_BreakDown(BaseTurret baseTurret, int modeType) {
		super(baseTurret,modeType);
	}

	public float doAttackHurt(BaseEnemy e) {
		boolean isTrig = Tool.getProb((int) modeDef.attribute_1, 100);
		return isTrig && e.bean.enemyType == 1 ? modeDef.attribute_2 : 1.0f;
	}
	
}
