/*
 * Thin wrapper over java.util.Base64's basic encoder, returning text.
 */
package com.brivavan.lc2.util;

import java.util.Base64;

/**
 * Standard padded Base64.
 */
public class CatBase64 {

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
