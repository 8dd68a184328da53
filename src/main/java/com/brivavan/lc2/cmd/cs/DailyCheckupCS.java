/*
 * Field-less client message whose only content is its id, 5302, shared with DailyCheckupSC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 每日补签
 * 
 */
public class DailyCheckupCS extends ClientMessage {

	/**
	 * 每日补签
	 */
	public DailyCheckupCS() {
		super((short) 5302);
	}

}
