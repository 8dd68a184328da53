/*
 * Mission type and mission status codes with checks over them. Statuses are ordered from empty to
 * perfect, so the "More" checks use >= to mean at least that grade, and isMissionCapable links a
 * mission type to the status needed to attempt it.
 */
package com.brivavan.lc2.helper;

public class ParamHelper {
	public static final byte MISSIONTYPE_EASY = 1;
	public static final byte MISSIONTYPE_NORMAL = 2;
	public static final byte MISSIONTYPE_HELL = 3;
	public static final byte MISSIONSTATUS_EMPTY = 0;
	public static final byte MISSIONSTATUS_COMPLETE = 1;
	public static final byte MISSIONSTATUS_GREAT = 2;
	public static final byte MISSIONSTATUS_PERFECT = 3;

	/**
	 * Accepts 1 through 3 only.
	 */
	public static boolean isMissionTypeValid(int missionType) {
		return missionType >= MISSIONTYPE_EASY && missionType <= MISSIONTYPE_HELL;
	}

	public static boolean isMissionEasy(int missionType) {
		return missionType == MISSIONTYPE_EASY;
	}

	public static boolean isMissionNormal(int missionType) {
		return missionType == MISSIONTYPE_NORMAL;
	}

	public static boolean isMissionHell(int missionType) {
		return missionType == MISSIONTYPE_HELL;
	}

	public static boolean isMissionComplete(int missionStatus) {
		return missionStatus == MISSIONSTATUS_COMPLETE;
	}

	/**
	 * True for COMPLETE, GREAT and PERFECT, since the codes rise with quality.
	 */
	public static boolean isMissionCompleteMore(int missionStatus) {
		return missionStatus >= MISSIONSTATUS_COMPLETE;
	}

	public static boolean isMissionGreat(int missionStatus) {
		return missionStatus == MISSIONSTATUS_GREAT;
	}

	/**
	 * True for GREAT and PERFECT.
	 */
	public static boolean isMissionGreatMore(int missionStatus) {
		return missionStatus >= MISSIONSTATUS_GREAT;
	}

	public static boolean isMissionPerfect(int missionStatus) {
		return missionStatus == MISSIONSTATUS_PERFECT;
	}

	/**
	 * Only PERFECT reaches 3, so with the current codes this matches isMissionPerfect.
	 */
	public static boolean isMissionPerfectMore(int missionStatus) {
		return missionStatus >= MISSIONSTATUS_PERFECT;
	}

	/**
	 * Requires a status of at least type minus one: easy (1) needs 0, so any status passes; normal
	 * (2) needs COMPLETE; hell (3) needs GREAT. For example, type 3 with status 1 gives 1 >= 2,
	 * false.
	 */
	public static boolean isMissionCapable(int missionType, int missionStatus) {
		return missionStatus >= missionType - 1;
	}
}
