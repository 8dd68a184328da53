/*
 * Loads recharge.bin into static arrays, one rechargeBean per record, in file order. Price is read
 * with readUTF and kept as a string rather than an int.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class recharge {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static rechargeBean[] datas;
	
	public static class rechargeBean {
		public int	ID;	
		public String	Name;	
		public String	Price;	
		public int	Type;	
		public int	DropId;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "recharge.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new rechargeBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				rechargeBean row = new rechargeBean();
				// Field order must match the file exactly: ID, Name, Price, Type, DropId. Swapping
				// the two readUTF calls would silently exchange Name and Price, since both are
				// strings.
				row.ID = din.readInt();
				row.Name = din.readUTF();
				row.Price = din.readUTF();
				row.Type = din.readInt();
				row.DropId = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
