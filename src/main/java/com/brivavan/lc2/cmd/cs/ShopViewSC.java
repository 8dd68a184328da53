/*
 * Message under code 5501, the code ShopViewCS also uses. It carries an int result, the shop data,
 * a long global refresh time and a refresh flag.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.ShopData;
import com.brivavan.lc2.cmd.Message;

public class ShopViewSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
 	
	public int result = 0;
	public ShopData shopData = new ShopData();
	public long globalRefreshTime = 0;
	public boolean refresh = false;//true-first refresh false-not
	
	public ShopViewSC(){
		super((short) 5501);
	}	
}
