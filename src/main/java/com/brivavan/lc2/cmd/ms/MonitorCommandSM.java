/*
 * Reply message sharing code 8001 with MonitorCommandMS, carrying a byte result and a text answer.
 */
package com.brivavan.lc2.cmd.ms;

import com.brivavan.lc2.cmd.Message;

public class MonitorCommandSM extends Message {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public String answer = "";

	public MonitorCommandSM() {
		super((short) 8001);
	}
}
