/*
 * Client message with id 4704 carrying a dan and a version number, the same fields as
 * EmpireUpdateCS.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 更新
 * 
 */
public class EmpireViewCS extends ClientMessage {
	public int empireDan = 0;
	public int empireVersion = 0;

	/**
	 * 更新
	 */
	public EmpireViewCS() {
		super((short) 4704);
	}
}
