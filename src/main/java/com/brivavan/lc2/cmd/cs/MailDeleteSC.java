/*
 * Message with id 5104 holding a result code and the 64-bit mail id, mirroring MailDeleteCS.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 删除邮件
 * 
 */
public class MailDeleteSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public long mailId = 0;

	/**
	 * 删除邮件
	 */
	public MailDeleteSC() {
		super((short) 5104);
	}
}
