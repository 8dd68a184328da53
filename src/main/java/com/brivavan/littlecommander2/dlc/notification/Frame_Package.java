/*
 * Shows the player's inventory panel. On construction it gathers every blueprint, material and
 * module with a positive count from the client's game data into one list and sorts each group by
 * id. It then hands that list to a row of Pkg_Item entries inside a scrolling LC2List. Painting
 * draws the panel frame, title, close button and list, shifted by offsetY. Touches go to the list
 * and the close button, except while the PressOnShow popup is visible, when a release only
 * dismisses that popup.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.Pkg_Item;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Frame_Package extends Notification {

	private Pkg_Item[] pkgItem;
	private LC2List lc2List;
	private Playerr pkgPlayer;
	private CollisionArea[] pkgArea;
	private Playerr iconPlayer;
	/**
	 * Rebuilt by putInPkg. Entries come in blueprint, material, module order, and every Pkg_Item
	 * receives this same list.
	 */
	private ArrayList<BurstData> array = new ArrayList<BurstData>();

	public Frame_Package() {
		super(-1, 53);
		pkgPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Collision areas of the panel frame, placed around the HUD centre: index 0 anchors the
		// title, 1 is the close button and 2 bounds the list.
		pkgArea = pkgPlayer.getAction(20).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		animationOn = true;

		initList();

	}

	private void putInPkg() {
		array.clear();
		// burst types: 5 = blueprint, 4 = material, 6 = module
		for (BlueprintData c : LC2Client.gameData.blueprintDataList) {
			if (c.number > 0)
				array.add(new BurstData(5, c.id, c.number));
		}
		for (MaterialData c : LC2Client.gameData.materialDataList) {
			if (c.number > 0)
				array.add(new BurstData(4, c.id, c.number));
		}
		for (ModuleData c : LC2Client.gameData.moduleDataList) {
			if (c.number > 0)
				array.add(new BurstData(6, c.id, c.number));
		}

		// sort by id within neighbouring entries of the same type
		for (int i = 0; i < array.size(); i++) {
			for (int j = 1; j < array.size() - i; j++) {
				// Swaps never cross a type boundary, so the three groups keep their order and this
				// acts as a bubble sort by id inside each group. For example, material ids 7,3
				// become 3,7, while a blueprint before them stays where it is.
				if (array.get(j - 1).burshType == array.get(j).burshType) {
					if (array.get(j - 1).burstId > array.get(j).burstId) {
						BurstData b = array.get(j - 1);
						array.set(j - 1, array.get(j));
						array.set(j, b);
					}
				}
			}
		}

	}

	private void initList() {
		putInPkg();
		// One list item per ten entries, rounded up, with a minimum of five. For example, 23
		// entries give 2, the remainder 3 makes that 3, and it is then raised to 5; 57 entries
		// give 6.
		int temp = (array.size() / 10);
		if (array.size() % 10 > 0) {
			temp++;
		}
		if (temp < 5)
			temp = 5;
		pkgItem = new Pkg_Item[temp];
		for (int i = 0; i < pkgItem.length; i++) {
			pkgItem[i] = new Pkg_Item(i, iconPlayer,  pkgPlayer);
			pkgItem[i].setPkgContent(array);
		}
		lc2List = new LC2List(pkgArea[2]);
		lc2List.setListItems(pkgItem, 105, true);
	}

	public void paint(Graphics g, float ax, float ay) {
		super.paint(g, ax, ay);
		if (!finished) {
			pkgPlayer.getAction(20).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);

			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.hallTitle[5], pkgArea[0].centerX(),
					pkgArea[0].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

			// A press on the close button sets selectButID to 1, and the button is then drawn at
			// 0.95 scale as pressed feedback.
			if (selectButID == 1) {
				pkgPlayer.getAction(20).getFrame(1).paintFrame(g, pkgArea[1], 0, offsetY, 0.95f);
			} else {
				pkgPlayer.getAction(20).getFrame(1).paintFrame(g, pkgArea[1], 0, offsetY);
			}

			lc2List.paint(g, 0, offsetY);

		}
	}

	public boolean HUDPointerPressed(float x, float y, int index) {
		super.HUDPointerPressed(x, y, index);
		// While the PressOnShow popup is up, presses reach neither the button nor the list.
		// Returning true reports the event as handled in every case.
		if (!PressOnShow.getInstance().isShow()) {
			if (pkgArea[1].contains(x, y)) {
				selectButID = 1;
				BaseLayer.playBtn();
			}
			lc2List.pointerPressed(x, y);
		}
		return true;
	}

	public boolean HUDPointerDragged(float x, float y, int index) {
		boolean result = true;
		if (!PressOnShow.getInstance().isShow()) {
			lc2List.pointerDragged(x, y);
			result = super.HUDPointerDragged(x, y, index);
		}

		return result;
	}

	public boolean HUDPointerReleased(float x, float y, int index) {
		boolean result = true;
		// The list receives every release, whether or not the popup is shown.
		lc2List.pointerReleased(x, y);
		// A release while the popup is visible only hides it and clears Pkg_Item.showBurst; the
		// close button is not checked.
		if (PressOnShow.getInstance().isShow()) {
			Pkg_Item.showBurst = null;
			PressOnShow.getInstance().hide();
		} else {
			// Closing needs both the press and the release on the button, because selectButID is
			// set to 1 only in HUDPointerPressed.
			if (pkgArea[1].contains(x, y) && selectButID == 1) {
				closeNotify();
			}
			result = super.HUDPointerReleased(x, y, index);
		}
		return result;
	}
}
