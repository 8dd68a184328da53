/*
 * Reads typeiditems.bin into typeiditemsBean rows in datas and offers isAdvanBluePrint, a plain
 * threshold test on an id.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class TypeIdItems {
	public static typeiditemsBean[] datas;
	public static int[] types;
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static class typeiditemsBean {
		public int type;
		public int mid;
		public int id;
		public int quality;
		public String name;
		public String Explain;
		public String Explain1;
		public int strIndex;
		public int price;
	}

	public static void load() {
		String path = Sys.defRoot + "typeiditems.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new typeiditemsBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				typeiditemsBean row = new typeiditemsBean();

				row.type = din.readInt();
				row.mid = din.readInt();
				row.id = din.readInt();
				row.quality = din.readInt();
				// Three strings sit between quality and strIndex; a row is 24 bytes of ints plus 2
				// length bytes and content per string.
				row.name = din.readUTF();
				row.Explain = din.readUTF();
				row.Explain1 = din.readUTF();
				row.strIndex = din.readInt();
				row.price = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only for id above 19: 19 gives false, 20 gives true; no table lookup is
	 * involved, so any int is accepted.
	 */
	public static boolean isAdvanBluePrint(int id) {
		return (id > 19) ? true : false;
	}
}
