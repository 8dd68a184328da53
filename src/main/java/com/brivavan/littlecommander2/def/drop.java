/*
 * Reads drop.bin into the static types array and a dropBean array in datas. Each row holds an int
 * drop id, a string item id and an int rate.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class drop {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static dropBean[] datas;
	
	public static class dropBean {
		public int	DropID;	
		public String	ItemID;	
		public int	Rate;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "drop.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new dropBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				dropBean row = new dropBean();
				row.DropID = din.readInt();
				// readUTF expects a 2-byte length followed by that many bytes of modified UTF-8.
				// This field's size therefore varies per row, and a row can't be located by a
				// fixed offset.
				row.ItemID = din.readUTF();
				row.Rate = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
