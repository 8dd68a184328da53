/*
 * isTrigger makes a fresh attribute_1-out-of-100 roll on each call, so separate calls for one shot
 * may disagree.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M17_Lucky extends BaseTowerMode {

	public M17_Lucky(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}

	@Override
	public boolean isTrigger() {
		boolean isTrig = Tool.getProb((int)modeDef.attribute_1, 100);
		return isTrig;
	}
}
