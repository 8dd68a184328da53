/*
 * Message with id 3102 holding a result code, a 64-bit server time and a player archive; its two
 * error codes are -99 and -98.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

/**
 * GM命令
 * 
 */
public class GmCommandSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOAUTHORITY = -98;

	public byte result = 0;
	public long serverTime = 0;
	public PlayerArchive playerArchive = new PlayerArchive();

	/**
	 * GM命令
	 */
	public GmCommandSC() {
		super((short) 3102);
	}

}
