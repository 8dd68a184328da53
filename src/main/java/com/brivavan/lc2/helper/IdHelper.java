/*
 * Maps ids onto fixed ranges: robots from 10001 up to 10000000 and humans from 10000001, with
 * index helpers converting in both directions. It also hands out process-wide increasing integers
 * from a shared atomic counter.
 */
package com.brivavan.lc2.helper;

import java.util.concurrent.atomic.AtomicInteger;

public class IdHelper {
	private static final int IDBASE_ROBOT = 10001;
	private static final int IDBASE_HUMAN = 10000001;

	/**
	 * Starts at 1000, so the first call returns 1001; the atomic increment keeps values distinct
	 * across threads.
	 */
	private static AtomicInteger uniqueInteger = new AtomicInteger(1000);

	/**
	 * Any id at or above the robot base is valid, robot or human.
	 */
	public static boolean isValidId(int id) {
		return id >= IDBASE_ROBOT;
	}

	public static boolean isRobotId(int id) {
		return id >= IDBASE_ROBOT && id < IDBASE_HUMAN;
	}

	public static boolean isHumanId(int id) {
		return id >= IDBASE_HUMAN;
	}

	/**
	 * Index 0 gives 10001 and index 5 gives 10006. There is no range check, so index 9990000
	 * yields 10000001, which isRobotId rejects and isHumanId accepts.
	 */
	public static int getRobotId(int index) {
		return index + IDBASE_ROBOT;
	}

	/**
	 * Index 0 gives 10000001; large indexes can overflow int and wrap to negative.
	 */
	public static int getHumanId(int index) {
		return index + IDBASE_HUMAN;
	}

	/**
	 * Inverse of getRobotId; an id below the base gives a negative index.
	 */
	public static int getRobotIndex(int id) {
		return id - IDBASE_ROBOT;
	}

	/**
	 * Inverse of getHumanId; 10000005 gives 5.
	 */
	public static int getHumanIndex(int id) {
		return id - IDBASE_HUMAN;
	}

	public static int getUniqueInteger() {
		return uniqueInteger.incrementAndGet();
	}
}
