/*
 * Message under code 3304 that names a completed daily quest by its type and id, both shorts.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * when dailyquest complete
 * */
public class SyncDailyQuestCompleteSC extends Message {
	public short questType = 0;
	public short questId = 0;
	
	public SyncDailyQuestCompleteSC(){
		super((short) 3304);
	}	
}
