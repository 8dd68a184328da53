/*
 * Message under code 4401, the code TacticUpgradeCS uses. It returns a byte result that is 0 or
 * one of five error codes, along with the type, level and remaining point.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class TacticUpgradeSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOINFO = -98;
	public static final byte ERROR_NOPOINT = -97;
	public static final byte ERROR_MAXLEVEL = -96;
	public static final byte ERROR_NODEPEND = -95;
	
	public byte result = 0;
	
	public byte type = 0;
	public byte level = 0;//to upgrade level
	public byte point = 0;//the left point to use
	

	public TacticUpgradeSC(){
		super((short) 4401);
	}	
}
