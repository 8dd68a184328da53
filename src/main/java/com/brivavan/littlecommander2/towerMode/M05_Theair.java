/*
 * Returns attribute_2 when the attribute_1-out-of-100 roll succeeds and the target's id is 2;
 * every other case yields 1.0. The check reads e.id, not bean.enemyType.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M05_Theair extends BaseTowerMode {
	public M05_Theair(BaseTurret baseTurret, int modeType) {
		super(baseTurret, modeType);
	}
	
	@Override
	public float doAttackHurt(BaseEnemy e) {
		boolean isTrig = Tool.getProb((int) modeDef.attribute_1, 100);
		return isTrig && e.id == 2 ? modeDef.attribute_2 : 1.0f;
	}
	
}
