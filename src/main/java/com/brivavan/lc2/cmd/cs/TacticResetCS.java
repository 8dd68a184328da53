/*
 * Message under code 4402 with no fields; TacticResetSC uses the same code.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class TacticResetCS extends ClientMessage {
	
	public TacticResetCS(){
		super((short) 4402);
	}	
}
