/*
 * Sets every hit enemy on fire, whatever the hurt value. The per-frame damage is attribute_1
 * percent of maxHp divided by fps: 1000 hp, 5 and 30 fps give about 1.67. The burn lasts
 * attribute_2 seconds in frames.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M01_Fire extends BaseTowerMode{

	
	public M01_Fire(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	@Override
	public void doActEffect(BaseEnemy e, int hurt) {
		float hurtValue = e.maxHp * (modeDef.attribute_1 / 100f) / StageApplicationAdapter.instance.getFps();
		int time = (int) (modeDef.attribute_2 * StageApplicationAdapter.instance.getFps());
		e.setOnFire(time,hurtValue,baseTurret);
		e.setHurtColor(0x88ff0000, time, false);
	}
}
