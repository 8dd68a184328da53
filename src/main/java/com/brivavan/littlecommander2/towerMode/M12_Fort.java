/*
 * Adds a damage bonus for each nearby turret with the same towerId and enemyGround, within this
 * turret's max sight plus 1 and excluding itself. The count is refreshed only in
 * doUpdataRangeTower, reached through BaseTowerMode.updataModeRangeTower. addAtkHurt returns count
 * × attribute_1/100, so 3 neighbours and 10 give 0.3.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M12_Fort extends BaseTowerMode {

	public M12_Fort(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}

	private int nearTowerCount = 0;
	public float addAtkHurt() {
		return nearTowerCount * (modeDef.attribute_1 / 100f);
	}
	public void doUpdataRangeTower() {
		// Reset first so the count reflects only the current scan.
		nearTowerCount = 0;
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		Role link = mm.map.roleList.start;
		while(link != null){
			if(link instanceof BaseTurret){
				BaseTurret turret = (BaseTurret)link;
				if(baseTurret.enemyGround == turret.enemyGround && turret.towerId == baseTurret.towerId && turret!=baseTurret){
					float distance = Tool.getDistanceF(turret.x,turret.y,baseTurret.x,baseTurret.y);
					if(distance <= baseTurret.getMaxSight(baseTurret.level) + 1){
						nearTowerCount++;
					}
				}
			}
			link = link.next;
		}
	}
}
