/*
 * Field-less client message carrying only id 5204, shared with DiaryQuerySC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 查询未读
 * 
 */
public class DiaryQueryCS extends ClientMessage {

	/**
	 * 查询未读
	 */
	public DiaryQueryCS() {
		super((short) 5204);
	}

}
