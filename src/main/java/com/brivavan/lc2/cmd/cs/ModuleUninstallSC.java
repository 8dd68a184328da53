/*
 * Carries, under code 4303, a result, the tower's data and one ModuleData, both created empty. Its
 * error codes run from -99 to -96.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;

public class ModuleUninstallSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOTOWERDATA 				= -98;
	public static final byte ERROR_TYPEINVALID 				= -97;
	public static final byte ERROR_NOMODULE 				= -96;
	
	public byte result = 0;
	public TowerData towerData = new TowerData();
	public ModuleData moduleData = new ModuleData();
	
	public ModuleUninstallSC() {
		super((short) 4303);
	}

}
