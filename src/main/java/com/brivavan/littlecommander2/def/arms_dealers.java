/*
 * Reads arms_dealers.bin from Sys.defRoot into static arrays. The header's type bytes go into
 * types, and each record becomes an arms_dealersBean in datas, in file order. datas stays null
 * until load() has run, so it must be called before any reads.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class arms_dealers {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static arms_dealersBean[] datas;
	
	public static class arms_dealersBean {
		public int	ID;	
		public String	ItemID;	
		public int	Type;	
		public int	Price;	
		public String	name;	

	}
	

	public static void load() {
		String path = Sys.defRoot + "arms_dealers.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new arms_dealersBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				arms_dealersBean row = new arms_dealersBean();
				// Fields are read in a fixed order with no per-row length. A row with ItemID "A1"
				// and name "Gun" therefore spans 4+4+4+4+5 = 21 bytes, because readUTF adds a
				// 2-byte length before the text.
				row.ID = din.readInt();
				row.ItemID = din.readUTF();
				row.Type = din.readInt();
				row.Price = din.readInt();
				row.name = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
