package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * to upgrade a tactic skill
 * */
public class TacticUpgradeCS extends ClientMessage {
	/**
	 * TacticUpgradeSC has a byte type field of the same name.
	 */
	public byte type = 0;
	
	public TacticUpgradeCS(){
		super((short) 4401);
	}	
}
