/*
 * Client message under code 4002 that carries an int user id and a login token string.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class PlayerEnterCS extends ClientMessage {

	public int userId = 0; // 用户Id
	public String token = ""; // 登录令牌
	
	public PlayerEnterCS() {
		super((short) 4002);
	}

}
