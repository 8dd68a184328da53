/*
 * Carries, under code 4503, a result, the mission id, a star, an archive, a resource list and
 * reward experience. It matches MissionFinishSC but has no completion resource list.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class MissionInfiniteSC extends Message {

	/**
	 * Here -97 means NOTCOMPLETE and -96 means INTERNALINVALID, the reverse of MissionFinishSC.
	 * Error values can't be shared between the two classes.
	 */
	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOMISSIONINFO 			= -98;
	public static final byte ERROR_NOTCOMPLETE 				= -97;
	public static final byte ERROR_INTERNALINVALID 			= -96;
	
	public byte result = 0;
	public short missionId = 0;
	public byte star = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> internalResourceList = new ArrayList<ResourceBean>();
	public int rewardExp = 0;
	
	public MissionInfiniteSC() {
		super((short) 4503);
	}

}
