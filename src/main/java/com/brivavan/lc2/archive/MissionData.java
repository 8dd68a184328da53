/*
 * Progress on one level: status, score, six medal slots and whether a reward has been given.
 * isAchieved reports whether every medal slot is filled.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

/**
 * 
 *	关卡数据
 */

public class MissionData extends SerializableBean {
	
	public static final int MEDAL_NUMBER = 6;

	@FieldNote(info = "ID")
	public short id= 0;
	@FieldNote(info = "状态")
	public byte status= 0;
	@FieldNote(info = "分数")
	public int score= 0;
	/**
	 * Six slots by default, matching MEDAL_NUMBER.
	 */
	@FieldNote(info = "勋章")
	public byte[] medals= { 0, 0, 0, 0, 0, 0 };
	@FieldNote(info = "是否已奖励")
	public boolean isAwarded= false;
	
	public String toString() {
		return String.format("%d:%d", id, status);
	}
	
	/**
	 * True only if every slot is above zero, so {1,1,1,1,1,0} gives false; an empty array gives
	 * true.
	 */
	public boolean isAchieved() {
		for (byte medal : medals)
			if (medal <= 0)
				return false;
		return true;
	}
	
}
