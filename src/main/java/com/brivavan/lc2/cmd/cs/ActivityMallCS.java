/*
 * Message built with code 5707, shared with ActivityMallSC, carrying an activity id and a mall id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ActivityMallCS extends ClientMessage {
	/**
	 * 商城抢购的id
	 */
	public int activityId = 0;
	/**
	 * 要领取的抢购的id
	 */
	public int mallId = 0;

	public ActivityMallCS() {
		super((short) 5707);
	}
}
