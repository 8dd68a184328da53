/*
 * Client message with id 5201 carrying an offset and a count, each a signed byte limited to -128
 * through 127.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 查看日记
 * 
 */
public class DiaryViewCS extends ClientMessage {
	public byte offset = 0;
	public byte number = 0;

	/**
	 * 查看日记
	 */
	public DiaryViewCS() {
		super((short) 5201);
	}
}
