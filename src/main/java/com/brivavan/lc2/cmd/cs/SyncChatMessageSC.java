package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class SyncChatMessageSC extends Message {
	public int srcId = 0;//id源
	public String srcName = "";//name源
	public int totalPaidCrystal = 0;//总共充值的水晶数量
	
	public byte group = 0;//type targetgroup
	public byte channel = 0;//type channel
	public String content = "";//content
	
	/**
	 * Strings start empty, not null, and numbers at 0 until filled.
	 */
	public SyncChatMessageSC(){
		super((short) 3401);
	}	
}
