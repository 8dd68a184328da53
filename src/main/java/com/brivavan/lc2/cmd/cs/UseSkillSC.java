/*
 * Shares code 5004 with UseSkillCS. It echoes the skill id beside a byte result and an int money
 * type and value.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 向客户端返回使用的技能id
 * */
public class UseSkillSC extends Message {
	public static final byte ERROR_NOMONEY = -96;
	public static final byte ERROR_NOCOMMANDER = -97;
	public static final byte ERROR_NOCOMMANDERINFO = -98;
	public static final byte ERROR_ILLEGAL = -99;
	
	public byte result = 0;
	public short skillId = 0;
	
	public int moneyType = 0;
	public int moneyValue = 0;

	public UseSkillSC(){
		super((short) 5004);
	}	
}
