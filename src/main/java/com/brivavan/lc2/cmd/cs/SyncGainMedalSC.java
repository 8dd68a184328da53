/*
 * Message under code 3302 that carries the medal's short id and the player's archive.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

/**
 * when gain a medal
 * */
public class SyncGainMedalSC extends Message {
	public short medalId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	
	public SyncGainMedalSC(){
		super((short) 3302);
	}	
}
