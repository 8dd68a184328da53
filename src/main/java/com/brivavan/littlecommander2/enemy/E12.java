/*
 * Enemy type with no extra behaviour; its constructors pass everything to BaseEnemy.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseMap;

public class E12 extends BaseEnemy {
	public E12(LSDefenseMap wmm) {
		super(wmm);
	}

	public E12(int enemyId, LSDefenseMap wmm,byte modeColor) {
		super(enemyId,wmm,modeColor);
	}
}
