/*
 * Two static HTTP helpers built on HttpURLConnection, each with 5-second connect and read
 * timeouts. uploadFile streams a local file as the body of a PUT, sends the target name in a
 * FileName header, and reports success only for status 200. downloadFile reads a GET response
 * fully into memory. Both catch every exception, print the stack trace, and return false or null.
 */
package com.brivavan.lc2.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	public static boolean uploadFile(String urlRoot, String fileName, String filePath) {
		boolean success = false;
		try {
			URL httpUrl = new URL(urlRoot);
			HttpURLConnection con = (HttpURLConnection)httpUrl.openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestMethod("PUT");
			// The server receives the destination name only through this custom header; the URL
			// itself is used unchanged.
			con.addRequestProperty("FileName", fileName);
			con.setRequestProperty("content-type", "");
			
			BufferedOutputStream bos = new BufferedOutputStream(con.getOutputStream());
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			try {
				int numReadByte = 0;
				byte[] bytes = new byte[1024];
				// The file is copied in 1 KB chunks until read stops returning a positive count,
				// which happens at end of file when it returns -1.
				while ((numReadByte = fis.read(bytes, 0, 1024)) > 0) {
					bos.write(bytes, 0, numReadByte);
				}
				bos.flush();
			} finally {
				// Only the file stream is closed here; the connection's output stream is left to
				// HttpURLConnection.
				fis.close();
			}
			
			// Asking for the response code completes the request. Any other status, including
			// other 2xx codes such as 201 or 204, is reported as false.
			success = con.getResponseCode() == 200;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	public static byte[] downloadFile(String httpUrl) {
		byte[] bytes = null;
		try {
			URL url = new URL(httpUrl);
			HttpURLConnection con = (HttpURLConnection)url.openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestMethod("GET");
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			BufferedInputStream dis = new BufferedInputStream(con.getInputStream());
			try {
				int numReadByte = 0;
				byte[] temp = new byte[1024];
				// Copies the response body in 1 KB chunks until end of stream.
				while ((numReadByte = dis.read(temp, 0, 1024)) > 0) {
					dos.write(temp, 0, numReadByte);
				}
				dos.close();
			} finally {
				dis.close();
			}
			
			// The buffer holds the whole body. A failure before this line, such as a timeout or a
			// 4xx/5xx status raising from getInputStream, leaves bytes null.
			bytes = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
}
