/*
 * Serializable bean holding the same ladder standing as AthleticsBrief plus per-tactic levels and
 * the player's commander and tower lists. Collections and the lineup are created with the object,
 * so readers can iterate them without null checks.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.util.SerializableBean;

import java.util.ArrayList;

public class AthleticsDetail extends SerializableBean {
	public int ranking = 0;
	public int playerId = 0;
	public String nickname = "";
	public String avatar = "";
	public byte faction = 0;
	public byte rank = 0;
	public int power = 0;
	public int ladderWinNumber = 0;
	public int ladderLoseNumber = 0;
	public int ladderHighestRanking = 0;
	/**
	 * Nine zero entries, matching the count of TACTIC_* codes, 1 through 9, in PropertyHelper; the
	 * array length stays fixed unless the field is replaced.
	 */
	public byte[] tacticLevel = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public ArrayList<CommanderData> commanderList = new ArrayList<CommanderData>();
	public ArrayList<TowerData> towerList = new ArrayList<TowerData>();
	public PvpLineup ladderLineup = new PvpLineup();
}
