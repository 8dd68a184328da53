/*
 * Client message with id 4701 carrying a dan and a version number, both ints defaulting to 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 更新（新）
 * 
 */
public class EmpireUpdateCS extends ClientMessage {

	public int empireDan = 0;
	public int empireVersion = 0;

	/**
	 * 更新（新）
	 */
	public EmpireUpdateCS() {
		super((short) 4701);
	}
}
