package com.brivavan.engine.map.perspective;

import com.brivavan.engine.map.MapManager;

/**
 * A perspective map whose content the game supplies through loadBaseMap.
 */
public class BlankMap extends PMap {

	public BlankMap(MapManager mm) {
		super(mm);
	}

	/**
	 * Loads the map at once; pIndex is the player the map is seen for.
	 */
	public BlankMap(MapManager mm, String mapName, int bornX, int bornY, boolean movieMode, boolean executeAutoScript, int pIndex) {
		super(mm);
		loadMap(mapName, bornX, bornY, movieMode, executeAutoScript);
	}
}
