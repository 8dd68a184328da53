/*
 * Message with id 4804, the same id as DailyQuestAwardCS, holding a result code, the quest type,
 * one quest data record, a player archive and a resource list; like that class it extends
 * ClientMessage.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.DailyQuestData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

/**
 * 领取每日任务奖励
 * 
 */
public class DailyQuestAwardSC extends ClientMessage {
	/**
	 * The five error codes cover -99 through -95 without gaps, though they are declared out of
	 * numeric order.
	 */
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOTCOMPLETE = -96;
	public static final byte ERROR_ISAWARDED = -95;
	public static final byte ERROR_NOQUESTINFO = -98;
	public static final byte ERROR_NODATA = -97;

	public byte result = 0;
	public short dailyQuestType = 0;
	public DailyQuestData dailyQuestData = new DailyQuestData();
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	/**
	 * 领取每日任务奖励
	 */
	public DailyQuestAwardSC() {
		super((short) 4804);
	}
}
