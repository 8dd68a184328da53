/*
 * Loads gq_blueprint_index.bin into static arrays. The header's type bytes go into types, then one
 * gq_blueprint_indexBean of four ints per record goes into datas, kept in file order.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class gq_blueprint_index {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static gq_blueprint_indexBean[] datas;
	
	public static class gq_blueprint_indexBean {
		public int	blueprintID;	
		public int	miss1;	
		public int	miss2;	
		public int	miss3;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "gq_blueprint_index.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			// The row count sits directly after the len header bytes. If len were read wrongly,
			// this int would come from the wrong offset and every row after it would be shifted.
			int dataLen = din.readInt();
			datas = new gq_blueprint_indexBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				gq_blueprint_indexBean row = new gq_blueprint_indexBean();
				row.blueprintID = din.readInt();
				row.miss1 = din.readInt();
				row.miss2 = din.readInt();
				row.miss3 = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
