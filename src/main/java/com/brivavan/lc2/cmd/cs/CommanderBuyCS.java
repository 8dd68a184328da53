/*
 * Message built with code 4101, carrying a commander id as a short.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class CommanderBuyCS extends ClientMessage {
	/**
	 * 将领ID
	 */
	public short commanderId = 0;

	public CommanderBuyCS() {
		super((short) 4101);
	}
}
