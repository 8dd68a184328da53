/*
 * Loads tower.bin into TowerBean rows in datas: scalar fields first, then seven three-entry
 * arrays, each filled by its own loop. types receives the header's type bytes before any row is
 * read.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class TowerDef {
	public static TowerBean[] datas;
	public static int[] types;
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static class TowerBean {
		public int id;
		public int mid;
		public String name;
		public String descript;
		/**
		 * area is the one column stored as a single signed byte rather than an int.
		 */
		public byte area;
		public String animTB;
		public String animTR;
		public String animTG;
		public int bulletType;
		public int radarReflect;
		public int buildMoney;
		/**
		 * Each array field below holds exactly three values once loaded.
		 */
		public float[] maxatt;
		public int[] maxsight;
		public int[] delay;
		public int[] money;
		public int[] slowTime;
		public float[] slowEff;
		public int bassatk;
		public float levelupatk;
		public int[] hurtRange;

	}

	public static void load() {
		String path = Sys.defRoot + "tower.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new TowerBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				TowerBean row = new TowerBean();

				// Fixed bytes per row: 8+1+12+4+4+84 = 113, plus 2 length bytes for each of the
				// five strings and their content.
				row.id = din.readInt();
				row.mid = din.readInt();
				row.name = din.readUTF();
				row.descript = din.readUTF();
				row.area = din.readByte();
				row.animTB = din.readUTF();
				row.animTR = din.readUTF();
				row.animTG = din.readUTF();
				row.bulletType = din.readInt();
				row.radarReflect = din.readInt();
				row.buildMoney = din.readInt();
				// bassatk and levelupatk come right after buildMoney in the file, before the
				// arrays, although they are declared after them.
				row.bassatk = din.readInt();
				row.levelupatk = din.readFloat();
				// Array order in the file is maxatt, maxsight, delay, money, slowTime, slowEff,
				// hurtRange, 3 values each, 84 bytes together.
				row.maxatt = new float[3];
				for (int j = 0; j < row.maxatt.length; j++) {
					row.maxatt[j] = din.readFloat();
				}
				row.maxsight = new int[3];
				for (int j = 0; j < row.maxsight.length; j++) {
					row.maxsight[j] = din.readInt();
				}
				row.delay = new int[3];
				for (int j = 0; j < row.delay.length; j++) {
					row.delay[j] = din.readInt();
				}
				row.money = new int[3];
				for (int j = 0; j < row.money.length; j++) {
					row.money[j] = din.readInt();
				}
				row.slowTime = new int[3];
				for (int j = 0; j < row.slowTime.length; j++) {
					row.slowTime[j] = din.readInt();
				}
				row.slowEff = new float[3];
				for (int j = 0; j < row.slowTime.length; j++) {
					row.slowEff[j] = din.readFloat();
				}
				row.hurtRange = new int[3];
				for (int j = 0; j < row.hurtRange.length; j++) {
					row.hurtRange[j] = din.readInt();
				}

				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
