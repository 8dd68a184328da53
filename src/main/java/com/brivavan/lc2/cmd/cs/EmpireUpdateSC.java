/*
 * Message with id 4701 holding a result code, a 64-bit server time, energy, score, dan and version
 * values, a list of empire data records and a refresh flag.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.lc2.cmd.Message;

import java.util.ArrayList;

/**
 * 更新（新）
 * 
 */
public class EmpireUpdateSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_MISSIONCONDITION = -98;
	public static final byte ERROR_NOARCHIVE = -97;

	public byte result = 0;
	public long serverTime = 0;
	public int energy = 0;
	public int empireScore = 0;
	public int empireDan = 0;
	public int empireVersion = 0;
	public ArrayList<EmpireData> empireDataList = new ArrayList<EmpireData>();
	/**
	 * Starts false; this is the only field that EmpireViewSC lacks.
	 */
	public boolean refresh = false;

	/**
	 * 更新（新）
	 */
	public EmpireUpdateSC() {
		super((short) 4701);
	}
}
