/*
 * Shares code 5601 with StoreBuyCS. It carries an int result that is 0 or one of four negative
 * error codes, the player's archive and the resources received.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class StoreBuySC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NOINFO = -98;
	public static final byte ERROR_NOTSTORE = -97;
	public static final byte ERROR_NOMONEY = -96;
	
	public int result = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();
	public StoreBuySC(){
		super((short) 5601);
	}	
}
