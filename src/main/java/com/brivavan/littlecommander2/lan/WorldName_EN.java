/*
 * Builds a random nickname by joining one FIRST and one SECOND entry with no separator, then
 * appending a number about half the time, using one shared static Random.
 */
package com.brivavan.littlecommander2.lan;

import java.util.Random;

/**
 * Random English nicknames: an adjective and a noun, sometimes with a number, at most 16 characters and
 * without spaces.
 */
public class WorldName_EN {
	private static final Random RANDOM = new Random();
	private static final String[] FIRST = { "Iron", "Steel", "Red", "Blue", "Silent", "Swift", "Brave", "Wild", "Dark", "Lucky",
			"Rapid", "Frozen", "Golden", "Storm", "Thunder", "Shadow", "Stone", "Fierce", "Grim", "Noble", "Rogue", "Sky", "Crimson",
			"Sharp" };
	private static final String[] SECOND = { "Falcon", "Tiger", "Wolf", "Hawk", "Cobra", "Eagle", "Viper", "Bear", "Lion", "Fox",
			"Raven", "Ranger", "Gunner", "Sniper", "Sentry", "Hunter", "Knight", "Rider", "Scout", "Tank", "Cannon", "Bullet", "Arrow",
			"Shield" };

	public static String getWordName() {
		String name = FIRST[RANDOM.nextInt(FIRST.length)] + SECOND[RANDOM.nextInt(SECOND.length)];
		if (RANDOM.nextBoolean()) {
			// nextInt(100) appends 0 to 99 with no padding, so Iron plus Wolf plus 7 gives
			// IronWolf7; the longest case, Thunder plus Falcon plus 99, is 15 characters.
			name += RANDOM.nextInt(100);
		}
		return name;
	}
}
