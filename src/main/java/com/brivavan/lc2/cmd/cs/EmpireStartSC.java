/*
 * Message with id 4702, the same id as EmpireStartCS, holding a result code, the dan and empire
 * id, a money type and amount, an energy value and a rival detail record.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.EmpireDetail;

/**
 * 开始帝国战争
 * 
 */
public class EmpireStartSC extends Message {
	/**
	 * Seven negative error codes from -99 to -93 plus four positive trace codes from 96 to 99;
	 * unlike EmpireFinishSC there is no trace code 95.
	 */
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_ISEMPIREBASE = -98;
	public static final byte ERROR_NOEMPIREINFO = -97;
	public static final byte ERROR_NOEMPIREARCHIVE = -96;
	public static final byte ERROR_NOEMPIREDATA = -95;
	public static final byte ERROR_NOENERGY = -94;
	public static final byte ERROR_NOMONEY = -93;
	public static final byte TRACE_FARAWAY = 96;
	public static final byte TRACE_OWNSIDE = 97;
	public static final byte TRACE_OWNSELF = 98;
	public static final byte TRACE_OUTDATED = 99;

	public byte result = 0;
	public int empireDan = 0;
	public int empireId = 0;
	public int moneyType = 0;
	public int moneyValue = 0;
	public int energy = 0;
	public EmpireDetail rivalDetail = new EmpireDetail();

	/**
	 * 开始帝国战争
	 */
	public EmpireStartSC() {
		super((short) 4702);
	}
}
