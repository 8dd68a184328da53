package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.HashMap;

/**
 * Plays an animation file. A file is read once and shared (AnimGroup); each player has its own
 * action, step and time on the step.
 *
 * The file, path + ".bin", is big-endian DataInputStream data:
 * <pre>
 * int    0x43414E31 ("CAN1")
 * short  images;     each: UTF file name, beside the .bin
 * short  modules;    each: short image, x, y, w, h (a rectangle of that image)
 * short  frames;     each: short placements; each: short module, x, y (top-left from the
 *                          frame's origin, y downwards), byte transform (0 none, 2 mirrored)
 *                          short areas; each: short x, y, w, h (from the origin)
 * short  actions;    each: short steps; each: short frame, ticks (logic frames shown, at least 1)
 * </pre>
 */
public class Playerr {
	private static final HashMap<String, AnimGroup> groups = new HashMap<String, AnimGroup>();

	public AnimGroup ag;
	public int currActionId;
	public int currentFrameID;
	/** time on the current step, in Global.FRAME_PER_MM a logic frame */
	public int currLast;
	/** plays left, -1 for looping */
	public int playCount = -1;
	public boolean isEnd;

	private float scaleX = 1, scaleY = 1;
	private float rotate;
	private boolean colorFilterDraw;
	private boolean cleared;

	public Playerr(String path) {
		this(path, true, Global.spriteAntiAlias);
	}

	public Playerr(String path, boolean buffTexture, boolean linear) {
		this(path, buffTexture, linear, false, TextureManager.useRGBA4444 ? Pixmap.Format.RGBA4444 : Pixmap.Format.RGBA8888);
	}

	public Playerr(String path, boolean buffTexture, boolean linear, boolean useMipMaps, Pixmap.Format format) {
		if (!path.endsWith(".bin")) {
			path += ".bin";
		}
		synchronized (groups) {
			ag = groups.get(path);
			if (ag == null) {
				try {
					ag = new AnimGroup(path, buffTexture, linear, useMipMaps, format);
				} catch (Exception e) {
					throw new GdxRuntimeException("Couldn't load animation " + path, e);
				}
				groups.put(path, ag);
			}
			ag.users++;
		}
	}

	public Action getAction(int id) {
		return ag.actions[id];
	}

	/**
	 * Frame i of the file's pool.
	 */
	public Frame getFrame(int i) {
		return ag.frames[i];
	}

	public int getFrameSum() {
		return ag.frames.length;
	}

	public Action getCurrAction() {
		return ag.actions[currActionId];
	}

	public Frame getCurrFrame() {
		return getCurrAction().frames[currentFrameID];
	}

	public int getCurrActionFrameSum() {
		return getCurrAction().frames.length;
	}

	/**
	 * Loops the action from its start.
	 */
	public void setAction(int id) {
		setAction(id, -1);
	}

	/**
	 * Plays the action from its start, times over (-1 for ever).
	 */
	public void setAction(int id, int times) {
		currActionId = id;
		currentFrameID = 0;
		currLast = 0;
		isEnd = false;
		playCount = times;
	}

	/**
	 * As setAction(id, times), but without restart unless restart is set or the action is
	 * another or ended.
	 */
	public void setAction(int id, int times, boolean restart) {
		if (restart || id != currActionId || isEnd) {
			setAction(id, times);
		}
	}

	/**
	 * One logic frame: the step advances when its ticks are over; at the end of the action it
	 * starts again, or stays on the last step and ends.
	 */
	public void playAction() {
		if (isEnd) {
			return;
		}
		currLast += Global.FRAME_PER_MM;
		Action a = getCurrAction();
		if (currLast > a.ticks[currentFrameID] * Global.FRAME_PER_MM) {
			currLast = Global.FRAME_PER_MM;
			if (currentFrameID + 1 < a.frames.length) {
				currentFrameID++;
			} else if (playCount < 0 || --playCount > 0) {
				currentFrameID = 0;
			} else {
				isEnd = true;
			}
		}
	}

	public void playAction(int id, int times) {
		if (id != currActionId || isEnd) {
			setAction(id, times);
		}
		playAction();
	}

	public boolean isEnd() {
		return isEnd;
	}

	/**
	 * True on the first logic frame of a step.
	 */
	public boolean isFirstFrame() {
		return currLast == Global.FRAME_PER_MM;
	}

	/**
	 * The current frame, its origin at (x, y), scaled and turned.
	 */
	public void paint(Graphics g, float x, float y) {
		getCurrFrame().paintFrame(g, x, y, rotate, false, scaleX, scaleY, colorFilterDraw);
	}

	public void paint(Graphics g) {
		paint(g, Global.halfScrW, Global.halfScrH);
	}

	public void setScale(float s) {
		setScale(s, s);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void setRotate(float degrees) {
		rotate = degrees;
	}

	/**
	 * Draws adding the colours to what lies below.
	 */
	public void setColorFilterDraw(boolean on) {
		colorFilterDraw = on;
	}

	public void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) {
		for (Texture t : ag.textures) {
			t.setFilter(min, mag);
		}
	}

	public Playerr setLinear() {
		setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return this;
	}

	/**
	 * Lets the file go; the last player of a file gives its images back.
	 */
	public void clear() {
		synchronized (groups) {
			if (cleared) {
				return;
			}
			cleared = true;
			if (--ag.users == 0) {
				groups.remove(ag.path);
				ag.release();
			}
		}
	}
}
