/*
 * Shares code 5303 with SettingChangeCS. It echoes bgm and sfx beside a byte result that is 0 or
 * one of two error codes.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class SettingChangeSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_INVALIDVALUE = -98;
	
	public byte result = 0;
	public byte bgm = 0;
	public byte sfx = 0;
	
	public SettingChangeSC(){
		super((short) 5303);
	}	
}
