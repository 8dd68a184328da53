/*
 * Client message under code 4506 that names one mission by a short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class MissionGoldCS extends ClientMessage {

	public short missionId = 0;
	
	public MissionGoldCS() {
		super((short) 4506);
	}

}
