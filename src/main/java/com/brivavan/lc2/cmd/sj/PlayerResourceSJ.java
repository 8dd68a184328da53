/*
 * Message with code 7002 that carries a player's identity, a resource type and id, two int counts,
 * a way code and a free text param, all starting at zero or empty.
 */
package com.brivavan.lc2.cmd.sj;

import com.brivavan.lc2.cmd.Message;

public class PlayerResourceSJ extends Message {
	public int playerId = 0;
	public String nickname = "";
	public int serverId = 0;
	public int resType = 0;
	public int resId = 0;
	public int incRes = 0;
	public int curRes = 0;
	public int way = 0;
	public String param = "";

	public PlayerResourceSJ() {
		super((short) 7002);
	}
}
