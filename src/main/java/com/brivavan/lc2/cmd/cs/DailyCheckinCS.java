/*
 * Message built with code 5301 that carries no fields of its own.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class DailyCheckinCS extends ClientMessage {
	public DailyCheckinCS() {
		super((short) 5301);
	}
}
