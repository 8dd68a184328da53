/*
 * Holds one daily quest's type, id, status and progress value; toString prints "id:value".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class DailyQuestData extends SerializableBean {
	/**
	 * Statuses are ordered EMPTY < COMPLETED < AWARDED, and the checks below compare with >=.
	 */
	public static final byte STATUS_EMPTY = 0;
	public static final byte STATUS_COMPLETED = 1;
	public static final byte STATUS_AWARDED = 2;
	@FieldNote(info="Type")
	public short type = 0;
	@FieldNote(info="ID")
	public short id = 0;
	@FieldNote(info="状态")
	public byte status = 0;
	@FieldNote(info="数值")
	public int value = 0;
	
	@Override
	public String toString() {
		return String.format("%d:%d", id, value);
	}
	
	public boolean isCompleted() {
		// Returns true for COMPLETED and AWARDED alike.
		return status >= STATUS_COMPLETED;
	}
	
	public boolean isAwarded() {
		return status >= STATUS_AWARDED;
	}
}
