/*
 * Holds process-wide constants: encryption keys and thread counts sized from the available
 * processors.
 */
package com.brivavan.lc2.statics;

public class Statics {

	/**
	 * Boss战的线程数量
	 */
	public final static int BOSSTHREADNUMBER = 1;

	public final static String desKey = "CHANGEME";

	public final static String publicKey = ""
			+ "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjBVs124Jq3RI1AL+fgED1 "
			+ "APgYSMPTfUxBKlMV/PTB9Li54XwKT1O8scjam2yLF3VjKRQz6est3Wwc+BKr "
			+ "28vqiRbkah2N5PRoaO7WIrefTiDfyL7XSWtwviY/pJgyWatmdu0ZXAMQQDsg "
			+ "G61dOjCFtN/vX3YpKFW32toUMqU6kQIDAQAB";

	public final static int PROCESSORNUMBER;

	static {
		PROCESSORNUMBER = Runtime.getRuntime().availableProcessors();
	}

	/**
	 * 服务器工作线程数量：cpu数量且2<=thread<=8
	 */
	public final static int WORKERTHREADNUMBER = Math.min(Math.max(PROCESSORNUMBER, 2), 8);

	/**
	 * Static fields initialize in textual order after the static block, so PROCESSORNUMBER is
	 * already set: 4 cpus give 16 here and 4 worker threads, while 1 cpu gives 4 here and 2
	 * workers.
	 */
	public final static int DIOTHREADNUMBER = Math.max(PROCESSORNUMBER * 4, 4);

}
