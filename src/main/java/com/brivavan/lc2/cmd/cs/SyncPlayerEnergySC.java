/*
 * Message under code 3203 that carries energy as a short plus two long time values.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class SyncPlayerEnergySC extends Message {
	public long serverTime = 0;
	public short energy = 0;
	public long energyTime = 0;
	
	public SyncPlayerEnergySC(){
		super((short) 3203);
	}	
}
