/*
 * Turns the commander stars a player has spent in each of nine tech categories into bonus values
 * for one ground type. Each category reads its star count from BeanInstance and multiplies it by
 * that category's per-star rate in COMMANDER_TECH_PERCENT. The STR_ constants are both the
 * category ids and the indexes into that array. getSkill_Point sends a numeric id to the matching
 * getter, so ids 0 to 8 line up with the constants.
 */
package com.brivavan.littlecommander2.bean;

public class TacticsHandle {
    /**
     * Per-star rates indexed by the STR_ constants. Most are fractions (0.02 means 2% per star),
     * while index 5 gives 100 and index 6 gives 50 per star.
     */
    public static final float[] COMMANDER_TECH_PERCENT = {0.02f, 0.01f, 0.02f, 0.02f, 0.02f, 100f, 50f, 0.02f, 0.02f};

    public final static int STR_SKILL_POWER = 0;
    public final static int STR_TOWER_LIFE = 1;
    public final static int STR_TOWER_POWER = 2;
    public final static int STR_SKILL_SPEND = 3;
    public final static int STR_BUILD_SPEND = 4;

    public final static int STR_INIT_GOLD = 5;
    public final static int STR_ENERGY_GET = 6;
    public final static int STR_TOWER_SPEED = 7;
    public final static int STR_TOWER_RANGE = 8;


    public static float getSkill_Power(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_SKILL_POWER);
        if (total > 0) {
            // Multiplying by 100 and then dividing by 100 leaves rate times stars. For example, 5
            // stars at 0.02 gives about 0.1. A count of zero or less returns 0.
            return COMMANDER_TECH_PERCENT[STR_SKILL_POWER] * 100 * total / 100;
        }
        return 0;
    }

    public static float getTower_Life(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_TOWER_LIFE);
        if (total > 0) {
            return COMMANDER_TECH_PERCENT[STR_TOWER_LIFE] * 100 * total / 100;
        }
        return 0;
    }

    public static float getTower_Power(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_TOWER_POWER);
        if (total > 0) {
            return COMMANDER_TECH_PERCENT[STR_TOWER_POWER] * 100 * total / 100;
        }
        return 0;
    }

    public static float getSkill_Spend(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_SKILL_SPEND);
        if (total > 0) {
            return COMMANDER_TECH_PERCENT[STR_SKILL_SPEND] * 100 * total / 100;
        }
        return 0;
    }

    public static float getTower_Build(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_BUILD_SPEND);
        if (total > 0) {
            return COMMANDER_TECH_PERCENT[STR_BUILD_SPEND] * 100 * total / 100;
        }
        return 0;
    }

    public static float getInit_Coins(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_INIT_GOLD);
        // Initial gold is 100 per star, so 3 stars yields 300.
        if (total > 0) {
            return COMMANDER_TECH_PERCENT[STR_INIT_GOLD] * 100 * total / 100;
        }
        return 0;
    }

    public static float getSkill_Energy(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_ENERGY_GET);
        if (total > 0) {
            // Unlike the other getters, this one multiplies the rate by stars directly, so 4 stars
            // give 200.
            return COMMANDER_TECH_PERCENT[STR_ENERGY_GET] * total;
        }
        return 0;
    }

    public static float getTower_Speed(byte groundType) {
        int total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_TOWER_SPEED);
        if (total > 0) {
            return COMMANDER_TECH_PERCENT[STR_TOWER_SPEED] * 100 * total / 100;
        }
        return 0;
    }

    public static float getTower_Range(byte groundType) {
        // The star count is widened to float here. The result matches the other getters: 10 stars
        // at 0.02 gives about 0.2.
        float total = BeanInstance.getInstance().getCommanderUsedStars(groundType, STR_TOWER_RANGE);
        if (total > 0) {
            return COMMANDER_TECH_PERCENT[STR_TOWER_RANGE] * 100 * total / 100;
        }
        return 0;
    }

    /**
     * Any id outside 0 to 8 falls through and returns 0.
     */
    public static float getSkill_Point(int id, byte groundType) {
        if (id == 0) {
            return getSkill_Power(groundType);
        } else if (id == 1) {
            return getTower_Life(groundType);
        } else if (id == 2) {
            return getTower_Power(groundType);
        } else if (id == 3) {
            return getSkill_Spend(groundType);
        } else if (id == 4) {
            return getTower_Build(groundType);
        } else if (id == 5) {
            return getInit_Coins(groundType);
        } else if (id == 6) {
            return getSkill_Energy(groundType);
        } else if (id == 7) {
            return getTower_Speed(groundType);
        } else if (id == 8) {
            return getTower_Range(groundType);
        }
        return 0f;
    }
}
