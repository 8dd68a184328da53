/*
 * Message built with code 5702, shared with ActivityRebateSC, carrying an activity id and a rebate
 * id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ActivityRebateCS extends ClientMessage {
	/**
	 * 充值返利的id
	 */
	public int activityId = 0;
	/**
	 * 充值返利礼包的id
	 */
	public int rebateId = 0;

	public ActivityRebateCS() {
		super((short) 5702);
	}
}
