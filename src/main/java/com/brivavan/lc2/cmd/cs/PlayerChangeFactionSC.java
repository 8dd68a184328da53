/*
 * Carries, under code 4005, a result, the faction, a long faction time and an int money amount.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class PlayerChangeFactionSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_INVALIDFACTION 			= -98;
	public static final byte ERROR_NONEED 					= -97;
	public static final byte ERROR_NOINTERVAL 				= -96;
	public static final byte ERROR_NOMONEY 					= -95;
	
	public byte result = 0;
	/**
	 * faction is a byte here though the client message sends an int, so only values in -128..127
	 * keep their value when cast.
	 */
	public byte faction = 0;
	public long factionTime = 0;
	public int money = 0;
	
	public PlayerChangeFactionSC() {
		super((short) 4005);
	}

}
