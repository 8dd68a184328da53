/*
 * Field-less client message carrying only id 4803, which DailyQuestPullSC also uses.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 拉取每日任务
 * 
 */
public class DailyQuestPullCS extends ClientMessage {

	/**
	 * 拉取每日任务
	 */
	public DailyQuestPullCS() {
		super((short) 4803);
	}

}
