/*
 * Shares code 4201 with TowerBuildCS. It carries a byte result, the money type and value, a
 * TowerMaterial and the tower's data.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.TowerMaterial;

public class TowerBuildSC extends Message {
	/**
	 * There are nine error codes, covering each value from -99 to -91 exactly once. ERROR_MAXLEVEL
	 * and ERROR_ALREADYBUILDING are declared out of numeric order.
	 */
	public static final byte ERROR_ILLEGAL = -99;
	
	public static final byte ERROR_NOTOWERINFO = -98;
	public static final byte ERROR_NOTOWERDATA = -97;
	public static final byte ERROR_MAXLEVEL = -95;
	public static final byte ERROR_ALREADYBUILDING = -96;
	public static final byte ERROR_NOLEVELCOST = -94;
	public static final byte ERROR_NOMONEY = -93;
	public static final byte ERROR_NOBLUEPRINT = -92;
	public static final byte ERROR_NOMATERIAL = -91;
	
	public byte result = 0;
	
	public int moneyType = 0;
	public int moneyValue = 0;
	public TowerMaterial material = new TowerMaterial();
	public TowerData towerData = new TowerData();
	
	public TowerBuildSC(){
		super((short) 4201);
	}	
}
