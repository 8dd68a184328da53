/*
 * Message built with code 5902, carrying payment type, trade number, signed data, signature and
 * payment serial; paymentType has no initializer, so it starts at 0.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class BillingOrderVerifyCS extends ClientMessage {
	/**
	 * 支付平台
	 */
	public int paymentType;
	/**
	 * 交易号
	 */
	public String tradeNo = "";
	public String signedData = "";
	public String signature = "";
	/**
	 * 支付序列号
	 */
	public String paymentSerial = "";

	public BillingOrderVerifyCS() {
		super((short) 5902);
	}
}
