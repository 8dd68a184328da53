package com.brivavan.littlecommander2.util;

public class FairyTool {

	/**
	 * The 32 bits of value, lowest first: b[i] is 1 when bit i is set.
	 */
	public static byte[] toBinaryByteX(int value) {
		byte[] b = new byte[32];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) ((value >>> i) & 1);
		}
		return b;
	}
}
