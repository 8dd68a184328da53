/*
 * Message under code 3303 with the same layout as SyncDailyQuestCompleteSC: the quest type and id,
 * both shorts.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * when quest complete
 * */
public class SyncQuestCompleteSC extends Message {
	public short questType = 0;
	public short questId = 0;
	
	public SyncQuestCompleteSC(){
		super((short) 3303);
	}	
}
