package com.brivavan.engine;

/**
 * The language and the data roots. The roots all lie under rootSuffix and are set together by
 * Global.setRootSuffix.
 */
public class Sys {
	/** 0 English, 1 simplified Chinese, 2 traditional Chinese, 3 a fourth locale */
	public static int lan;

	public static String rootSuffix = "";
	public static String defRoot = "def/";
	public static String spriteRoot = "sprite/";
	public static String imgRoot = "img/";
	public static String mapRoot = "map/";
	public static String soundRoot = "sound/";
	public static String particleRoot = "particle/";

	private static int[] supportedLanguage = { 0 };

	public static void setSupportedLanguage(int... lans) {
		supportedLanguage = lans;
	}

	public static boolean isSupported(int lan) {
		for (int l : supportedLanguage) {
			if (l == lan) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first supported language.
	 */
	public static int getDefaultLanguage() {
		return supportedLanguage[0];
	}

	public static void setLanguage(int lan) {
		Sys.lan = lan;
	}
}
