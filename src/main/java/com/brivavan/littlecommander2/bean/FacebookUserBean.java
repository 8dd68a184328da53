/*
 * A plain holder for user profile fields; toString reports only the id.
 */
package com.brivavan.littlecommander2.bean;

public class FacebookUserBean {
	public String id;
	public String name;
	public String first_name;
	public String last_name;
	public String link;
	public String updated_time;
	public String verified;
	public int timezone;
	public String locale;
	public int birthdayDay;
	public int birthdayMonth;
	public int birthdayYear;

	public long location_id;
	public String location_name;

	@Override
	public String toString() {
		String value = "id="+id;
		return value;
	}
	
}
