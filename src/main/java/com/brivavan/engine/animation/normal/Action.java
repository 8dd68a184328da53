package com.brivavan.engine.animation.normal;

/**
 * The steps of one action: a frame each, shown for its ticks.
 */
public class Action {
	public Frame[] frames;
	public int[] ticks;

	public Action(Frame[] frames, int[] ticks) {
		this.frames = frames;
		this.ticks = ticks;
	}

	public Frame getFrame(int step) {
		return frames[step];
	}

	public Frame getFrameId(int step) {
		return frames[step];
	}
}
