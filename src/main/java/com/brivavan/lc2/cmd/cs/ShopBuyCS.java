/*
 * Purchase message under code 5503 that carries a long refreshTime and a byte index, both 0 by
 * default.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 向服务器发送购买商品的请求
 * */
public class ShopBuyCS extends ClientMessage {
	public long refreshTime = 0;
	public byte index = 0;

	public ShopBuyCS(){
		super((short) 5503);
	}	
}
