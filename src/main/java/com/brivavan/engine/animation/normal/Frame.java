package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * One picture of an animation: modules placed around the frame's origin (y downwards) and the
 * collision areas laid out around the same origin. Every form draws in the colour and alpha of
 * the Graphics; scale and rotation (degrees) turn about the origin, a negative scale mirrors. The
 * boolean flags of the callers leave the drawing as it is.
 */
public class Frame {
	public static boolean debugRenderCalls;

	public Module[] modules;
	/** top-left of each placement from the origin */
	public float[] locx, locy;
	/** transform of each placement: 0 none, 2 mirrored */
	public int[] rotate;
	public CollisionArea[] collides;
	/** what FrameAccessor tweens */
	public float posx, posy, scaleX = 1, scaleY = 1, rotation, a = 1, r = 1, g = 1, b = 1;

	private TextureRegion[] regions;

	public Frame(Module[] modules, float[] locx, float[] locy, int[] rotate, CollisionArea[] collides) {
		this.modules = modules;
		this.locx = locx;
		this.locy = locy;
		this.rotate = rotate;
		this.collides = collides;
		regions = new TextureRegion[modules.length];
		for (int i = 0; i < modules.length; i++) {
			regions[i] = modules[i].textureRegion;
			if (rotate[i] == 2) {
				regions[i] = new TextureRegion(regions[i]);
				regions[i].flip(true, false);
			}
		}
	}

	public void paintFrame(Graphics g, float x, float y, float rotation, boolean flag, float sx, float sy) {
		for (int i = 0; i < modules.length; i++) {
			g.draw(regions[i], x + locx[i], y + locy[i], -locx[i], -locy[i], modules[i].width, modules[i].height, sx, sy, rotation);
		}
	}

	public void paintFrame(Graphics g) {
		paintFrame(g, Global.halfScrW, Global.halfScrH);
	}

	public void paintFrame(Graphics g, float x, float y) {
		paintFrame(g, x, y, 0, false, 1, 1);
	}

	public void paintFrame(Graphics g, float x, float y, float scale) {
		paintFrame(g, x, y, 0, false, scale, scale);
	}

	public void paintFrame(Graphics g, float x, float y, boolean flag) {
		paintFrame(g, x, y, 0, flag, 1, 1);
	}

	public void paintFrame(Graphics g, float x, float y, boolean flag, float scale) {
		paintFrame(g, x, y, 0, flag, scale, scale);
	}

	public void paintFrame(Graphics g, float x, float y, float rotation, boolean flag, boolean flag2, float sx, float sy) {
		paintFrame(g, x, y, rotation, flag, sx, sy);
	}

	/**
	 * additive: the frame glows over what is below, as with Graphics.setFilter.
	 */
	public void paintFrame(Graphics g, float x, float y, float rotation, boolean flag, float sx, float sy, boolean additive) {
		if (additive) {
			g.setFilter(true);
		}
		paintFrame(g, x, y, rotation, flag, sx, sy);
		if (additive) {
			g.setFilter(false);
		}
	}

	/**
	 * Drawn with its origin on the centre of the area.
	 */
	public void paintFrame(Graphics g, CollisionArea area) {
		paintFrame(g, area.centerX(), area.centerY());
	}

	public void paintFrame(Graphics g, CollisionArea area, float scale) {
		paintFrame(g, area.centerX(), area.centerY(), scale);
	}

	public void paintFrame(Graphics g, CollisionArea area, float dx, float dy) {
		paintFrame(g, area.centerX() + dx, area.centerY() + dy);
	}

	public void paintFrame(Graphics g, CollisionArea area, float dx, float dy, float scale) {
		paintFrame(g, area.centerX() + dx, area.centerY() + dy, scale);
	}

	public void paintFrame(Graphics g, CollisionArea area, boolean flag, float scale) {
		paintFrame(g, area.centerX(), area.centerY(), flag, scale);
	}

	public void paint(Graphics g) {
		paintFrame(g);
	}

	public void paint(Graphics g, float x, float y, boolean flag) {
		paintFrame(g, x, y, flag);
	}

	/**
	 * The frame stretched to w×h, centred on (cx, cy).
	 */
	public void paintNinePatch(Graphics g, float cx, float cy, float w, float h) {
		Rectangle rect = getRectangle();
		if (rect.width == 0 || rect.height == 0) {
			return;
		}
		float sx = w / rect.width, sy = h / rect.height;
		paintFrame(g, cx - rect.centerX() * sx, cy - rect.centerY() * sy, 0, false, sx, sy);
	}

	public void paintNinePatch(Graphics g, CollisionArea area) {
		paintNinePatch(g, area.centerX(), area.centerY(), area.width, area.height);
	}

	public CollisionArea getCollisionArea(int k) {
		return collides[k];
	}

	/**
	 * New copies of the areas, moved by (ox, oy).
	 */
	public CollisionArea[] getReformedCollisionAreas(float ox, float oy) {
		CollisionArea[] areas = new CollisionArea[collides.length];
		for (int i = 0; i < areas.length; i++) {
			areas[i] = getReformedCollisionArea(i, ox, oy);
		}
		return areas;
	}

	/**
	 * The areas around the centre of the screen.
	 */
	public CollisionArea[] getReformedCollisionAreas() {
		return getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	public CollisionArea getReformedCollisionArea(int k, float ox, float oy) {
		CollisionArea c = collides[k];
		return new CollisionArea(c.x + ox, c.y + oy, c.width, c.height);
	}

	/**
	 * The box around the placements, from the origin.
	 */
	public Rectangle getRectangle() {
		if (modules.length == 0) {
			return new Rectangle();
		}
		float x1 = Float.MAX_VALUE, y1 = Float.MAX_VALUE, x2 = -Float.MAX_VALUE, y2 = -Float.MAX_VALUE;
		for (int i = 0; i < modules.length; i++) {
			x1 = Math.min(x1, locx[i]);
			y1 = Math.min(y1, locy[i]);
			x2 = Math.max(x2, locx[i] + modules[i].width);
			y2 = Math.max(y2, locy[i] + modules[i].height);
		}
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}
}
