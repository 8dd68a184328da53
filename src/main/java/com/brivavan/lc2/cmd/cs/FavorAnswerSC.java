/*
 * Message with id 6002, the same id as FavorAnswerCS, holding a result code, a favor data record
 * and a player archive.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.FavorData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;

/**
 * 响应求助
 * 
 */
public class FavorAnswerSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOARCHIVE = -98;
	public static final byte ERROR_ALREADYEXPIRED = -97;
	public static final byte ERROR_NOREWARD = -96;
	public static final byte ERROR_SELFFORBIDDEN = -95;
	public static final byte ERROR_FACTION = -94;
	public static final byte ERROR_LIMIT = -93;
	public static final byte ERROR_ALREADYFULL = -92;
	public static final byte ERROR_NOTENOUGH = -91;

	/**
	 * Declared int while the nine error codes, -99 to -91, are bytes; assigning one widens it
	 * without loss.
	 */
	public int result = 0;
	public FavorData favorData = new FavorData();
	public PlayerArchive playerArchive = new PlayerArchive();

	/**
	 * 响应求助
	 */
	public FavorAnswerSC() {
		super((short) 6002);
	}
}
