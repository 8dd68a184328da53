/*
 * Carries, under code 5106, a result byte and an int count, both starting at zero.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class MailQuerySC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	
	public byte result = 0;
	public int number = 0;
	
	public MailQuerySC() {
		super((short) 5106);
	}

}
