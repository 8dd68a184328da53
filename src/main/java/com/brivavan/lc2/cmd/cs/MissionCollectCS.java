/*
 * Client message under code 4505 that carries one int collect id, which defaults to 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class MissionCollectCS extends ClientMessage {

	public int collectId = 0;
	public MissionCollectCS() {
		super((short) 4505);
	}

}
