/*
 * Loads reinforce.bin into static arrays. The header's type bytes go into types, then records of
 * two ints and two strings become reinforceBean entries in datas.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class reinforce {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static reinforceBean[] datas;
	
	public static class reinforceBean {
		public int	Type;	
		public int	Id;	
		public String	Price;	
		public String	Name;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "reinforce.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new reinforceBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				reinforceBean row = new reinforceBean();
				// Type comes before Id in this file. With Type 1, Id 7, Price "10" and Name "Ax",
				// a row is 4+4+4+4 = 16 bytes.
				row.Type = din.readInt();
				row.Id = din.readInt();
				row.Price = din.readUTF();
				row.Name = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
