package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ServerBean;

import java.util.ArrayList;

/**
 * Reply for code 1002. Errors run from -96 to -99. serverList starts as an empty list, not null.
 */
public class UserLoginLC extends Message {
	public static final byte ERROR_LOGINED = -96;
	public static final byte ERROR_PASSWORD = -97;
	public static final byte ERROR_BANNED = -98;
	public static final byte ERROR_NOACCOUNT = -99;

	public byte result = 0;
	public int userId = 0;
	public String token = "";
	/**
	 * 上一次选择的对战区，没有为0
	 */
	public int lastServerId = 0;
	public ArrayList<ServerBean> serverList = new ArrayList<ServerBean>();

	public UserLoginLC() {
		super((short) 1002);
	}
}
