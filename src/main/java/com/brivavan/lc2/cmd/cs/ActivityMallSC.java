/*
 * Message built with code 5707, holding an int result, activity id, PlayerArchive and a
 * ResourceBean reward list.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class ActivityMallSC extends Message {
	/**
	 * Codes run from -99 to -95, and here ERROR_NOMONEY is -95, while ActivityBuySC and
	 * ActivityGambleSC use -94 for it.
	 */
	public static final byte ERROR_BUYLIMIT = -96;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOMALLINFO = -97;
	public static final byte ERROR_NOMONEY = -95;
	public static final byte ERROR_NOTOPEN = -98;

	public int result = 0;
	public int activityId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 抢购的奖励(具体请参见xml的类型注释)
	 */
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	public ActivityMallSC() {
		super((short) 5707);
	}
}
