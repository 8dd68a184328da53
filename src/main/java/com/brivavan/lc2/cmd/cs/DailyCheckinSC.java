/*
 * Message with id 5301 holding a result code, a counter, a player archive and a resource list,
 * each public and preset so a freshly built instance has no null fields.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

/**
 * 每日签到
 * 
 */
public class DailyCheckinSC extends Message {
	public static final byte ERROR_DONE = -98;
	public static final byte ERROR_ILLEGAL = -99;

	/**
	 * Defaults to 0, a value distinct from both error codes above.
	 */
	public byte result = 0;
	public int dailyCheckin = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();

	/**
	 * 每日签到
	 */
	public DailyCheckinSC() {
		super((short) 5301);
	}
}
