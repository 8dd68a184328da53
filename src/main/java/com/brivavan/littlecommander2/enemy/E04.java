/*
 * Enemy with no behaviour of its own; both constructors pass their arguments straight to
 * BaseEnemy.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseMap;

public class E04 extends BaseEnemy {
	public E04(LSDefenseMap wmm) {
		super(wmm);
	}
	public E04(int enemyId, LSDefenseMap wmm,byte modeColor) {
		super(enemyId,wmm,modeColor);
	}
}
