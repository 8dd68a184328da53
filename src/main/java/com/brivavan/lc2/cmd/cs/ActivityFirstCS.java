/*
 * Message built with code 5704, shared with ActivityFirstSC, carrying an activity id and a
 * firstId.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ActivityFirstCS extends ClientMessage {
	/**
	 * 首次充值的id
	 */
	public int activityId = 0;
	/**
	 * 要领取的首次充值礼包的id
	 */
	public int firstId = 0;

	public ActivityFirstCS() {
		super((short) 5704);
	}
}
