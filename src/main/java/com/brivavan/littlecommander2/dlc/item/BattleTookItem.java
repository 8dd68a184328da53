/*
 * A mail list row whose init ignores its data: drawing and pressing defer to the base class, and
 * releases are dropped without reaching the base class.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.littlecommander2.ui.LC2Item;

public class BattleTookItem extends LC2Item {
	
	private Playerr mail;

	private CollisionArea[] mailArea;

	public void init(MailData mailData) {
	}

	@Override
	public void drawItem(Graphics g, float left, float top) {
		super.drawItem(g, left, top);
		
		left += role.posx;
	}

	@Override
	public void pointerPressed(float x, float y) {
		super.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, boolean hasAction) {
	}
}
