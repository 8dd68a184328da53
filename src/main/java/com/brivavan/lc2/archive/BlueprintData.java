/*
 * Holds a blueprint id and a count of that blueprint; toString prints "id:number".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class BlueprintData extends SerializableBean {
	@FieldNote(info="ID")
	public short id = 0;
	@FieldNote(info="数量")
	public int number = 0;
	
	@Override
	public String toString() {
		return String.format("%d:%d", id, number);
	}
}
