/*
 * Enemy type that adds nothing to BaseEnemy; its constructors only forward their arguments.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseMap;

public class E07 extends BaseEnemy {
	public E07(LSDefenseMap wmm) {
		super(wmm);
	}

	public E07(int enemyId, LSDefenseMap wmm, byte modeColor) {
		super(enemyId, wmm, modeColor);
	}
}
