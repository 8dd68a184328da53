/*
 * Serializable bean describing one game server: id, name, host, port, numeric locale, timezone
 * text and a status byte.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.util.SerializableBean;

public class ServerBean extends SerializableBean {
	public static final byte STATUS_CLOSED = 0;
	public static final byte STATUS_NORMAL = 1;
	public static final byte STATUS_CROWD = 2;
	public static final byte STATUS_FULL = 3;

	public int id = 0;
	public String name = "";
	public String host = "";
	public int port = 0;
	public int locale = 0;
	public String timezone = "";
	/**
	 * Expected to hold one of the STATUS_* codes; the default 0 equals STATUS_CLOSED.
	 */
	public byte status = 0;
}
