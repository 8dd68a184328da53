/*
 * Holds one ranking slot: its ranking, the current and previous player ids, how many days it has
 * been held and its start time; toString prints "ranking:playerId".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class AthleticsData extends SerializableBean {
	@FieldNote(info="排名")
	public int ranking = 0;
	@FieldNote(info="角色ID")
	public int playerId = 0;
	@FieldNote(info="前角色ID")
	public int lastPlayerId = 0;
	@FieldNote(info="保持天数")
	public int holdDays = 0;
	@FieldNote(info="起始时间")
	public long startTime = 0;
	
	@Override
	public String toString() {
		return String.format("%d:%d", ranking, playerId);
	}
}
