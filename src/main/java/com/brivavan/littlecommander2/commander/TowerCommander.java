/*
 * Keeps the commander assigned to one turret and turns that commander's percentage columns into
 * attack, speed and range bonuses and a damage multiplier. setCmdID looks up the commander record
 * and has the turret call reCaleCmdDelay. setModule19_ControlEffect adds extra bonuses on top of
 * the commander's bonuses. doAttackHurt combines the base effect, the exact effect and a bonus for
 * the enemy's type. setCommandToTower walks the map's role list so that, among turrets with the
 * same fit ground, only the selected turret keeps that commander id.
 */
package com.brivavan.littlecommander2.commander;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class TowerCommander {
	public static final int CMD_NULL = 0;
	
	public int cmdID = CMD_NULL;
	public Commander.CommanderBean bean;
	private float commandBaseEffect = 1f;
	private float commandExactEffect = 1f;
	public BaseTurret turret;
	
	public TowerCommander(BaseTurret turret) {
		this.turret = turret;
	}
	
	public void setCmdID(int id) {
		cmdID = id;
		// Only positive ids fetch a record, so id 0 keeps the old bean. That bean is harmless
		// because every getter checks cmdID before it reads bean.
		if (cmdID > CMD_NULL) {
			bean = Lc2DefHandler.getInstance().getCommanderBean(cmdID);
		}
		turret.reCaleCmdDelay();
	}
	
	public void setExactEffect(float exact) {
		commandExactEffect = exact;
	}
	
	public void addCommanderEffect(float value) {
		if (cmdID == CMD_NULL) {
			return;
		}
		// Replaces the value rather than adding to it, and is ignored while no commander is set.
		commandBaseEffect = value;
	}
	
	public void removeCommanderEffect() {
		commandBaseEffect = 1f;
	}
	
	float addAtk;
	float addSpeed;
	float addRange;
	public float doAddBaseAtk() {
		if (cmdID == CMD_NULL) {
			return addAtk;
		}
		if (bean == null) {
			return addAtk;
		}
		// Gives an additive fraction, not a multiplier. For example, Attack 20 with addAtk 0.05
		// gives 0.2 + 0.05 = 0.25.
		return bean.Attack / 100f + addAtk;
	}
	
	public float doAddBaseSpeed() {
		if (cmdID == CMD_NULL)
			return 0.0f + addSpeed;
		if (bean == null)
			return 0.0f + addSpeed;
		return bean.Attack_Speed / 100f + addSpeed ;
	}
	
	public float doAddBaseRange() {
		if (cmdID == CMD_NULL)
			return 1f + addRange;
		if (bean == null)
			return 1f + addRange;
		// Unlike attack and speed, range is a multiplier based on 1. For example, Attack_Range 15
		// with addRange 0 gives 1.15.
		return 1f + bean.Attack_Range / 100f + addRange;
	}
	
	public void setModule19_ControlEffect(float addAtk, float addSpeed, float addRange) {
		this.addAtk = addAtk;
		this.addSpeed = addSpeed;
		this.addRange = addRange;
		// Recomputes after the module bonuses change, just as setCmdID does after an id change.
		turret.reCaleCmdDelay();
	}
	
	/**
	 * 对不同类型的敌人造成不同伤害
	 */
	public float doAttackHurt(BaseEnemy baseEnemy) {
		if (cmdID == CMD_NULL) {
			return 1f;
		}
		if (bean == null) {
			return 1f;
		}
		float aimAtk = 1.0f;

		// Crackable blocks get no type bonus, so aimAtk stays 1.0. An enemyType outside 0 to 2
		// also stays at 1.0.
		if (baseEnemy instanceof CrackableBlock) {
			
		} else {
			// 0 = soldier, 1 = tank, 2 = plane
			if (baseEnemy.bean.enemyType == 0) {
				aimAtk += bean.AtkToSoldier / 100f;
			} else if (baseEnemy.bean.enemyType == 1) {
				aimAtk += bean.AtkToTank / 100f;
			} else if (baseEnemy.bean.enemyType == 2) {
				aimAtk += bean.AtkToPlane / 100f;
			}
		}
		// For example, base 1.2, exact 1 and a tank with AtkToTank 30 give 1.2 * 1 * 1.3 = 1.56.
		return commandBaseEffect * commandExactEffect * aimAtk;
	}
	
	public void paint(Graphics g) {
	}
	
	public static void setCommandToTower(BaseTurret selectTurret, int commandID) {
		// remove this commander from any other tower on the same ground type
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		Role role = mm.map.roleList.start;
		while (role != null) {
			if (role instanceof BaseTurret) {
				if (((BaseTurret) role).getFitGround() == selectTurret.getFitGround()) {
					// Turrets on a different fit ground keep the same id, so a commander can serve
					// one turret per ground type.
					if (((BaseTurret) role).towerCommand.cmdID == commandID) {
						((BaseTurret) role).towerCommand.setCmdID(0);
					}
				}
			}
			role = role.next;
		}
		// Runs after the loop, so if the selected turret already held this id, it is cleared and
		// then set again.
		selectTurret.towerCommand.setCmdID(commandID);
		selectTurret.shadow.setAction(2, 1);
		selectTurret.cmdAlpha = 1.3f;
		
		// Refreshes the mode's range towers only once the new assignment is in place.
		BaseTowerMode.updataModeRangeTower();
	}
	
}
