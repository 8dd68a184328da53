/*
 * Message built with code 5705, holding an int result, activity id, PlayerArchive, and the money
 * type and amount charged; it has no reward list, unlike the other activity messages here.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

public class ActivityGambleSC extends Message {
	public static final byte ERROR_ALREADYTAKE = -96;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOGAMBLEINFO = -97;
	public static final byte ERROR_NOMONEY = -94;
	public static final byte ERROR_NOTOPEN = -98;
	public static final byte ERROR_VIPLOW = -95;

	public int result = 0;
	public int activityId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 1元宝 2银币
	 */
	public int moneyType = 0;
	/**
	 * 扣钱的数量
	 */
	public int moneyValue = 0;

	public ActivityGambleSC() {
		super((short) 5705);
	}
}
