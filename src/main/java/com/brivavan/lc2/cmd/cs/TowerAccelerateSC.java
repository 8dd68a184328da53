/*
 * Shares code 4203 with TowerAccelerateCS. It carries a byte result, an int money type and value,
 * and the tower's data.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;

public class TowerAccelerateSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	
	/**
	 * The codes from -98 down to -93 are consecutive, and each differs from ERROR_ILLEGAL at -99.
	 */
	public static final byte ERROR_NOTOWERINFO = -98;
	public static final byte ERROR_NOTOWERDATA = -97;
	public static final byte ERROR_NOTBUILDING = -96;
	public static final byte ERROR_MAXLEVEL = -95;
	public static final byte ERROR_NOLEVELCOST = -94;
	public static final byte ERROR_NOMONEY = -93;
	
	
	public byte result = 0;
	
	public int moneyType = 0;
	public int moneyValue = 0;
	public TowerData towerData = new TowerData();
	
	public TowerAccelerateSC(){
		super((short) 4203);
	}	
}
