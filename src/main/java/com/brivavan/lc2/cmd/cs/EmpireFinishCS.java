/*
 * Client message with id 4703 carrying a dan and an empire id, a rival player id, total and
 * remaining hit points for the attacking and defending sides, three counters, a victory flag and a
 * lineup.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 结束帝国战争
 * 
 */
public class EmpireFinishCS extends ClientMessage {

	public int empireDan = 0;
	public int empireId = 0;
	public int rivalPlayerId = 0;
	public int attackTotalHp = 0;
	public int attackRestHp = 0;
	public int defendTotalHp = 0;
	public int defendRestHp = 0;
	public int killNumber = 0;
	public int destroyNumber = 0;
	public int spellTimes = 0;
	public boolean victory = false;
	public PvpLineup pvpLineup = new PvpLineup();

	/**
	 * 结束帝国战争
	 */
	public EmpireFinishCS() {
		super((short) 4703);
	}
}
