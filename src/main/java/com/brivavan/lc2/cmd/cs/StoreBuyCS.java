/*
 * Purchase message under code 5601 that names one commodity by its int id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 *	商店购买 
 * */
public class StoreBuyCS extends ClientMessage {
	public int commodityId = 0;

	public StoreBuyCS(){
		super((short) 5601);
	}	
}
