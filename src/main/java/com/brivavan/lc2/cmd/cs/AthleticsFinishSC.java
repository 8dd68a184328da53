/*
 * Message built with code 4603, holding a result byte, AthleticsData, a star count, the rival's
 * PvpLineup, a PlayerArchive and a list of battle drops.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.AthleticsData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class AthleticsFinishSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NORIVAL = -98;
	/**
	 * Uses the FATAL_ prefix and the value -49, outside the -99 and -98 range of the ERROR_ codes
	 * beside it.
	 */
	public static final byte FATAL_CHECKFAILED = -49;

	public byte result = 0;
	/**
	 * 所有和竞技场有关的数据，排名 奖励 等，客户端收到后应该更新
	 */
	public AthleticsData athleticsData = new AthleticsData();
	/**
	 * PVP战斗结束后使用，0,1,2,3,3代表攻城星级
	 */
	public byte star = 0;
	/**
	 * 对方的阵容和pvp战斗相关的记录：结束的阵容，防御胜利次数等
	 */
	public PvpLineup ladderLineup = new PvpLineup();
	/**
	 * 直接更新到客户端
	 */
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 战斗掉落
	 */
	public ArrayList<ResourceBean> battleResourceList = new ArrayList<ResourceBean>();

	public AthleticsFinishSC() {
		super((short) 4603);
	}
}
