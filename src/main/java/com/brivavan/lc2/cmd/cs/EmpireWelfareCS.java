/*
 * Field-less client message carrying only id 4705, shared with EmpireWelfareSC.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

/**
 * 种族福利
 * 
 */
public class EmpireWelfareCS extends ClientMessage {

	/**
	 * 种族福利
	 */
	public EmpireWelfareCS() {
		super((short) 4705);
	}

}
