/*
 * Shows the quest panel with two tabs: main quests (type 0) from questDataList and daily quests
 * (type 1) from dailyQuestDataList. initList turns the chosen list into QuestItem rows, orders
 * them by status and loads them into one LC2List that is kept across rebuilds; it then refreshes
 * the quest notice flags. paint lays out the tab strip with the selected tab at full size and the
 * other at three-quarter size, adding badges for new quests. Releasing on the unselected tab calls
 * LC2Client's pull method for that list. clear releases both sprite players and refreshes the hall
 * indicators.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.DailyQuestData;
import com.brivavan.lc2.archive.QuestData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.QuestItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Frame_Quest extends Notification {

	private QuestItem[] questItems;

	private Playerr taskPlayer;

	private CollisionArea[] taskArea;

	private Playerr iconPlayer;

	private Rectangle titleRect;

	public LC2List lc2List;

	private byte type;
	/**
	 * Starts at -1 before the first initList, so the first build always takes the setListItems
	 * path.
	 */
	private byte lastType = -1;

	public Frame_Quest(byte type) {
		super(-1, 10);

		taskPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Areas are placed around the screen centre: index 1 is the close button, 6 bounds the
		// list and 7 gives the tab strip's vertical centre.
		taskArea = taskPlayer.getAction(15).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		initList(type);
		titleRect = taskPlayer.getAction(15).getFrame(5).getRectangle();
	}

	public void initList(byte type) {
		this.type = type;
		if (lc2List == null) {
			// Created once and reused on later calls; each QuestItem also receives this reference.
			lc2List = new LC2List(taskArea[6], 200);
		}
		if (type == 0) {

			ArrayList<QuestData> questList = LC2Client.gameData.questDataList;
			questItems = new QuestItem[questList.size()];

			for (int i = 0; i < questItems.length; i++) {
				questItems[i] = new QuestItem(iconPlayer, taskPlayer, lc2List);
				QuestData data = questList.get(i);
				questItems[i].setQuest(0, data.type, data.id, data.status, data.value);

			}
		} else if (type == 1) {
			ArrayList<DailyQuestData> questList = LC2Client.gameData.dailyQuestDataList;
			questItems = new QuestItem[questList.size()];

			for (int i = 0; i < questItems.length; i++) {
				questItems[i] = new QuestItem(iconPlayer, taskPlayer, lc2List);
				DailyQuestData data = questList.get(i);
				questItems[i].setQuest(1, data.type, data.id, data.status, data.value);

			}
		}

		// status 2 sinks to the end, status 1 rises to the front
		for (int i = 0; i < questItems.length - 1; i++) {
			for (int j = 1; j < questItems.length - i; j++) {
				// A swap happens only when the left item ranks higher, with status 1 first, every
				// other status next and status 2 last, so items of equal rank keep their order.
				// For example, statuses 2,0,1 become 0,2,1 and then 0,1,2 in the first pass, and
				// 1,0,2 in the second.
				if (questItems[j - 1].status == 2 && questItems[j].status != 2) {
					QuestItem temp = questItems[j - 1];
					questItems[j - 1] = questItems[j];
					questItems[j] = temp;
				} else if (questItems[j].status == 1 && questItems[j - 1].status != 1) {
					QuestItem temp = questItems[j];
					questItems[j] = questItems[j - 1];
					questItems[j - 1] = temp;
				}
			}
		}
		// Rebuilding the same type calls updataListItems; a tab switch or the first build calls
		// setListItems.
		if (lc2List != null && lastType == type) {
			lc2List.updataListItems(questItems, 200, true);
		} else {
			lc2List.setListItems(questItems, 200, true);
		}
		lastType = type;
		// While tutorial group 2 is active, a tutorial step is registered on the close button
		// area.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(2)) {
			TutorialManager.addTutorial2(4, taskArea[1], (byte) 2, (byte) 0, (byte) 0, (byte) 0);

		}
		ClientStatics.updataQuestNotice();

	}

	public void paint(Graphics g, float ax, float ay) {
		super.paint(g, ax, ay);
		if (!finished) {
			taskPlayer.getAction(15).getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + offsetY);

			if (selectButID == 1) {
				taskPlayer.getAction(15).getFrame(2).paintFrame(g, taskArea[1], 0, offsetY, 0.95f);
			} else {
				taskPlayer.getAction(15).getFrame(2).paintFrame(g, taskArea[1], 0, offsetY);
			}

			lc2List.paint(g, 0, offsetY);

			// Tabs are laid out left to right from x 130, and each advances x by its own drawn
			// width. With a title width of 200 and type 0, tab 0 is centred at 230 and tab 1 at
			// 330 + 75 = 405.
			float tem = 130;
			for (int i = 0; i <= 1; i++) {
				if (i == type) {
					taskPlayer.getAction(15).getFrame(5).paintFrame(g, tem + titleRect.width / 2f, taskArea[7].centerY() + offsetY);
					LSDefenseGame.instance.font.setSize(30);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.taskType[i], tem + titleRect.width / 2f, taskArea[7].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
					tem += titleRect.width;
				} else {
					taskPlayer.getAction(15).getFrame(5).paintFrame(g, tem + 0.75f * titleRect.width / 2, taskArea[7].centerY() + offsetY, 0.75f);
					LSDefenseGame.instance.font.setSize(23);
					LSDefenseGame.instance.font.drawString(g, Lan.taskType[i], tem + 0.75f * titleRect.width / 2, taskArea[7].centerY() + offsetY, 3, 0xe4e3e3);
					tem += 0.75f * titleRect.width;
				}
			}
			tem = 130;
			// The main-quest badge sits 20 px inside the first tab's right edge, and that edge
			// moves with the selection. It is raised 28 px over a full-size tab and 20 px over a
			// small one.
			if (ClientStatics.newMainQuest) {

				if (type == 0) {
					taskPlayer.getAction(15).getFrame(7).paintFrame(g, tem + titleRect.width - 20, taskArea[7].centerY() - 28 + offsetY);
				} else {
					taskPlayer.getAction(15).getFrame(7).paintFrame(g, tem + 0.75f * titleRect.width - 20, taskArea[7].centerY() - 20 + offsetY);

				}
			}
			// The two tab widths add up to 1.75 title widths in either layout, so this x always
			// falls 20 px inside the second tab's right edge. Only the height changes with the
			// selection.
			if (ClientStatics.newDailyQuest) {

				if (type == 0) {
					taskPlayer.getAction(15).getFrame(7).paintFrame(g, tem + 0.75f * titleRect.width - 20 + titleRect.width, taskArea[7].centerY() - 20 + offsetY);
				} else {
					taskPlayer.getAction(15).getFrame(7).paintFrame(g, tem + 0.75f * titleRect.width - 20 + titleRect.width, taskArea[7].centerY() - 28 + offsetY);
				}
			}

		}
	}

	public boolean HUDPointerPressed(float x, float y, int index) {
		super.HUDPointerPressed(x, y, index);

		// Marks the close button as pressed so that paint draws it at 0.95 scale.
		if (taskArea[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		}
		lc2List.pointerPressed(x, y);
		return true;
	}

	public boolean HUDPointerDragged(float x, float y, int index) {
		lc2List.pointerDragged(x, y);
		return super.HUDPointerDragged(x, y, index);
	}

	public boolean HUDPointerReleased(float x, float y, int index) {
		// The panel closes on any release inside the close button, whether or not the press
		// started there.
		if (taskArea[1].contains(x, y)) {
			closeNotify();
		}

		float tem = 130;
		for (int i = 0; i < 2; i++) {
			if (i == type) {
				// Tapping the tab that is already selected does nothing.
				if (Tool.inside(x, y, tem, taskArea[0].centerY() - titleRect.height / 2f, titleRect.width, titleRect.height)) {

				}
				tem += titleRect.width;
			} else {
				// The hit box matches the three-quarter-size tab as painted. A tap calls the pull
				// method for that tab's list rather than changing type here.
				if (Tool.inside(x, y, tem, taskArea[7].centerY() - 0.75f * titleRect.height / 2, 0.75f * titleRect.width, 0.75f * titleRect.height)) {

					if (i == 0) {
						LC2Client.questPull(false);

					} else if (i == 1) {
						LC2Client.questDeilyPull();

					}
				}
				tem += 0.75f * titleRect.width;
			}
		}
		lc2List.pointerReleased(x, y);
		super.HUDPointerReleased(x, y, index);

		return true;
	}

	public void clear() {
		if (taskPlayer != null) {
			// Each player is set to null after clear, so a second call to this method skips it.
			taskPlayer.clear();
			taskPlayer = null;
		}
		if (iconPlayer != null) {
			iconPlayer.clear();
			iconPlayer = null;
		}
		// Runs after the players are released so the quest notice and the hall's develop flag
		// reflect the panel closing.
		ClientStatics.updataQuestNotice();
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}

}
