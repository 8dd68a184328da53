/*
 * Client message under code 4501 that carries a short mission id and a byte type.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class MissionStartCS extends ClientMessage {

	public short missionId = 0;
	public byte type = 0;
	
	public MissionStartCS() {
		super((short) 4501);
	}

}
