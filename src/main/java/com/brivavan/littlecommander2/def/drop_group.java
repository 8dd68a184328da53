/*
 * Loads drop_group.bin into static arrays. The header's type bytes go to types, then each record
 * of five ints and a trailing note string becomes a drop_groupBean in datas. Values are stored
 * exactly as read, with no range checks between LowerDrop and UpperDrop.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class drop_group {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static drop_groupBean[] datas;
	
	public static class drop_groupBean {
		public int	ID;	
		public int	Type;	
		public int	LowerDrop;	
		public int	UpperDrop;	
		public int	Times;	
		public String	Note;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "drop_group.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			// readByte returns a signed value, so a header byte 0xFF is stored here as -1, not
			// 255.
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new drop_groupBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				drop_groupBean row = new drop_groupBean();
				row.ID = din.readInt();
				row.Type = din.readInt();
				row.LowerDrop = din.readInt();
				row.UpperDrop = din.readInt();
				row.Times = din.readInt();
				row.Note = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
