/*
 * Reads zbrobot.bin with the same record layout that ttrobot.java reads: an inclusive rank band
 * plus five tower ids per row, kept in datas. getBean picks the first row whose band covers a rank
 * and returns null when none does. It throws NullPointerException if load() has not yet set datas.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class zbrobot {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static zbrobotBean[] datas;
	
	public static class zbrobotBean {
		public int	RankMin;	
		public int	RankMax;	
		public int[]	towerID;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "zbrobot.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new zbrobotBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				zbrobotBean row = new zbrobotBean();
				row.RankMin = din.readInt();
				row.RankMax = din.readInt();
				// The five ints are read straight into slots 0 to 4. An early end of stream stops
				// the load here, and the partly built row is never stored.
				row.towerID = new int[5];
				row.towerID[0] = din.readInt();
				row.towerID[1] = din.readInt();
				row.towerID[2] = din.readInt();
				row.towerID[3] = din.readInt();
				row.towerID[4] = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both bounds are inclusive and the earliest matching row wins. For rows 1–5 and 5–9, rank 5
	 * returns row 0. Each call costs up to datas.length comparisons.
	 */
	public static zbrobotBean getBean(int rank){
		for (int i=0;i<datas.length;i++){
			if (datas[i].RankMin <= rank && datas[i].RankMax >= rank){
				return datas[i];
			}
		}
		return null;
	}
}
