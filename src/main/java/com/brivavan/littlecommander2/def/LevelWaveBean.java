package com.brivavan.littlecommander2.def;

/**
 * One kind of enemy in a coming wave: how many, their hp, where and when they enter.
 */
public class LevelWaveBean {
	public int wave, enemyId, sum, divide, hp, entrance, delay;
}
