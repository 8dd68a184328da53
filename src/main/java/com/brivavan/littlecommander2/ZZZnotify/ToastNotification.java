/*
 * A popup message at screen centre that scales in, holds for a number of paint calls, then scales
 * out and finishes itself, all driven from paint. It never consumes pointer input, and
 * NotifyManager leaves it out of focus changes.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;

public class ToastNotification extends Notification {
	public String info;
	private boolean scaleAdd;
	private float scale;
	/**
	 * Hold time counted in paint calls at full size, not in milliseconds.
	 */
	public int life;

	public Playerr anim;

	public ToastNotification(String info) {
		// The long timeout has no effect, since logic is overridden and never ends the toast.
		super(9999999, N_PopupNotification);
		this.info = info;
		scaleAdd = true;
		scale = 0.1f;
		life = 60;
		anim = new Playerr(Sys.spriteRoot + "UI_Control", true, true);
	}

	public void setLife(int life) {
		this.life = life;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (this.finished)
			return;
		// grow to full size, hold for life frames, then shrink away
		if (scaleAdd) {
			if (scale < 1) {
				scale += 0.10f;
			} else {
				// With life 60 the toast holds at full size for 61 paints before life drops below
				// zero and shrinking starts.
				life--;
				if (life < 0) {
					scaleAdd = false;
				}
			}
		} else {
			if (scale > 0) {
				scale -= 0.10f;
				if (scale < 0.1f) {
					// Finishing before clear releases anim means the next paint returns early
					// instead of touching the nulled anim.
					this.finished = true;
					this.clear();
					return;
				}
			}
		}
		g.setColor(1, 1, 1, 0.85f);
		anim.getAction(2).getFrame(1).paintFrame(g, Global.halfScrW, Global.halfScrH, this.scale);
		if (scale >= 1f) {
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringMulti(g, info,Global. halfScrW, Global.halfScrH, 3, 0x333333, 0xe5e5e5, 330);

		}
		g.setColor(1, 1, 1, 1);
	}

	@Override
	public void logic() {
		if (this.finished)
			return;
	}

	@Override
	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		// False lets the event fall through to the notification below.
		return false;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		return false;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return false;
	}
}
