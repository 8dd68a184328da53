/*
 * Message under code 4207 that names one tower by its short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class TowerDealCS extends ClientMessage {
	public short towerId = 0;

	public TowerDealCS(){
		super((short) 4207);
	}	
}
