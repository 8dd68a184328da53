package com.brivavan.engine.script;

import com.brivavan.engine.SimpleGame;

/**
 * Effects that game objects start on the whole screen.
 */
public class ScFuncLib {

	/**
	 * Shakes the world view for the given ticks, up to power pixels each way.
	 */
	public static void shock(int ticks, int power) {
		SimpleGame.shockRemain = ticks;
		SimpleGame.shockPower = power;
		SimpleGame.shockType = 0;
	}

	/**
	 * Flashes the screen: each time shows colorA for a tick, then colorB for a tick (ARGB).
	 */
	public static void splash(int times, int colorA, int colorB) {
		SimpleGame.splashRemain = times * 2;
		SimpleGame.splashColorA = colorA;
		SimpleGame.splashColorB = colorB;
	}
}
