/*
 * Shares code 4207 with TowerDealCS. It returns a byte result, the tower's data and the player's
 * archive.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;

public class TowerDealSC extends Message {
	/**
	 * These seven error codes match TowerBuildSC's codes from -99 to -93 in both name and value,
	 * including ERROR_MAXLEVEL at -95 and ERROR_ALREADYBUILDING at -96.
	 */
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NOTOWERINFO = -98;
	public static final byte ERROR_NOTOWERDATA = -97;
	public static final byte ERROR_MAXLEVEL = -95;
	public static final byte ERROR_ALREADYBUILDING = -96;
	public static final byte ERROR_NOLEVELCOST = -94;
	public static final byte ERROR_NOMONEY = -93;
	
	public byte result = 0;
	
	public TowerData towerData = new TowerData();
	public PlayerArchive playerArchive = new PlayerArchive();
	
	public TowerDealSC(){
		super((short) 4207);
	}	
}
