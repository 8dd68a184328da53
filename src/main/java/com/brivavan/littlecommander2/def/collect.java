/*
 * Loads collect.bin into static arrays: the header's type bytes go into types, then fixed
 * three-int records become collectBean entries in datas.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class collect {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static collectBean[] datas;
	
	public static class collectBean {
		public int	ID;	
		public int	Number;	
		public int	Reward;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "collect.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			// Each row is exactly 12 bytes (three big-endian ints), so 5 rows take 60 bytes after
			// this count. A negative count makes the array allocation throw, and the catch below
			// prints the stack trace and returns.
			int dataLen = din.readInt();
			datas = new collectBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				collectBean row = new collectBean();
				row.ID = din.readInt();
				row.Number = din.readInt();
				row.Reward = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
