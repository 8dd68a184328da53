/*
 * Message built with code 5702, holding an int result, activity id, PlayerArchive and a
 * ResourceBean reward list.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class ActivityRebateSC extends Message {
	/**
	 * Same values as ActivityFirstSC: -99 illegal, -98 not open, -97 no info, -96 already taken,
	 * -95 condition value.
	 */
	public static final byte ERROR_ALREADYTAKE = -96;
	public static final byte ERROR_CONDITIONVALUE = -95;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOREBATEINFO = -97;
	public static final byte ERROR_NOTOPEN = -98;

	public int result = 0;
	public int activityId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 充值返利的奖励(具体请参见xml的类型注释)
	 */
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	public ActivityRebateSC() {
		super((short) 5702);
	}
}
