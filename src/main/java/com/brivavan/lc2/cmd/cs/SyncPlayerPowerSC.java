/*
 * Message under code 3202 that carries power as an int.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class SyncPlayerPowerSC extends Message {
	public int power = 0;
	
	public SyncPlayerPowerSC(){
		super((short) 3202);
	}	
}
