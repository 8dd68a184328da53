package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * to pull shop info 
 * */
public class ShopViewCS extends ClientMessage {
	/**
	 * No payload; the reply ShopViewSC uses the same code 5501.
	 */
	public ShopViewCS(){
		super((short) 5501);
	}
}
