package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * to pull quest info 
 * */
public class QuestPullCS extends ClientMessage {
	/**
	 * No payload; code 4801 matches the QuestPullSC reply.
	 */
	public QuestPullCS(){
		super((short) 4801);
	}
}
