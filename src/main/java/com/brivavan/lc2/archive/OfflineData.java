/*
 * Holds a stored message for a player who is offline: target player, a type, an int and a string
 * payload, a status and a time. The two byte constants mark whether the entry is new or processed.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

/**
 *	离线数据（用于玩家离线情况下对其进行的通讯行为）
 */
public class OfflineData extends SerializableBean {

	/**
	 * 状态：生成
	 */
	public static final byte STATUS_NEW = 1;
	/**
	 * 状态：已处理
	 */
	public static final byte STATUS_PROCESSED = 2;
	
	@FieldNote(info = "ID")
	public long id= 0;
	@FieldNote(info = "玩家ID")
	public int playerId= 0;
	@FieldNote(info = "类型")
	public int type= 0;
	@FieldNote(info = "整形数值")
	public int intValue= 0;
	@FieldNote(info = "字符串值")
	public String stringValue= "";
	/**
	 * STATUS_NEW is 1 and STATUS_PROCESSED is 2; the default of 0 is neither.
	 */
	@FieldNote(info = "状态")
	public int status= 0;
	@FieldNote(info = "发送时间")
	public long time= 0;
	
	public String toString() {
		return String.format("%d:%d", playerId, type);
	}
	
}
