package com.brivavan.engine.map.perspective;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

/**
 * One cell of one tile layer: its image, its tile number and its lcdui transform.
 */
public class MapTile {
	public Image img;
	public int no;
	private byte rotate;

	public MapTile(Image img, int no) {
		this.img = img;
		this.no = no;
	}

	public void setRotate(byte rotate) {
		this.rotate = rotate;
	}

	public void drawCell(Graphics g, float x, float y) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rotate, x, y, Graphics.LEFT | Graphics.TOP);
	}
}
