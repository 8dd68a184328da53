/*
 * Holds a commander id and its level; toString prints "id:level".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class CommanderData extends SerializableBean {
	@FieldNote(info="ID")
	public short id = 0;
	@FieldNote(info="等级")
	public byte level = 0;
	
	@Override
	public String toString() {
		return String.format("%d:%d", id, level);
	}
}
