/*
 * Works out the player's VIP level from total paid crystal, using the vip.datas table, and reads
 * each level's perks from the per-level vip beans. getVipLevel scans the table for the band that
 * holds the paid amount, and getVipLevelExp gives that band's width. getVipAdd maps a perk type
 * constant to the matching per-level getter. Each getter returns 0 when no bean exists for the
 * level.
 */
package com.brivavan.littlecommander2.bean;

import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.vip;
import com.brivavan.littlecommander2.dlc.client.LC2Client;

public class VipHandler {

    public final static byte Vip_Add_UseSkillCost = 0;
    public final static byte Vip_Add_TowerUpgradeTime = 1;
    public final static byte Vip_Add_EmpireResourceNum = 2;
    public final static byte Vip_Add_DeilyNaturalCrystal = 3;
    public final static byte Vip_Add_AthleticsTicketBuys = 5;
    public final static byte Vip_AthleticsInitCoin = 6;
    public final static byte Vip_Add_EmpireEnergyBuys = 7;
    public final static byte Vip_Add_EmpireEnergyLimit = 8;

    public static int getVipLevel() {
        int buyCrystal = LC2Client.gameData.playerData.totalPaidCrystal;
        return getVipLevel(buyCrystal);
    }

    /**
     * Paid amounts below 1 are level 0. Otherwise the first entry in array order whose UpperKey
     * exceeds the amount gives the level. Amounts at or past the last UpperKey get the last
     * entry's level.
     */
    public static int getVipLevel(int buyCrystal) {
        if (buyCrystal < 1) {
            return 0;
        }
        for (int i = 0; i < vip.datas.length; i++) {
            vip.vipBean bean = vip.datas[i];
            if (buyCrystal < bean.UpperKey) {
                return bean.Level;
            }
        }
        return vip.datas[vip.datas.length - 1].Level;
    }

    public static int getVipLevelExp() {
        int buyCrystal = LC2Client.gameData.playerData.totalPaidCrystal;
        if (buyCrystal < 1) {
            return 0;
        }
        for (int i = 0; i < vip.datas.length; i++) {
            vip.vipBean bean = vip.datas[i];
            if (buyCrystal < bean.UpperKey) {
                // The band width is the first UpperKey for the first entry, otherwise the gap to
                // the previous one. With keys 100 and 500, a total of 250 returns 400.
                return i == 0 ? bean.UpperKey : (bean.UpperKey - vip.datas[i - 1].UpperKey);
            }
        }
        // Past the final key, the width of the last band is reused; this reads the entry before
        // it, so the table needs at least two entries.
        return vip.datas[vip.datas.length - 1].UpperKey - vip.datas[vip.datas.length - 2].UpperKey;
    }

    /**
     * The vip parameter shadows the vip table class inside this method and is the level passed to
     * each getter. Type 4 and any unknown type return 0.
     */
    public static int getVipAdd(int type, int vip) {
        int value = 0;
        switch (type) {
            case Vip_Add_UseSkillCost:
                value = getCmdSkillEnergyReduce(vip);
                break;
            case Vip_Add_TowerUpgradeTime:
                value = getTowerDevReduceTime(vip);
                break;
            case Vip_Add_EmpireResourceNum:
                value = getEmpireResourceAdd(vip);
                break;
            case Vip_Add_DeilyNaturalCrystal:
                value = getDailyCrackCrystal(vip);
                break;
            case Vip_Add_AthleticsTicketBuys:
                value = getLadderBuysAdd(vip);
                break;
            case Vip_AthleticsInitCoin:
                value = getEmpireInitCoins(vip);
                break;
            case Vip_Add_EmpireEnergyBuys:
                value = getEmpireBuysPowerTime(vip);
                break;
            case Vip_Add_EmpireEnergyLimit:
                value = getEmpireUpperAdd(vip);
                break;
        }
        return value;
    }

    /**
     * TowerDataHandler reads this as a percentage taken off upgrade time.
     */
    public static int getTowerDevReduceTime(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.TowerUpgradeTime : 0;
    }

    public static int getEmpireResourceAdd(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.EmpireResourceNumber : 0;
    }

    public static int getEmpireInitCoins(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.AthleticsInitialCoin : 0;
    }

    public static int getLadderBuysAdd(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.AthleticsTicketBuys : 0;
    }

    public static int getDailyCrackCrystal(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.DailyNaturalCrystal : 0;
    }

    public static int getCmdSkillEnergyReduce(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.UseSkillCost : 0;
    }

    public static int getEmpireBuysPowerTime(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.EmpireEnergyBuys : 0;
    }

    public static int getEmpireUpperAdd(int vipLv) {
        vip.vipBean bean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        return bean != null ? bean.EmpireEnergyLimit : 0;
    }

}
