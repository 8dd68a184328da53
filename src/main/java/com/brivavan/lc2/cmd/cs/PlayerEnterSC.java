/*
 * Carries, under code 4002, the same fields in the same order as PlayerCreateSC; only the error
 * codes differ. Change both together when adding a field.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

public class PlayerEnterSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NODATA 					= -98;
	public static final byte ERROR_NOARCHIVE 				= -97;
	
	public byte result = 0;
	public String timezone = "";
	public long serverTime = 0;
	public int secret = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public String avatarDownloadUrlFormat = "";
	public int advertise1 = 0;
	public int advertise2 = 0;
	
	public PlayerEnterSC() {
		super((short) 4002);
	}

}
