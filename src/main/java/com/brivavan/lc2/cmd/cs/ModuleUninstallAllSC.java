/*
 * Carries, under code 4304, a result, the tower's data and a list of ModuleData. Unlike the 4303
 * message, it returns a list of modules rather than one.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;

import java.util.ArrayList;

public class ModuleUninstallAllSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOTOWERDATA 				= -98;
	public static final byte ERROR_NOMODULE					= -97;
	
	public byte result = 0;
	public TowerData towerData = new TowerData();
	public ArrayList<ModuleData> moduleDataList = new ArrayList<ModuleData>();
	
	public ModuleUninstallAllSC() {
		super((short) 4304);
	}

}
