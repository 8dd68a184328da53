/*
 * Reads module.bin into the static datas array of moduleBean rows, after storing the header's
 * per-column type bytes in types.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Module {
	public static moduleBean[] datas;
	public static int[] types;
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static class moduleBean {
		public int id;
		public int mid;
		public String name;
		public int quality;
		public int tech;
		public int type;
		/**
		 * att, range, speed and the two attribute fields are 4-byte IEEE floats in the file,
		 * unlike the int columns around them.
		 */
		public float att;
		public float range;
		public float speed;
		public int currencyType;
		public int Price;
		public int weight;
		public float attribute_1;
		public float attribute_2;
	}

	public static void load() {
		String path = Sys.defRoot + "module.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			// A negative row count throws before this assignment, so datas keeps whatever a
			// previous load left, or null on the first call.
			datas = new moduleBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				moduleBean row = new moduleBean();

				row.id = din.readInt();
				row.mid = din.readInt();
				// Each row is 8 ints and 5 floats, 52 bytes, plus name as 2 length bytes and its
				// UTF bytes; a 4-byte name gives 58.
				row.name = din.readUTF();
				row.quality = din.readInt();
				row.tech = din.readInt();
				row.type = din.readInt();
				row.att = din.readFloat();
				row.range = din.readFloat();
				row.speed = din.readFloat();
				row.currencyType = din.readInt();
				row.Price = din.readInt();
				row.weight = din.readInt();
				row.attribute_1 = din.readFloat();
				row.attribute_2 = din.readFloat();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
