/*
 * Holds a special weapon's effect settings in a CommanderBean and applies them to enemies and
 * crackable blocks. The effects are direct damage (as a percentage or a flat value), burning,
 * slowing and poison. The constructor fills defaults: percentage damage 0.5, range 100, and fire
 * for 90 with value 2. It turns slow, poison and buff off by setting them to -1, and each apply
 * method returns early when its setting is -1. Damage is multiplied by
 * SpecialWeapon.getSwAddPower(), so the same bean deals more as that multiplier rises.
 */
package com.brivavan.littlecommander2.bean;

import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.tower.BaseTurret;

/**
 * 特殊武器 属性
 */
public class SpecialWeaponFinish {
    public static final int TYPE_HURT_NONE = 0; // 无类型
    public static final int TYPE_HURT_VALUE = 1;
    public static final int TYPE_HURT_PROCENT = 2;
    public Commander.CommanderBean bean;
    public int id;
    public int level;

    public SpecialWeaponFinish() {
        bean = new Commander.CommanderBean();
        bean.SkPowerPoint = 0;
        bean.HurtType = TYPE_HURT_PROCENT;
        // Read as a percentage because HurtType is TYPE_HURT_PROCENT; before scaling, 0.5 goes to
        // hurtByPercent.
        bean.HurtValue = 0.5f;
        bean.HurtRange = 100;

        bean.FireTimes = 90;
        bean.FireValue = 2;

        // A value of -1 marks an effect as off; doEnemySlow, doEnemyBiochValue and the damage
        // methods test for exactly -1.
        bean.SlowTimes = -1;
        bean.SlowValue = -1;

        bean.BiochTimes = -1;
        bean.BiochValue = -1;

        bean.BuffTimes = -1;
        bean.BuffAdd = -1f;
        bean.BuffAdd2 = -1f;
    }

    public Commander.CommanderBean getBean() {
        return bean;
    }

    /**
     * Picks the damage path from HurtType. Percentage goes to hurtByPercent and flat goes to hurt,
     * both scaled by the weapon power multiplier. TYPE_HURT_NONE or any other type does nothing.
     */
    public void hurtEnemy(BaseEnemy e, BaseTurret tower) {
        int type = bean.HurtType;
        float value = bean.HurtValue;

        if (value == -1) {
            return;
        }

        if (type == TYPE_HURT_PROCENT) {
            e.hurtByPercent(value * SpecialWeapon.getSwAddPower(), tower);
        } else if (type == TYPE_HURT_VALUE) {
            e.hurt(value * SpecialWeapon.getSwAddPower(), false, tower);
        }
    }

    /**
     * Ignores the bean entirely and deals the given flat amount times the power multiplier; with a
     * multiplier of 1.5, 40 gives 60.
     */
    public void hurtEnemy(BaseEnemy e, BaseTurret tower, int specialHurtValue) {
        e.hurt(specialHurtValue * SpecialWeapon.getSwAddPower(), false, tower);
    }

    /**
     * Uses the same percentage-or-flat choice as hurtEnemy, applied to a block instead of an
     * enemy.
     */
    public void hurtCrack(CrackableBlock e, BaseTurret tower) {
        int type = bean.HurtType;
        float value = bean.HurtValue;

        if (value == -1) {
            return;
        }

        if (type == TYPE_HURT_PROCENT) {
            e.hurtByPercent(value * SpecialWeapon.getSwAddPower(), tower);
        } else if (type == TYPE_HURT_VALUE) {
            e.hurt(value * SpecialWeapon.getSwAddPower(), false, tower);
        }
    }

    public void hurtCrack(CrackableBlock e, int specialHurtValue, BaseTurret tower) {
        e.hurt(specialHurtValue * SpecialWeapon.getSwAddPower(), false, tower);
    }

    public void doEnemyFire(BaseEnemy e, BaseTurret tower) {
        int fireTime = getFireTime();
        float fireHurt = getFireHurt();

        if (fireTime == -1 || fireHurt == -1) {
            return;
        }
        // The stored fire value only acts as an on/off check. The per-tick burn is recomputed so
        // the fire spreads the enemy's max HP over fireTime, plus 1. Example: maxHp 900 over 90
        // gives 10 + 1 = 11.
        fireHurt = e.maxHp/fireTime + 1;
        e.setOnFire(fireTime, fireHurt, tower);
        e.setHurtColor(0x88ff0000, fireTime, false);
    }

    public void doEnemySlow(BaseEnemy e, BaseTurret tower) {
        int slowTime = getSlowTime();
        float slowValue = getSlowValue();

        if (slowTime == -1 || slowValue == -1) {
            return;
        }
        // The slow strength passed on is the constant 0.00001 for slowTime; SlowValue only decides
        // whether the slow applies.
        e.addBuffSpeed(0.00001f, slowTime);
        e.setHurtColor(0x88000000, slowTime, false);
    }

    /**
     * 毒
     */
    public void doEnemyBiochValue(BaseEnemy e, BaseTurret tower) {
        int biochTime = getBiochTime();
        float biochValue = getBiochValue();

        if (biochTime == -1 || biochValue == -1) {
            return;
        }

        // Enemies for which isPeople() is true take five times the poison value, e.g. 4 becomes
        // 20.
        if (e.isPeople()) {
            biochValue *= 5;
        }

        e.setOnPoison(biochTime, biochValue, tower);
        e.setHurtColor(0xFF00ff00, biochTime, true);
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
