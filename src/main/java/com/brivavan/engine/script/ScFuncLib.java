package com.brivavan.engine.script;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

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

	/**
	 * Puts a role with the given id on the tile of the manager's map; what it looks like and does
	 * is the game's.
	 */
	public static void loadEnemy(MapManager mm, int id, int type, int tileX, int tileY) {
		Role r = new Role();
		r.id = id;
		r.setLocation(tileX * PMap.tileWH, tileY * PMap.tileWH);
		mm.map.addRole(r);
	}
}
