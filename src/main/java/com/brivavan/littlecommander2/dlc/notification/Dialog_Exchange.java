/*
 * Shows an exchange offer for a given mission with a buy button and a close button. Layout comes
 * from the UI_Control sprite, action 12, frame 0. paint labels the two amounts x10 and x500 and
 * draws each button smaller while it is the pressed one. A release on the buy button after
 * pressing it calls LC2Client.local_Crystal2Gold with the mission and keeps the dialog open. A
 * release on the close button, or anywhere outside area 4, closes it.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;

public class Dialog_Exchange extends Notification {

	private Playerr control;
	private CollisionArea[] energyArea;
	/**
	 * Mission value passed unchanged to local_Crystal2Gold.
	 */
	private short mission;

	public Dialog_Exchange(short mission) {
		super(-1, 67);
		this.mission=mission;
		control = new Playerr(Sys.spriteRoot + "UI_Control", true, true);
		// Rectangles around the HUD centre: 0 buy button, 1 title, 2 and 3 amounts, 4 the region
		// where a release does not close, and 5 the close button.
		energyArea = control.getAction(12).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		this.animationOn = true;

	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished) {
			return;
		}
		float x = Global.halfHUDW;
		float y = Global.halfHUDH ;

		control.getAction(12).getFrame(0).paintFrame(g, x, y);

		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.exchage, energyArea[1].centerX(), energyArea[1].centerY(), 
				3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

		LSDefenseGame.instance.font.setSize(21);
		// Amount labels are anchored at the left edge and bottom of their areas.
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x10", energyArea[2].x, energyArea[2].bottom(), 36, 0x333333, 0xE5E5E5, 3);
		
		
		LSDefenseGame.instance.font.setSize(21);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x500", energyArea[3].x, energyArea[3].bottom(), 36, 0x333333, 0xE5E5E5, 3);
		
		// Pressed feedback: the buy button drops from 0.8 to 0.75 scale and its label from size 25
		// to 23.
		if (selectButID == 0) {
			control.getAction(12).getFrame(1).paintFrame(g, energyArea[0].centerX(), energyArea[0].centerY(), 0.75f);
			LSDefenseGame.instance.font.setSize(23);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, energyArea[0].centerX(), energyArea[0].centerY(), 
					3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

		} else {
			control.getAction(12).getFrame(1).paintFrame(g, energyArea[0].centerX(), energyArea[0].centerY(), 0.8f);
			LSDefenseGame.instance.font.setSize(25);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, energyArea[0].centerX(), energyArea[0].centerY(), 
					3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
		}

		// The close icon is shifted 1 pixel right and shrinks from 0.6 to 0.55 while pressed.
		if (selectButID == 5) {
			control.getAction(12).getFrame(3).paintFrame(g, energyArea[5].centerX()+1, energyArea[5].centerY(), 0.55f);
		} else {
			control.getAction(12).getFrame(3).paintFrame(g, energyArea[5].centerX()+1, energyArea[5].centerY(), 0.6f);
		}

	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// Buy is tested before close, so a press where the two areas overlap arms buy.
		if (energyArea[0].contains(x, y)) {
			selectButID = 0;
			BaseLayer.playBtn();
		} else if (energyArea[5].contains(x, y)) {
			selectButID = 5;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (energyArea[0].contains(x, y) && selectButID == 0) {
			LC2Client.local_Crystal2Gold(mission);
		} else if(energyArea[5].contains(x, y) && selectButID == 5){
			closeNotify();
		} else if (!energyArea[4].contains(x, y)) {
			closeNotify();
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		// Frees the sprite once; the null check makes repeated calls harmless.
		if (control != null) {
			control.clear();
			control = null;
		}

	}
}
