/*
 * Invisible spawner that sends seven `SW_Dog` units, one every 15 ticks, along the paths enemies
 * are on, then marks itself dead. The dogs are drawn and moved as map roles, so `paint` draws
 * nothing.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.utils.IntArray;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class SW_DogBomber extends BaseBullet {
	public Playerr ani;
	private float[][][] rotatePath;
	private IntArray intArray = new IntArray();
	private int dogStep = 0;
	private int dogCount = 0;

	private LSDefenseMap map;

	private SpecialWeapon sw;

	public SW_DogBomber(LSDefenseMap map, SpecialWeapon sw) {
		this.map = map;
		this.sw = sw;
		findEnemyPath();
		SoundPlayer.play(Sys.soundRoot + "skilldog");
	}

	private void findEnemyPath() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;

		for (BaseEnemy e : mm.enemies) {

			if (e.fit(0) && e.fitGround(from) && !intArray.contains(e.pathIndex))
				intArray.add(e.pathIndex);

		}

		// With no qualifying enemy every turn path is used, and index 0 is the last fallback when
		// there are no turn paths at all.
		if (intArray.size < 1) {
			float[][][] paths = LSDefenseMapManager.instance.handlerManager.handlerRed.turnPaths;
			for (int i = 0; i < paths.length; i++) {
				intArray.add(i);
			}
		}
		if (intArray.size == 0) {
			intArray.add(0);
		}
	}

	@Override
	public void paint(Graphics g, float offX, float offY) {
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		if (dogStep % 15 == 0) {
			execute();
			dogCount++;
		}

		dogStep++;

		// `execute` runs at `dogStep` 0, 15, ..., 90; the seventh call brings `dogCount` to 7,
		// which ends the spawner.
		if (dogCount > 6) {
			dead = true;
		}
	}

	@Override
	public void execute() {
		SW_Dog dog = new SW_Dog(map, 10, 5, sw);
		dog.setForm(from);
		// dogCount is 0, 1, 2… here, so with two paths the dogs alternate 0, 1, 0, 1.
		dog.setPath(LSDefenseMapManager.instance.handlerManager.handlerRed.turnPaths[intArray.get(dogCount % intArray.size)]);
		map.addRole(dog);
	}

	@Override
	public void clear() {
	}

}
