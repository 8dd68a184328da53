/*
 * Plain record of a map sprite: its animation, pixel box, damage values and the tile cell it
 * stands on, with helpers to print, copy and mirror it. Mirroring recomputes x and y from cellx
 * and celly, so those must be current, as set by caleCell.
 */
package com.brivavan.littlecommander2.map;

public class spriteData {
	public int aniNo;
	public String location;
	public int id;
	public int x;
	public int y;
	public int width;
	public int height;
	public int tileXSum;
	public int tileYSum;
	public int crackProp;
	public int crackValue;
	public short hurtValue;
	public short depth;
	public int cellx;
	public int celly;

	public void PrintSprite() {
		System.out.println("aniNo " + aniNo);
		System.out.println("location " + location);
		System.out.println("id " + id);
		System.out.println("x " + x);
		System.out.println("y " + y);
		System.out.println("width " + width);
		System.out.println("height " + height);

		System.out.println("tileXSum " + tileXSum);
		System.out.println("tileYSum " + tileYSum);
		System.out.println("crackProp " + crackProp);
		System.out.println("crackValue " + crackValue);
		System.out.println("hurtValue " + hurtValue);
		System.out.println("depth " + depth);
	}

	/**
	 * Finds the cell of the sprite's foot, using the horizontal centre for x and the bottom edge
	 * for y. Example: x 40, width 32 and tileW 32 give cellx (40+16)/32 = 1.
	 */
	public void caleCell(int tileW, int tileH) {
		cellx = (x + width / 2) / tileW;
		celly = (y + height) / tileH;
	}

	/**
	 * Copies every field into the given sprite, overwriting its values.
	 */
	public void toCopySprite(spriteData sprite, int tileW, int tileH) {
		sprite.aniNo = aniNo;
		sprite.location = location;
		sprite.id = id;
		sprite.width = width;
		sprite.height = height;

		sprite.tileXSum = tileXSum;
		sprite.tileYSum = tileYSum;
		sprite.crackProp = crackProp;
		sprite.crackValue = crackValue;
		sprite.hurtValue = hurtValue;
		sprite.depth = depth;
		sprite.cellx = cellx;
		sprite.celly = celly;
		sprite.x = x;
		sprite.y = y;
	}

	/**
	 * Places the horizontal centre on the mirrored cell's centre, leaving y and celly unchanged.
	 * Example: cellx 3 with tileW 32 and width 32 becomes cellx 12 and x 384, and caleCell then
	 * gives 12 again.
	 */
	public void yAxisAlign(int tileW, int tileH) { // y轴镜象翻转
		cellx = 15 - cellx;
		x = (cellx) * tileW - width / 2 + tileW / 2;
	}

	/**
	 * Also puts the bottom edge at the middle of the mirrored row, so caleCell maps y back to the
	 * same celly.
	 */
	public void centerAxisAlign(int tileW, int tileH) { // 中心对称轴翻转
		cellx = 15 - cellx;
		celly = 8 - celly;
		x = (cellx) * tileW - width / 2 + tileW / 2;
		y = ((celly) * tileH - height) + tileH / 2;
	}

}
