/*
 * Saved state of one built tower: its id, level, a build-in-progress flag with its start time, and
 * module slots.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class TowerData extends SerializableBean {

    @FieldNote(info = "ID")
    public short id = 0;
    @FieldNote(info = "等级")
    public byte level = 0;
    @FieldNote(info = "是否在建造")
    public boolean building = false;
    @FieldNote(info = "开始建造时间")
    public long startBuildTime = 0;
    @FieldNote(info = "部件")
    public short[] modules = new short[]{-1, -1, -1, -1};

    @Override
    public String toString() {
        return String.format("%d:%d", id, level);
    }

}
