/*
 * Field-less client message carrying only id 5105, shared with MailFetchAllSC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 一键提取
 * 
 */
public class MailFetchAllCS extends ClientMessage {

	/**
	 * 一键提取
	 */
	public MailFetchAllCS() {
		super((short) 5105);
	}
}
