/*
 * Message built with code 4102, holding a result byte and a commander config of five shorts.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class CommanderSetSC extends Message {
	public static final byte ERROR_ALREADYSET = -96;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOCOMMANDERDATA = -97;
	public static final byte ERROR_NOCOMMANDERINFO = -98;
	public static final byte ERROR_NOPOSITION = -95;

	public byte result = 0;
	/**
	 * Each of the five entries starts at -1 until it is overwritten.
	 */
	public short[] commanderConfig = { -1, -1, -1, -1, -1 };

	public CommanderSetSC() {
		super((short) 4102);
	}
}
