/*
 * Reads levelzb.bin under Sys.defRoot into the static datas array of LevelZBBean rows. The header
 * is a type-code count, the code bytes and a row count, and each row's fields are read in the
 * fixed order below, which must match the file byte for byte. Besides plain ints and UTF strings,
 * each row holds a seven-int NearArea block and two string drop entries, each followed by its
 * rate. An exception is printed and swallowed, leaving datas as far as it was filled.
 * Lc2DefHandler looks rows up by ID or by Country.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class LevelZB {
	public static class LevelZBBean {
		public int ID;
		public int Country;
		public String name;
		public String descript;
		public int wave;
		public String mapName;
		public int lives;
		public int symmetry;
		public int hpcoe;
		public int []NearArea;
		public int DefenseNum;
		public int BuildMoney;
		public String Drop1;
		public int Rate1;
		public String Drop2;
		public int Rate2;
		public int MaterialID;
		public int DailyOutput;
		public int DropMoney;
		public int DropExp;
	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	public static LevelZBBean[] datas;

	public static void load(){
		String path = Sys.defRoot+"levelzb"+".bin";
		try{
			DataInputStream din = Tool.getDataInputStream(path);

			int len = din.readInt();
			// The codes read here are kept in types but do not steer the row reads.
			LevelZB.types = new int[len];

			for(int i=0;i<LevelZB.types.length;i++ ){
				LevelZB.types[i] = din.readByte();
			}

			int dataLen = din.readInt();
			// Replaced before parsing, so a read error leaves null slots after the last complete
			// row.
			LevelZB.datas = new LevelZBBean[dataLen];

			for(int i=0;i<dataLen;i++){
				LevelZBBean row = new LevelZBBean();
				row.ID = din.readInt();
				row.Country = din.readInt();
				row.name = din.readUTF();
				row.descript = din.readUTF();
				row.wave = din.readInt();
				row.mapName = din.readUTF();
				row.lives = din.readInt();
				row.symmetry = din.readInt();
				row.hpcoe = din.readInt();
				// Always seven entries, filled from seven consecutive ints that sit between hpcoe
				// and DefenseNum in the record.
				row.NearArea = new int[7];
				row.NearArea[0] = din.readInt();
				row.NearArea[1] = din.readInt();
				row.NearArea[2] = din.readInt();
				row.NearArea[3] = din.readInt();
				row.NearArea[4] = din.readInt();
				row.NearArea[5] = din.readInt();
				row.NearArea[6] = din.readInt();
				row.DefenseNum = din.readInt();
				row.BuildMoney = din.readInt();
				// Drop1 and Drop2 are strings, each read with readUTF and followed by its int
				// rate, so the string and int order here must match the file.
				row.Drop1 = din.readUTF();
				row.Rate1 = din.readInt();
				row.Drop2 = din.readUTF();
				row.Rate2 = din.readInt();
				row.MaterialID = din.readInt();
				row.DailyOutput = din.readInt();
				row.DropMoney = din.readInt();
				row.DropExp = din.readInt();
				LevelZB.datas[i] = row;
			}

			din.close();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

}
