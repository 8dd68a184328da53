package com.brivavan.engine.util;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;

/**
 * Numbers, angles, times and file access for the game. The times and random numbers are those
 * of com.brivavan.lc2.util.Tool.
 */
public class Tool {

	/**
	 * 0 to n - 1; 0 when n is not positive.
	 */
	public static int getRandom(int n) {
		return com.brivavan.lc2.util.Tool.getRandom(n);
	}

	/**
	 * min to max, both included.
	 */
	public static int getRandomIn(int min, int max) {
		return com.brivavan.lc2.util.Tool.getRandomInt(min, max);
	}

	/**
	 * True with the probability num / den.
	 */
	public static boolean getProb(int num, int den) {
		return getRandom(den) < num;
	}

	public static boolean getRandomBoolean() {
		return getRandom(2) == 0;
	}

	/**
	 * The stream of a data file, or null when it is missing.
	 */
	public static DataInputStream getDataInputStream(String path) {
		return CatFileReader.getStream(path);
	}

	/**
	 * An image by path; a name without extension is a ".png".
	 */
	public static Image getImage(String path) {
		if (path.lastIndexOf('.') <= path.lastIndexOf('/')) {
			path += ".png";
		}
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static double getDistance(float x1, float y1, float x2, float y2) {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	public static float getDistanceF(float x1, float y1, float x2, float y2) {
		return (float) getDistance(x1, y1, x2, y2);
	}

	/**
	 * The integer root, e.g. of a squared distance.
	 */
	public static int sqrt(int v) {
		return (int) Math.sqrt(v);
	}

	/**
	 * v rounded to the given decimals: scaleNum(1, 45 / 30f) is 1.5.
	 */
	public static float scaleNum(int decimals, float v) {
		float p = (float) Math.pow(10, decimals);
		return Math.round(v * p) / p;
	}

	/**
	 * The step of length speed from (x, y) towards (tx, ty).
	 */
	public static float[] calcSpeed(float x, float y, float tx, float ty, float speed) {
		float d = getDistanceF(x, y, tx, ty);
		if (d == 0) {
			return new float[] { 0, 0 };
		}
		return new float[] { (tx - x) / d * speed, (ty - y) / d * speed };
	}

	/**
	 * The direction from (x1, y1) to (x2, y2) in degrees, 0 along x and growing towards y.
	 */
	public static float getAngle(float x1, float y1, float x2, float y2) {
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}

	/**
	 * The direction plus offset, within 0 to 360.
	 */
	public static float getAngle(float x, float y, float tx, float ty, int offset) {
		float a = (getAngle(x, y, tx, ty) + offset) % 360;
		return a < 0 ? a + 360 : a;
	}

	/**
	 * getAngle in whole degrees, 0 to 359.
	 */
	public static int getAngleI(float x, float y, float tx, float ty, int offset) {
		return (int) getAngle(x, y, tx, ty, offset) % 360;
	}

	public static boolean inside(float px, float py, float x, float y, float w, float h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/**
	 * The squared distance of (px, py) from the segment (x1, y1)-(x2, y2).
	 */
	public static float pointToLineSq(float x1, float y1, float x2, float y2, float px, float py) {
		float dx = x2 - x1, dy = y2 - y1;
		float len = dx * dx + dy * dy;
		float t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - x1) * dx + (py - y1) * dy) / len));
		float cx = x1 + t * dx - px, cy = y1 + t * dy - py;
		return cx * cx + cy * cy;
	}

	public static int mmToDay(long mm) {
		return com.brivavan.lc2.util.Tool.mmToDay(mm);
	}

	/**
	 * The hours after the whole days.
	 */
	public static int mmToTimeHH(long mm) {
		return (int) (mm / 3600000 % 24);
	}

	/**
	 * Minutes and seconds, "MM:SS": 1,800,000 ms gives "30:00".
	 */
	public static String mmToTimeMMSS(long mm) {
		long s = Math.max(mm, 0) / 1000;
		return String.format("%02d:%02d", s / 60, s % 60);
	}

	public static String mmToTimeHHMMSS(long mm) {
		return com.brivavan.lc2.util.Tool.mmToTimeHHMMSS(mm);
	}
}
