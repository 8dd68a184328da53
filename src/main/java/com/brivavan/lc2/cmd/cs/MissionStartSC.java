/*
 * Carries, under code 4501, the mission id and type beside a result byte. Its error codes run from
 * -99 to -96.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class MissionStartSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOMISSIONINFO 			= -98;
	public static final byte ERROR_PREIDNOTCOMPLETE 		= -97;
	public static final byte ERROR_PRETYPENOTCOMPLETE 		= -96;
	
	public byte result = 0;
	public short missionId = 0;
	public byte type = 0;
	
	public MissionStartSC() {
		super((short) 4501);
	}

}
