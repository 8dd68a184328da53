/*
 * Message built with code 5901, holding a result byte and the created order's trade number.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class BillingOrderCreateSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_INSERTDATA = -97;
	public static final byte ERROR_NOINFO = -98;
	public static final byte ERROR_TEMPLIMIT = -96;

	public byte result = 0;
	/**
	 * 订单号
	 */
	public String tradeNo = "";

	public BillingOrderCreateSC() {
		super((short) 5901);
	}
}
