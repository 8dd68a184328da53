/*
 * Message with id 5302, the same id as DailyCheckupCS, holding a result code, a money type and
 * amount, two counters, a player archive and a resource list.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

/**
 * 每日补签
 * 
 */
public class DailyCheckupSC extends Message {
	/**
	 * Four distinct negative error codes from -99 to -96; result stays 0 unless one of them is
	 * assigned.
	 */
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NONEED = -98;
	public static final byte ERROR_REACHLIMIT = -97;
	public static final byte ERROR_NOMONEY = -96;

	public byte result = 0;
	public int moneyType = 0;
	public int moneyValue = 0;
	public int dailyCheckin = 0;
	public int dailyCheckup = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	/**
	 * 每日补签
	 */
	public DailyCheckupSC() {
		super((short) 5302);
	}
}
