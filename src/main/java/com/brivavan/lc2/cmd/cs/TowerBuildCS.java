/*
 * Message under code 4201 that names the tower to build by its short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class TowerBuildCS extends ClientMessage {
	public short towerId = 0;

	public TowerBuildCS(){
		super((short) 4201);
	}	
}
