/*
 * Records one purchase order: player, commodity, trade number, payment type and serial, income as
 * text, status, and the create and complete times.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class BillingOrder extends SerializableBean {
	/**
	 * The order status moves through CREATE, VERIFY and COMPLETE, valued 1, 2 and 3.
	 */
	public static byte STATUS_CREATE = 1;// 创建
	public static byte STATUS_VERIFY = 2;// 验证
	public static byte STATUS_COMPLETE = 3;// 完成

	@FieldNote(info="ID")
	public long id = 0;
	@FieldNote(info="玩家ID")
	public int playerId = 0;
	@FieldNote(info="商品ID")
	public int commodityId = 0;
	@FieldNote(info="交易号")
	public String tradeNo = "";
	@FieldNote(info="支付类型")
	public int paymentType = 0;
	@FieldNote(info="支付流水号")
	public String paymentSerial = "";
	@FieldNote(info="收入")
	public String income = "";
	@FieldNote(info="状态")
	public int status = 0;
	@FieldNote(info="创建时间")
	public long createTime = 0;
	@FieldNote(info="完成时间")
	public long completeTime = 0;

	@Override
	public String toString() {
		return String.format("%d", id);
	}
	
	/**
	 * Uses an exact match, so an order already at STATUS_COMPLETE reports false here.
	 */
	public boolean isVerified() {
		return status == STATUS_VERIFY;
	}

	public boolean isCompleted() {
		return status == STATUS_COMPLETE;
	}
}
