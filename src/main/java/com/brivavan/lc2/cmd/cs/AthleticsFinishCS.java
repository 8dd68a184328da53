/*
 * Message built with code 4603, reporting a battle against a rival player: total and remaining hp
 * for both sides, kill, destroy and spell counts, the victory flag and the PvpLineup used.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.cmd.ClientMessage;

public class AthleticsFinishCS extends ClientMessage {
	/**
	 * 对方PlayerID
	 */
	public int rivalPlayerId = 0;
	public int attackTotalHp = 0;
	public int attackRestHp = 0;
	public int defendTotalHp = 0;
	public int defendRestHp = 0;
	/**
	 * 击杀的士兵数
	 */
	public int killNumber = 0;
	/**
	 * 摧毁的建筑个数
	 */
	public int destroyNumber = 0;
	/**
	 * 施放的法术数量
	 */
	public int spellTimes = 0;
	/**
	 * 己方胜利为true,否则为false
	 */
	public boolean victory = false;
	/**
	 * 记录了己方使用的阵容
	 */
	public PvpLineup ladderLineup = new PvpLineup();

	public AthleticsFinishCS() {
		super((short) 4603);
	}
}
