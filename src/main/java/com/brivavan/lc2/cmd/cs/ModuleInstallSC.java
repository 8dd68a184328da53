/*
 * Carries, under code 4302, a result, the tower's data and two ModuleData objects. One is for the
 * module and one is labelled old, and each is created empty.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;

public class ModuleInstallSC extends Message {

	/**
	 * There are eight error codes, from -99 down to -92, so the next free value below them is -91.
	 */
	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOTOWERINFO 				= -98;
	public static final byte ERROR_NOTOWERDATA 				= -97;
	public static final byte ERROR_TYPEINVALID 				= -96;
	public static final byte ERROR_NOMODULEINFO 			= -95;
	public static final byte ERROR_NOMODULEDATA 			= -94;
	public static final byte ERROR_TYPEMISMATCH 			= -93;
	public static final byte ERROR_NOLOAD	 				= -92;
	
	public byte result = 0;
	public TowerData towerData = new TowerData();
	public ModuleData moduleData = new ModuleData();
	public ModuleData oldModuleData = new ModuleData();
	
	public ModuleInstallSC() {
		super((short) 4302);
	}

}
