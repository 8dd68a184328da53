/*
 * Message with id 5204 holding a result code and an int count, both defaulting to 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 查询未读
 * 
 */
public class DiaryQuerySC extends Message {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public int number = 0;

	/**
	 * 查询未读
	 */
	public DiaryQuerySC() {
		super((short) 5204);
	}
}
