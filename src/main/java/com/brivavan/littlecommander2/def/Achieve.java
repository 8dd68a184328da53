/*
 * Loads achievement rows from Achieve.bin under Sys.defRoot into the static arrays. The file holds
 * an int count and that many bytes for types, then an int row count. Each row is seven ints
 * followed by a UTF string. load must run before datas is read.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Achieve {
	public static AchieveBean[] datas;
	public static int[] types;

	public static void load() {
		String path = Sys.defRoot + "Achieve.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new AchieveBean[dataLen];
			// The reads must match the file's field order exactly, because the stream carries no
			// field tags.
			for (int i = 0; i < dataLen; i++) {
				AchieveBean row = new AchieveBean();
				row.ID = din.readInt();
				row.mid = din.readInt();
				row.type = din.readInt();
				row.goal = din.readInt();
				row.event = din.readInt();
				row.medal = din.readInt();
				row.trapoint = din.readInt();
				row.tip = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class AchieveBean {
		public int ID;
		public int mid;
		public int type;
		public int goal;
		public int event;
		public int medal;
		public int trapoint;
		public String tip;
	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
}
