package com.brivavan.littlecommander2.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;

public class LC2Item {

	/**
	 * A single manager is shared by all items. It is advanced at most once per frame, by the first
	 * drawItem call of that frame.
	 */
	public static TweenManager tweenManager = new TweenManager();

	private static int lastUpdateFrame = -1;

	public TweenRole role = new TweenRole();
	public int id;

	public int pushBtnId = -1;

	public LC2Item() {
	}

	/**
	 * Moves role.posy from offWidth to 0 over 2 s. The delay grows with sqrt(id), e.g. id 4 waits
	 * 1.2 s. Type 1 tweens posx and posy, so both get their target.
	 */
	public Tween openTween(int id, float offWidth) {
		role.posy = offWidth;
		Tween tween = Tween.to(role, 1, 2.0f).target(0f, 0f)
				.start(tweenManager).ease(Quart.OUT)
				.delay(0.6f * (float) Math.sqrt(id));
		return tween;
	}

	public void drawItem(Graphics g, float offx, float offy) {
		int frame = StageApplicationAdapter.renderTimes;
		if (frame != lastUpdateFrame) {
			lastUpdateFrame = frame;
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}
	}

	public void pointerDragged(float x, float y) {

	}

	public void pointerPressed(float x, float y) {

	}

	public void pointerReleased(float x, float y, boolean actionPerformed) {
	}

	public void clear(){

	}
}
