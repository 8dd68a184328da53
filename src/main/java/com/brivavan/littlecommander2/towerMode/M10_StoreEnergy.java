/*
 * Grows a bonus while the turret holds fire: shootTime counts logic ticks and doShootBullet resets
 * it to 0. addAtkHurt takes the whole multiples of attribute_1 ticks times attribute_2/100, capped
 * at 1. With 30, 10 and 95 ticks that is 3 × 0.1 = 0.3.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.littlecommander2.tower.BaseTurret;

public class M10_StoreEnergy extends BaseTowerMode {

	public M10_StoreEnergy(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	public int shootTime;
	
	public void doShootBullet()
	{
		shootTime = 0;
	}
	public float addAtkHurt() {
		int hurtTimes = (int) (shootTime / modeDef.attribute_1);
		float atkHurt = hurtTimes * (modeDef.attribute_2 / 100f);
		if (atkHurt > 1) {
			atkHurt = 1;
		}
		return atkHurt;
	}

	@Override
	public void logic()
	{
		super.logic();
		shootTime++;
	}
}
