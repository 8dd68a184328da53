/*
 * Message with id 4803 holding a result code and a list of daily quest data records that starts
 * empty rather than null.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.DailyQuestData;
import com.brivavan.lc2.cmd.ClientMessage;

import java.util.ArrayList;

/**
 * 拉取每日任务
 * 
 */
public class DailyQuestPullSC extends ClientMessage {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public ArrayList<DailyQuestData> dailyQuestDataList = new ArrayList<DailyQuestData>();

	/**
	 * 拉取每日任务
	 */
	public DailyQuestPullSC() {
		super((short) 4803);
	}
}
