/*
 * Carries, under code 4007, the avatar string beside a result byte. The code -98 marks an avatar
 * judged invalid.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class PlayerAvatarCommitSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_INVALIDAVATAR 			= -98;
	
	public byte result = 0;
	public String avatar = "";
	
	public PlayerAvatarCommitSC() {
		super((short) 4007);
	}

}
