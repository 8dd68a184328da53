/*
 * Client message under code 4007 that carries one avatar string, empty by default.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class PlayerAvatarCommitCS extends ClientMessage {
	
	public String avatar = "";
	
	public PlayerAvatarCommitCS() {
		super((short) 4007);
	}

}
