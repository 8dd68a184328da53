/*
 * Carries, under code 4502, a result, the mission id, a star byte, a player archive, two resource
 * lists and an int of reward experience.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class MissionFinishSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOMISSIONINFO 			= -98;
	public static final byte ERROR_INTERNALINVALID 			= -97;
	public static final byte ERROR_NOTCOMPLETE 				= -96;
	
	/**
	 * This FATAL_ code sits at -49, outside the -99..-96 range the ERROR_ codes use. Keep any new
	 * code clear of both ranges.
	 */
	public static final byte FATAL_CHECKFAILED 				= -49;
	
	public byte result = 0;
	public short missionId = 0;
	public byte star = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> internalResourceList = new ArrayList<ResourceBean>();
	public int rewardExp = 0;
	public ArrayList<ResourceBean> completeResourceList = new ArrayList<ResourceBean>();
	
	public MissionFinishSC() {
		super((short) 4502);
	}

}
