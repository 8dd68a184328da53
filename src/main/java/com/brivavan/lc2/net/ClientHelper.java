/*
 * Sends client requests to a login server or a game server over short TCP connections, holding the
 * endpoints and session values in static fields. Each request is framed as its protocol number
 * plus body, DES-encrypted with Statics.desKey, then gzip-compressed. setGameServerIP has to run
 * before sendGameRequest, since the game endpoint starts empty with port 0.
 */
package com.brivavan.lc2.net;

import com.brivavan.engine.util.GZipUtils;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.ProtocalNo;
import com.brivavan.lc2.statics.Statics;
import com.brivavan.lc2.util.DESUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class ClientHelper extends ProtocalNo {

	/**
	 * Running total of compressed bytes sent across all requests.
	 */
	public static int totalSendBytes;
	public static String loginServerHost = "192.168.1.104";
	public static int loginServerPort = 30001;
	public static String gameServerHost = "";
	public static int gameServerPort = 0;
	public static int userId = 0;
	public static String token = "";

	public static void sendLoginRequest(Message request) {
		try {
			byte[] bytes = requestToByteArray(request);
			TcpShortClient.sendMessage(loginServerHost, loginServerPort, bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendGameRequest(Message request) {
		try {
			byte[] bytes = requestToByteArray(request);
			TcpShortClient.sendMessage(gameServerHost, gameServerPort, bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static byte[] requestToByteArray(Object obj) throws Exception {
		Message msg = (Message) obj;
		ByteArrayOutputStream baout = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baout);
		dos.writeShort(msg.procotal);
		msg.write(dos);
		baout.close();
		dos.close();
		// Encryption comes before compression, so the receiver must decompress first and then
		// decrypt.
		byte[] encryptedData = DESUtils.encrypt(baout.toByteArray(), Statics.desKey);
		byte[] compressedData = GZipUtils.compress(encryptedData);
		totalSendBytes += compressedData.length;
		return compressedData;
	}

	/**
	 * The settings lc2.login.host and lc2.login.port, when given, replace the login server.
	 */
	public static void resetIP() {
		loginServerHost = System.getProperty("lc2.login.host", loginServerHost);
		loginServerPort = Integer.getInteger("lc2.login.port", loginServerPort);
	}

	public static void setGameServerIP(String host, int port) {
		gameServerHost = host;
		gameServerPort = port;
	}

}
