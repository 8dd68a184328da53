/*
 * Message with id 5105 holding a result code, with errors -99 and -98, and a player archive preset
 * to a new instance.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

/**
 * 一键提取
 * 
 */
public class MailFetchAllSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NONEED = -98;

	public byte result = 0;
	public PlayerArchive playerArchive = new PlayerArchive();

	/**
	 * 一键提取
	 */
	public MailFetchAllSC() {
		super((short) 5105);
	}
}
