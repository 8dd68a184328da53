/*
 * Lets a turret target enemies seen by linked turrets of the same kind. doUpdataRangeTower, run
 * through BaseTowerMode.updataModeRangeTower, caches turrets with the same towerId and
 * enemyGround, reflectRadar set, and a position within this turret's max sight plus 1. The turret
 * itself qualifies if its own reflectRadar is set. checkSight then collects enemies inside any
 * cached turret's sight and hands them to setExtraInSight.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

import java.util.Vector;

public class M11_Chain extends BaseTowerMode {
	/**
	 * Linked turrets, stale until the next doUpdataRangeTower call.
	 */
	private Vector<BaseTurret> signVector = new Vector<BaseTurret>();
	/**
	 * Cleared and refilled on every checkSight call. The same Vector instance goes to
	 * setExtraInSight each time.
	 */
	private Vector<BaseEnemy> mons = new Vector<BaseEnemy>();
	public M11_Chain(BaseTurret baseTurret,int modeType) {
		super(baseTurret,modeType);
	}
	public void doUpdataRangeTower() {
		signVector.clear();
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		Role link = mm.map.roleList.start;
		while(link != null){
			if(link instanceof BaseTurret){
				BaseTurret turret = (BaseTurret)link;
				if(baseTurret.enemyGround == turret.enemyGround && turret.reflectRadar && turret.towerId == baseTurret.towerId){
					float distance = Tool.getDistanceF(turret.x,turret.y,baseTurret.x,baseTurret.y);
					if(distance <= baseTurret.getMaxSight(baseTurret.level) + 1){
						signVector.addElement(turret);
					}
				}
			}
			link = link.next;
		}
	};
	public void checkSight() {
		// With no linked turrets nothing is collected and setExtraInSight is not called.
		if (signVector.size() >= 1) {
			mons.clear();
			LSDefenseMapManager mm = LSDefenseMapManager.instance;
			for (BaseEnemy enemy : mm.enemies) {
				int count = signVector.size();
				for (int i = 0; i < count; i++) {
					BaseTurret turret = signVector.get(i);
					float distance = Tool.getDistanceF(turret.x,turret.y,enemy.x,enemy.y);
					if (distance < turret.getMaxSight(turret.level)
							&& enemy.fitGround(baseTurret)){
						mons.addElement(enemy);
						// Stops at the first turret that sees the enemy, so the enemy is added
						// only once.
						break;
					}
				}
			}
			baseTurret.setExtraInSight(mons);
		}
	};
	
}
