/*
 * Message built with code 5706, shared with ActivitySuggestSC, carrying an activity id and a
 * suggest id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ActivitySuggestCS extends ClientMessage {
	/**
	 * 感恩指定的id
	 */
	public int activityId = 0;
	/**
	 * 要领取的礼包的id
	 */
	public int suggestId = 0;

	public ActivitySuggestCS() {
		super((short) 5706);
	}
}
