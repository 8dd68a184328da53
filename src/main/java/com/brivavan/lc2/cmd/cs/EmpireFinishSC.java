/*
 * Message with id 4703, the same id as EmpireFinishCS, holding a result code plus an empire
 * record, defence values before and after, a star count, a score, an occupation flag, the player
 * archive, experience and money amounts, and two separate resource lists.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

/**
 * 结束帝国战争
 * 
 */
public class EmpireFinishSC extends Message {
	/**
	 * Negative codes -99 to -96 are errors and positive codes 95 to 99 are traces, so the sign of
	 * result separates the two groups.
	 */
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOEMPIREINFO = -98;
	public static final byte ERROR_NOEMPIREARCHIVE = -97;
	public static final byte ERROR_NOEMPIREDATA = -96;
	public static final byte TRACE_NORIVAL = 95;
	public static final byte TRACE_FARAWAY = 96;
	public static final byte TRACE_OWNSIDE = 97;
	public static final byte TRACE_OWNSELF = 98;
	public static final byte TRACE_OUTDATED = 99;
	/**
	 * Sits at -49, apart from both the -9x error group and the 9x trace group.
	 */
	public static final byte FATAL_CHECKFAILED = -49;

	public byte result = 0;
	public int empireDan = 0;
	public EmpireData empireData = new EmpireData();
	public int defenceBefore = 0;
	public int defenceAfter = 0;
	public byte star = 0;
	public short battleEmpireScore = 0;
	public boolean otherOccupied = false;
	public PlayerArchive playerArchive = new PlayerArchive();
	public int completeExp = 0;
	public int completeMoney = 0;
	public ArrayList<ResourceBean> completeResourceList = new ArrayList<ResourceBean>();
	public ArrayList<ResourceBean> occupyResourceList = new ArrayList<ResourceBean>();

	/**
	 * 结束帝国战争
	 */
	public EmpireFinishSC() {
		super((short) 4703);
	}
}
