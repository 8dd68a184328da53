/*
 * Shares code 4202 with TowerBuildCompleteCS. It carries a byte result, a long restTime and the
 * tower's data.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;

public class TowerBuildCompleteSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NOTOWERINFO = -98;
	public static final byte ERROR_NOTOWERDATA = -97;
	/**
	 * Here ERROR_MAXLEVEL is -96 and ERROR_NOTBUILDING is -95, the reverse of TowerAccelerateSC,
	 * so each value only means something within its own class.
	 */
	public static final byte ERROR_MAXLEVEL = -96;
	public static final byte ERROR_NOTBUILDING = -95;
	public static final byte ERROR_NOTCOMPLETE = -94;
	
	public byte result = 0;
	public long restTime = 0;
	public TowerData towerData = new TowerData();
	
	public TowerBuildCompleteSC(){
		super((short) 4202);
	}	
}
