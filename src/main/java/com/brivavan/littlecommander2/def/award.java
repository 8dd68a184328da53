/*
 * Loads award.bin into the static types and datas arrays, one awardBean per record. Each record
 * holds two ints followed by six interleaved drop-id/probability pairs. The pairs are unpacked
 * into two parallel six-slot arrays, and load() has to run before datas is read.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class award {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	public static int[] types;
	public static awardBean[] datas;
	
	public static class awardBean {
		public int	MissionLevel;	
		public int	DropExp;	
		public String[]	DropID;	
		public int[] probability;

	}
	

	public static void load() {
		String path = Sys.defRoot + "award.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			int dataLen = din.readInt();
			datas = new awardBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				awardBean row = new awardBean();
				row.MissionLevel = din.readInt();
				row.DropExp = din.readInt();
				// Both arrays are sized 6 because each row interleaves exactly six string/int
				// pairs. Slot k of DropID always pairs with slot k of probability. Reading them in
				// any other order would misalign every field that follows.
				row.DropID = new String[6];
				row.probability = new int[6];
				row.DropID[0] = din.readUTF();
				row.probability[0] = din.readInt();
				row.DropID[1] = din.readUTF();
				row.probability[1] = din.readInt();
				row.DropID[2] = din.readUTF();
				row.probability[2] = din.readInt();
				row.DropID[3] = din.readUTF();
				row.probability[3] = din.readInt();
				row.DropID[4] = din.readUTF();
				row.probability[4] = din.readInt();
				row.DropID[5] = din.readUTF();
				row.probability[5] = din.readInt();
								
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
