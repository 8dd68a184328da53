/*
 * Message under code 3305 that carries a faction, a city count and a list of resources. The list
 * is new and empty for each instance.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.ResourceBean;

import java.util.ArrayList;

/**
 * 帝国资源补给
 * */
public class SyncEmpireWelfareSC extends Message {
	public int faction = 0;
	public int cityNumber = 0;
	public ArrayList<ResourceBean> empireResourceList = new ArrayList<ResourceBean>();
	public SyncEmpireWelfareSC(){
		super((short) 3305);
	}	
}
