/*
 * Message under code 3306 that carries one faction as an int.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class SyncRecommendedFactionSC extends Message {
	public int faction = 0;
	
	public SyncRecommendedFactionSC(){
		super((short) 3306);
	}	
}
