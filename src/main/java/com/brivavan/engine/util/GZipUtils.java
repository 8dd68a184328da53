/*
 * Passes bytes to the lc2 GZipUtils compress and returns its result or its IOException.
 */
package com.brivavan.engine.util;

import java.io.IOException;

/**
 * The engine's name for com.brivavan.lc2.util.GZipUtils.
 */
public class GZipUtils {

	public static byte[] compress(byte[] data) throws IOException {
		return com.brivavan.lc2.util.GZipUtils.compress(data);
	}

}
