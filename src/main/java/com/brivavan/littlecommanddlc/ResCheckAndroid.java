/*
 * Reads a binary resource-check table from a DataInputStream into ResCheckAndroidBean rows held in
 * static fields. The stream starts with a count and that many type bytes, stored in types. A row
 * count follows, then for each row an int Id, a UTF Name, int Version, int Type and two booleans.
 */
package com.brivavan.littlecommanddlc;

import com.brivavan.engine.util.SerializableBean;

import java.io.DataInputStream;
import java.util.ArrayList;

public class ResCheckAndroid {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static int[] types;

	public static ArrayList<ResCheckAndroidBean> datas = new ArrayList<ResCheckAndroidBean>();

	public static ArrayList<ResCheckAndroidBean> load(DataInputStream din) {
		try {
			// This local list shadows the static field inside the try block. The static list is
			// replaced only after every row has been read.
			ArrayList<ResCheckAndroidBean> datas = new ArrayList<ResCheckAndroidBean>();
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				// Each type byte is read as a signed value and widened to int, so a byte of 0xFF
				// becomes -1.
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas.clear();
			for (int i = 0; i < dataLen; i++) {
				ResCheckAndroidBean row = new ResCheckAndroidBean();
				row.Id = din.readInt();
				row.Name = din.readUTF();
				row.Version = din.readInt();
				row.Type = din.readInt();
				row.ForceUpdate = din.readBoolean();
				row.NeedRestart = din.readBoolean();
				datas.add(row);
			}
			// The stream is closed only on this successful path.
			din.close();
			ResCheckAndroid.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This return sits outside the try block, so it refers to the static field. After a
		// failure the previously loaded list is returned unchanged, although types may already
		// hold the new values.
		return datas;
	}

	public static class ResCheckAndroidBean extends SerializableBean {
		public int Id;
		public String Name = "";
		public int Version;
		public int Type;
		public boolean ForceUpdate;
		public boolean NeedRestart;
	}
}
