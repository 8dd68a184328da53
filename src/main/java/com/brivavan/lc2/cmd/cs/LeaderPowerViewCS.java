/*
 * Client message with id 5001 carrying lower and upper ranking bounds as ints.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 查看战力排行榜
 * 
 */
public class LeaderPowerViewCS extends ClientMessage {
	public int lowerRanking = 0;
	public int upperRanking = 0;

	/**
	 * 查看战力排行榜
	 */
	public LeaderPowerViewCS() {
		super((short) 5001);
	}
}
