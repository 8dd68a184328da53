/*
 * Client message under code 4302 that names a tower and a module by short ids and adds a byte
 * type.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ModuleInstallCS extends ClientMessage {

	public short towerId = 0;
	public byte type = 0;
	public short moduleId = 0;
	
	public ModuleInstallCS() {
		super((short) 4302);
	}

}
