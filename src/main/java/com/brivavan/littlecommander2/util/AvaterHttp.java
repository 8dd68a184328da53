package com.brivavan.littlecommander2.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an avatar to the avatar store, as HttpUtil.uploadFile does with a file.
 */
public class AvaterHttp {

	/**
	 * PUT of data, named by the FileName header; true when the store answers 200.
	 */
	public static boolean uploadFile(String url, String fileName, byte[] data) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.setDoOutput(true);
			con.setRequestMethod("PUT");
			con.addRequestProperty("FileName", fileName);
			con.setRequestProperty("content-type", "");
			try (OutputStream out = con.getOutputStream()) {
				out.write(data);
			}
			return con.getResponseCode() == 200;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
