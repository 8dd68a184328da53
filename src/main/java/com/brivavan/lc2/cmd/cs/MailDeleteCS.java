/*
 * Client message with id 5104 naming one mail item by a 64-bit id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 删除邮件
 * 
 */
public class MailDeleteCS extends ClientMessage {
	public long mailId = 0;

	/**
	 * 删除邮件
	 */
	public MailDeleteCS() {
		super((short) 5104);
	}
}
