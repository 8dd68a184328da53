/*
 * Message built with code 4604 that carries no fields of its own.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class AthleticsTicketCS extends ClientMessage {
	public AthleticsTicketCS() {
		super((short) 4604);
	}
}
