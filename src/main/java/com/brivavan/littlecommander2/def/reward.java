/*
 * Loads reward.bin into static arrays, turning each record of a mission level and two drop-id
 * strings into a rewardBean in datas.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class reward {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static rewardBean[] datas;
	
	public static class rewardBean {
		public int	MissionLevel;	
		public String	DropID_1;	
		public String	DropID_2;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "reward.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new rewardBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				rewardBean row = new rewardBean();
				// Rows are stored by position, not keyed by MissionLevel, so datas[i] is the i-th
				// row of the file. Duplicate levels are all kept.
				row.MissionLevel = din.readInt();
				row.DropID_1 = din.readUTF();
				row.DropID_2 = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
