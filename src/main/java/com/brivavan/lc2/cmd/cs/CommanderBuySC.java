/*
 * Message built with code 4101, holding a result byte, the money type and amount, and a
 * CommanderData.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.lc2.cmd.Message;

public class CommanderBuySC extends Message {
	/**
	 * Seven error codes, spanning -99 to -93, each with its own value.
	 */
	public static final byte ERROR_GOTCOMMANDER = -97;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_MISSIONLOW = -95;
	public static final byte ERROR_NOCOMMANDERINFO = -98;
	public static final byte ERROR_NOMONEY = -93;
	public static final byte ERROR_RANKLOW = -94;
	public static final byte ERROR_WRONGFACTION = -96;

	public byte result = 0;
	public int moneyType = 0;
	public int moneyValue = 0;
	public CommanderData commanderData = new CommanderData();

	public CommanderBuySC() {
		super((short) 4101);
	}
}
