/*
 * Message with id 5304 holding a result code, a money type and amount, an energy value and a buy
 * counter.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 购买体力
 * 
 */
public class EnergyBuySC extends Message {
	/**
	 * Error codes -99 to -96, declared out of numeric order.
	 */
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NONEED = -96;
	public static final byte ERROR_NOMONEY = -97;
	public static final byte ERROR_NOBUYS = -98;

	public byte result = 0;
	public int moneyType = 0;
	public int moneyValue = 0;
	public int energy = 0;
	public int energyBuys = 0;

	/**
	 * 购买体力
	 */
	public EnergyBuySC() {
		super((short) 5304);
	}
}
