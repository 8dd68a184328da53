/*
 * Message under code 4206 that names a tower by an int id, unlike the short ids in the other tower
 * messages.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 记录炮塔已查看
 * */
public class TowerSeenCS extends ClientMessage {
	public int towerId = 0;

	public TowerSeenCS(){
		super((short) 4206);
	}	
}
