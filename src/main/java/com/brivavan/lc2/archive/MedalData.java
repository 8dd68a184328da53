/*
 * One medal, held as a short id with its award time; toString prints only the id.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

/**
 * 
 *	勋章数据
 */

public class MedalData extends SerializableBean {
	
	@FieldNote(info = "ID")
	public short id= 0;
	@FieldNote(info = "颁发时间")
	public long time= 0;
	
	public String toString() {
		return String.format("%d", id);
	}
	
}
