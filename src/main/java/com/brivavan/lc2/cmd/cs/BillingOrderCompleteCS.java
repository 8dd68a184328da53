/*
 * Message built with code 5903, carrying a trade number string.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class BillingOrderCompleteCS extends ClientMessage {
	/**
	 * 交易号
	 */
	public String tradeNo = "";

	public BillingOrderCompleteCS() {
		super((short) 5903);
	}
}
