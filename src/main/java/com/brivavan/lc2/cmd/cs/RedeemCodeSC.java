/*
 * Sent under code 5801, the code RedeemCodeCS also uses. It is built on Message rather than
 * ClientMessage and echoes the code together with the player's archive and the resources granted.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

/**
 * 成功兑换码之后返回赠送的资源给玩家
 * */
public class RedeemCodeSC extends Message {
	public static final byte ERROR_ALREADYTAKE = -97;
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOCODE = -98;
	
	/**
	 * Declared as an int while the three error constants are bytes, so they widen on assignment.
	 * The default 0 matches none of them.
	 */
	public int result = 0;
	public String code = "";
	public PlayerArchive playerArchive = new PlayerArchive();
	public ArrayList<ResourceBean> resourceList = new ArrayList<ResourceBean>();
	
	public RedeemCodeSC(){
		super((short) 5801);
	}	
}
