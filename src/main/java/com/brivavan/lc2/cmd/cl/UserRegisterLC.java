/*
 * Message built with code 1001, holding one result byte that is 0 by default or one of the error
 * codes -99 to -96.
 */
package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;

public class UserRegisterLC extends Message {
	public static final byte ERROR_DBINSERT = -96;
	public static final byte ERROR_DUPLICATE = -97;
	public static final byte ERROR_INVALIDPASSWORD = -98;
	public static final byte ERROR_INVALIDUSERNAME = -99;

	public byte result = 0;

	public UserRegisterLC() {
		super((short) 1001);
	}
}
