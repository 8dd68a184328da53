/*
 * Serializable bean pairing a byte resource type and short id with an int amount.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.util.SerializableBean;

public class ResourceBean extends SerializableBean {
	public byte type = 0;
	public short id = 0;
	public int number = 0;

	@Override
	public String toString() {
		return String.format("%d:%d:%d", type, id, number);
	}
}
