/*
 * Client message under code 4303 that names a tower and a byte type.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ModuleUninstallCS extends ClientMessage {

	public short towerId = 0;
	public byte type = 0;
	
	public ModuleUninstallCS() {
		super((short) 4303);
	}

}
