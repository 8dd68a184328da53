/*
 * Client message with id 3102 carrying one text command, an empty string by default rather than
 * null.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * GM命令
 * 
 */
public class GmCommandCS extends ClientMessage {

	public String content = "";

	/**
	 * GM命令
	 */
	public GmCommandCS() {
		super((short) 3102);
	}
}
