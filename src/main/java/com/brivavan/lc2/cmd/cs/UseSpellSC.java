/*
 * Shares code 5005 with UseSpellCS. It has the same four error codes and money fields as
 * UseSkillSC but carries a spell id instead.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 向客户端返回使用的技能id
 * */
public class UseSpellSC extends Message {
	public static final byte ERROR_NOMONEY = -96;
	public static final byte ERROR_NOCOMMANDER = -97;
	public static final byte ERROR_NOCOMMANDERINFO = -98;
	public static final byte ERROR_ILLEGAL = -99;
	
	public byte result = 0;
	public short spellId = 0;
	
	public int moneyType = 0;
	public int moneyValue = 0;

	public UseSpellSC(){
		super((short) 5005);
	}	
}
