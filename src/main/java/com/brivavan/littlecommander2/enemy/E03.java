/*
 * Enemy type with only the two BaseEnemy constructors and no behaviour of its own.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseMap;

public class E03 extends BaseEnemy {

	public E03(LSDefenseMap map) {
		super(map);
	}

	public E03(int id, LSDefenseMap map, byte modeColor) {
		super(id, map, modeColor);
	}

}
