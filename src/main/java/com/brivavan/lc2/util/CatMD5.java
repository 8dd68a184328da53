/*
 * Hashes strings with the JDK's MessageDigest.
 */
package com.brivavan.lc2.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CatMD5 {

	/**
	 * MD5 of the string's UTF-8 bytes, 16 bytes.
	 */
	public static byte[] getMD5(String s) {
		try {
			return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must supply MD5, so this checked exception is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
