package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * One part of the game that is current at a time: it gets the logic, the paint and the input.
 * Every method does nothing until a subclass overrides it.
 */
public abstract class SubSys {

	public void init() {
	}

	public void loadResource(int progress) {
	}

	public void logic() {
	}

	public void paint(Graphics g, float offx, float offy) {
	}

	public void paintHUD(Graphics g) {
	}

	public void pointerPressed(float x, float y, int id) {
	}

	public void pointerDragged(float x, float y, int id) {
	}

	public void pointerReleased(float x, float y, int id) {
	}

	public void pointerEnd() {
	}

	public void HUDPointerPressed(float x, float y, int id) {
	}

	public void HUDPointerDragged(float x, float y, int id) {
	}

	public void HUDPointerReleased(float x, float y, int id) {
	}

	public void keyDown(int keycode) {
	}

	public void keyUp(int keycode) {
	}

	public void keyTyped(char character) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void clear() {
	}
}
