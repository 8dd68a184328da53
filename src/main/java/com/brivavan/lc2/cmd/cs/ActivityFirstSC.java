/*
 * Message built with code 5704, holding an int result, the activity id, a PlayerArchive and a list
 * of ResourceBean rewards.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class ActivityFirstSC extends Message {
	public static final byte ERROR_ALREADYTAKE = -96;
	public static final byte ERROR_CONDITIONVALUE = -95;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOFIRSTINFO = -97;
	public static final byte ERROR_NOTOPEN = -98;

	/**
	 * Holds 0 by default or one of the byte error constants from -99 to -95, widened to int.
	 */
	public int result = 0;
	public int activityId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 首充的奖励(具体请参见xml的类型注释)
	 */
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	public ActivityFirstSC() {
		super((short) 5704);
	}
}
