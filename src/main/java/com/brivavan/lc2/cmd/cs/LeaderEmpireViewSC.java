/*
 * Message with id 5003 holding a result code, the own ranking and a leaderboard detail list that
 * starts empty, the same layout as LeaderAthleticsViewSC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.LeaderboardDetail;

import java.util.ArrayList;

/**
 * 查看帝国排行榜
 * 
 */
public class LeaderEmpireViewSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public int ownRanking = 0;
	public ArrayList<LeaderboardDetail> leaderboardList = new ArrayList<LeaderboardDetail>();

	/**
	 * 查看帝国排行榜
	 */
	public LeaderEmpireViewSC() {
		super((short) 5003);
	}
}
