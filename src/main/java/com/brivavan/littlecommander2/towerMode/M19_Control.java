/*
 * Shares one commander's bonuses among turrets that have this turret's towerId and fit ground. On
 * each range update, getBaseTurretHighCmd zeroes the control effect of every matching turret and
 * picks the commander with the highest cmdID. refulshCmdEffect then gives that commander to each
 * matching M19_Control mode and applies its Attack, Attack_Speed and Attack_Range percentages to
 * those turrets. doAttackHurt turns the shared commander into a damage multiplier.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.commander.TowerCommander;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class M19_Control extends BaseTowerMode {

	/**
	 * Set by refulshCmdEffect on this mode and on every matching M19_Control mode; a null value or
	 * a cmdID of -1 means no bonus.
	 */
	public TowerCommander cmd = null;

	public M19_Control(BaseTurret baseTurret, int modeType) {
		super(baseTurret, modeType);
	}

	@Override
	public float doAttackHurt(BaseEnemy baseEnemy) {
		// Starts at 1, so damage is unchanged when there is no commander or the enemyType is
		// unknown; for example, enemyType 1 with AtkToTank 25 gives 1.25.
		float aimAtk = 1;
		if (cmd != null && cmd.cmdID != -1) {
			if (cmd.bean == null)
				return aimAtk;
			if (baseEnemy.bean.enemyType == 0) {
				aimAtk += cmd.bean.AtkToSoldier / 100.0f;
			} else if (baseEnemy.bean.enemyType == 1) {
				aimAtk += cmd.bean.AtkToTank / 100.0f;
			} else if (baseEnemy.bean.enemyType == 2) {
				aimAtk += cmd.bean.AtkToPlane / 100.0f;
			}
		}
		return aimAtk;
	}

	@Override
	public void doUpdataRangeTower() {
		refulshCmdEffect();
	}

	public void refulshCmdEffect() {
			// Must run first, because it clears every matching effect that the loop below then
			// reapplies.
			cmd = getBaseTurretHighCmd();
			boolean isClear = false;
			if(cmd ==null){
				isClear =true;
			}
			if(cmd!=null && cmd.bean == null){
				isClear =true;
			}
			LSDefenseMapManager mm = LSDefenseMapManager.instance;
			 
			for (Role link = mm.map.roleList.start; link != null; link = link.next) {
				if (link instanceof BaseTurret) {
					BaseTurret temp = (BaseTurret)link;
					if (temp.getFitGround() == baseTurret.getFitGround() &&
							baseTurret.towerId == temp.towerId) {
						if(temp.towerMode instanceof M19_Control){
							((M19_Control)temp.towerMode).cmd = cmd;
									if(isClear){
										temp.towerCommand.setModule19_ControlEffect(0,0,0);
									}else{
										// Skips the commander's own turret, so the commander never
										// buffs itself.
										if(link != cmd.turret){
											temp.towerCommand.setModule19_ControlEffect(cmd.bean.Attack/100.0f,cmd.bean.Attack_Speed/100.0f,cmd.bean.Attack_Range/100.0f);
									}
							}
						} 
						 
					}
				}
			}
		 

	}
	 
	//得有两个指挥官，一个不能自己帮自己作用
	private TowerCommander getBaseTurretHighCmd(){
		cmd = null;
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		 
		for (Role link = mm.map.roleList.start; link != null; link = link.next) {
			if (link instanceof BaseTurret) {
				BaseTurret temp = (BaseTurret)link;
				if (temp.getFitGround() == baseTurret.getFitGround() &&
						baseTurret.towerId == temp.towerId ) {
					temp.towerCommand.setModule19_ControlEffect(0,0,0);//清除
					if(temp.towerCommand.cmdID != -1){
							if(cmd == null){
								cmd = temp.towerCommand;
							}else{
								// The strict less-than keeps the earlier turret in list order when
								// two cmdIDs are equal.
								cmd = cmd.cmdID < temp.towerCommand.cmdID? temp.towerCommand:cmd;
							}
						}
					}
				}
			}
		return cmd;
	}
}
