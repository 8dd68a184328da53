/*
 * Message with code 2001 carrying a server's id, host and port, locale and timezone as text, two
 * thresholds and its current player count.
 */
package com.brivavan.lc2.cmd.sl;

import com.brivavan.lc2.cmd.Message;

public class ServerJoinSL extends Message {
	public int serverId = 0;
	public String host = "";
	public int port = 0;
	/**
	 * Text here, unlike the numeric locale held in ServerBean.
	 */
	public String locale = "";
	public String timezone = "";
	public int crowdThreshold = 0;
	public int fullThreshold = 0;
	public int playerNumber = 0;

	public ServerJoinSL() {
		super((short) 2001);
	}
}
