/*
 * Message with id 6001 holding an int result code and a 64-bit favor time; its three error codes
 * span -99 to -97.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 发送求助
 * 
 */
public class FavorAskSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOARCHIVE = -97;
	public static final byte ERROR_TIMEINTERVAL = -98;

	public int result = 0;
	public long favorTime = 0;

	/**
	 * 发送求助
	 */
	public FavorAskSC() {
		super((short) 6001);
	}
}
