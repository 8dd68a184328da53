package com.brivavan.engine.util;

/**
 * A value that steps between min and max: it stops at the end it moves to, or with cycle on
 * turns there and goes back.
 */
public class CycleNumF {
	public boolean add;
	public boolean cycle;
	public float min, value, max, step;

	public CycleNumF(boolean add, boolean cycle, float min, float value, float max, float step) {
		this.add = add;
		this.cycle = cycle;
		this.min = min;
		this.value = value;
		this.max = max;
		this.step = step;
	}

	public void step() {
		if (add) {
			value += step;
			if (value >= max) {
				value = max;
				add = !cycle;
			}
		} else {
			value -= step;
			if (value <= min) {
				value = min;
				add = cycle;
			}
		}
	}

	public void startAdd() {
		add = true;
	}

	public void startSub() {
		add = false;
	}
}
