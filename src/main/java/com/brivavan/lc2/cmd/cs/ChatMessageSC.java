/*
 * Message built with code 5401, holding an int result that is 0 or one of the byte errors -99 to
 * -96.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class ChatMessageSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_INVALIDCHANNEL = -97;
	public static final byte ERROR_INVALIDCONTENT = -96;
	public static final byte ERROR_INVALIDGROUP = -98;

	public int result = 0;

	public ChatMessageSC() {
		super((short) 5401);
	}
}
