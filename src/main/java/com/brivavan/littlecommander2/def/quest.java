/*
 * Reads quest.bin into the static types and datas arrays, building one questBean per record from
 * six ints followed by four drop-id strings. Note is read as an int, not a string. load() must
 * finish before datas is used.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class quest {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static questBean[] datas;
	
	public static class questBean {
		public int	Type;	
		public int	Display;	
		public int	Index;	
		public int	Target;	
		public int	Event;	
		public int	Note;	
		public String[]	DropID;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "quest.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new questBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				questBean row = new questBean();
				row.Type = din.readInt();
				row.Display = din.readInt();
				row.Index = din.readInt();
				row.Target = din.readInt();
				row.Event = din.readInt();
				row.Note = din.readInt();
				// The four strings sit back to back with no count in the file, so the size 4 here
				// must match the data. DropID values "a", "bb", "c", "d" take 3+4+3+3 = 13 bytes
				// of the row.
				row.DropID = new String[4];
				row.DropID[0] = din.readUTF();
				row.DropID[1] = din.readUTF();
				row.DropID[2] = din.readUTF();
				row.DropID[3] = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
