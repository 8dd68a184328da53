/*
 * Client message with id 6002 naming one favor request by an int id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 响应求助
 * 
 */
public class FavorAnswerCS extends ClientMessage {
	public int favorId = 0;

	/**
	 * 响应求助
	 */
	public FavorAnswerCS() {
		super((short) 6002);
	}
}
