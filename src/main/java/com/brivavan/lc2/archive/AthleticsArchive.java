/*
 * Keeps a ranking table of AthleticsData, indexed both by ranking and by player, and queues which
 * rankings were newly inserted or updated. appendAthleticsData and emplaceAthleticsData store the
 * record under both keys, add its ranking to the insert or update set and raise the emergent flag.
 * getInsertAthleticsData and getUpdateAthleticsData then drain those sets into lists. The emergent
 * flag is only cleared through setEmergent.
 */
package com.brivavan.lc2.archive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class AthleticsArchive {
	//	key=ranking	
	private HashMap<Integer, AthleticsData> athleticsDataMap = new HashMap<Integer, AthleticsData>();
	//	key=playerId
	private HashMap<Integer, Integer> playerRankingMap = new HashMap<Integer, Integer>();
	/**
	 * Rankings appended since the last getInsertAthleticsData call.
	 */
	private HashSet<Integer> insertSet = new HashSet<Integer>();
	/**
	 * Rankings emplaced since the last getUpdateAthleticsData call.
	 */
	private HashSet<Integer> updateSet = new HashSet<Integer>();
	
	/**
	 * Transient, so it is not saved with the archive, and volatile, so a change made on one thread
	 * is seen by others.
	 */
	private transient volatile boolean	emergent = false;
	
	public boolean isEmergent() {
		return emergent;
	}
	
	public void setEmergent(boolean emergent) {
		this.emergent = emergent;
	}
	
	public int getRankingPlayer(int ranking) {
		AthleticsData athleticsData = athleticsDataMap.get(ranking);
		return athleticsData != null ? athleticsData.playerId : -1;
	}
	
	public int getPlayerRanking(int playerId) {
		Integer ranking = playerRankingMap.get(playerId);
		// A player with no ranking is placed just after all ranked players, e.g. with 50 ranked
		// players the result is 51.
		return ranking != null ? ranking : playerRankingMap.size() + 1;
	}
	
	public int getAthleticsDataSize() {
		return athleticsDataMap.size();
	}
	public HashMap<Integer, AthleticsData> getAllAthleticsData() {
		return athleticsDataMap;
	}
	public AthleticsData getAthleticsData(int ranking) {
		return athleticsDataMap.get(ranking);
	}
	
	public AthleticsData getAthleticsDataByPlayerId(int playerId) {
		Integer ranking = playerRankingMap.get(playerId);
		// Rankings of zero or below count as unranked and yield null.
		return ranking == null || ranking <= 0 ? null : getAthleticsData(ranking);
	}
	
	public void putAthleticsData(AthleticsData athleticsData) {
		// Both maps are overwritten, but a player's record under a previous ranking stays in
		// athleticsDataMap.
		athleticsDataMap.put(athleticsData.ranking, athleticsData);
		playerRankingMap.put(athleticsData.playerId, athleticsData.ranking);
	}
	
	public void appendAthleticsData(AthleticsData athleticsData)
	{
		putAthleticsData(athleticsData);
		insertSet.add(athleticsData.ranking);
		setEmergent(true);
	}
	
	public void emplaceAthleticsData(AthleticsData athleticsData) {
		putAthleticsData(athleticsData);
		updateSet.add(athleticsData.ranking);
		setEmergent(true);
	}
	
	public ArrayList<AthleticsData> getInsertAthleticsData() {
		ArrayList<AthleticsData> athleticsDataList = new ArrayList<AthleticsData>();
		// Looks up the current record at each queued ranking and skips rankings that have no
		// record, then clears the set so each ranking is reported once.
		for (Integer ranking : insertSet) {
			AthleticsData athleticsData = getAthleticsData(ranking);
			if (athleticsData != null) {
				athleticsDataList.add(athleticsData);
			}
		}
		insertSet.clear();
		return athleticsDataList;
	}
	
	public ArrayList<AthleticsData> getUpdateAthleticsData() {
		ArrayList<AthleticsData> athleticsDataList = new ArrayList<AthleticsData>();
		// The update queue drains the same way, so the list holds whatever record sits at each
		// ranking now, not the one that was emplaced.
		for (Integer ranking : updateSet) {
			AthleticsData athleticsData = getAthleticsData(ranking);
			if (athleticsData != null) {
				athleticsDataList.add(athleticsData);
			}
		}
		updateSet.clear();
		return athleticsDataList;
	}
}
