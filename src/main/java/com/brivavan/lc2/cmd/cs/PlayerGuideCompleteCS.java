/*
 * Client message under code 4008 that carries one guide number as a short.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class PlayerGuideCompleteCS extends ClientMessage {

	public short guide = 0;
	
	public PlayerGuideCompleteCS() {
		super((short) 4008);
	}

}
