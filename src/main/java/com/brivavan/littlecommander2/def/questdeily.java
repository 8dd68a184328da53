/*
 * Reads questdeily.bin using exactly the record layout that quest.java reads: six ints, then four
 * drop-id strings, each row becoming a questdeilyBean in datas. The header's type bytes are kept
 * in types, and load() must complete before datas is read.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class questdeily {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static questdeilyBean[] datas;
	
	public static class questdeilyBean {
		public int	Type;	
		public int	Display;	
		public int	Index;	
		public int	Target;	
		public int	Event;	
		public int	Note;	
		public String[]	DropID;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "questdeily.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new questdeilyBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				questdeilyBean row = new questdeilyBean();
				row.Type = din.readInt();
				row.Display = din.readInt();
				row.Index = din.readInt();
				row.Target = din.readInt();
				row.Event = din.readInt();
				row.Note = din.readInt();
				// The strings fill slots 0 to 3 in file order. If the stream ends inside a string,
				// readUTF throws EOFException, which ends the whole load through the catch and
				// leaves later slots of datas null.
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
