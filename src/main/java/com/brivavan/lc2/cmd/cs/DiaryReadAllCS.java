/*
 * Field-less client message carrying only id 5203, shared with DiaryReadAllSC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 一键已读
 * 
 */
public class DiaryReadAllCS extends ClientMessage {

	/**
	 * 一键已读
	 */
	public DiaryReadAllCS() {
		super((short) 5203);
	}

}
