/*
 * Message under code 3301 that carries tacticPoint as a single byte.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class SyncGainTacticSC extends Message {
	public byte tacticPoint = 0;
	
	public SyncGainTacticSC(){
		super((short) 3301);
	}	
}
