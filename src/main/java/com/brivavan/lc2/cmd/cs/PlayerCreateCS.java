/*
 * Client message under code 4001 that carries a user id, a promotion tag, a nickname, an avatar,
 * and int gender and faction. Every field starts at zero or empty.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class PlayerCreateCS extends ClientMessage {
	public int userId = 0;
	public String promotion = "";//推广渠道标识
	public String nickname = "";
	public String avatar = "";
	public int gender = 0; // 性别
	public int faction = 0; // 阵营
	
	public PlayerCreateCS() {
		super((short) 4001);
	}

}
