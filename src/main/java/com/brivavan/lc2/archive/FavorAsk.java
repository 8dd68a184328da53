/*
 * Describes one aid request: the asking player, nickname and faction, the request time, and the
 * wanted resource as a type byte, a short id and an amount. FavorData holds one of these beside
 * its answers.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

/**
 * 
 *	援助请求
 */

public class FavorAsk extends SerializableBean {
	
	@FieldNote(info = "请求玩家")
	public int askPlayerId = 0;
	@FieldNote(info = "请求昵称")
	public String askNickname = "";
	@FieldNote(info = "请求阵营")
	public int askFaction = 0;
	@FieldNote(info = "请求时间")
	public long askTime = 0;
	@FieldNote(info = "资源类型")
	public byte resType = 0;
	@FieldNote(info = "资源ID")
	public short resId = 0;
	@FieldNote(info = "资源数量")
	public int resNumber = 0;
	
	public String toString() {
		return String.format("%d:%d", askPlayerId, resNumber);
	}

}
