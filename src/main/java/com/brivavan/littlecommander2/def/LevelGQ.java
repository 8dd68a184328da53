/*
 * Reads levelgq.bin under Sys.defRoot into the static datas array, one levelgqBean per record,
 * through a DataInputStream. The stream holds an int count of type codes, that many code bytes, an
 * int row count, and then each row's fields in the fixed order load reads them. Ints are
 * big-endian and strings are modified UTF-8, so the file layout must match this order exactly. Any
 * exception is printed and swallowed, and Lc2DefHandler then scans whatever datas holds.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class LevelGQ {
	public static class levelgqBean {
		public int ID;
		public String name;
	    public String descript;
	    public int money;
	    public int waves;
	    public String mapName;
	    public int lives;
	    /**
	     * Always three entries, read from three consecutive ints.
	     */
	    public int []hpcoe;

	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	public static levelgqBean[] datas;

	public static void load(){
		String path = Sys.defRoot+"levelgq"+".bin";
		try{
			DataInputStream din = Tool.getDataInputStream(path);

			int len = din.readInt();
			// The type codes are stored, but the row loop below does not consult them and always
			// reads its fixed layout.
			LevelGQ.types = new int[len];

			for(int i=0;i<LevelGQ.types.length;i++ ){
				LevelGQ.types[i] = din.readByte();
			}

			int dataLen = din.readInt();
			// datas is replaced before any row is read, so an error partway through leaves the new
			// array with its later slots null.
			LevelGQ.datas = new levelgqBean[dataLen];

			for(int i=0;i<dataLen;i++){
				levelgqBean row = new levelgqBean();
				row.ID = din.readInt();
				row.name = din.readUTF();
				row.descript = din.readUTF();
				row.money = din.readInt();
				row.waves = din.readInt();
				row.mapName = din.readUTF();
				row.lives = din.readInt();
				row.hpcoe = new int[3];
				row.hpcoe[0] = din.readInt();
				row.hpcoe[1] = din.readInt();
				row.hpcoe[2] = din.readInt();
				LevelGQ.datas[i] = row;
			}

			din.close();

		}catch(Exception e){
			e.printStackTrace();
		}

	}
}
