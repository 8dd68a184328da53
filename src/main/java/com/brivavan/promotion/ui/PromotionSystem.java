package com.brivavan.promotion.ui;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.IPromotionSystemStateListener;

/**
 * The promotion panel over the HUD. It starts closed (-1) and tells its listener so; while closed
 * it draws nothing and lets every touch through.
 */
public class PromotionSystem {
	public static final int STATE_CLOSED = -1;

	private int state = STATE_CLOSED;
	private IPromotionSystemStateListener listener;

	public PromotionSystem(IPromoSystemDeviceHandler handler, boolean useSysFont) {
	}

	public PromotionSystem(IPromoSystemDeviceHandler handler, String fontFile, boolean useSysFont) {
	}

	public void setStateListener(IPromotionSystemStateListener listener) {
		this.listener = listener;
		listener.stateChanged(state, state);
	}

	public void paintHUD(Graphics g) {
	}

	public boolean HUDPointerPressed(float x, float y, int pointer) {
		return state != STATE_CLOSED;
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return state != STATE_CLOSED;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		return state != STATE_CLOSED;
	}
}
