/*
 * Shares code 5503 with ShopBuyCS. It carries an int result, a money type and value, the single
 * resource bought and the player's shop data.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.ShopData;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

public class ShopBuySC extends Message {
	public static final byte ERROR_NOITEM = -98;
	public static final byte ERROR_SOLDOUT = -97;
	public static final byte ERROR_NOMONEY = -96;
	public static final byte ERROR_ILLEGAL = -99;
	
	/**
	 * Declared as an int while the four error constants are bytes, so they widen on assignment.
	 */
	public int result = 0;
	public int moneyType = 0;
	public int moneyValue = 0;
	public ResourceBean resource = new ResourceBean();
	public ShopData personalShopData = new ShopData();
	public ShopBuySC(){
		super((short) 5503);
	}	
}
