/*
 * Reads leveltt.bin under Sys.defRoot into the static datas array of LevelTTBean rows, using the
 * same header as the other tables: a type-code count, the code bytes, then a row count. Each row
 * is read as ten fields in a fixed order that must match the file, and here hpcoe is a single int.
 * An exception is printed and load returns, which can leave datas partly filled.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class LevelTT {
	public static class LevelTTBean {
		public int ID;
		public String name;
		public String descript;
		public int wave;
		public String mapName;
		public int lives;
		public int matchItem;
		public int symmetry;
		public int hpcoe;
		public int Initial_Money;

	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	public static LevelTTBean[] datas;

	public static void load(){
		String path = Sys.defRoot+"leveltt"+".bin";
		try{
			DataInputStream din = Tool.getDataInputStream(path);

			int len = din.readInt();
			// The types array is filled from the header only; row parsing ignores it.
			LevelTT.types = new int[len];

			for(int i=0;i<LevelTT.types.length;i++ ){
				LevelTT.types[i] = din.readByte();
			}

			int dataLen = din.readInt();
			// Assigned before rows are read, so a failure partway through leaves trailing null
			// entries that a later scan of datas would hit.
			LevelTT.datas = new LevelTTBean[dataLen];

			for(int i=0;i<dataLen;i++){
				LevelTTBean row = new LevelTTBean();
				row.ID = din.readInt();
				row.name = din.readUTF();
				row.descript = din.readUTF();
				row.wave = din.readInt();
				row.mapName = din.readUTF();
				row.lives = din.readInt();
				row.matchItem = din.readInt();
				row.symmetry = din.readInt();
				row.hpcoe = din.readInt();
				row.Initial_Money = din.readInt();
				LevelTT.datas[i] = row;
			}

			din.close();

		}catch(Exception e){
			e.printStackTrace();
		}

	}
}
