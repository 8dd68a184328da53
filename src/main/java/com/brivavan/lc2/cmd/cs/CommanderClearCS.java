/*
 * Message built with code 4103, carrying one position byte in the range 0 to 4.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class CommanderClearCS extends ClientMessage {
	/**
	 * 装卸位置id 0-4
	 */
	public byte position = 0;

	public CommanderClearCS() {
		super((short) 4103);
	}
}
