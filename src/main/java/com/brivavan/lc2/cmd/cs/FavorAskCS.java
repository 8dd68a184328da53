/*
 * Client message with id 6001 describing a resource by a byte type, a short id and an int amount.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 发送求助
 * 
 */
public class FavorAskCS extends ClientMessage {
	public byte resType = 0;
	public short resId = 0;
	public int resNumber = 0;

	/**
	 * 发送求助
	 */
	public FavorAskCS() {
		super((short) 6001);
	}
}
