/*
 * Client message with id 5003 carrying lower and upper ranking bounds, laid out like
 * LeaderAthleticsViewCS.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 查看帝国排行榜
 * 
 */
public class LeaderEmpireViewCS extends ClientMessage {
	public int lowerRanking = 0;
	public int upperRanking = 0;

	/**
	 * 查看帝国排行榜
	 */
	public LeaderEmpireViewCS() {
		super((short) 5003);
	}
}
