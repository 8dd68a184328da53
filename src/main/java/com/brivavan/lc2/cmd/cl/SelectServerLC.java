package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;

/**
 * Reply for code 1004: the game server to play on. Errors run from -97 to -99. host defaults to
 * an empty string, not null.
 */
public class SelectServerLC extends Message {
	public static final byte ERROR_MAINTENANCE = -97;
	public static final byte ERROR_NOTOPEN = -98;
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public int userId = 0;
	public String host = "";
	public int port = 0;

	public SelectServerLC() {
		super((short) 1004);
	}
}
