/*
 * Trades damage for cost. addAtkHurt returns -attribute_2/100, so 20 gives -0.2. The price factor
 * is 1 - attribute_1/100, so 30 gives 0.7.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.littlecommander2.tower.BaseTurret;

public class M08_Energy extends BaseTowerMode {
	
	public M08_Energy(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	
	@Override
	public float addAtkHurt() {
		return -modeDef.attribute_2 / 100f;
	}
	@Override
	public float doTowerPrice() {
		return 1 - modeDef.attribute_1 / 100f;
	}

	
}
