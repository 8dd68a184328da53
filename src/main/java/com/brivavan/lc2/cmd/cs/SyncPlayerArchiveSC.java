/*
 * Message under code 3201 that sends the whole player archive along with the server time as a
 * long.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

public class SyncPlayerArchiveSC extends Message {
	public long serverTime = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	
	public SyncPlayerArchiveSC(){
		super((short) 3201);
	}	
}
