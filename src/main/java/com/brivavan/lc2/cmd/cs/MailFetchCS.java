/*
 * Client message with id 5103 carrying a list of boxed 64-bit mail ids that starts empty rather
 * than null.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

import java.util.ArrayList;

/**
 * 提取邮件
 * 
 */
public class MailFetchCS extends ClientMessage {
	public ArrayList<Long> mailIdList = new ArrayList<Long>();

	/**
	 * 提取邮件
	 */
	public MailFetchCS() {
		super((short) 5103);
	}
}
