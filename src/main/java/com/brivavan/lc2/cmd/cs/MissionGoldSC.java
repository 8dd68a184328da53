/*
 * Carries, under code 4506, a result, the mission id and three ints: a money type, a money value
 * and a gold count.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class MissionGoldSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOMONEY 					= -98;
	
	public byte result = 0;
	public short missionId = 0;
	public int moneyType = 0;
	public int moneyValue = 0;
	public int goldNumber = 0;
	
	public MissionGoldSC() {
		super((short) 4506);
	}

}
