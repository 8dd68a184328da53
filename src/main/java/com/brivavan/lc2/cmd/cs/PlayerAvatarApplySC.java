/*
 * Carries, under code 4006, a result byte and an upload URL string, which is empty by default.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class PlayerAvatarApplySC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	
	public byte result = 0;
	public String uploadUrl = "";
	
	public PlayerAvatarApplySC() {
		super((short) 4006);
	}

}
