/*
 * Message built with code 5705, shared with ActivityGambleSC, carrying an activity id and a gamble
 * id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ActivityGambleCS extends ClientMessage {
	/**
	 * 抽奖的id
	 */
	public int activityId = 0;
	/**
	 * 要抽奖的id
	 */
	public int gambleId = 0;

	public ActivityGambleCS() {
		super((short) 5705);
	}
}
