/*
 * Loads signin.bin into static arrays, turning each record of month, day, item id and VIP level
 * into a signinBean in datas, in file order.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class signin {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static signinBean[] datas;
	
	public static class signinBean {
		public int	Month;	
		public int	Day;	
		public String	ItemID;	
		public int	Lv_Vip;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "signin.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new signinBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				signinBean row = new signinBean();
				// Month and Day are stored as raw ints with no calendar check, so values such as
				// 13 or 32 pass through unchanged.
				row.Month = din.readInt();
				row.Day = din.readInt();
				row.ItemID = din.readUTF();
				row.Lv_Vip = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
