/*
 * Message under code 5004 that names one skill by its short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 向服务器发送玩家主动使用某个技能的请求
 * */
public class UseSkillCS extends ClientMessage {
	public short skillId = 0;

	public UseSkillCS(){
		super((short) 5004);
	}	
}
