/*
 * Message under code 4801, the same code QuestPullCS uses. It carries a byte result and the data
 * of every quest in a single list.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.QuestData;
import com.brivavan.lc2.cmd.ClientMessage;

import java.util.ArrayList;

/**
 * sync quest progress info to client
 * */
public class QuestPullSC extends ClientMessage {
	public static final byte ERROR_ILLEGAL = -99;
	
	public byte result = 0;
	public ArrayList<QuestData> questDataList = new ArrayList<QuestData>();//all questdata
	
	public QuestPullSC(){
		super((short) 4801);
	}	
}
