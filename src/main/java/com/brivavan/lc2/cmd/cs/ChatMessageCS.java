package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * Code 5401. The meaning of channel depends on group, so the two must always be read together.
 */
public class ChatMessageCS extends ClientMessage {
	/**
	 * 1全服  2同盟 3私聊
	 */
	public byte group = 0;
	/**
	 * 当group==1时：0混合 1中文 2英文 3韩文 4日文 ;当group==2时：0盟员 1联盟 2敌国 ;当group==3时：0好友
	 * 1陌生人
	 */
	public byte channel = 0;
	/**
	 * 发言内容 如果站点级广播 则唯一显示广播内容 不再进行其他内容累加显示
	 */
	public String content = "";

	public ChatMessageCS() {
		super((short) 5401);
	}
}
