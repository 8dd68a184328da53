/*
 * Mirror of M08_Energy: addAtkHurt returns +attribute_2/100 and the price factor is 1 +
 * attribute_1/100. Values 25 and 50 give 0.25 and 1.5.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.littlecommander2.tower.BaseTurret;

public class M09_UnEnergy extends BaseTowerMode {

	public M09_UnEnergy(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	
	@Override
	public float addAtkHurt() {
		float atkAdd = modeDef.attribute_2 / 100f;
		return atkAdd;
	}
	@Override
	public float doTowerPrice() {
		float priceAdd = modeDef.attribute_1 / 100f;
		return 1 + priceAdd;
	}
}
