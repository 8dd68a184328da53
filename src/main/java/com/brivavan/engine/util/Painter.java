/*
 * Static helpers that draw image regions through the Graphics wrapper, or draw part of an image by
 * narrowing the clip. Each clipping helper saves the current clip, draws, and restores it.
 */
package com.brivavan.engine.util;

import com.badlogic.gdx.graphics.Color;
import com.brivavan.gdx.graphics.g2d.CatBitmapFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

public final class Painter {

	public static void drawString(Graphics g, String str, float x, float y,
			int anchor) {
	}

	public static void drawString(Graphics g, String str, float x, float y,
			int anchor, int foreColor) {
	}

	public static void drawString(Graphics g, String str, float x, float y,
			int anchor, int bgColor, int foreColor) {
	}
	public static void drawString(Graphics g, String str, float x, float y,
			int anchor, int bgColor, int foreColor, float a) {
	}
	public static void drawChar(Graphics g, char chr, int x, int y, int anchor,
			int bgColor, int foreColor) {
	}

	public static void drawRegion(Graphics g, int id, Image img, int paintx,
			int painty, int srcX, int srcY, int w, int h, int rotate) {

		// 20 = left | top anchor
		g.drawRegion(img, srcX, srcY, w, h, rotate, paintx, painty, 20);
	}
	
	public static void drawRegion(Graphics g, Image img, float paintx,
			float painty, float srcX, float srcY, int w, int h, int rotate) {

		// Anchor 20 is TOP | LEFT, so the region's top-left corner lands at paintx, painty.
		g.drawRegion(img, srcX, srcY, w, h, rotate, paintx, painty, 20);
	}

	public static void drawRegion(Graphics g, Image img, int dstX, int dstY,
			int anchor, int srcX, int srcY, int w, int h, int rotate) {

		g.drawRegion(img, srcX, srcY, w, h, rotate, dstX, dstY, anchor);
	}

	public static void drawPartImg(Graphics g, Image img, int x, int y,
			int imgX, int imgY, int w, int h, int anchor) {
		// The old clip is restored after drawing, so later drawing is not limited to this
		// rectangle.
		int ox = g.getClipX();
		int oy = g.getClipY();
		int ow = g.getClipWidth();
		int oh = g.getClipHeight();
		g.setClip(x, y, w, h);
		g.drawImage(img, imgX, imgY, anchor);
		g.setClip(ox, oy, ow, oh);
	}

	public static void drawPartImg(Graphics g, Image img, int paintx,
			int painty, int srcX, int srcY, int w, int h) {
		int ox = g.getClipX();
		int oy = g.getClipY();
		int ow = g.getClipWidth();
		int oh = g.getClipHeight();
		g.setClip(paintx, painty, w, h);
		// Shifting the image by the source offset puts srcX, srcY at the paint point. For example,
		// painting at 100, 50 from source 30, 20 draws the image at 70, 30 and clips w by h from
		// 100, 50.
		g.drawImage(img, paintx - srcX, painty - srcY, 0);
		g.setClip(ox, oy, ow, oh);
	}

	public static void drawWrapString(Graphics g, String string, float x,
			float y, float width, CatBitmapFont.HAlignment anchor, Color color) {
	}
}
