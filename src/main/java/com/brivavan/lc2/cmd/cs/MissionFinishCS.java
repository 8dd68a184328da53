/*
 * Client message under code 4502 that reports one finished mission. It carries the mission id, a
 * resource list, a status byte, and the run's statistics as flags and counters.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class MissionFinishCS extends ClientMessage {

	public short missionId = 0;
	public ArrayList<ResourceBean> internalResourceList = new ArrayList<ResourceBean>();
	public byte status = 0;
	
	public boolean machineGun = false;// 一个塔是否上双枪
	public boolean specifiedTower = false;// 是否造了指定等级的塔
	public boolean destoryAll = false;// 是否全灭
	public boolean killAll = false;// 是否杀光
	/**
	 * Both hp fields are shorts, so a value above 32767 can't be carried.
	 */
	public short totalHp = 0;// 总生命
	public short restHp = 0;// 剩余生命
	public int killNumber = 0;// 杀敌个数
	public int destroyNumber = 0;// 破坏设施个数
	public int coinNumber = 0;// 获得金币个数
	public int totalScore = 0;// 总得分
	public int spellTimes = 0;// 使技数量
	
	public MissionFinishCS() {
		super((short) 4502);
	}

}
