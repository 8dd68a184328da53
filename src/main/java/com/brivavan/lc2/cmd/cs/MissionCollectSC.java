/*
 * Carries, under code 4505, a result, the collect id, a player archive and a resource list.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class MissionCollectSC extends Message {

	public static final byte ERROR_ILLEGAL 					= -99;
	public static final byte ERROR_NOINFO 					= -98;
	public static final byte ERROR_ALREADYTAKE 				= -97;
	public static final byte ERROR_CONDITIONVALUE 			= -96;
	
	/**
	 * result is an int here while the error constants are bytes. Assigning one widens it, so -99
	 * stays -99.
	 */
	public int result = 0;
	public int collectId = 0;
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();
	
	public MissionCollectSC() {
		super((short) 4505);
	}

}
