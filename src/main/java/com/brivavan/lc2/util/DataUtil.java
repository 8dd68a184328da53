/*
 * Converts the four archive types to and from gzip-compressed byte arrays. Each serialize method
 * asks the archive for its own raw bytes and compresses them with GZipUtils. Each deserialize
 * method decompresses the bytes, builds a fresh archive and fills it from the raw bytes. Every
 * method catches any exception, logs an error through LC2Logger and returns null instead of
 * throwing, so callers must check the result for null.
 */
package com.brivavan.lc2.util;

import com.brivavan.lc2.archive.EmpireArchive;
import com.brivavan.lc2.archive.FactionArchive;
import com.brivavan.lc2.archive.FavorArchive;
import com.brivavan.lc2.archive.PlayerArchive;

public class DataUtil {
	public static byte[] serializePlayerArchive(PlayerArchive pa) {
		byte[] data = null;
		try {
			// The archive decides its own byte layout. Compression is only wrapped around that
			// layout, so the data must go back through GZipUtils.decompress before the archive can
			// read it.
			byte[] raw = pa.serialize();
			data = GZipUtils.compress(raw);
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util serialize player archive[{}] failed", pa.getId());
		}
		return data;
	}
	
	public static PlayerArchive deserializePlayerArchive(byte[] data) {
		PlayerArchive pa = null;
		try {
			byte[] raw = GZipUtils.decompress(data);
			PlayerArchive temp = new PlayerArchive();
			temp.deserialize(raw);
			// The result is assigned only after deserialize has finished. A failure partway
			// through therefore leaves pa null, and a half-filled archive is never returned.
			pa = temp;
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util deserialize player archive failed");
		}
		return pa;
	}
	
	public static byte[] serializeEmpireArchive(EmpireArchive ea) {
		byte[] data = null;
		try {
			byte[] raw = ea.serialize();
			data = GZipUtils.compress(raw);
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util serialize empire archive[{}] failed", ea.id);
		}
		return data;
	}
	
	public static EmpireArchive deserializeEmpireArchive(byte[] data) {
		EmpireArchive ea = null;
		try {
			byte[] raw = GZipUtils.decompress(data);
			EmpireArchive temp = new EmpireArchive();
			temp.deserialize(raw);
			// As with the player archive, ea stays null unless deserialize completes without
			// throwing.
			ea = temp;
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util deserialize empire archive failed");
		}
		return ea;
	}
	
	public static byte[] serializeFactionArchive(FactionArchive fa) {
		byte[] data = null;
		try {
			byte[] raw = fa.serialize();
			data = GZipUtils.compress(raw);
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util serialize faction archive[{}] failed", fa.id);
		}
		return data;
	}
	
	public static FactionArchive deserializeFactionArchive(byte[] data) {
		FactionArchive fa = null;
		try {
			byte[] raw = GZipUtils.decompress(data);
			FactionArchive temp = new FactionArchive();
			temp.deserialize(raw);
			// The archive is published only after a full read, so any exception yields null.
			fa = temp;
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util deserialize faction archive failed");
		}
		return fa;
	}
	
	public static byte[] serializeFavorArchive(FavorArchive fa) {
		byte[] data = null;
		try {
			byte[] raw = fa.serialize();
			data = GZipUtils.compress(raw);
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util serialize favor archive[{}] failed", fa.id);
		}
		return data;
	}
	
	public static FavorArchive deserializeFavorArchive(byte[] data) {
		FavorArchive fa = null;
		try {
			byte[] raw = GZipUtils.decompress(data);
			FavorArchive temp = new FavorArchive();
			temp.deserialize(raw);
			// The archive is published only after a full read, so any exception yields null.
			fa = temp;
		} catch (Exception e) {
			LC2Logger.getLogger().error("Data util deserialize favor archive failed");
		}
		return fa;
	}
}
