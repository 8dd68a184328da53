/*
 * Shares code 4206 with TowerSeenCS. It echoes the int tower id with a byte result and an int
 * towerSeen value.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class TowerSeenSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NOTOWERINFO = -98;
	
	public byte result = 0;
	public int towerId = 0;
	public int towerSeen = 0;
	
	public TowerSeenSC(){
		super((short) 4206);
	}	
}
