/*
 * Message built with code 4102, carrying a commander id as a short.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class CommanderSetCS extends ClientMessage {
	/**
	 * 将领ID
	 */
	public short commanderId = 0;

	public CommanderSetCS() {
		super((short) 4102);
	}
}
