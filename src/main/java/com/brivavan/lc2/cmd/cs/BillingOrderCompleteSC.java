/*
 * Message built with code 5903, holding a result byte, trade number, commodity id, PlayerArchive,
 * reward list and a billingReward flag.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

public class BillingOrderCompleteSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NODATA = -98;
	public static final byte ERROR_NOINFO = -98;
	public static final byte ERROR_NOTVERIFIED = -97;

	/**
	 * 0 by default; the error values are -99, -98 or -97, and ERROR_NODATA and ERROR_NOINFO share
	 * -98.
	 */
	public byte result = 0;
	/**
	 * 交易号
	 */
	public String tradeNo = "";
	/**
	 * 商品编号
	 */
	public int commodityId = 0;
	/**
	 * 更新玩家的数据
	 */
	public PlayerArchive playerArchive = new PlayerArchive();
	/**
	 * 奖励
	 */
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();
	/**
	 * 是否返利
	 */
	public boolean billingReward = false;

	public BillingOrderCompleteSC() {
		super((short) 5903);
	}
}
