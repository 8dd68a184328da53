/*
 * Client message with id 4804 naming one daily quest by a type and an id, both 16-bit shorts
 * defaulting to 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 领取每日任务奖励
 * 
 */
public class DailyQuestAwardCS extends ClientMessage {
	public short dailyQuestType = 0;
	public short dailyQuestId = 0;

	/**
	 * 领取每日任务奖励
	 */
	public DailyQuestAwardCS() {
		super((short) 4804);
	}
}
