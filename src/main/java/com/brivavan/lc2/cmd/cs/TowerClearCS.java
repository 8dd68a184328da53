/*
 * Message under code 4205 that names a byte position to clear.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 清除炮塔设置
 * */
public class TowerClearCS extends ClientMessage {
	public byte position = 0;

	public TowerClearCS(){
		super((short) 4205);
	}	
}
