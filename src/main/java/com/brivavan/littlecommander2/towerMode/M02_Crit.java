/*
 * Each damage query rolls attribute_1, truncated to int, out of 100. A success returns attribute_2
 * as the damage factor; a failure returns the neutral 1.0.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M02_Crit extends BaseTowerMode{
	
	public M02_Crit(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	
	public float doAttackHurt(BaseEnemy e){
		boolean isTrig = Tool.getProb((int)modeDef.attribute_1, 100);
		return isTrig ? modeDef.attribute_2 : 1.0f;
	}
}
