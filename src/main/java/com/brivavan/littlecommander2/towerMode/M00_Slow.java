/*
 * Slows an enemy only on hits whose hurt value is 0. The speed factor is (100 - attribute_1)/100,
 * so 30 gives 0.7. The duration is attribute_2 seconds in frames: 2 s at 30 fps is 60.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M00_Slow extends BaseTowerMode {

	public M00_Slow(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	
	@Override
	public void doActEffect(BaseEnemy e, int hurt) {
		if (hurt == 0) {
			int time = (int) (modeDef.attribute_2 * StageApplicationAdapter
					.instance.getFps());
			float slowBuf = (100 - modeDef.attribute_1) / 100f;
			e.addBuffSpeed(slowBuf, time);
			
			e.setHurtColor(0x880000ff, time, false);
		}
	}
}
