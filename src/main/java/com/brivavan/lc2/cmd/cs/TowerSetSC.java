/*
 * Shares code 4204 with TowerSetCS. It holds a byte result and the tower configuration.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class TowerSetSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NOTOWERINFO = -98;
	public static final byte ERROR_NOTOWERDATA = -97;
	public static final byte ERROR_NOPOSITION = -95;
	public static final byte ERROR_ALREADYSET = -96;
	
	public byte result = 0;
	/**
	 * Uses the same six-slot layout as TowerClearSC, with each slot -1 until set and a new array
	 * for each instance.
	 */
	public short[] towerConfig = {-1,-1,-1,-1,-1,-1};
	
	
	public TowerSetSC(){
		super((short) 4204);
	}	
}
