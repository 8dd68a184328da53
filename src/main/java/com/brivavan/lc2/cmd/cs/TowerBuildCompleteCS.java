/*
 * Message under code 4202 that names one tower by its short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class TowerBuildCompleteCS extends ClientMessage {
	public short towerId = 0;

	public TowerBuildCompleteCS(){
		super((short) 4202);
	}	
}
