package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * One local record: values are put in order and stored in a file under the external root
 * (the user's home on desktop). With anti-crack on, the record carries the MD5 of its bytes,
 * and a record whose bytes were changed is no longer legal.
 */
public class DataBase {
	private static final int DIGEST_LENGTH = 16;

	private FileHandle file;
	private boolean antiCrack;
	private ByteArrayOutputStream bout = new ByteArrayOutputStream();
	private DataOutputStream dout = new DataOutputStream(bout);

	public DataBase(String dir, String recName) {
		file = Gdx.files.external(dir + recName);
	}

	public void setAntiCrack(boolean antiCrack) {
		this.antiCrack = antiCrack;
	}

	public void putUTF(String s) {
		try {
			dout.writeUTF(s);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void putBool(boolean b) {
		try {
			dout.writeBoolean(b);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void putFloat(float f) {
		try {
			dout.writeFloat(f);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void putInt(int i) {
		try {
			dout.writeInt(i);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void storeRec() {
		byte[] rec = bout.toByteArray();
		file.writeBytes(rec, false);
		if (antiCrack) {
			file.writeBytes(digest(rec), true);
		}
	}

	public boolean exists() {
		return file.exists();
	}

	public boolean isLegal() throws Exception {
		if (!antiCrack) {
			return true;
		}
		byte[] all = file.readBytes();
		if (all.length < DIGEST_LENGTH) {
			return false;
		}
		byte[] rec = Arrays.copyOf(all, all.length - DIGEST_LENGTH);
		return Arrays.equals(digest(rec), Arrays.copyOfRange(all, rec.length, all.length));
	}

	/**
	 * The bytes that were put, without the digest.
	 */
	public byte[] getCrackedRec() throws Exception {
		byte[] all = file.readBytes();
		return antiCrack ? Arrays.copyOf(all, all.length - DIGEST_LENGTH) : all;
	}

	private static byte[] digest(byte[] rec) {
		try {
			return MessageDigest.getInstance("MD5").digest(rec);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
