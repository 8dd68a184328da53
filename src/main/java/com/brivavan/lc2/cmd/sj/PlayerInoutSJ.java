/*
 * Message with code 7001 naming a player by id, nickname and server id, plus an int type meant to
 * hold TYPE_IN or TYPE_OUT.
 */
package com.brivavan.lc2.cmd.sj;

import com.brivavan.lc2.cmd.Message;

public class PlayerInoutSJ extends Message {
	public static final int TYPE_IN = 1;
	public static final int TYPE_OUT = 2;

	public int playerId = 0;
	public String nickname = "";
	public int serverId = 0;
	/**
	 * Starts at 0, which matches neither constant until a sender sets it.
	 */
	public int type = 0;

	public PlayerInoutSJ() {
		super((short) 7001);
	}
}
