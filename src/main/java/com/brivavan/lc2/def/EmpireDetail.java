/*
 * Serializable bean describing a player's empire: identity, faction and rank bytes, power, tactic
 * levels, commander and tower lists and a lineup. Every collection and the lineup exist from
 * construction.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.util.SerializableBean;

import java.util.ArrayList;

public class EmpireDetail extends SerializableBean {
	public int playerId = 0;
	public String nickname = "";
	public String avatar = "";
	public byte faction = 0;
	public byte rank = 0;
	public int power = 0;
	/**
	 * Nine zero entries, the same count as the TACTIC_* codes, 1 through 9, in PropertyHelper.
	 */
	public byte[] tacticLevel = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public ArrayList<CommanderData> commanderList = new ArrayList<CommanderData>();
	public ArrayList<TowerData> towerList = new ArrayList<TowerData>();
	public PvpLineup pvpLineup = new PvpLineup();
}
