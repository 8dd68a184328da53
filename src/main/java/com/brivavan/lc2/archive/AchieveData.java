/*
 * Holds one achievement's id, status (STATUS_EMPTY or STATUS_COMPLETE) and progress value as a
 * SerializableBean; toString prints "id:value".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class AchieveData extends SerializableBean {
	public static final byte STATUS_EMPTY = 0;
	public static final byte STATUS_COMPLETE = 1;
	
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
}
