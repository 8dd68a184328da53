/*
 * Loads empire_dan.bin into static arrays, with the header's type bytes kept in types and one
 * empire_danBean of four ints per record in datas. Rows keep file order, and nothing here sorts
 * them or checks the score bands.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class empire_dan {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static empire_danBean[] datas;
	
	public static class empire_danBean {
		public int	emLv;	
		public int	lowScore;	
		public int	upperScore;	
		public int	initCoin;	

	}
	

	public static void load() {
		String path = Sys.defRoot + "empire_dan.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new empire_danBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				empire_danBean row = new empire_danBean();
				row.emLv = din.readInt();
				row.lowScore = din.readInt();
				row.upperScore = din.readInt();
				row.initCoin = din.readInt();
				datas[i] = row;
			}
			// Reached only when every row was read. On an exception control jumps to the catch, so
			// datas may hold null in the slots after the row that failed.
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
