/*
 * Shows a server picker with a title, back and confirm buttons and a scrollable LC2List of
 * Item_SelectServer rows, placed from action 2 of the "UI_CoverDialog" sprite. setServerList must
 * run before paint or any pointer handler, because it creates serverList, which all of them use. A
 * press inside the list is forwarded to it and sets selectButID to 3, so the matching release
 * still reaches the list even outside its area. Confirm copies selectIndex into
 * LayerCover.seleServerIndex and closes only when the index is within the list and menuIn is set.
 * selectIndex is public and each row receives a reference to this frame.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.def.ServerBean;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.item.Item_SelectServer;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LayerCover;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Frame_SelectServer extends Notification {
	private ArrayList<ServerBean> infos = null;
	public int selectIndex = 0;
	public Playerr selectServer;
	/**
	 * Indices as used here: 0 title, 1 back button, 2 confirm button, 3 bounds of the server list.
	 */
	public CollisionArea[] selectServerArea;
	public CollisionArea[] msgArea;

	private Item_SelectServer[] serverArray;
	private LC2List serverList;

	private int mode;
	public static final int CHANGE_SERVER = 0;
	public static final int SELECT_SERVER = 1;

	public Frame_SelectServer() {
		super(-1, 12);
		animationOn = true;
		selectServer = new Playerr(Sys.spriteRoot + "UI_CoverDialog", true, true);
		selectServerArea = selectServer.getAction(2).getFrame(0).getReformedCollisionAreas();
		msgArea = selectServer.getAction(2).getFrame(3).getReformedCollisionAreas(0, 0);
	}

	public void setServerList(ArrayList<ServerBean> infos, int selectIndex) {
		this.infos = infos;
		this.selectIndex = selectIndex;
		serverList = new LC2List(selectServerArea[3]);
		int count = infos.size();
		this.serverArray = new Item_SelectServer[count];
		for (int i = 0; i < count; i++) {
			ServerBean bean0 = infos.get(i);
			// The second bean slot is always null, so each row holds one server.
			ServerBean bean1 = null;
			serverArray[i] = new Item_SelectServer(this, selectServer, i, bean0, bean1);
		}
		// Row height is 493 - 348 = 145.
		serverList.setListItems(serverArray, 493 - 348, true);
		// Called only after the rows exist, once the list is fully built.
		initNotification();
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			// The list is painted last so its rows sit on top of the dialog frame.
			selectServer.getAction(2).getFrame(0).paint(g, Global.halfScrW, Global.halfScrH + offsetY, false);
			LSDefenseGame.instance.font.setSize((int) (33));
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.selectServer, selectServerArea[0].centerX(), selectServerArea[0].centerY() + offsetY, 3, 4990464,
					new int[] { 16374016, 15440386 }, 1, true);
			// 返回鍵
			if (selectButID == 1) {
				selectServer.getAction(2).getFrame(2).paintFrame(g, selectServerArea[1], 0, offsetY, 0.85f);
				LSDefenseGame.instance.font.setSize((int) (29));
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, selectServerArea[1].centerX(), selectServerArea[1].centerY() + offsetY, 3, 4990464,
						16374016, 3);
			} else {
				selectServer.getAction(2).getFrame(2).paintFrame(g, selectServerArea[1], 0, offsetY, 0.9f);
				LSDefenseGame.instance.font.setSize((int) (30));
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, selectServerArea[1].centerX(), selectServerArea[1].centerY() + offsetY, 3, 4990464,
						16374016, 3);
			}
			// 確定鍵
			if (selectButID == 2) {
				selectServer.getAction(2).getFrame(1).paintFrame(g, selectServerArea[2], 0, offsetY, 0.85f);
				LSDefenseGame.instance.font.setSize((int) (29));
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.confirm, selectServerArea[2].centerX(), selectServerArea[2].centerY() + offsetY, 3, 4990464,
						16374016, 3);
			} else {
				selectServer.getAction(2).getFrame(1).paintFrame(g, selectServerArea[2], 0, offsetY, 0.9f);
				LSDefenseGame.instance.font.setSize((int) (30));
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.confirm, selectServerArea[2].centerX(), selectServerArea[2].centerY() + offsetY, 3, 4990464,
						16374016, 3);
			}
			serverList.paint(g, 0, offsetY);
		}

	}

	/**
	 * Returns this so it can be chained after the constructor.
	 */
	public Frame_SelectServer setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public void logic() {
		if (finished) {

		}
	}

	public void clear() {
		if (selectServer != null) {
			selectServer.clear();
			selectServer = null;
		}
	}

	public boolean HUDPointerPressed(float x, float y, int pointer) {
		if (selectServerArea[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		} else if (selectServerArea[2].contains(x, y)) {
			selectButID = 2;
			BaseLayer.playBtn();
		}

		// Checked apart from the button chain, so a press inside the list always becomes
		// selectButID 3 even if a button was also hit.
		if (serverList.listArea.contains(x, y)) {
			serverList.pointerPressed(x, y);
			selectButID = 3;
		}

		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (selectServerArea[1].contains(x, y) && selectButID == 1) {
			this.closeNotify();
		} else if (selectServerArea[2].contains(x, y) && selectButID == 2) {
			// The range check guards an empty list or a negative index; if menuIn is false the
			// confirm release does nothing beyond the super call.
			if (selectIndex >= 0 && selectIndex < infos.size()) {
				if (menuIn) {
					LayerCover.seleServerIndex = selectIndex;
					closeNotify();
				}
			}
		} else if (serverList.listArea.contains(x, y) || selectButID == 3) {
			serverList.pointerReleased(x, y);
		}

		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (serverList.listArea.contains(x, y)) {
			// Drags are forwarded only while the pointer stays inside the list area.
			serverList.pointerDragged(x, y);
		}
		return true;
	}

}
