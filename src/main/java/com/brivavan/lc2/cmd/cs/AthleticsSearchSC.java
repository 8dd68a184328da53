/*
 * Message built with code 4601, holding a result byte, the player's own ranking and a list of
 * AthleticsBrief rivals.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.AthleticsBrief;

import java.util.ArrayList;

public class AthleticsSearchSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_MISSIONCONDITION = -98;

	public byte result = 0;
	public int ownRanking = 0;
	public ArrayList<AthleticsBrief> rivalList = new ArrayList<AthleticsBrief>();

	public AthleticsSearchSC() {
		super((short) 4601);
	}
}
