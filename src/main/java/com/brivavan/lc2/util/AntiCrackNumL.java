/*
 * Holds a long XORed with a random mask drawn once at construction; getValue undoes the XOR, and
 * nothing changes it.
 */
package com.brivavan.lc2.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * A long kept masked like AntiCrackNum.
 */
public class AntiCrackNumL {
	private long mask;
	private long masked;

	public AntiCrackNumL() {
		this(0);
	}

	public AntiCrackNumL(long value) {
		mask = ThreadLocalRandom.current().nextLong();
		masked = value ^ mask;
	}

	public long getValue() {
		return masked ^ mask;
	}
}
