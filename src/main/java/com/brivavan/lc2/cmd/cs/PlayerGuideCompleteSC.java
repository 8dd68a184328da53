/*
 * Carries, under code 4008, the guide number beside a result byte.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class PlayerGuideCompleteSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	
	public byte result = 0;
	public short guide = 0;
	
	public PlayerGuideCompleteSC() {
		super((short) 4008);
	}

}
