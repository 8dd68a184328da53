/*
 * Field-less client message carrying only id 5304, shared with EnergyBuySC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 购买体力
 * 
 */
public class EnergyBuyCS extends ClientMessage {

	/**
	 * 购买体力
	 */
	public EnergyBuyCS() {
		super((short) 5304);
	}

}
