/*
 * Shares code 4205 with TowerClearCS. It holds a byte result and the tower configuration.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class TowerClearSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NULLTOWER = -97;
	public static final byte ERROR_POSITIONINVALID = -98;
	
	public byte result = 0;
	/**
	 * Six shorts, each -1 until set; every instance gets its own array.
	 */
	public short[] towerConfig = {-1,-1,-1,-1,-1,-1};
	
	
	public TowerClearSC(){
		super((short) 4205);
	}	
}
