package com.brivavan.engine;

import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.Random;

/**
 * Holds the current SubSys and hands it the logic, the paint and the input. Until the first
 * logic frame a boot SubSys is current; that frame calls onLoadFinish() once.
 */
public abstract class SimpleGame {
	public static boolean showLoading;
	public static int loadingProgress, loadingStop;

	/** ticks of screen shake left, its strength, and its type (2 swaps x and y) */
	public static int shockRemain, shockPower, shockType;
	public static float shockX, shockY;
	/** ticks of flash left and the two colours it alternates */
	public static int splashRemain, splashColorA, splashColorB;

	private static final Random random = new Random();

	public volatile SubSys currSubSys;

	public SimpleGame() {
		currSubSys = new SubSys() {
			private boolean loaded;

			@Override
			public void logic() {
				if (!loaded) {
					loaded = true;
					onLoadFinish();
				}
			}
		};
	}

	public void onLoadFinish() {
	}

	public void setCurrSys(SubSys subSys, boolean lastUnInit, boolean thisInit, Callback callback) {
		if (lastUnInit) {
			currSubSys.clear();
		}
		currSubSys = subSys;
		if (thisInit) {
			subSys.init();
		}
		if (callback != null) {
			callback.callback(Callback.SUCCESS);
		}
	}

	public void logic() {
		currSubSys.logic();
	}

	public void drawShock(Graphics g) {
		shockX = random.nextInt(shockPower * 2 + 1) - shockPower;
		shockY = random.nextInt(shockPower * 2 + 1) - shockPower;
	}

	public void endShock(Graphics g) {
		shockRemain--;
		if (shockRemain <= 0) {
			shockX = 0;
			shockY = 0;
		}
	}

	public void drawSplash(Graphics g) {
		g.setRenderColor(splashRemain % 2 == 0 ? splashColorA : splashColorB);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor(1, 1, 1, 1);
		splashRemain--;
	}

	public void HUDPointerPressed(float x, float y, int id) {
		currSubSys.HUDPointerPressed(x, y, id);
	}

	public void HUDPointerDragged(float x, float y, int id) {
		currSubSys.HUDPointerDragged(x, y, id);
	}

	public void HUDPointerReleased(float x, float y, int id) {
		currSubSys.HUDPointerReleased(x, y, id);
	}

	public void pointerPressed(float x, float y, int id) {
		currSubSys.pointerPressed(x, y, id);
	}

	public void pointerDragged(float x, float y, int id) {
		currSubSys.pointerDragged(x, y, id);
	}

	public void pointerReleased(float x, float y, int id) {
		currSubSys.pointerReleased(x, y, id);
	}

	public void keyDown(int keycode) {
		currSubSys.keyDown(keycode);
	}

	public void keyUp(int keycode) {
		currSubSys.keyUp(keycode);
	}

	public void keyTyped(char character) {
		currSubSys.keyTyped(character);
	}
}
