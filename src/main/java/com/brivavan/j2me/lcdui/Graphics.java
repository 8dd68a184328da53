package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;

/**
 * J2ME-style drawing over a SpriteBatch. Coordinates grow right and down from the top-left;
 * regions come already flipped for that. Colours are ARGB ints (plain RGB when the top byte is 0)
 * or floats, and stay set until changed. Clips are in screen coordinates, setClipMap's in those
 * of the camera drawn with.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	public SpriteBatch batch;
	/** the camera drawn with, and the one of screen coordinates */
	public Camera camera, screenCamera;
	public float a = 1;
	/** the colour of rectangles and lines */
	private final Color shape = new Color(1, 1, 1, 1);

	private static TextureRegion white;
	private int blendSrc = GL20.GL_SRC_ALPHA, blendDst = GL20.GL_ONE_MINUS_SRC_ALPHA;
	private boolean filter;
	private Rectangle clip, lastClip;
	private Camera clipCamera, lastClipCamera;
	private final Vector3 tmp = new Vector3();

	public Graphics(SpriteBatch batch, Camera camera, Camera screenCamera) {
		this.batch = batch;
		this.camera = camera;
		this.screenCamera = screenCamera;
	}

	/**
	 * Starts a pass in opaque white, normal blending, no filter and no clip.
	 */
	public void begin() {
		batch.setProjectionMatrix(camera.combined);
		setColor(1, 1, 1, 1);
		setFilter(false);
		setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();
	}

	public void end() {
		batch.end();
		resetClip();
	}

	public void flush() {
		batch.flush();
	}

	public void enableBlending() {
		batch.enableBlending();
	}

	public void setBlendFunction(int src, int dst) {
		blendSrc = src;
		blendDst = dst;
		if (!filter) {
			batch.setBlendFunction(src, dst);
		}
	}

	/**
	 * With the filter on, what is drawn adds its colour, tinted, to what lies below: it glows.
	 */
	public void setFilter(boolean on) {
		filter = on;
		if (on) {
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		} else {
			batch.setBlendFunction(blendSrc, blendDst);
		}
	}

	public void setColor(float r, float g, float b, float a) {
		this.a = a;
		batch.setColor(r, g, b, a);
		shape.set(r, g, b, a);
	}

	/**
	 * 0xAARRGGBB, or 0xRRGGBB for an opaque colour.
	 */
	public void setColor(int color) {
		int alpha = color >>> 24;
		setColor((color >> 16 & 0xff) / 255f, (color >> 8 & 0xff) / 255f, (color & 0xff) / 255f, alpha == 0 ? 1f : alpha / 255f);
	}

	/**
	 * The colour of rectangles and lines only; images keep their tint.
	 */
	public void setRenderColor(int color) {
		int alpha = color >>> 24;
		setRenderColor((color >> 16 & 0xff) / 255f, (color >> 8 & 0xff) / 255f, (color & 0xff) / 255f, alpha == 0 ? 1f : alpha / 255f);
	}

	public void setRenderColor(float r, float g, float b, float a) {
		shape.set(r, g, b, a);
	}

	public void setAlpha(float a) {
		Color c = batch.getColor();
		setColor(c.r, c.g, c.b, a);
	}

	public Color getColor() {
		return batch.getColor();
	}

	/**
	 * A texture as it is stored (not flipped), stretched to w×h.
	 */
	public void draw(Texture t, float x, float y, float w, float h) {
		batch.draw(t, x, y, w, h, 0, 0, t.getWidth(), t.getHeight(), false, true);
	}

	public void draw(TextureRegion r, float x, float y, float originX, float originY, float w, float h, float scaleX, float scaleY, float rotation) {
		batch.draw(r, x, y, originX, originY, w, h, scaleX, scaleY, rotation);
	}

	public void drawImage(Image img, float x, float y, int anchor) {
		TextureRegion r = img.getRegion();
		drawImage(r, x, y, r.getRegionWidth(), r.getRegionHeight(), anchor);
	}

	public void drawImage(TextureRegion r, float x, float y, float w, float h, int anchor) {
		batch.draw(r, anchorX(x, w, anchor), anchorY(y, h, anchor), w, h);
	}

	/**
	 * A part of img, turned by an lcdui transform (0 none, 1 mirror + 180, 2 mirror, 3 180,
	 * 4 mirror + 270, 5 90, 6 270, 7 mirror + 90).
	 */
	public void drawRegion(Image img, float srcX, float srcY, float w, float h, int transform, float x, float y, int anchor) {
		TextureRegion part = Image.createImage(img, (int) srcX, (int) srcY, (int) w, (int) h, 0).region;
		boolean mirror = transform == 1 || transform == 2 || transform == 4 || transform == 7;
		int rotation = new int[] { 0, 180, 0, 180, 270, 90, 270, 90 }[transform];
		float bw = rotation % 180 == 0 ? w : h, bh = rotation % 180 == 0 ? h : w;
		float cx = anchorX(x, bw, anchor) + bw / 2, cy = anchorY(y, bh, anchor) + bh / 2;
		batch.draw(part, cx - w / 2, cy - h / 2, w / 2, h / 2, w, h, mirror ? -1 : 1, 1, rotation);
	}

	public void fillRect(float x, float y, float w, float h) {
		float tint = batch.getPackedColor();
		batch.setColor(shape);
		batch.draw(white(), x, y, w, h);
		batch.setPackedColor(tint);
	}

	public void drawRect(float x, float y, float w, float h) {
		fillRect(x, y, w, 1);
		fillRect(x, y + h - 1, w, 1);
		fillRect(x, y, 1, h);
		fillRect(x + w - 1, y, 1, h);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		float len = (float) Math.hypot(x2 - x1, y2 - y1), tint = batch.getPackedColor();
		batch.setColor(shape);
		batch.draw(white(), x1, y1 - 0.5f, 0, 0.5f, len, 1, 1, 1, (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		batch.setPackedColor(tint);
	}

	/**
	 * Replaces the clip; clipBack returns to the one before.
	 */
	public void setClip(int x, int y, int w, int h) {
		setClipF(x, y, w, h);
	}

	public void setClipF(float x, float y, float w, float h) {
		applyClip(new Rectangle(x, y, w, h), screenCamera);
	}

	public void setClipF(CollisionArea area) {
		setClipF(area.x, area.y, area.width, area.height);
	}

	/**
	 * A clip in the coordinates of the camera drawn with, e.g. map pixels in the map pass.
	 */
	public void setClipMap(int x, int y, int w, int h) {
		applyClip(new Rectangle(x, y, w, h), camera);
	}

	/**
	 * Narrows the clip to its part inside the rectangle.
	 */
	public void clipRectF(float x, float y, float w, float h) {
		Rectangle r = new Rectangle(x, y, w, h);
		if (clip != null && clipCamera == screenCamera) {
			float x2 = Math.min(clip.x + clip.width, x + w), y2 = Math.min(clip.y + clip.height, y + h);
			r.x = Math.max(clip.x, x);
			r.y = Math.max(clip.y, y);
			r.width = Math.max(0, x2 - r.x);
			r.height = Math.max(0, y2 - r.y);
		}
		applyClip(r, screenCamera);
	}

	public void clipBack() {
		applyClip(lastClip, lastClipCamera == null ? screenCamera : lastClipCamera);
		lastClip = null;
	}

	public void resetClip() {
		lastClip = null;
		applyClip(null, screenCamera);
		lastClip = null;
	}

	public int getClipX() {
		return clip == null ? 0 : (int) clip.x;
	}

	public int getClipY() {
		return clip == null ? 0 : (int) clip.y;
	}

	public int getClipWidth() {
		return clip == null ? Global.scrWidth : (int) clip.width;
	}

	public int getClipHeight() {
		return clip == null ? Global.scrHeight : (int) clip.height;
	}

	private void applyClip(Rectangle r, Camera cam) {
		if (batch.isDrawing()) {
			batch.flush();
		}
		lastClip = clip;
		lastClipCamera = clipCamera;
		clip = r;
		clipCamera = cam;
		if (r == null) {
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
			return;
		}
		cam.project(tmp.set(r.x, r.y, 0));
		float x1 = tmp.x, y1 = tmp.y;
		cam.project(tmp.set(r.x + r.width, r.y + r.height, 0));
		float sx = Gdx.graphics.getBackBufferWidth() / (float) Gdx.graphics.getWidth();
		float sy = Gdx.graphics.getBackBufferHeight() / (float) Gdx.graphics.getHeight();
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		Gdx.gl.glScissor(Math.round(Math.min(x1, tmp.x) * sx), Math.round(Math.min(y1, tmp.y) * sy), Math.round(Math.abs(tmp.x - x1) * sx),
				Math.round(Math.abs(tmp.y - y1) * sy));
	}

	private float anchorX(float x, float w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		return (anchor & RIGHT) != 0 ? x - w : x;
	}

	private float anchorY(float y, float h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		return (anchor & (BOTTOM | BASELINE)) != 0 ? y - h : y;
	}

	private static TextureRegion white() {
		if (white == null) {
			Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			p.setColor(Color.WHITE);
			p.fill();
			white = new TextureRegion(new Texture(p));
			p.dispose();
		}
		return white;
	}
}
