/*
 * Shows a scrollable diary list. initList wraps each DiaryData in a LogRecordItem inside an
 * LC2List laid over recordArea[2]. The status setters and delectDiary change those same DiaryData
 * objects so that server replies are reflected in the list. Other code reaches the open frame
 * through the static getInstance. Pointer events are forwarded to the list, while areas 4 and 5
 * close the frame or request reading all diaries, and clear hands the diary list to ClientStatics.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LogRecordItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

/*
 *日记功能
 */
public class Frame_LogRecord extends Notification {

	private Playerr recordPlayer;
	private CollisionArea[] recordArea;
	private LC2List lc2List;
	private LogRecordItem[] recordItems;
	/**
	 * Set to the newest frame by each constructor and not reset by clear.
	 */
	private static Frame_LogRecord instance;
	/**
	 * The same list object passed to initList, so status changes and removals also affect the
	 * caller's list.
	 */
	private ArrayList<DiaryData> arrayListMailDatas;

	public Frame_LogRecord() {
		super(-1, 50);
		instance = this;
		recordPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Unlike the check-in frame, these boxes are centred on half the screen size rather than
		// half the HUD size.
		recordArea = recordPlayer.getAction(19).getFrame(0)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	public static Frame_LogRecord getInstance() {
		return instance;
	}

	/**
	 * Each call replaces both the list and its items. Item i gets openTween with its own index,
	 * and the list is given a row height of 157. This must run before the status setters or
	 * delectDiary, because they iterate arrayListMailDatas.
	 */
	public void initList(ArrayList<DiaryData> diaryList) {
		this.arrayListMailDatas = diaryList;

		lc2List = new LC2List(recordArea[2]);

		recordItems = new LogRecordItem[arrayListMailDatas.size()];
		for (int i = 0; i < recordItems.length; i++) {
			recordItems[i] = new LogRecordItem();
			recordItems[i].init(arrayListMailDatas.get(i), recordPlayer);
			recordItems[i].openTween(i, recordArea[2].width);
		}
		lc2List.setListItems(recordItems, 157, true);
	}

	/**
	 * Sets status 2 on every entry with this id; the list widget is not rebuilt.
	 */
	public void setDiaryReadState(long Id) {
		for (DiaryData diaryData : arrayListMailDatas) {
			if (diaryData.id == Id) {
				diaryData.status = 2;
			}
		}
	}

	/**
	 * For each id in diaryIdList, every matching entry gets status 3.
	 */
	public void setDiaryFetch(ArrayList<Long> diaryIdList) {
		for (int i = 0; i < diaryIdList.size(); i++) {
			long mailId = diaryIdList.get(i);
			for (DiaryData diaryData : arrayListMailDatas) {
				if (diaryData.id == mailId) {
					diaryData.status = 3;
				}
			}
		}
	}

	public void setDiaryAllFetch() {
		for (DiaryData diaryData : arrayListMailDatas) {
			diaryData.status = 3;
		}
	}

	/**
	 * The break is required, because removing from the list inside a for-each loop would make the
	 * next iteration throw ConcurrentModificationException. Only the first match is removed, and
	 * the list is rebuilt even when nothing matched.
	 */
	public void delectDiary(long mailId) {
		for (DiaryData diaryData : arrayListMailDatas) {
			if (diaryData.id == mailId) {
				arrayListMailDatas.remove(diaryData);
				break;
			}
		}
		initList(arrayListMailDatas);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished)
			return;
		recordPlayer.getAction(19).getFrame(0)
				.paintFrame(g, Global.halfScrW, Global.halfScrH + offsetY);
		LSDefenseGame.instance.font.setSize(31);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
				Lan.logRecord, recordArea[0].centerX(),
				recordArea[0].centerY() + offsetY, 3, 0x4c2600, new int[] {
						0xf9d900, 0xeb9a02 }, 1, true);

		if (selectButID == 4) {
			recordPlayer.getAction(19).getFrame(6)
					.paintFrame(g, recordArea[4], 0, offsetY, 0.95f);
		} else {
			recordPlayer.getAction(19).getFrame(6)
					.paintFrame(g, recordArea[4], 0, offsetY);
		}

		if (selectButID == 5) {
			recordPlayer.getAction(19).getFrame(10)
					.paintFrame(g, recordArea[5], 0, offsetY, 0.95f);
			LSDefenseGame.instance.font.setSize(21);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
					Lan.allreaded, recordArea[5].centerX(),
					recordArea[5].centerY() + offsetY, 3, 0x4c2600, new int[] {
							0xf9d900, 0xeb9a02 }, 1, true);
		} else {
			recordPlayer.getAction(19).getFrame(10)
					.paintFrame(g, recordArea[5], 0, offsetY);
			LSDefenseGame.instance.font.setSize(23);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
					Lan.allreaded, recordArea[5].centerX(),
					recordArea[5].centerY() + offsetY, 3, 0x4c2600, new int[] {
							0xf9d900, 0xeb9a02 }, 1, true);
		}
		if (lc2List != null) {
			lc2List.paint(g, 0.0f, offsetY);
		}
		// After the list, strips from frames 7 and 8 are painted over the top and bottom edges of
		// the list box. Each is 10 wider than the box, and both use frame 7's height.
		float itemH = recordPlayer.getAction(19).getFrame(7).getRectangle().height;
		recordPlayer
				.getAction(19)
				.getFrame(7)
				.paintNinePatch(g, recordArea[2].centerX(),
						recordArea[2].y + offsetY, 10 + recordArea[2].width,
						itemH);
		recordPlayer
				.getAction(19)
				.getFrame(8)
				.paintNinePatch(g, recordArea[2].centerX(),
						recordArea[2].bottom() + offsetY, 10 + recordArea[2].width,
						itemH);
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (recordArea[0].contains(x, y)) {
			selectButID = 0;
			BaseLayer.playBtn();
		} else if (recordArea[4].contains(x, y)) {
			selectButID = 4;
			BaseLayer.playBtn();
		} else if (recordArea[5].contains(x, y)) {
			selectButID = 5;
			BaseLayer.playBtn();
		}
		// Presses reach the list only inside its box, but releases are always forwarded, so a drag
		// that leaves the box still ends.
		if (lc2List != null && recordArea[2].contains(x, y)) {
			lc2List.pointerPressed(x, y);
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (recordArea[4].contains(x, y) && selectButID == 4) {
			closeNotify();
		} else if (recordArea[3].contains(x, y)) {

		} else if (recordArea[5].contains(x, y) && selectButID == 5) {
			LC2Client.diary_readAll();
		}
		if (lc2List != null) {
			lc2List.pointerReleased(x, y);
		}
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (lc2List != null && recordArea[2].contains(x, y)) {
			lc2List.pointerDragged(x, y);
		}

		return true;
	}

	@Override
	public void clear() {
		if (recordPlayer != null) {
			recordPlayer.clear();
			recordPlayer = null;
		}
		// Passes the diary list to ClientStatics; it is null if initList never ran.
		ClientStatics.updataDailyNotice(arrayListMailDatas);
	}

}
