/*
 * Request message with code 8001 carrying an int secret and a text content.
 */
package com.brivavan.lc2.cmd.ms;

import com.brivavan.lc2.cmd.Message;

public class MonitorCommandMS extends Message {
	public int secret = 0;
	public String content = "";

	public MonitorCommandMS() {
		super((short) 8001);
	}
}
