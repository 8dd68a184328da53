package com.brivavan.lc2.util;

import java.util.Random;

public class Tool {
	private static final long DAY_MM = 24 * 60 * 60 * 1000L;
	private static final Random random = new Random();

	public static long getCurrTimeMM() {
		return System.currentTimeMillis();
	}

	/**
	 * Whole days in mm, rounded down.
	 */
	public static int mmToDay(long mm) {
		return (int) Math.floorDiv(mm, DAY_MM);
	}

	public static double mmToDayRatio(long mm) {
		return mm / (double) DAY_MM;
	}

	/**
	 * e.g. 1,440,000 ms gives "00:24:00"; negative input gives "00:00:00".
	 */
	public static String mmToTimeHHMMSS(long mm) {
		long s = Math.max(mm, 0) / 1000;
		return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
	}

	/**
	 * 0 to n - 1; 0 when n is not positive.
	 */
	public static int getRandom(int n) {
		return n > 0 ? random.nextInt(n) : 0;
	}

	/**
	 * lower to upper, both included.
	 */
	public static int getRandomInt(int lower, int upper) {
		return lower + random.nextInt(upper - lower + 1);
	}

	/**
	 * How many bits of value are set.
	 */
	public static int getBitNumber(int value) {
		return Integer.bitCount(value);
	}
}
