/*
 * Holds one city's state: its id, faction and defence, the owning player's id, name, avatar, rank,
 * power and empire score, when it was taken, and its battle lineup; toString prints "id:faction".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class EmpireData extends SerializableBean {
	@FieldNote(info="ID")
	public int id = 0;
	@FieldNote(info="势力")
	public int faction = 0;
	@FieldNote(info="城防")
	public int defence = 0;
	@FieldNote(info="所属玩家ID")
	public int ownerId = 0;
	@FieldNote(info="所属玩家昵称")
	public String ownerName = "";
	@FieldNote(info="所属玩家头像")
	public String ownerAvatar = "";
	@FieldNote(info="所属玩家军衔")
	public int ownerRank = 0;
	@FieldNote(info="所属玩家战力")
	public int ownerPower = 0;
	@FieldNote(info="所属玩家争霸积分")
	public int ownerEmpireScore = 0;
	@FieldNote(info="占领时间")
	public long startTime = 0;
	@FieldNote(info="战斗阵容")
	public PvpLineup pvpLineup = new PvpLineup();
	
	@Override
	public String toString() {
		return String.format("%d:%d", id, faction);
	}
}
