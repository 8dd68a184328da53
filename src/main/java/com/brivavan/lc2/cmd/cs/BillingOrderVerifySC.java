/*
 * Message built with code 5902, holding a result byte and the trade number, with error codes from
 * -99 to -96.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class BillingOrderVerifySC extends Message {
	public static final byte ERROR_ALREADYCOMPLETED = -97;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NODATA = -98;
	public static final byte ERROR_UPDATEDATA = -96;

	public byte result = 0;
	/**
	 * 交易号
	 */
	public String tradeNo = "";

	public BillingOrderVerifySC() {
		super((short) 5902);
	}
}
