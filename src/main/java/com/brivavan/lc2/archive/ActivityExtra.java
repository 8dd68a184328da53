/*
 * Pairs an int id with a Long value for ActivityData; toString prints it as "id:value".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.SerializableBean;

public class ActivityExtra extends SerializableBean {
	public int id = 0;
	public Long value = 0l;
	
	@Override
	public String toString() {
		return String.format("%d:%d", id, value);
	}
}
