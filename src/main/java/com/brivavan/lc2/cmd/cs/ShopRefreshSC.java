/*
 * Shares code 5502 with ShopRefreshCS. It carries an int result, a money type and value, the
 * player's shop data and a separate long global refresh time.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.ShopData;
import com.brivavan.lc2.cmd.Message;

public class ShopRefreshSC extends Message {
	public static final byte ERROR_NOMONEY = -98;
	public static final byte ERROR_ILLEGAL = -99;
	public int result = 0;
	
	public int moneyType = 0;
	public int moneyValue = 0;
	
	public ShopData personalShopData = new ShopData();
	public long globalRefreshTime = 0;
	
	public ShopRefreshSC(){
		super((short) 5502);
	}	
}
