/*
 * Overrides doShootBullet with an empty body; every other hook keeps the neutral base behaviour.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.littlecommander2.tower.BaseTurret;

public class M16_Honour extends BaseTowerMode {

	public M16_Honour(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	
	public void doShootBullet() {
		
	}

}
