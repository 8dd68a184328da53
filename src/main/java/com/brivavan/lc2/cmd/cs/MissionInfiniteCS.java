/*
 * Client message under code 4503 with a mission id, a resource list and int counters. The kill,
 * destroy and coin counts each have a finish counterpart, and total score and total wave follow.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class MissionInfiniteCS extends ClientMessage {

	public short missionId = 0;
	public ArrayList<ResourceBean> internalResourceList = new ArrayList<ResourceBean>();
	public int killNumber = 0;
	public int finishKillNumber = 0;
	public int destroyNumber = 0;
	public int finishDestroyNumber = 0;
	public int coinNumber = 0;
	public int finishCoinNumber = 0;
	public int totalScore = 0;
	public int totalWave = 0;
	
	public MissionInfiniteCS() {
		super((short) 4503);
	}

}
