/*
 * Compresses and expands whole byte arrays in memory in gzip format; input that is not gzip makes
 * decompress throw IOException.
 */
package com.brivavan.lc2.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipUtils {

	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		GZIPOutputStream gout = new GZIPOutputStream(bout);
		gout.write(data);
		// close writes the last deflate block and the gzip trailer, so it must come before
		// toByteArray.
		gout.close();
		return bout.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream gin = new GZIPInputStream(new ByteArrayInputStream(data));
		byte[] result = gin.readAllBytes();
		gin.close();
		return result;
	}
}
