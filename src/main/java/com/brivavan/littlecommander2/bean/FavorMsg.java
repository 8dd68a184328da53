/*
 * Parses a "favor{...}" text of eight colon-separated fields into a message. It then resolves the
 * matching reinforcement definition, parses that definition's price into BurstData, and records
 * how many of the item the player owns. isValid ages the message against server time.
 */
package com.brivavan.littlecommander2.bean;

import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.reinforce;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.enemy.BurstData;

public class FavorMsg {

	public int key;
	public int playID;
	public String playName;
	public long time;

	public int type;
	public int id;
	public int num;
	public int curNum;
	public int selfNum;
	public BurstData data;
	public reinforce.reinforceBean bean;

	public static FavorMsg parseFavor(String text) {
		FavorMsg msg;
		if (!text.startsWith("favor{") || !text.endsWith("}"))
			return null;
		// The text is cut between the first "{" and the first "}", so a name containing ":" or "}"
		// shifts the fields. For example, favor{3:42:abc:1000:4:7:10:2} gives key 3, playID 42,
		// time 1000, type 4, id 7, num 10 and curNum 2. Any missing or non-numeric field returns
		// null.
		String value = text.substring(text.indexOf("{") + 1, text.indexOf("}"));
		String[] data = value.split(":");
		try {
			msg = new FavorMsg();
			msg.key = Integer.parseInt(data[0]);
			msg.playID = Integer.parseInt(data[1]);
			msg.playName = data[2];
			msg.time = Long.parseLong(data[3]);
			msg.type = Integer.parseInt(data[4]);
			msg.id = Integer.parseInt(data[5]);
			msg.num = Integer.parseInt(data[6]);
			msg.curNum = Integer.parseInt(data[7]);
			msg.bean = Lc2DefHandler.getInstance().getreinforce(msg.type, msg.id);
			if(msg.bean != null){
				msg.data = BurstData.parseBursh(msg.bean.Price);
			}
			// selfNum stays 0 when the player holds none of the item, or when the type is neither
			// 5 nor 4.
			msg.updataSelfNum();
		} catch (Exception e) {
			return null;
		}
		return msg;
	}

	// 类型 5 为蓝图，4 为材料
	public void updataSelfNum() {
		if (type == 5) {
			BlueprintData bd = BeanInstance.getInstance().getBluePrint(id);
			if (bd != null) {
				selfNum = bd.number;
			}
		} else if (type == 4) {
			MaterialData md = BeanInstance.getInstance().getMaterialData(id);
			if (md != null) {
				selfNum = md.number;
			}
		}
	}

	public boolean isValid() {
		// Valid while elapsed server time is at most validFavorTime.
		return LC2Client.serverTime - time > ClientStatics.validFavorTime ? false : true;
	}
}
