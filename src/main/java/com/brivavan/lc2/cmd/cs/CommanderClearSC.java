/*
 * Message built with code 4103, holding a result byte and a commander config of five shorts.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class CommanderClearSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NULLCOMMANDER = -97;
	public static final byte ERROR_POSITIONINVALID = -98;

	public byte result = 0;
	/**
	 * Five entries, matching the position range 0 to 4, and each starts at -1.
	 */
	public short[] commanderConfig = { -1, -1, -1, -1, -1 };

	public CommanderClearSC() {
		super((short) 4103);
	}
}
