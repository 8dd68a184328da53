/*
 * Loads commander records from commander.bin under Sys.defRoot into the static arrays. The file
 * holds an int count and that many bytes for types, then an int row count. Each row is a fixed
 * sequence of ints, UTF strings, one byte and floats. TowerCommander divides Attack, Attack_Speed,
 * Attack_Range and the AtkTo columns by 100, so these columns are percentages.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Commander {

	public static CommanderBean[] datas;
	public static int[] types;

	public static void load() {
		String path = Sys.defRoot + "commander.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new CommanderBean[dataLen];
			// Each read width must match the file: SkDiamond is one byte, HurtValue, SlowValue,
			// BuffAdd and BuffAdd2 are floats, and a mismatch shifts every later field.
			for (int i = 0; i < dataLen; i++) {
				CommanderBean row = new CommanderBean();
				row.Id = din.readInt();
				row.Mid = din.readInt();
				row.name = din.readUTF();
				row.Name_cmd = din.readUTF();
				row.Quality = din.readInt();
				row.Descript = din.readUTF();
				row.Attack = din.readInt();
				row.Attack_Speed = din.readInt();
				row.Attack_Range = din.readInt();
				row.AtkToSoldier = din.readInt();
				row.AtkToTank = din.readInt();
				row.AtkToPlane = din.readInt();
				row.Skilldescript = din.readUTF();
				row.MoneyID = din.readInt();
				row.Price = din.readInt();
				row.Country = din.readInt();
				row.Condition = din.readInt();
				row.Rank = din.readInt();
				row.SkPowerPoint = din.readInt();
				row.SkDiamond = din.readByte();
				row.HurtType = din.readInt();
				row.HurtValue = din.readFloat();
				row.HurtRange = din.readInt();
				row.FireTimes = din.readInt();
				row.FireValue = din.readInt();
				row.SlowTimes = din.readInt();
				row.SlowValue = din.readFloat();
				row.BiochTimes = din.readInt();
				row.BiochValue = din.readInt();
				row.BuffTimes = din.readInt();
				row.BuffAdd = din.readFloat();
				row.BuffAdd2 = din.readFloat();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class CommanderBean {
		public int Id;
		public int Mid;
		public String name;
		public String Name_cmd;
		public int Quality;
		public String Descript;
		public int Attack;
		public int Attack_Speed;
		public int Attack_Range;
		public int AtkToSoldier;
		public int AtkToTank;
		public int AtkToPlane;
		public String Skilldescript;
		public int MoneyID;
		public int Price;
		public int Country;
		public int Condition;
		public int Rank;
		public int SkPowerPoint;
		public byte SkDiamond;
		public int HurtType;
		public float HurtValue;
		public int HurtRange;
		public int FireTimes;
		public int FireValue;
		public int SlowTimes;
		public float SlowValue;
		public int BiochTimes;
		public int BiochValue;
		public int BuffTimes;
		public float BuffAdd;
		public float BuffAdd2;
	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
}
