/*
 * Carries, under code 4003, only an int result. Its codes are byte constants, which widen when
 * assigned to it.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class PlayerLeaveSC extends Message {
	
	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_INVALIDSECRET 			= -98;

	public int result = 0;
	
	public PlayerLeaveSC() {
		super((short) 4003);
	}

}
