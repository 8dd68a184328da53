/*
 * Wraps the commander definition looked up by id and exposes its values. It applies damage, burn,
 * slow and poison to enemies and crackable blocks. Damage is scaled by the tactic power bonus for
 * tactic 16. Skill energy cost is reduced by the tactic spend bonus and by the VIP level's energy
 * reduction.
 */
package com.brivavan.littlecommander2.bean;

import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class SpecialWeapon {
	public static final int WEAPON_PTS_MAX = 300;// 能量条上限

	public int level;
	public int id;
	public Commander.CommanderBean bean;

	public SpecialWeapon(int id) {
		this.id = id;
		bean = Lc2DefHandler.getInstance().getCommanderBean(id);
	}

	public static SpecialWeapon getSpecialWeapon(int id) {
		SpecialWeapon sw = new SpecialWeapon(id);
		return sw;
	}

	public Commander.CommanderBean getBean() {
		return bean;
	}

	public int getswSkPointPower() {
		return bean.SkPowerPoint;
	}

	public int getUseSkillPoint() {
		return getSkillPoint(id);
	}

	public static float getSwSkPointAddPower() {
		return 1 - TacticsHandle.getSkill_Spend((byte) 16);
	}

	/**
	 * Example: SkPowerPoint 100 and a spend reduction of 0.2 give 80. A VIP reduction of 10 then
	 * gives 80*90/100 = 72. The cast truncates only at the end.
	 */
	static public int getSkillPoint(int skillID) {
		int sp = Lc2DefHandler.getInstance().getCommanderBean(skillID).SkPowerPoint;
		return (int)((sp * getSwSkPointAddPower())
				* (100 - VipHandler.getCmdSkillEnergyReduce(VipHandler.getVipLevel())) / 100);
	}

	/**
	 * For example, a tactic power of 0.25 makes every special-weapon hit 1.25 times its base
	 * value.
	 */
	public static float getSwAddPower() {
		return 1 + TacticsHandle.getSkill_Power((byte) 16);
	}

	/**
	 * HurtType codes read by hurtEnemy and hurtCrack. NONE, or any unknown code, deals no damage.
	 */
	public static final int TYPE_HURT_NONE = 0;
	public static final int TYPE_HURT_VALUE = 1;
	public static final int TYPE_HURT_PROCENT = 2;

	public static final int SKILL_DOGATK = 1;
	public static final int SKILL_ELECTRIC_BOMB = 2;
	public static final int SKILL_FIRE_BOMB = 3;
	public static final int SKILL_SCAN = 4;
	public static final int SKILL_AIRSHIP_BOMB = 5;
	public static final int SKILL_POLITICAL = 6;
	public static final int SKILL_MINE = 7;
	public static final int SKILL_NUCLEAR_BOMB = 8;
	public static final int SKILL_SATE_LASER = 9;
	public static final int SKILL_BIO_BOMB = 10;

	/**
	 * A HurtValue of -1 disables the hit. The percent type passes the scaled value to
	 * hurtByPercent, while the value type deals flat damage.
	 */
	public void hurtEnemy(BaseEnemy e, BaseTurret turret) {
		int type = bean.HurtType;
		float value = bean.HurtValue;
		if (value == -1) {
			return;
		}
		if (type == TYPE_HURT_PROCENT) {
			e.hurtByPercent(getSwAddPower() * value, turret);
		} else if (type == TYPE_HURT_VALUE) {
			e.hurt(getSwAddPower() * value, false, turret);
		}
	}

	/**
	 * This overload ignores the bean and scales only the given value.
	 */
	public void hurtEnemy(BaseEnemy e, BaseTurret turret, int value) {
		e.hurt(value * getSwAddPower(), false, turret);
	}

	public void hurtCrack(CrackableBlock cb, BaseTurret turret) {
		int type = bean.HurtType;
		float value = bean.HurtValue;
		if (value == -1) {
			return;
		}
		if (type == TYPE_HURT_PROCENT) {
			cb.hurtByPercent(getSwAddPower() * value, turret);
		} else if (type == TYPE_HURT_VALUE) {
			cb.hurt(getSwAddPower() * value, false, turret);
		}
	}

	public void hurtCrack(CrackableBlock cb, int value, BaseTurret turret) {
		cb.hurt(value * getSwAddPower(), false, turret);
	}

	/**
	 * The effect is skipped when either the duration or the damage is -1; the tint lasts as long
	 * as the burn.
	 */
	public void doEnemyFire(BaseEnemy e, BaseTurret turret) {
		int time = getFireTime();
		float value = getFireHurt();
		if (time == -1 || value == -1)
			return;
		e.setOnFire(time, value, turret);
		e.setHurtColor(-1996554240, time, false);
	}

	public void doEnemySlow(BaseEnemy e, BaseTurret turret) {
		int time = getSlowTime();
		float value = getSlowValue();
		if (time == -1 || value == -1)
			return;
		e.addBuffSpeed(0.00001f, time);
		e.setHurtColor(-2013265920, time, false);
	}

	public void doEnemyBiochValue(BaseEnemy e, BaseTurret turret) {
		int time = getBiochTime();
		float value = getBiochValue();
		if (time == -1 || value == -1)
			return;
		// Enemies that report isPeople take five times the poison value.
		if (e.isPeople()) {
			value *= 5;
		}
		e.setOnPoison(time, value, turret);
		e.setHurtColor(-16711936, time, true);
	}

	public int getHurtType() {
		return bean.HurtType;
	}

	public float getHurtValue() {
		return bean.HurtValue;
	}

	public int getHurtRange() {
		return bean.HurtRange;
	}

	public int getFireTime() {
		return bean.FireTimes;
	}

	public float getFireHurt() {
		return bean.FireValue;
	}

	public int getSlowTime() {
		return bean.SlowTimes;
	}

	public float getSlowValue() {
		return bean.SlowValue;
	}

	public int getBiochTime() {
		return bean.BiochTimes;
	}

	public float getBiochValue() {
		return bean.BiochValue;
	}

	public float getBuffTimes() {
		return bean.BuffTimes;
	}

	public float getBuffAdd1() {
		return bean.BuffAdd;
	}

	public float getBuffAdd2() {
		return bean.BuffAdd2;
	}
}
