/*
 * Placement of a tower: its id, stage, mode, map coordinates and assigned commander, all held in
 * short or byte fields.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class TowerDeploy extends SerializableBean {

    @FieldNote(info = "炮塔ID")
    public short towerId = 0;
    @FieldNote(info = "阶段")
    public byte stage = 0;
    @FieldNote(info = "模式")
    public byte mode = 0;
    @FieldNote(info = "X坐标")
    public short x = 0;
    @FieldNote(info = "Y坐标")
    public short y = 0;
    @FieldNote(info = "指挥官ID")
    public short commanderId = 0;

    @Override
    public String toString() {
        // Prints towerId:stage, e.g. 7:2, leaving out position and commander.
        return String.format("%d:%d", towerId, stage);
    }
}
