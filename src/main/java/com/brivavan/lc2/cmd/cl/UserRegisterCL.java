package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;

/**
 * Code 1001, the same code as the UserRegisterLC reply. Every string field defaults to empty, so
 * none is null at construction.
 */
public class UserRegisterCL extends Message {
	public String username = "";
	/**
	 * Base64 of the password's MD5
	 */
	public String password = "";
	public String email = "";
	public String phone = "";
	public String imei = "";
	public String deviceId = "";

	public UserRegisterCL() {
		super((short) 1001);
	}
}
