/*
 * Message under code 5005 that names one spell by its short id, mirroring UseSkillCS field for
 * field.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 向服务器发送玩家主动使用某个技能的请求
 * */
public class UseSpellCS extends ClientMessage {
	public short spellId = 0;

	public UseSpellCS(){
		super((short) 5005);
	}	
}
