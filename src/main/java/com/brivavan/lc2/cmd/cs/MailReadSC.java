/*
 * Carries, under code 5102, a mail id beside a result byte; -99 is the only error defined.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class MailReadSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	
	public byte result = 0;
	public long mailId = 0;
	
	public MailReadSC() {
		super((short) 5102);
	}

}
