/*
 * Client message under code 5102 that carries one long mail id, which defaults to 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class MailReadCS extends ClientMessage {

	public long mailId = 0;
	
	public MailReadCS() {
		super((short) 5102);
	}

}
