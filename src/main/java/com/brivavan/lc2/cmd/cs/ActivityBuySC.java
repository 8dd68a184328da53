/*
 * Message built with code 5701, holding an int result, the activity id, a PlayerArchive and a list
 * of ResourceBean rewards.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class ActivityBuySC extends Message {
	public static final byte ERROR_ALREADYTAKE = -95;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOCOMMODITYINFO = -97;
	public static final byte ERROR_NOMONEY = -94;
	public static final byte ERROR_NOTOPEN = -98;
	/**
	 * 该货物不在出售该货物的活动里
	 */
	public static final byte ERROR_NOTSTORE = -96;

	/**
	 * Declared int, so the byte error constants above widen to the same negative values when
	 * assigned; 0 is the default.
	 */
	public int result = 0;
	public int activityId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 购买货物的奖励(具体请参见xml的类型注释)
	 */
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	public ActivityBuySC() {
		super((short) 5701);
	}
}
