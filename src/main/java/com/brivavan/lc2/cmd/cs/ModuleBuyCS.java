/*
 * Client message under code 4301 that names one module by a short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ModuleBuyCS extends ClientMessage {

	public short moduleId = 0;
	
	public ModuleBuyCS() {
		super((short) 4301);
	}

}
