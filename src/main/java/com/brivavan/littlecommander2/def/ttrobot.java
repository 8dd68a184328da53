/*
 * Loads ttrobot.bin into static arrays, each record giving an inclusive rank band and five tower
 * ids. getBean then maps a rank to the first band that contains it. getBean reads datas, so load()
 * must have completed first or datas.length throws NullPointerException.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class ttrobot {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static ttrobotBean[] datas;
	
	public static class ttrobotBean {
		public int	RankMin;	
		public int	RankMax;	
		public int[]	towerID;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "ttrobot.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new ttrobotBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				ttrobotBean row = new ttrobotBean();
				row.RankMin = din.readInt();
				row.RankMax = din.readInt();
				// Five tower ids per row are fixed in code; the file carries no per-row count.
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
	 * Scans in file order with both ends inclusive. For bands 1–10 and 11–50, rank 10 gives row 0,
	 * 11 gives row 1, and 0 or 51 gives null. Overlapping bands resolve to the earlier row.
	 */
	public static ttrobotBean getBean(int rank){
		for (int i=0;i<datas.length;i++){
			if (datas[i].RankMin <= rank && datas[i].RankMax >= rank){
				return datas[i];
			}
		}
		return null;
	}
}
