/*
 * Carries, under code 4001, a result, a timezone, the server time, an int secret, a player
 * archive, an avatar download URL format and two advertise ints.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

public class PlayerCreateSC extends Message {

	/**
	 * Here -99 is ERROR_ALREADYEXIST, whereas messages such as PlayerEnterSC use -99 for
	 * ERROR_ILLEGAL. The errors in this class run from -99 to -92.
	 */
	public static final byte ERROR_ALREADYEXIST 			= -99;
	public static final byte ERROR_INVALIDNICKNAME 			= -98;
	public static final byte ERROR_INVALIDAVATAR 			= -97;
	public static final byte ERROR_INVALIDGENDER 			= -96;
	public static final byte ERROR_INVALIDFACTION 			= -95;
	public static final byte ERROR_NICKNAMEDUPLICATE 		= -94;
	public static final byte ERROR_INSERTDATA 				= -93;
	public static final byte ERROR_UPLOADARCHIVE 			= -92;
	
	public byte result = 0;
	public String timezone = "";
	public long serverTime = 0;
	public int secret = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public String avatarDownloadUrlFormat = "";
	public int advertise1 = 0;
	public int advertise2 = 0;
	
	public PlayerCreateSC() {
		super((short) 4001);
	}

}
