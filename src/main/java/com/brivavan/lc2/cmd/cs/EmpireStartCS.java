/*
 * Client message with id 4702 carrying four ints: a dan, a version, an empire id and a choice, all
 * defaulting to 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 开始帝国战争
 * 
 */
public class EmpireStartCS extends ClientMessage {
	public int empireDan = 0;
	public int empireVersion = 0;
	public int empireId = 0;
	public int choice = 0;

	/**
	 * 开始帝国战争
	 */
	public EmpireStartCS() {
		super((short) 4702);
	}
}
