/*
 * Message built with code 4601 that carries no fields of its own.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class AthleticsSearchCS extends ClientMessage {
	public AthleticsSearchCS() {
		super((short) 4601);
	}
}
