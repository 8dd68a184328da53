/*
 * Client message under code 4004 that carries a nickname and an avatar, both strings that start
 * empty.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class PlayerChangeDisplayCS extends ClientMessage {

	public String nickname = "";
	public String avatar = "";
	
	public PlayerChangeDisplayCS() {
		super((short) 4004);
	}

}
