/*
 * Carries, under code 4004, a nickname and an avatar beside a result. Its errors run from -99 to
 * -95. -98 means the same as in PlayerCreateSC, but -97 does not.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class PlayerChangeDisplaySC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_INVALIDNICKNAME 			= -98;
	public static final byte ERROR_NICKNAMEDUPLICATE 		= -97;
	public static final byte ERROR_INVALIDAVATAR 			= -96;
	public static final byte ERROR_NONEED 					= -95;
	
	public byte result = 0;
	public String nickname = "";
	public String avatar = "";
	
	public PlayerChangeDisplaySC() {
		super((short) 4004);
	}

}
