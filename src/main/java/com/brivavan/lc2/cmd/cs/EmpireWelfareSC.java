/*
 * Message with id 4705 whose only payload is a result code: 0 by default, or one of the errors -99
 * and -98.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 种族福利
 * 
 */
public class EmpireWelfareSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_GOTIT = -98;

	public byte result = 0;

	/**
	 * 种族福利
	 */
	public EmpireWelfareSC() {
		super((short) 4705);
	}
}
