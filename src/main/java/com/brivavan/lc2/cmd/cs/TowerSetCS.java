/*
 * Message under code 4204 that names one tower by its short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class TowerSetCS extends ClientMessage {
	public short towerId = 0;

	public TowerSetCS(){
		super((short) 4204);
	}	
}
