/*
 * Plays short libGDX Sound effects from a static list and throttles them with timing rules. Sounds
 * load lazily on first play or in bulk through initItem. Each id keeps the time it last started
 * and counts as busy for sndLength[id] milliseconds; before any non-forced play, the number of
 * busy ids is checked against maxSndSum. minDivide sets a minimum gap between starts of one id;
 * single mode waits until the previous play has finished, and multi mode with a multiSum array
 * rotates through a fixed number of slots. Most name overloads add the suffix and resolve replace
 * aliases before calling an int overload, and getVolume turns a squared distance from the
 * setSoundCenter point into a volume for callers to pass in.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundPlayer {

	public static String suffix = ".ogg";

	public static void setSuffix(String suffix) {
		SoundPlayer.suffix = suffix;
	}

	/**
	 * All per-id arrays are sized by init.
	 */
	public static String[] sndResStr;
	public static Sound[] snds;
	/**
	 * Start times in milliseconds, zero before an id's first play.
	 */
	private static long[] lastPlayTime;
	/**
	 * Minimum milliseconds between two starts of the same id; zero unless set.
	 */
	public static long[] minDivide;
	/**
	 * Optional per-id slot arrays of start times; a null entry means multi plays are not limited
	 * by slots.
	 */
	public static long[][] multiSum;
	/**
	 * Assumed play length per id in milliseconds, used by the busy count and by single-mode
	 * blocking; at zero an id never counts as busy.
	 */
	public static long[] sndLength;

	public static boolean enableSound = true;
	public static float volume = 1f;
	public static String[] replace;
	/**
	 * Limit on how many ids may be busy at once; the default leaves it effectively unlimited.
	 */
	public static int maxSndSum = Integer.MAX_VALUE;

	private static boolean enableCenterSnd;
	private static float centerX, centerY, effectRadius, effectRadius2, minSnd;

	public static void setMaxSndSum(int sum) {
		maxSndSum = sum;
	}

	public static void setSoundCenter(boolean b, float cx, float cy, float r,
			float minValue) {
		enableCenterSnd = b;
		centerX = cx;
		centerY = cy;
		effectRadius = r;
		// The squared radius lets getVolume compare squared distances without a square root.
		effectRadius2 = r * r;
		minSnd = minValue;
	}

	// volume falls off with the squared distance, never below minSnd
	public static float getVolume(float distance2) {
		if (enableCenterSnd) {
			float rtn;
			// E.g. radius 10 (squared 100) and distance2 36 gives (100 - 36) / 100 = 0.64; beyond
			// the radius the result is minSnd.
			rtn = (distance2 > effectRadius2 ? minSnd : ((effectRadius2 - distance2) / effectRadius2));
			return (rtn < minSnd ? minSnd : rtn);
		}
		// With the center disabled, every distance gets full volume.
		return 1f;
	}

	public static void initItem(int item) {
		// Item 0 preloads only the first half, e.g. 2 of 5 sounds by integer division; other
		// values preload all. A failed load is printed and stays null, so play tries again later.
		if (item == 0) {
			for (int i = 0; i < (snds.length / 2); i++) {
				if (snds[i] == null) {
					try {
						snds[i] = Gdx.audio.newSound(CatFileReader
								.read(sndResStr[i]));
						Gdx.app.debug("cat-engine", "new sound "
								+ sndResStr[i]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			for (int i = 0; i < snds.length; i++) {
				if (snds[i] == null) {
					try {
						snds[i] = Gdx.audio.newSound(CatFileReader
								.read(sndResStr[i]));
						Gdx.app.debug("cat-engine", "new sound "
								+ sndResStr[i]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Adds the suffix in place and allocates every per-id array; an empty list returns and keeps
	 * the previous arrays.
	 */
	public static void init(String[] names) {
		if (names.length == 0) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			if (!(names[i].endsWith(suffix))) {
				names[i] += suffix;
			}
		}
		sndResStr = names;
		snds = new Sound[sndResStr.length];
		lastPlayTime = new long[sndResStr.length];
		sndLength = new long[sndResStr.length];
		minDivide = new long[sndResStr.length];
		// Slot arrays stay null until setMultiSum gives an id its own slot count.
		multiSum = new long[sndResStr.length][];
		for (int i = 0; i < snds.length; i++) {
		}
	}

	public static void setMultiSum(int id, int sum) {
		// Slots start at zero, so the first plays see old start times and are allowed.
		multiSum[id] = new long[sum];
	}

	public static void setSndLength(int id, long mm) {
		sndLength[id] = mm;
	}

	/**
	 * Replaces the whole array; the busy count reads it for every id, so it needs at least as many
	 * entries as there are sounds.
	 */
	public static void setSndLength(long[] datas) {
		sndLength = datas;
	}

	public static void play(int id, boolean multiSnd, float volume) {
		if (enableSound) {
			// A zero or negative volume returns before any lookup or timing update.
			if (volume <= 0) {
				return;
			}
			play(id, multiSnd, volume, false);
		}
	}

	/**
	 * Matches the name as given, without adding the suffix or resolving aliases.
	 */
	public static void play(String name, boolean multiSnd, float volume) {
		if (enableSound) {
			if (volume <= 0) {
				return;
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, multiSnd, volume, false);
					return;
				}
			}
		}
	}

	/**
	 * forcePlay skips only the global busy limit; the per-id gap and slot rules still apply.
	 */
	public static void play(int id, boolean multiSnd, float volume, boolean forcePlay) {
		if (enableSound) {
			if (volume <= 0) {
				return;
			}
			if (!forcePlay) {
				int playingSum = 0;
				long currMM = System.currentTimeMillis();
				// Counts ids started within their own length, e.g. one started 300 ms ago with
				// length 500 counts as busy.
				for (int i = 0; i < lastPlayTime.length; i++) {
					if (currMM - lastPlayTime[i] < sndLength[i]) {
						playingSum++;
					}
				}
				if (playingSum >= maxSndSum) {
					return;
				}
			}
			if (snds[id] == null) {
				snds[id] = Gdx.audio.newSound(CatFileReader
						.read(sndResStr[id]));
			}
			// The per-id gap must be exceeded first, e.g. minDivide 100 blocks a second start 80
			// ms after the last one.
			if (snds[id] != null
					&& System.currentTimeMillis() - lastPlayTime[id] > minDivide[id]) {
				// In single mode, a play still inside its length falls to the else branch, which
				// does nothing because multiSnd is false.
				if (!multiSnd
						&& System.currentTimeMillis() - lastPlayTime[id] > sndLength[id]) {
					snds[id].play(volume);
					lastPlayTime[id] = System.currentTimeMillis();
				} else {
					if (multiSnd) {
						if (multiSum[id] != null) {
							// pick the slot that started playing earliest
							long firstPlay = Long.MAX_VALUE;
							int firstPlayId = 0;
							for (int i = 0; i < multiSum[id].length; i++) {
								if (multiSum[id][i] < firstPlay) {
									firstPlay = multiSum[id][i];
									firstPlayId = i;
								}
							}
							// The oldest slot must have finished, e.g. length 500 and oldest start
							// at 1000 ms allows a new play only after 1500 ms; when all slots are
							// busy the call is dropped.
							if (sndLength[id] + firstPlay < System
									.currentTimeMillis()) {
								snds[id].play(volume);
								multiSum[id][firstPlayId] = System
										.currentTimeMillis();
								lastPlayTime[id] = System.currentTimeMillis();
							}
						} else {
							snds[id].play(volume);
							lastPlayTime[id] = System.currentTimeMillis();
						}
					}
				}
			}
		}
	}

	public static void play(int id, boolean multiSnd) {
		play(id, multiSnd, false);
	}

	/**
	 * Same rules as the volume overload, but plays at the static volume field.
	 */
	public static void play(int id, boolean multiSnd, boolean forcePlay) {
		if (enableSound) {
			if (!forcePlay) {
				int playingSum = 0;
				long currMM = System.currentTimeMillis();
				for (int i = 0; i < lastPlayTime.length; i++) {
					if (currMM - lastPlayTime[i] < sndLength[i]) {
						playingSum++;
					}
				}
				if (playingSum >= maxSndSum) {
					return;
				}
			}
			if (snds[id] == null) {
				snds[id] = Gdx.audio.newSound(CatFileReader
						.read(sndResStr[id]));
			}
			if (snds[id] != null
					&& System.currentTimeMillis() - lastPlayTime[id] > minDivide[id]) {
				if (!multiSnd
						&& System.currentTimeMillis() - lastPlayTime[id] > sndLength[id]) {
					snds[id].play(volume);
					lastPlayTime[id] = System.currentTimeMillis();
				} else {
					if (multiSnd) {
						if (multiSum[id] != null) {
							// pick the slot that started playing earliest
							long firstPlay = Long.MAX_VALUE;
							int firstPlayId = 0;
							for (int i = 0; i < multiSum[id].length; i++) {
								if (multiSum[id][i] < firstPlay) {
									firstPlay = multiSum[id][i];
									firstPlayId = i;
								}
							}
							if (sndLength[id] + firstPlay < System
									.currentTimeMillis()) {
								snds[id].play(volume);
								multiSum[id][firstPlayId] = System
										.currentTimeMillis();
								lastPlayTime[id] = System.currentTimeMillis();
							}
						} else {
							snds[id].play(volume);
							lastPlayTime[id] = System.currentTimeMillis();
						}
					}
				}
			}
		}
	}

	public static void setReplace(String[] replace) {
		SoundPlayer.replace = replace;
	}

	/**
	 * Resolves the name, then plays the first matching id with the given mode.
	 */
	public static void play(String name, boolean multiSnd) {
		if (enableSound) {
			if (!(name.endsWith(suffix))) {
				name += suffix;
			}
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, multiSnd);
					return;
				}
			}
		}
	}

	public static void play(String name, boolean multiSnd, boolean forcePlay) {
		if (enableSound) {
			if (!(name.endsWith(suffix))) {
				name += suffix;
			}
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, multiSnd, forcePlay);
					return;
				}
			}
		}
	}

	/**
	 * Always uses multi mode, at the given volume.
	 */
	public static void play(String name, float volume) {
		if (enableSound) {
			if (volume <= 0) {
				return;
			}
			if (!(name.endsWith(suffix))) {
				name += suffix;
			}
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, true, volume);
					return;
				}
			}
		}
	}

	/**
	 * Defaults to multi mode, so repeated calls can overlap unless slots or minDivide limit them.
	 */
	public static void play(String name) {
		if (enableSound) {
			if (!(name.endsWith(suffix))) {
				name += suffix;
			}
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, true);
					return;
				}
			}
		}
	}

	/**
	 * lastPlayTime is not reset, so stopped ids still count as busy until their length passes.
	 */
	public static void stopAll() {
		for (int i = 0; i < snds.length; i++) {
			if (snds[i] != null) {
				snds[i].stop();
			}
		}
	}

	/**
	 * Affects only later plays through overloads without a volume argument; sounds already playing
	 * keep their level.
	 */
	public static void setVolume(float volume) {
		SoundPlayer.volume = volume;
	}
}
