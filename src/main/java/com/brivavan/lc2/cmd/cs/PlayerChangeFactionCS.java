/*
 * Client message under code 4005 that carries the wanted faction as an int.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class PlayerChangeFactionCS extends ClientMessage {

	public int faction = 0;
	
	public PlayerChangeFactionCS() {
		super((short) 4005);
	}

}
