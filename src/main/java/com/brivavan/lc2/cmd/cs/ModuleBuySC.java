/*
 * Carries, under code 4301, a result, an int money type and value, and a ModuleData. The
 * ModuleData is created empty, so it is never null before it is filled.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.cmd.Message;

public class ModuleBuySC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOMODULEINFO 			= -98;
	public static final byte ERROR_NOMONEY 					= -97;
	
	public byte result = 0;
	public int moneyType = 0;
	public int moneyValue = 0;
	public ModuleData moduleData = new ModuleData();
	
	public ModuleBuySC() {
		super((short) 4301);
	}

}
