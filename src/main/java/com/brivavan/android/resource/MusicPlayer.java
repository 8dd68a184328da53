/*
 * Manages a fixed list of libGDX Music tracks addressed by index or by name, all held in static
 * fields. init(String[]) loads and loops every track at once, while init(String[], boolean[]) only
 * records names (adding the suffix) and per-track looping flags, leaving play(int) to create each
 * track on first use. Name-based methods append the suffix if missing, and most map aliases
 * through replace, then use the first track whose path ends with the name. enableMusic gates
 * play(String) and the volume overload, but play(int) and forcePlay ignore it.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MusicPlayer {

	/**
	 * Extension added to names lacking it in init(String[], boolean[]) and in name lookups.
	 */
	public static String suffix = ".ogg";

	public static void setSuffix(String suffix) {
		MusicPlayer.suffix = suffix;
	}

	public static String[] musicResStr;
	public static Music[] musics;

	public static boolean enableMusic = true;
	public static float volume = 1f;
	/**
	 * Aliases parallel to musicResStr: a name equal to replace[i] resolves to musicResStr[i].
	 */
	public static String[] replace;
	/**
	 * Looping flags applied when play(int) creates a track; setLooping updates them for tracks not
	 * yet created.
	 */
	public static boolean looping[];

	/**
	 * Creates every Music immediately with looping on; names are used as given, without adding the
	 * suffix.
	 */
	public static void init(String[] names) {
		musicResStr = names;
		musics = new Music[musicResStr.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader.read(musicResStr[i]));
			musics[i].setLooping(true);
		}
	}

	/**
	 * An empty list returns early and keeps any earlier arrays; names are changed in place, e.g.
	 * "bgm" becomes "bgm.ogg" with the default suffix.
	 */
	public static void init(String[] names, boolean[] looping) {
		if (names.length == 0) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			if (!(names[i].endsWith(suffix))) {
				names[i] += suffix;
			}
		}
		musicResStr = names;
		MusicPlayer.looping = looping;
		musics = new Music[musicResStr.length];
	}

	public static void play(int id) {
		// The first play of a track loads it and applies its looping flag; later calls reuse the
		// same Music.
		if (musics[id] == null) {
			musics[id] = Gdx.audio.newMusic(CatFileReader
					.read(musicResStr[id]));
			musics[id].setLooping(looping[id]);
		}
		musics[id].play();
	}

	/**
	 * Sets volume and looping on every call, overriding the stored flag for this Music without
	 * updating the looping array.
	 */
	public static void play(int id, float volume, boolean looping) {
		if (enableMusic) {
			if (musics[id] == null) {
				musics[id] = Gdx.audio.newMusic(CatFileReader
						.read(musicResStr[id]));
				musics[id].setLooping(looping);
			}
			musics[id].setVolume(volume);
			musics[id].setLooping(looping);
			musics[id].play();
		}
	}

	public static void setLooping(String name, boolean loop) {
		if (!(name.endsWith(suffix))) {
			name += suffix;
		}
		if (replace != null) {
			for (int i = 0; i < replace.length; i++) {
				if (replace[i].equals(name)) {
					name = musicResStr[i];
					break;
				}
			}
		}
		for (int i = 0; i < musicResStr.length; i++) {
			// Matching uses endsWith, so "a.ogg" also matches "music/a.ogg", and the first such
			// track wins.
			if (musicResStr[i].endsWith(name)) {
				// For an unloaded track only the flag is recorded; play(int) applies it on
				// creation.
				if (musics[i] == null) {
					looping[i] = loop;
				} else {
					musics[i].setLooping(loop);
				}
				break;
			}
		}
	}

	public static void pause(int id) {
		if (musics[id] != null) {
			musics[id].pause();
		}
	}

	public static void stop(int id) {
		if (musics[id] != null) {
			musics[id].stop();
		}
	}

	public static void stopAll() {
		for (int i = 0; i < musics.length; i++) {
			if (musics[i] != null && musics[i].isPlaying()) {
				musics[i].stop();
			}
		}
	}

	public static void setReplace(String[] replace) {
		MusicPlayer.replace = replace;
	}

	public static void play(String name) {
		if (enableMusic) {
			if (!(name.endsWith(suffix))) {
				name += suffix;
			}
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = musicResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < musicResStr.length; i++) {
				if (musicResStr[i].endsWith(name)) {
					play(i);
					return;
				}
			}
		}
	}

	/**
	 * Same lookup as play(String), but it plays even when enableMusic is false.
	 */
	public static void forcePlay(String name) {
		if (!(name.endsWith(suffix))) {
			name += suffix;
		}
		if (replace != null) {
			for (int i = 0; i < replace.length; i++) {
				if (replace[i].equals(name)) {
					name = musicResStr[i];
					break;
				}
			}
		}
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				play(i);
				break;
			}
		}
	}

	/**
	 * Unlike the other name lookups here, pause does not resolve replace aliases.
	 */
	public static void pause(String name) {
		if (!(name.endsWith(suffix))) {
			name += suffix;
		}
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				pause(i);
				break;
			}
		}
	}

	public static void stop(String name) {
		if (!(name.endsWith(suffix))) {
			name += suffix;
		}
		if (replace != null) {
			for (int i = 0; i < replace.length; i++) {
				if (replace[i].equals(name)) {
					name = musicResStr[i];
					break;
				}
			}
		}
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				stop(i);
				break;
			}
		}
	}

	/**
	 * The level is stored and applied only to tracks already created; play(int) does not apply it
	 * to tracks created later.
	 */
	public static void setVolume(float volume) {
		MusicPlayer.volume = volume;
		for (int i = 0; i < musics.length; i++) {
			if (musics[i] != null) {
				musics[i].setVolume(volume);
			}
		}
	}
}
