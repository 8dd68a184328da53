/*
 * Message built with code 5901, carrying a commodity id and a payment type whose default, 0, is
 * none of the listed values 1 to 3.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class BillingOrderCreateCS extends ClientMessage {
	/**
	 * 支付平台：1IOS 2google 3外部充值
	 */
	public int paymentType = 0;
	/**
	 * 商品编号
	 */
	public int commodityId = 0;

	public BillingOrderCreateCS() {
		super((short) 5901);
	}
}
