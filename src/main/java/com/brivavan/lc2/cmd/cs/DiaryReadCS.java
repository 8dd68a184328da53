/*
 * Client message with id 5202 naming one diary entry by a 64-bit id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 已读日记
 * 
 */
public class DiaryReadCS extends ClientMessage {
	public long diaryId = 0;

	/**
	 * 已读日记
	 */
	public DiaryReadCS() {
		super((short) 5202);
	}
}
