/*
 * Message built with code 1003, carrying social account, contact and device fields; UserSocialLC
 * is built with the same code.
 */
package com.brivavan.lc2.cmd.cl;

import com.brivavan.lc2.cmd.Message;

public class UserSocialCL extends Message {
	/**
	 * [非临时用户]1微博 2QQ 3微信
	 */
	public byte socialType = 0;
	/**
	 * [非临时用户]用户ID
	 */
	public String socialId = "";
	/**
	 * [非临时用户]邮箱
	 */
	public String email = "";
	/**
	 * [非临时用户]电话号码
	 */
	public String phone = "";
	/**
	 * User系统信息
	 */
	public String imei = "";
	/**
	 * User系统信息，1是安卓(如果是HTML5平台可以使用该值区分是何种浏览器)，2是苹果
	 */
	public String deviceId = "";

	public UserSocialCL() {
		super((short) 1003);
	}
}
