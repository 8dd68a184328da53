/*
 * Carries, under code 5101, a result byte and a list of MailData. The list starts empty rather
 * than null.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.cmd.Message;

import java.util.ArrayList;

public class MailViewSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	
	public byte result = 0;
	public ArrayList<MailData> mailList = new ArrayList<MailData>();
	
	public MailViewSC() {
		super((short) 5101);
	}

}
