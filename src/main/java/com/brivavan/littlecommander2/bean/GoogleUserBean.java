/*
 * A plain holder for a user's id, name and avatar URL.
 */
package com.brivavan.littlecommander2.bean;

public class GoogleUserBean {
	public String id;
	public String name;
	public String avatarUrl;

}
