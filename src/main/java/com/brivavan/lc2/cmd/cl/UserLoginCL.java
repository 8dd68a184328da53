/*
 * Message built with code 1002, carrying a username and a password.
 */
package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;

public class UserLoginCL extends Message {
	public String username = "";
	public String password = "";

	public UserLoginCL() {
		super((short) 1002);
	}
}
