package com.brivavan.engine.map;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

/**
 * The part of the game that plays on a map. Its map is made when it is made (initMap).
 */
public abstract class MapManager extends SubSys {
	public SimpleGame game;
	public PMap map;

	public MapManager(SimpleGame game) {
		this.game = game;
		initMap();
		initDefaultStart();
	}

	protected void initMap() {
	}

	public void initDefaultStart() {
	}

	/**
	 * Moves every role of the map one logic frame.
	 */
	public void roleMove() {
		for (Role r = map.roleList.start; r != null; r = r.next) {
			r.move(map);
		}
	}
}
