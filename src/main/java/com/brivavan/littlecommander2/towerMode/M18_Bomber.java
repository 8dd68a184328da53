/*
 * Only CrackableBlock targets get the bonus factor 1 + attribute_1/100, so 50 gives 1.5. Every
 * other enemy gets the neutral 1.0.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M18_Bomber extends BaseTowerMode {

	public M18_Bomber(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}

	@Override
	public float doAttackHurt(BaseEnemy e) {
		if (e instanceof CrackableBlock) {
			return 1.0f + modeDef.attribute_1 / 100.0f;
		}
		return 1.0f;
	}
}
