/*
 * Message with id 5202 holding a result code and the 64-bit diary id, mirroring DiaryReadCS.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 已读日记
 * 
 */
public class DiaryReadSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public long diaryId = 0;

	/**
	 * 已读日记
	 */
	public DiaryReadSC() {
		super((short) 5202);
	}
}
