/*
 * Tracks one quest's type, id, numeric value and progress status, which moves through empty,
 * completed and awarded.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class QuestData extends SerializableBean {
	public static final byte STATUS_EMPTY = 0x00;// 空状态
	public static final byte STATUS_COMPLETED = 0x01;// 已完成
	public static final byte STATUS_AWARDED = 0x02;// 已领奖
	// 类型
	@FieldNote(info = "Type")
	public short type = 0;
	// ID
	@FieldNote(info = "ID")
	public short id = 0;
	// 状态
	@FieldNote(info = "状态")
	public byte status = 0;
	// 数值
	@FieldNote(info = "数值")
	public int value = 0;

	@Override
	public String toString() {
		return String.format("%d:%d", id, status);
	}

	/**
	 * The status values rise in order, so the >= test makes an awarded quest (status 2) also count
	 * as completed. Only status 0 is not completed.
	 */
	public boolean isCompleted() {
		return status >= STATUS_COMPLETED;
	}

	public boolean isAwarded() {
		return status >= STATUS_AWARDED;
	}
}
