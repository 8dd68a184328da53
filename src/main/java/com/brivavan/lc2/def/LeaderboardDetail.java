/*
 * Serializable bean for one leaderboard row: ranking, identity, faction and rank bytes, power,
 * paid crystal total, ladder win, lose and best ranking, empire score and a medal list. The medal
 * list is created with the object and starts empty.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.archive.MedalData;
import com.brivavan.lc2.util.SerializableBean;

import java.util.ArrayList;

public class LeaderboardDetail extends SerializableBean {
	public int ranking = 0;
	public int playerId = 0;
	public String nickname = "";
	public String avatar = "";
	public byte faction = 0;
	public byte rank = 0;
	public int power = 0;
	public int totalPaidCrystal = 0;
	public int ladderWinNumber = 0;
	public int ladderLoseNumber = 0;
	public int ladderHighestRanking = 0;
	public int empireScore = 0;
	public ArrayList<MedalData> medalDataList = new ArrayList<MedalData>();
}
