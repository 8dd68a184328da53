/*
 * Count of one material, as a short id with an int amount; toString prints them as id:number.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

/**
 * 
 *	材料数据
 */

public class MaterialData extends SerializableBean {

	@FieldNote(info = "ID")
	public short id= 0;
	@FieldNote(info = "数量")
	public int number= 0;
	
	public String toString() {
		return String.format("%d:%d", id, number);
	}
	
}
