/*
 * Records one redeem code: its content, the player using it, a status, and creation and completion
 * times.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class Redeem extends SerializableBean {
	public static byte STATUS_CREATE = 1;
	public static byte STATUS_COMPLETE = 2;

	@FieldNote(info = "ID")
	public long id = 0;
	@FieldNote(info = "兑换码")
	public String code = "";
	@FieldNote(info = "内容")
	public String content = "";
	@FieldNote(info = "玩家ID")
	public int playerId = 0;
	@FieldNote(info = "状态")
	public int status = 0;
	@FieldNote(info = "创建时间")
	public long createTime = 0;
	@FieldNote(info = "完成时间")
	public long completeTime = 0;

	@Override
	public String toString() {
		// ID
		return String.format("%d", id);
	}

	/**
	 * Only status 2 counts as completed. The created status 1, or the default 0, returns false.
	 */
	public boolean isCompleted() {
		return status == STATUS_COMPLETE;
	}
}
