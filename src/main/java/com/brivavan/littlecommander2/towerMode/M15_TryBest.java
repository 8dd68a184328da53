/*
 * addAtkHurt scales with the turret's missing hp: (maxHp - hp)/maxHp × attribute_2/attribute_1.
 * With 60% missing, 50 and 100 it gives 0.3.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.littlecommander2.tower.BaseTurret;

public class M15_TryBest extends BaseTowerMode {

	public M15_TryBest(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}

	@Override
	public float addAtkHurt() {
		float hpValue = (baseTurret.maxHp - baseTurret.hp) / (baseTurret.maxHp) * (modeDef.attribute_2 / modeDef.attribute_1);
		return hpValue;
	}
}
