/*
 * Drop record that holds an item id, an extra type, a count, and odds in units of 1/10000.
 * caleBurst rolls Tool.getRandom(10000) against burshOdds and returns this record on success or
 * null otherwise. parseBursh builds a record from "type_id_count" text.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.util.Tool;

public class BurstData {
	/**
	 * 掉落物品ID.
	 */
	public int burstId;
	/**
	 * 掉落物品的额外属性,比如说掉落何种类型的宝箱.
	 */
	public int burshType;
	/**
	 * 掉落物品的数量.
	 */
	public int burshNum = 0;

	/**
	 * 掉落几率,以万分之一为单位.
	 */
	public float burshOdds;

	public BurstData() {
	}

	public BurstData(int type, int burstId, int num) {
		this.burshType = type;
		this.burstId = burstId;
		this.burshNum = num;
	}

	public BurstData caleBurst() {
		if (Tool.getRandom(10000) <= burshOdds) {
			return this;
		}
		return null;
	}

	public static BurstData parseBursh(String str) {
		BurstData data = null;
		try {
			// Returns null when there are fewer than three parts or a part is not numeric; a
			// parsed record keeps burshOdds at 0.
			String[] content = str.split("_");// 类型_ID_数量
			int type = Integer.parseInt(content[0]);
			int id = Integer.parseInt(content[1]);
			int num = Integer.parseInt(content[2]);
			data = new BurstData();
			data.burshType = (byte) type;
			data.burstId = (short) id;
			data.burshNum = num;
		} catch (Exception e) {
		}
		return data;
	}

}
