/*
 * Shows a mail panel whose frame, title, close button and receive-all button come from action 2 of
 * the game hall UI sprite, with a scrolling list of mail items built from a list of MailData. The
 * constructor stores the newest panel in a static field that getInstance returns. initList has to
 * run before the status setters or delectMail, because they walk the list it stores. A button acts
 * only when the press and the release both land on it. clear passes the mail list, with any status
 * changes, to ClientStatics.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.MailItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Frame_Mail extends Notification {

	/**
	 * Holds the most recently constructed panel and stays null until one is built.
	 */
	private static Frame_Mail instance;
	private Playerr mail;
	/**
	 * Frame 0 of action 2 placed around the screen centre; index 0 is the title, 1 the subtitle, 2
	 * the list viewport, 4 the close button and 5 the receive-all button.
	 */
	private CollisionArea[] mailArea;

	/**
	 * The caller's list object; the setters below change the status of these same MailData
	 * entries.
	 */
	private ArrayList<MailData> arrayListMailDatas;
	private MailItem[] mailItems;
	private LC2List lc2List;

	public Frame_Mail() {
		super(-1, 4);
		instance = this;
		mail = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		mailArea = mail.getAction(2).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	public static Frame_Mail getInstance() {
		return instance;
	}

	public void initList(ArrayList<MailData> mailList) {
		arrayListMailDatas = mailList;
		// Each call builds a new list and item array, so a rebuild drops the previous items.
		lc2List = new LC2List(mailArea[2]);
		mailItems = new MailItem[arrayListMailDatas.size()];
		for (int i = 0; i < mailItems.length; i++) {
			mailItems[i] = new MailItem();
			mailItems[i].init(arrayListMailDatas.get(i), mail);
			// Passes the row index and the viewport width to the item's opening tween.
			mailItems[i].openTween(i, mailArea[2].width);
		}
		lc2List.setListItems(mailItems, 160, true);
	}

	/**
	 * Sets status 2 on every mail with this id; an id with no match changes nothing.
	 */
	public void setMailReadState(long id) {
		for (MailData mailData : arrayListMailDatas) {
			if (mailData.id == id) {
				mailData.status = 2;
			}
		}
	}

	/**
	 * Nested loop: each id in idList sets status 3 on its matching mails, so the cost grows with
	 * list size times id count.
	 */
	public void setMailFetch(ArrayList<Long> idList) {
		for (int i = 0; i < idList.size(); i++) {
			long id = idList.get(i);
			for (MailData mailData : arrayListMailDatas) {
				if (mailData.id == id) {
					mailData.status = 3;
				}
			}
		}
	}

	public void setMailAllFetch() {
		for (MailData mailData : arrayListMailDatas) {
			mailData.status = 3;
		}
	}

	/** Removes the mail with the given id and rebuilds the list. */
	public void delectMail(long id) {
		for (MailData mailData : arrayListMailDatas) {
			if (mailData.id == id) {
				// The break matters because removing from the list inside a for-each and then
				// going on would throw ConcurrentModificationException.
				arrayListMailDatas.remove(mailData);
				break;
			}
		}
		// Rebuilds even when no mail matched.
		initList(arrayListMailDatas);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished) {
			return;
		}
		mail.getAction(2).getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + offsetY);
		LSDefenseGame.instance.font.setSize(31);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.mail, mailArea[0].centerX(), mailArea[0].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		LSDefenseGame.instance.font.setSize(21);
		LSDefenseGame.instance.font.drawString(g, Lan.mailSave30, mailArea[1].centerX(), mailArea[1].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0xffffff);
		// A pressed button is drawn at 0.95 scale; the receive-all label also drops from size 23
		// to 21 while pressed.
		if (selectButID == 4) {
			mail.getAction(2).getFrame(6).paintFrame(g, mailArea[4], 0, offsetY, 0.95f);
		} else {
			mail.getAction(2).getFrame(6).paintFrame(g, mailArea[4], 0, offsetY);
		}
		if (selectButID == 5) {
			mail.getAction(2).getFrame(10).paintFrame(g, mailArea[5], 0, offsetY, 0.95f);
			LSDefenseGame.instance.font.setSize(21);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.clickToRevice, mailArea[5].centerX(), mailArea[5].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		} else {
			mail.getAction(2).getFrame(10).paintFrame(g, mailArea[5], 0, offsetY);
			LSDefenseGame.instance.font.setSize(23);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.clickToRevice, mailArea[5].centerX(), mailArea[5].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		}

		if (lc2List != null) {
			lc2List.paint(g, 0, offsetY);
		}
		// The caps are drawn after the list at the viewport's top and bottom edges, 10 wider than
		// it, so they cover rows drawn past those edges.
		float minH = mail.getAction(2).getFrame(7).getRectangle().height;
		mail.getAction(2).getFrame(7).paintNinePatch(g, mailArea[2].centerX(), mailArea[2].y + offsetY, mailArea[2].width + 10, minH);
		mail.getAction(2).getFrame(8).paintNinePatch(g, mailArea[2].centerX(), mailArea[2].bottom() + offsetY, mailArea[2].width + 10, minH);
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int id) {
		super.HUDPointerPressed(x, y, id);
		// Pressing the title also sets a selection, but no release action uses value 0.
		if (mailArea[0].contains(x, y)) {
			selectButID = 0;
			BaseLayer.playBtn();
		} else if (mailArea[4].contains(x, y)) {
			selectButID = 4;
			BaseLayer.playBtn();
		} else if (mailArea[5].contains(x, y)) {
			selectButID = 5;
			BaseLayer.playBtn();
		}

		// Presses and drags go to the list only inside the viewport, while releases go to it
		// anywhere, so a drag that leaves the viewport still ends.
		if (lc2List != null && mailArea[2].contains(x, y)) {
			lc2List.pointerPressed(x, y);
		}

		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int id) {
		// Acts only if this button was also the one pressed, so sliding onto a button and
		// releasing there does nothing.
		if (mailArea[4].contains(x, y) && selectButID == 4) {
			closeNotify();
		} else if (mailArea[5].contains(x, y) && selectButID == 5) {
			LC2Client.mail_receiveAllAttachment();
		}

		if (lc2List != null) {
			lc2List.pointerReleased(x, y);
		}

		super.HUDPointerReleased(x, y, id);
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int id) {

		if (lc2List != null && mailArea[2].contains(x, y)) {
			lc2List.pointerDragged(x, y);
		}

		return true;
	}

	@Override
	public void clear() {
		// The null check lets clear run more than once without touching a released sprite.
		if (mail != null) {
			mail.clear();
			mail = null;
		}
		ClientStatics.updataMailNotice(arrayListMailDatas);
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}

}
