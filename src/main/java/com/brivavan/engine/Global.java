package com.brivavan.engine;

/**
 * Screen and HUD sizes, the length of a logic frame and the flags the engine reads when it loads.
 */
public class Global {
	public static int scrWidth = 1280, scrHeight = 720;
	public static int halfScrW = 640, halfScrH = 360;
	public static int HUDWidth = 1280, HUDHeight = 720;
	public static int halfHUDW = 640, halfHUDH = 360;
	/** device pixels of the window */
	public static int devWidth, devHeight;
	/** milliseconds an animation advances per logic frame */
	public static int FRAME_PER_MM = 50;
	/** the current touch in HUD coordinates */
	public static float HUDcurrX, HUDcurrY;
	/** sprites load with a Linear filter when true, Nearest otherwise */
	public static boolean spriteAntiAlias;
	public static boolean needItalicFont, needBoldFont;

	/**
	 * Sets Sys.rootSuffix and every data root under it.
	 */
	public static void setRootSuffix(String suffix) {
		Sys.rootSuffix = suffix;
		Sys.defRoot = suffix + "def/";
		Sys.spriteRoot = suffix + "sprite/";
		Sys.imgRoot = suffix + "img/";
		Sys.mapRoot = suffix + "map/";
		Sys.soundRoot = suffix + "sound/";
		Sys.particleRoot = suffix + "particle/";
	}

	public static void setScreenResolution(int w, int h) {
		scrWidth = w;
		scrHeight = h;
		halfScrW = w / 2;
		halfScrH = h / 2;
	}

	public static void setHUDResolution(int w, int h) {
		HUDWidth = w;
		HUDHeight = h;
		halfHUDW = w / 2;
		halfHUDH = h / 2;
	}

	public static void setFrameDuration(int mm) {
		FRAME_PER_MM = mm;
	}

	public static void setDevSize(int w, int h) {
		devWidth = w;
		devHeight = h;
	}
}
