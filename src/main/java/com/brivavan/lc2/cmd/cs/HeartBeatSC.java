/*
 * Message with id 3101 holding an int result and a 64-bit server time, with no error constants.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

/**
 * 心跳包
 * 
 */
public class HeartBeatSC extends Message {
	public int result = 0;
	public long serverTime = 0;

	/**
	 * 心跳包
	 */
	public HeartBeatSC() {
		super((short) 3101);
	}
}
