/*
 * Holds three faction counters and a last-update time. init resets the counters to zero and stamps
 * the current time from Tool.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.SerializableBean;
import com.brivavan.lc2.util.Tool;

public class ServerInfo extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public int faction_cn;
	public int faction_ga;
	public int faction_us;
	public long lastUpdateTime;

	public ServerInfo() {
	}

	public void init() {
		faction_us = 0;
		faction_cn = 0;
		faction_ga = 0;
		lastUpdateTime = Tool.getCurrTimeMM();
	}
}
