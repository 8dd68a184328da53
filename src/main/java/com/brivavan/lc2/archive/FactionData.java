/*
 * Plain record of one faction, holding its id, player count, occupied-city count and a list of
 * global resource rewards, which FactionArchive stores under its id.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

import java.util.ArrayList;

/**
 * 
 *	阵营数据
 */
public class FactionData extends SerializableBean {

	@FieldNote(info = "ID")
	public int id= 0;
	@FieldNote(info = "玩家数量")
	public int playerNumber= 0;
	@FieldNote(info = "占领数量")
	public int cityNumber= 0;
	@FieldNote(info = "争霸全局奖励")
	public ArrayList<ResourceBean> empireResourceList= new ArrayList<ResourceBean>();
	
	public String toString() {
		return String.format("%d", id);
	}
	
	/**
	 * Resets only the city count and the reward list, and leaves id and playerNumber as they were.
	 */
	public void clear() {
		cityNumber = 0;
		empireResourceList.clear();
	}
	
}
