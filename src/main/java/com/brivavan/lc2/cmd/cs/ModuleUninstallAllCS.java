/*
 * Client message under code 4304 that names one tower by a short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ModuleUninstallAllCS extends ClientMessage {

	public short towerId = 0;
	
	public ModuleUninstallAllCS() {
		super((short) 4304);
	}

}
