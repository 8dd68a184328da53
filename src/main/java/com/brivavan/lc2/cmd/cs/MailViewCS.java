/*
 * Client message under code 5101 with an offset and a count. Each is a signed byte, so each holds
 * only -128..127.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class MailViewCS extends ClientMessage {

	public byte offset = 0;
	public byte number = 0;
	
	public MailViewCS() {
		super((short) 5101);
	}

}
