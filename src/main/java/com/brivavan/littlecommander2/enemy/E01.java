/*
 * Enemy type that adds nothing to BaseEnemy beyond its two constructors.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseMap;

public class E01 extends BaseEnemy{

	public E01(LSDefenseMap map) {
		super(map);
	}
	public E01(int id,LSDefenseMap map,byte modeColor) {
		super(id, map,modeColor);
	}

}
