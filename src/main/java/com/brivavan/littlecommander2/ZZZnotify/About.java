/*
 * Shows an about panel built from frame 0 of action 1 of the UI_Dialog sprite, drawn at the HUD
 * center and shifted by offsetY. It draws a title in the frame's second area and wraps the about
 * text into the first. Any release anywhere closes it.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.lan.Lan;

public class About extends Notification {

	public Playerr anim;

	public CollisionArea[] giftArea;

	public About() {
		super(1000000, 15);
		animationOn = true;
		anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		// The areas are moved around the same HUD center that paint uses. Area 1 holds the title
		// and area 0 holds the body text.
		giftArea = anim.getAction(1).getFrame(0)
				.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			anim.getAction(1).getFrame(0)
					.paint(g, Global.halfHUDW, Global.halfHUDH + offsetY, false);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
					Lan.setItemName[0], giftArea[1].centerX(), giftArea[1]
							.centerY() + offsetY, 3, 0x4c2600,new int[] {0xf9d900, 0xeb9a02},1,true);
			LSDefenseGame.instance.font.setSize(23);
			g.setColor(0xffffff);
			// Every '#' in the about text becomes "V" plus the version name. For example, "Build
			// #" with version 1.4 gives "Build V1.4".
			String strr = Lan.about.replace("#", "V"
					+ LSDefenseMain.instance.handler.getVersionName());
			LSDefenseGame.instance.font.drawStringMulti(g, strr,
					giftArea[0].centerX(), giftArea[0].centerY() + offsetY, 3, giftArea[0].width);
		}
	}

	public void logic() {
		if (finished) {
		}
	}

	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}

	public boolean HUDPointerPressed(float x, float y, int id) {
		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int id) {
		// Closing happens on release rather than press, so a full tap anywhere dismisses the
		// panel.
		closeNotify();
		return true;
	}

}
