/*
 * setLevel ignores its argument and passes 2.0f to the turret's towerCommand.addCommanderEffect on
 * every call.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.littlecommander2.tower.BaseTurret;

public class M13_AcceptCommand extends BaseTowerMode {

	public M13_AcceptCommand(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	
	public void setLevel(int level) {
		baseTurret.towerCommand.addCommanderEffect(2.0f);
	}
}
