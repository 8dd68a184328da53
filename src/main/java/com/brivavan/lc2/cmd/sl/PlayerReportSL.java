/*
 * Message with code 2004 reporting a player id on a server id, with a byte type that the
 * TYPE_ENTER and TYPE_LEAVE codes fill.
 */
package com.brivavan.lc2.cmd.sl;

import com.brivavan.lc2.cmd.Message;

public class PlayerReportSL extends Message {
	public static byte TYPE_ENTER = 1;
	public static byte TYPE_LEAVE = 2;
	public int serverId = 0;
	public int playerId = 0;
	public byte type = 0;

	public PlayerReportSL() {
		super((short) 2004);
	}
}
