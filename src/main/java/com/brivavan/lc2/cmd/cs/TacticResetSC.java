package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class TacticResetSC extends Message {
	public static final byte ERROR_NONEED = -97;
	public static final byte ERROR_NOMONEY = -98;
	public static final byte ERROR_ILLEGAL = -99;
	
	/**
	 * ERROR_NONEED (-97) is distinct from ERROR_NOMONEY (-98); point and money default to 0.
	 */
	public byte result = 0;
	
	public byte point = 0;//the left tatic point after reset
	public int money = 0;//the left money after reset
	
	public TacticResetSC(){
		super((short) 4402);
	}	
}
