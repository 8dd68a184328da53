/*
 * Message under code 5801 that carries the code text, which is empty by default.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class RedeemCodeCS extends ClientMessage {
	public String code = "";
	
	public RedeemCodeCS(){
		super((short) 5801);
	}	
}
