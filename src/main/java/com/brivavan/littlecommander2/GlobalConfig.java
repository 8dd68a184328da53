/*
 * Holds account, audio and per-id help flags in static fields and stores them as one record. Every
 * setter saves its values and then calls saveConfig, which rewrites the whole record and shows a
 * toast. readConfig reads the record back in the same field order and pushes the audio settings
 * into the music and sound players.
 */
package com.brivavan.littlecommander2;

import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.littlecommander2.dlc.client.LC2Client;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class GlobalConfig {

	public static String saveAccount = "";
	public static String savePwd = "";

	public static boolean bgmEnable = true;
	public static boolean sfxEnable = true;

	public static float bgmVolume = 50f;
	public static float sfxVolume = 50f;
	
	/**
	 * Indexed by the id given to updataTowerHelp and getTowerHelp; an id outside 0 to 99 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static boolean towerHelp[] = new boolean[100];
	
	public static void updataAccount(String account, String pwd) {
		saveAccount = account;
		savePwd = pwd;

		saveConfig();
	}

	public static void updataTowerHelp(int id) {
		towerHelp[id]=true;
		saveConfig();
	}
	
	public static boolean getTowerHelp(int id) {
		return towerHelp[id];
	}
	
	public static void updataVolume(boolean bgmEnable, boolean sfxEnable, float bgmVolume, float sfxVolume) {
		GlobalConfig.bgmEnable = bgmEnable;
		GlobalConfig.sfxEnable = sfxEnable;
		GlobalConfig.bgmVolume = bgmVolume;
		GlobalConfig.sfxVolume = sfxVolume;

		saveConfig();
	}

	/**
	 * Writes two strings, two flags, two volumes, the array length, then one boolean per entry;
	 * readConfig reads in exactly this order, so a new field must go in at the same position in
	 * both methods.
	 */
	public static void saveConfig() {
		DataBase dataBase = new DataBase("brivavan/littlecommander2-dlc/", Statics.levelRecUserInfo);
		dataBase.setAntiCrack(true);

		dataBase.putUTF(saveAccount);
		dataBase.putUTF(savePwd);

		dataBase.putBool(bgmEnable);
		dataBase.putBool(sfxEnable);
		dataBase.putFloat(bgmVolume);
		dataBase.putFloat(sfxVolume);
		final int len  = towerHelp.length;
		dataBase.putInt(len);
		for(int i=0;i<len;i++) {
			dataBase.putBool(towerHelp[i]);
		}

		dataBase.storeRec();

		LC2Client.printToast("保存成功");
	}

	/**
	 * The current values stay as they are when the record is missing or isLegal() is false. An
	 * exception is printed and swallowed, and any fields assigned before it keep their new values.
	 */
	public static void readConfig() {
		DataBase dataBase = new DataBase("brivavan/littlecommander2-dlc/", Statics.levelRecUserInfo);
		dataBase.setAntiCrack(true);
		if (dataBase.exists()) {
			try {
				if (dataBase.isLegal()) {
					byte[] rec = dataBase.getCrackedRec();
					DataInputStream din = new DataInputStream(new ByteArrayInputStream(rec));

					saveAccount = din.readUTF();
					savePwd = din.readUTF();

					bgmEnable = din.readBoolean();
					sfxEnable = din.readBoolean();
					bgmVolume = din.readFloat();
					sfxVolume = din.readFloat();

					MusicPlayer.enableMusic = bgmEnable;
					SoundPlayer.enableSound = sfxEnable;
					MusicPlayer.setVolume(bgmVolume);
					SoundPlayer.setVolume(sfxVolume);
					
					// The stored length, not towerHelp.length, sets the loop count, so a record
					// with more than 100 entries throws and ends in the catch below.
					int len = din.readInt();
					
					for(int i=0;i<len;i++) {
						towerHelp[i] = din.readBoolean();
					}
					
					LC2Client.printToast("读取本地信息成功");
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
