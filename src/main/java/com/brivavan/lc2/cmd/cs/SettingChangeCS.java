/*
 * Message under code 5303 that carries the bgm and sfx bytes, both 0 by default.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class SettingChangeCS extends ClientMessage {
	public byte bgm = 0;
	public byte sfx = 0;
	public SettingChangeCS(){
		super((short) 5303);
	}	
}
