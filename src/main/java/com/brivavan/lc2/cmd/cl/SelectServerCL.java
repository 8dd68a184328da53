/*
 * Message built with code 1004, carrying a user id, token, server id and version string.
 */
package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;

public class SelectServerCL extends Message {
	public int userId = 0;
	public String token = "";
	public int serverId = 0;
	public String version = "";

	public SelectServerCL() {
		super((short) 1004);
	}
}
