package com.brivavan.lc2.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * An int that is never held in memory as it is: it is stored XORed with a mask that changes on
 * every write.
 */
public class AntiCrackNum {
	private int mask;
	private int masked;

	public AntiCrackNum() {
		this(0);
	}

	public AntiCrackNum(int value) {
		setValue(value);
	}

	public int getValue() {
		return masked ^ mask;
	}

	public void setValue(int value) {
		mask = ThreadLocalRandom.current().nextInt();
		masked = value ^ mask;
	}

	public void addValue(int value) {
		setValue(getValue() + value);
	}

	public void subValue(int value) {
		setValue(getValue() - value);
	}
}
