package com.brivavan.lc2.util;

/**
 * A float kept masked like AntiCrackNum: its bits are stored XORed with a changing mask.
 */
public class AntiCrackNumF {
	private AntiCrackNum bits = new AntiCrackNum();

	public AntiCrackNumF() {
		this(0);
	}

	public AntiCrackNumF(float value) {
		setValue(value);
	}

	public float getValue() {
		return Float.intBitsToFloat(bits.getValue());
	}

	public int getIntValue() {
		return (int) getValue();
	}

	public void setValue(float value) {
		bits.setValue(Float.floatToIntBits(value));
	}

	public void addValue(float value) {
		setValue(getValue() + value);
	}

	public void subValue(float value) {
		setValue(getValue() - value);
	}
}
