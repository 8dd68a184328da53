/*
 * Message built with code 5701, the same code ActivityBuySC uses, carrying an activity id and a
 * commodity id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ActivityBuyCS extends ClientMessage {
	/**
	 * 出售礼包的id
	 */
	public int activityId = 0;
	/**
	 * 出售货物的id
	 */
	public int commodityId = 0;

	public ActivityBuyCS() {
		super((short) 5701);
	}
}
