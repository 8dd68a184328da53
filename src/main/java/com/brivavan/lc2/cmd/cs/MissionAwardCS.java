/*
 * Client message under code 4504 that names one mission by a short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class MissionAwardCS extends ClientMessage {

	public short missionId = 0;
	
	public MissionAwardCS() {
		super((short) 4504);
	}

}
