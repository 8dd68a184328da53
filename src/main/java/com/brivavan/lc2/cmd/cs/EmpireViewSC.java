/*
 * Message with id 4704 holding a result code, a 64-bit server time, energy, score, dan and version
 * values and an empire data list, the same payload as EmpireUpdateSC minus its refresh flag.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.lc2.cmd.Message;

import java.util.ArrayList;

/**
 * 更新
 * 
 */
public class EmpireViewSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOARCHIVE = -98;

	public byte result = 0;
	public long serverTime = 0;
	public int energy = 0;
	public int empireScore = 0;
	public int empireDan = 0;
	public int empireVersion = 0;
	public ArrayList<EmpireData> empireDataList = new ArrayList<EmpireData>();

	/**
	 * 更新
	 */
	public EmpireViewSC() {
		super((short) 4704);
	}
}
