/*
 * Wraps a saved TowerData record with upgrade timing and stat calculations. startLevelUp or
 * correctTime marks the tower as building and sets the start time and the remaining duration.
 * runBuilding is then polled: it turns elapsed time into a progress fraction and, on reaching 1,
 * reports completion through LC2Client and clears the building flag. Stat getters combine the
 * tower definition, the tower level and the installed modules. The static helpers work from a raw
 * TowerData or a tower id.
 */
package com.brivavan.littlecommander2.bean;

import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.def.Tower_Levelup;
import com.brivavan.littlecommander2.dlc.client.LC2Client;

import java.util.ArrayList;

public class TowerDataHandler {

    public static ArrayList<TowerDataHandler> array_towerHandleData = new ArrayList<>();
    /**
     * Total upgrade duration in milliseconds, measured from data.startBuildTime; runBuilding
     * divides elapsed time by it.
     */
    public long remainTime;
    public TowerData data;
    /**
     * A fraction from 0 to 1 while building; set to -1 once runBuilding has finished the upgrade.
     */
    private float buildProgress = 0;

    public TowerDataHandler(TowerData data) {
        this.data = data;
    }

    public int getUpgradeMmTime() {
        // Looks up the next level's data, since this is the time needed to reach level + 1.
        Tower_Levelup.tower_levelupBean levelBean = Lc2DefHandler.getInstance().getTower_levelupBean(data.id, data.level + 1);
        int ms;
        if (levelBean == null) {
            ms = 0;
            System.err.println("error");
        } else {
            // Level time is in minutes, converted to milliseconds and reduced by the VIP
            // percentage. For example, 30 minutes at a 10% reduction gives 30 × 60000 × 90 / 100 =
            // 1,620,000 ms.
            ms = (int) (levelBean.time * 60 * 1000 * (100f - VipHandler.getTowerDevReduceTime(VipHandler.getVipLevel())) / 100f);
        }
        return ms;
    }

    public void correctTime(long remainTime) {
        // Backdates the start by one full upgrade duration, while the caller supplies the divisor
        // runBuilding uses.
        this.data.startBuildTime = Tool.getCurrTimeMM() - getUpgradeMmTime();
        this.remainTime = remainTime;
        this.data.building = true;
    }

    public void startLevelUp() {
        this.data.startBuildTime = Tool.getCurrTimeMM();
        this.remainTime = getUpgradeMmTime();
        this.data.building = true;
    }

    public void finishBuild(int id) {
        this.data.id = (short) id;
        this.data.level++;
        this.data.building = false;
    }

    public float getBuildProgress() {
        return buildProgress;
    }

    /**
     * Does nothing unless building. Completion fires either when remainTime is zero or negative,
     * or when elapsed/remainTime reaches 1. After completing, building is false, so later calls
     * will not report the same tower again.
     */
    public void runBuilding() {
        if (data.building) {
            if (remainTime <= 0) {
                LC2Client.tower_completeFinish(data.id);
                buildProgress = -1;
                data.building = false;
            } else {
                buildProgress = (Tool.getCurrTimeMM() - data.startBuildTime) * 1.0f / remainTime;
                if (buildProgress >= 1) {
                    LC2Client.tower_completeFinish(data.id);
                    buildProgress = -1;
                    data.building = false;
                }
            }
        }
    }

    public TowerDef.TowerBean getTowerDefBean() {
        TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(data.id);
        return bean;
    }

    public float getTowerAtk() {
        TowerDef.TowerBean bean = getTowerDefBean();
        // Attack grows with the square root of level; level 4 gives twice bassatk.
        float atk = (float) (bean.bassatk * Math.sqrt(data.level));
        return atk;
    }

    public float getTowerSpeed() {
        TowerDef.TowerBean bean = getTowerDefBean();
        float speed = bean.delay[0];
        return speed;
    }

    public float getTowerRange() {
        TowerDef.TowerBean bean = getTowerDefBean();
        float range = bean.maxsight[0];
        return range + getRaderLvRange(data.id, data.level);
    }

    /**
     * Only tower id 5 gains range, 10 per level above 1. Level 3 gives 20, and every other tower
     * gets 0.
     */
    public static int getRaderLvRange(int towerID, int lv) {
        int range = 0;
        if (towerID == 5) {
            range = (lv - 1) * 10;
        }
        return range;
    }

    public int getTowerMaxTech() {
        Tower_Levelup.tower_levelupBean bean = Lc2DefHandler.getInstance().getTower_levelupBean(data.id, data.level);
        return bean.BassTech;
    }

    /**
     * Module slots holding 0 or less count as empty; the tech of each filled slot is summed.
     */
    public int getTowerTech() {
        int add = 0;
        for (int i = 0; i < data.modules.length; i++) {
            if (data.modules[i] > 0) {
                add += Lc2DefHandler.getInstance().getModuleBean(data.modules[i]).tech;
            }
        }
        return add;
    }

    public static float getPowerAddPercent(TowerData towerData) {
        float add = 0;
        for (int i = 0; i < towerData.modules.length; i++) {
            int moduleId = towerData.modules[i];
            if (moduleId > 0) {
                add += Lc2DefHandler.getInstance().getModuleBean(moduleId).att;
            }
        }
        // Module att values are percentages, so modules of 15 and 10 return 0.25.
        return 0.01f * add;
    }

    public static float getSpeedAddPercent(TowerData towerData) {
        float add = 0;
        for (int i = 0; i < towerData.modules.length; i++) {
            if (towerData.modules[i] > 0) {
                add += Lc2DefHandler.getInstance().getModuleBean(towerData.modules[i]).speed;
            }
        }
        return 0.01f * add;
    }

    public static float getRangeAddPercent(TowerData towerData) {
        float add = 0;
        for (int i = 0; i < towerData.modules.length; i++) {
            if (towerData.modules[i] > 0) {
                add += Lc2DefHandler.getInstance().getModuleBean(towerData.modules[i]).range;
            }
        }
        return 0.01f * add;
    }

    public static float getTowerIdLevelAtk(int id, int lv) {
        TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(id);
        float atk = (float) (bean.bassatk * Math.sqrt(lv));
        return atk;
    }

    /**
     * @param towerID
     * @return 0 not owned, 1 free, 2 building, 3 full level
     */
    public static int getTowerState(int towerID) {
        TowerDataHandler data = BeanInstance.getInstance().getTowerHandleData(towerID);
        if (data == null) {
            return 0;
        }
        // Level 20 is checked first, so a tower at that level reports 3 even if its building flag
        // is set.
        return data.data.level == 20 ? 3 : data.data.building ? 2 : 1;
    }
}
