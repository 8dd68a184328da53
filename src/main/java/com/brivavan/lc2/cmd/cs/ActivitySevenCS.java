/*
 * Message built with code 5703, shared with ActivitySevenSC, carrying an activity id and a seven
 * id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ActivitySevenCS extends ClientMessage {
	/**
	 * 七日登陆的id
	 */
	public int activityId = 0;
	/**
	 * 要领取的礼包的id
	 */
	public int sevenId = 0;

	public ActivitySevenCS() {
		super((short) 5703);
	}
}
