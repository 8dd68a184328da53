/*
 * A map role used in the tower-defence game that carries a target cell, a path index, a ground-fit
 * flag and a target colour. Its walking, visibility and drawing methods are stubs: the walk checks
 * and inScreen always return true, and pathInTile always returns false.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;

public class TDRole extends Role {
	public static final byte EG_TARGET_COMMON = 0;
	/**
	 * Bit flags: red is 1 and blue is 16, so both can be combined in one byte.
	 */
	public static final byte EG_TARGET_RED = 1 << 0;
	public static final byte EG_TARGET_BLUE = 1 << 4;

	public static final byte MODE_TARGET_BLUE = 0;
	public static final byte MODE_TARGET_RED = 1;
	public static final byte MODE_TARGET_GREEN = 2;

	public static final int WALK_GROUND = 0;
	public static final int WALK_SKY = 1;

	public LSDefenseMap map;
	public int targetX;
	public int targetY;
	public int pathIndex;

	public byte enemyGround = EG_TARGET_BLUE;
	public byte modeColor = MODE_TARGET_BLUE;

	public int walkType;

	public TDRole() {
		super();
	}

	public boolean walkTo(float x, float y) {
		return true;
	}

	public boolean canWalkTo(float x, float y) {
		return true;
	}

	public boolean pathInTile(int cellx, int celly) {
		return false;
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {

	}

	public int getDirect() {
		return 0;
	}

	@Override
	public boolean inScreen(float xCamera, float yCamera, float w, float h) {
		return true;
	}

	/**
	 * Keeps the id given with the path in pathIndex.
	 */
	public void setPath(float[][] path, int id) {
		super.setPath(path);
		pathIndex = id;
	}

	public void setFitGround(byte ground) {
		enemyGround = ground;
	}

	public byte getFitGround() {
		return enemyGround;
	}

	public void setTargetColor(byte color) {
		modeColor = color;
	}

	public byte getTargetColor() {
		return modeColor;
	}

	/**
	 * Faction 1 maps to blue, 3 to green, and any other value, including 0 and 2, to red.
	 */
	public static byte getFactionColor(int faction) {
		byte enemyCOlor = MODE_TARGET_RED;
		if (faction == 1) {
			enemyCOlor = MODE_TARGET_BLUE;
		} else if (faction == 3) {
			enemyCOlor = MODE_TARGET_GREEN;
		}
		return enemyCOlor;
	}

}
