/*
 * Message built with code 5706, holding an int result, activity id, PlayerArchive and a
 * ResourceBean reward list.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class ActivitySuggestSC extends Message {
	public static final byte ERROR_ALREADYTAKE = -96;
	public static final byte ERROR_ILLEGAL = -99;
	/**
	 * Uses the same name and value, -97, as the constant in ActivityFirstSC.
	 */
	public static final byte ERROR_NOFIRSTINFO = -97;
	public static final byte ERROR_NOTOPEN = -98;

	public int result = 0;
	public int activityId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 感恩指定的奖励(具体请参见xml的类型注释)
	 */
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	public ActivitySuggestSC() {
		super((short) 5706);
	}
}
