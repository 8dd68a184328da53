/*
 * Message under code 4203 that names one tower by its short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class TowerAccelerateCS extends ClientMessage {
	public short towerId = 0;

	public TowerAccelerateCS(){
		super((short) 4203);
	}	
}
