/*
 * Works like the crit roll, but returns attribute_2 only when the roll succeeds and the target's
 * id is 0. The roll is made for every target.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M03_Snipe extends BaseTowerMode {

	public M03_Snipe(BaseTurret baseTurret, int modeType) {
		super(baseTurret, modeType);
	}

	public float doAttackHurt(BaseEnemy e) {
		boolean isTrig = Tool.getProb((int) modeDef.attribute_1, 100);
		return isTrig && e.id == 0 ? modeDef.attribute_2 : 1.0f;
	}
}
