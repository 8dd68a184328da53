/*
 * Client message with id 5002 carrying a lower and an upper ranking bound as ints, both defaulting
 * to 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 查看竞技场排行榜
 * 
 */
public class LeaderAthleticsViewCS extends ClientMessage {
	public int lowerRanking = 0;
	public int upperRanking = 0;

	/**
	 * 查看竞技场排行榜
	 */
	public LeaderAthleticsViewCS() {
		super((short) 5002);
	}
}
