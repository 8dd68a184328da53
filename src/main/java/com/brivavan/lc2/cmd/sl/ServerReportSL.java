/*
 * Message with code 2003 repeating the thresholds and player count of ServerJoinSL for a given
 * server id.
 */
package com.brivavan.lc2.cmd.sl;

import com.brivavan.lc2.cmd.Message;

public class ServerReportSL extends Message {
	public int serverId = 0;
	public int crowdThreshold = 0;
	public int fullThreshold = 0;
	public int playerNumber = 0;

	public ServerReportSL() {
		super((short) 2003);
	}
}
