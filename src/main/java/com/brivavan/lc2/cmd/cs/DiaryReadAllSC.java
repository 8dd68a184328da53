/*
 * Message with id 5203 holding a result code and a boolean flag that starts false.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 一键已读
 * 
 */
public class DiaryReadAllSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public boolean execution = false;

	/**
	 * 一键已读
	 */
	public DiaryReadAllSC() {
		super((short) 5203);
	}
}
