/*
 * Field-less client message carrying only id 3101, shared with HeartBeatSC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 心跳包
 * 
 */
public class HeartBeatCS extends ClientMessage {

	/**
	 * 心跳包
	 */
	public HeartBeatCS() {
		super((short) 3101);
	}
}
