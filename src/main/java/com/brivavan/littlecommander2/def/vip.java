/*
 * Loads vip.bin into static arrays: the header's type bytes go into types, then one vipBean of
 * thirteen ints per record goes into datas. No index by Level is built, so datas[i] is the i-th
 * row in file order, not level i.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class vip {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static vipBean[] datas;
	
	public static class vipBean {
		public int	Level;	
		public int	UpperKey;	
		public int	UseSkillCost;	
		public int	TowerUpgradeTime;	
		public int	EmpireResourceNumber;	
		public int	DailyNaturalCrystal;	 //每日领取免费结晶的数量
		public int	Speed;	 //加速功能开放
		public int	AthleticsTicketBuys;	 //竞技场入场券购买次数
		public int	AthleticsInitialCoin;	 //每日初始的金币数
		public int	EmpireEnergyBuys;	 //征服购买体力次数
		public int	EmpireEnergyLimit;	             //征服体力上限
		public int	VipItems;	
		public int	Added;	
	}
	

	public static void load() {
		String path = Sys.defRoot + "vip.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new vipBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				// Every field is a 4-byte int, so each row is exactly 13 × 4 = 52 bytes. A file
				// with 10 levels therefore holds 520 bytes after the row count. The thirteen reads
				// must keep the file's field order, or every later value shifts into the wrong
				// field.
				vipBean row = new vipBean();
				row.Level = din.readInt();
				row.UpperKey = din.readInt();
				row.UseSkillCost = din.readInt();
				row.TowerUpgradeTime = din.readInt();
				row.EmpireResourceNumber = din.readInt();
				row.DailyNaturalCrystal = din.readInt();
				row.Speed = din.readInt();
				row.AthleticsTicketBuys = din.readInt();
				row.AthleticsInitialCoin = din.readInt();
				row.EmpireEnergyBuys = din.readInt();
				row.EmpireEnergyLimit = din.readInt();
				row.VipItems = din.readInt();
				row.Added = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
