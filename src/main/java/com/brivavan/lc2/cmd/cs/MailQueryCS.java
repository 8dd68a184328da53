/*
 * Client message that has no fields of its own and only passes 5106 to ClientMessage.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class MailQueryCS extends ClientMessage {

	public MailQueryCS() {
		super((short) 5106);
	}

}
