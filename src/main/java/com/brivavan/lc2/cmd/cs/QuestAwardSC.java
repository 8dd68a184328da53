/*
 * Message under code 4802, built on ClientMessage. It carries a byte result that starts at 0 or is
 * set to one of five negative error codes, together with the quest type, the quest's updated data,
 * the player's archive and the resources granted.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.QuestData;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class QuestAwardSC extends ClientMessage {
	public static final byte ERROR_NODATA = -97;
	public static final byte ERROR_NOQUESTINFO = -98;
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NOTCOMPLETE = -96;
	public static final byte ERROR_ISAWARDED = -95;
	
	public byte result = 0;
	public short questType = 0;
	public QuestData questData = new QuestData();//updated questdata
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * The initializer runs for every new instance, so each message starts with its own empty list
	 * and never with null.
	 */
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	public QuestAwardSC(){
		super((short) 4802);
	}	
}
