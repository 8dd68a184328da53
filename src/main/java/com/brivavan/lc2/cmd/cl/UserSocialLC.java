/*
 * Message built with code 1003, holding a result byte, user id, token, last chosen server id and a
 * list of ServerBean entries.
 */
package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ServerBean;

import java.util.ArrayList;

public class UserSocialLC extends Message {
	public static final byte ERROR_BANNED = -98;
	public static final byte ERROR_DBINSERT = -97;
	public static final byte ERROR_INVALID = -99;

	public byte result = 0;
	public int userId = 0;
	public String token = "";
	/**
	 * 上一次选择的对战区，没有为0
	 */
	public int lastServerId = 0;
	/**
	 * Starts empty, so a freshly constructed message carries no servers until entries are added.
	 */
	public ArrayList<ServerBean> serverList = new ArrayList<ServerBean>();

	public UserSocialLC() {
		super((short) 1003);
	}
}
