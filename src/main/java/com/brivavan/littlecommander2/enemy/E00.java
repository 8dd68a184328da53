/*
 * Basic enemy whose death adds one step: a tutorial enemy dying during tutorial group 1 starts
 * tutorial step 18, and the game pauses if that step reports it can run.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;

public class E00 extends BaseEnemy {

	public E00(LSDefenseMap map) {
		super(map);
	}

	public E00(int id, LSDefenseMap map, byte modeColor) {
		super(id, map, modeColor);
	}

	@Override
	public void die() {
		super.die();

		if (this.isTutoEnemy) {
			if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
				boolean canEx = LSDefenseGame.instance.turorial.Start((byte) 18);
				if (canEx)
					LSDefenseMapManager.instance.pause();
			}
		}
	}

}
