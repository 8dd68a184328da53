/*
 * Message under code 5502 with no fields of its own, so the code alone sets it apart.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class ShopRefreshCS extends ClientMessage {
	public ShopRefreshCS(){
		super((short) 5502);
	}	
}
