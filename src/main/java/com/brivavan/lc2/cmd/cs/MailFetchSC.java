/*
 * Holds, under code 5103, a result byte, a list of mail ids, a player archive and a resource list.
 * The lists and archive are created up front, so none of them start null.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class MailFetchSC extends Message {

	/**
	 * Both error codes are negative, so neither clashes with the starting result of 0.
	 */
	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NONEED 					= -98;
	
	public byte result = 0;
	public ArrayList<Long> mailIdList = new ArrayList<Long>();
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();
	
	public MailFetchSC() {
		super((short) 5103);
	}

}
