/*
 * Message with code 2002 that carries only a server id.
 */
package com.brivavan.lc2.cmd.sl;

import com.brivavan.lc2.cmd.Message;

public class ServerExitSL extends Message {
	public int serverId = 0;

	public ServerExitSL() {
		super((short) 2002);
	}
}
