/*
 * Carries, under code 4504, a result, the mission id, a player archive and a resource list. The
 * archive and list are created up front, so a sender can fill them without null checks.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class MissionAwardSC extends Message {

	/**
	 * The five error codes run from -99 down to -95. result keeps 0 unless one of them is set.
	 */
	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOMISSIONINFO 			= -98;
	public static final byte ERROR_NOTCOMPLETE 				= -97;
	public static final byte ERROR_NOTACHIEVE 				= -96;
	public static final byte ERROR_ISAWARDED 				= -95;
	
	public byte result = 0;
	public short missionId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> achieveResourceList = new ArrayList<ResourceBean>();
	
	public MissionAwardSC() {
		super((short) 4504);
	}

}
