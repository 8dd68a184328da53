/*
 * Shows an animated full-screen effect when the empire rank (dan level 1 to 3) goes up or down.
 * showDanEffect builds the effect and queues it with NotifyManager. initNotification picks the
 * animation for the level. paint dims the screen, advances the animation and draws the promotion
 * or demotion text. A touch release closes the effect only after the animation has reached its
 * last frame.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.lan.Lan;

public class Dialog_EffectDan extends Notification {

	private Playerr danPlayer;
	private boolean upOrdown;
	private boolean canClose = false;

	private int danLv = 0;

	/**
	 * danLv selects the animation and the rank text. upOrdown true shows the promotion message and
	 * false shows the demotion message.
	 */
	public Dialog_EffectDan(int danLv, boolean upOrdown) {
		super(-1, 49);
		animationOn = false;
		danPlayer = new Playerr(Sys.spriteRoot + "Effect_Dan", true, true);
		this.upOrdown = upOrdown;
		this.danLv = danLv;
	}

	@Override
	public void initNotification() {
		super.initNotification();
		// Level n plays action n - 1. For example, level 2 plays action 1.
		if (danLv == 1) {
			danPlayer.setAction(0, -1);
		} else if (danLv == 2) {
			danPlayer.setAction(1, -1);
		} else if (danLv == 3) {
			danPlayer.setAction(2, -1);
		} else {
			// Any level outside 1 to 3 closes the notification here, before paint would use danLv
			// - 1 as an index into danGrading.
			closeNotify();
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished) {
			return;
		}

		g.setRenderColor(0, 0, 0, 0.5f);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setRenderColor(1, 1, 1, 1);

		danPlayer.playAction();
		danPlayer.paint(g);

		// canClose becomes true once the current frame is the last frame index, and nothing in
		// this class sets it back to false.
		if (danPlayer.currentFrameID == danPlayer.getCurrActionFrameSum() - 1) {
			canClose = true;
		}

		LSDefenseGame.instance.font.setSize(28);
		if (upOrdown) {
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.empireDanupTo + Lan.danGrading[(danLv - 1)], Global.halfHUDW, Global.halfHUDH + 120, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1,
					true);
		} else {

			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.empireDandownTo[0] + Lan.danGrading[(danLv - 1)] + " ," + Lan.empireDandownTo[1], Global.halfHUDW, Global.halfHUDH + 120, 3, 0x4c2600,
					new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		}

	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (canClose) {
			closeNotify();
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		danPlayer.clear();
		danPlayer = null;
	}

	public static void showDanEffect(final int danLv, final boolean upOrdown) {
		// Construction and queuing are posted through Gdx.app.postRunnable, so they run later on
		// the libGDX application thread rather than inside the caller.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Dialog_EffectDan dan = new Dialog_EffectDan(danLv, upOrdown);
				NotifyManager.getInstance().addNotifycation(dan);
			}
		});
	}

}
