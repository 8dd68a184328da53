/*
 * Shows a scrolling list of mail records inside area 4 of the hall frame, with a close button at
 * area 0 and a collect-all button at area 3. initList must run before the list appears, and it
 * builds one item per record. Status updates edit the stored records in place, while deletion
 * removes a record and rebuilds all items. The last constructed instance is kept in a static field
 * for getInstance.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.BattleTookItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Frame_BattleTook extends Notification {
	private static Frame_BattleTook instance;
	private ArrayList<MailData> arrayListMailDatas;
	private Playerr mail;

	private CollisionArea[] mailArea;
	private LC2List lc2List;
	private BattleTookItem[] mailItems;
	public Frame_BattleTook() {
		super(-1, 4);
		instance = this;
		mail = new Playerr(Sys.spriteRoot + "UI_Hall", true, true);
		mailArea = mail.getAction(0).getFrame(3).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	public static Frame_BattleTook getInstance() {
		return instance;
	}

	/**
	 * mailList is kept by reference, so later status changes and deletions also change the
	 * caller's list.
	 */
	public void initList(ArrayList<MailData> mailList) {
		this.arrayListMailDatas = mailList;
		lc2List = new LC2List(mailArea[4]);
		mailItems = new BattleTookItem[arrayListMailDatas.size()];
		for (int i = 0; i < mailItems.length; i++) {
			mailItems[i] = new BattleTookItem();
			mailItems[i].init(arrayListMailDatas.get(i));
		}
		lc2List.setListItems(mailItems, 108, true);
	}

	public void setMailReadState(long mailId) {
		for (MailData mailData : arrayListMailDatas) {
			if (mailData.id == mailId) {
				// Status 2 is set on every record with that id, not just the first.
				mailData.status = 2;
			}
		}
	}
	
	public void setMailFetch(ArrayList<Long> mailIdList) {
		for(int i = 0; i < mailIdList.size(); i++){
			long mailId = mailIdList.get(i);
			for (MailData mailData : arrayListMailDatas) {
				if (mailData.id == mailId) {
					mailData.status = 3;
				}
			}
		}
	}

	
	public void delectMail(long mailId) {
		for (MailData mailData : arrayListMailDatas) {
			if (mailData.id == mailId) {
				// The break right after remove ends the for-each before its next step, which would
				// otherwise throw ConcurrentModificationException; only the first match is
				// removed. The list is rebuilt even when nothing matched.
				arrayListMailDatas.remove(mailData);
				break;
			}
		}
		initList(arrayListMailDatas);
	}
	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if(finished){
			return;
		}
		if(lc2List!=null){
			lc2List.paint(g, 0, offsetY);
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {

		super.HUDPointerPressed(x, y, pointer);
		if (mailArea[0].contains(x, y)) {
			selectButID = 0;
			BaseLayer.playBtn();
		}else if (mailArea[3].contains(x, y)) {
			selectButID = 3;
			BaseLayer.playBtn();
		}
		// Presses reach the list only inside its area, but releases and drags are passed on from
		// anywhere, so a scroll that leaves the area still ends.
		if (lc2List != null && mailArea[4].contains(x, y)) {
			lc2List.pointerPressed(x, y);
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		super.HUDPointerReleased(x, y, pointer);
		// Close and collect-all run on release inside their areas, whatever area the press started
		// in.
		if (mailArea[0].contains(x, y)) {
			closeNotify();
		}else if (mailArea[3].contains(x, y)) {
			LC2Client.mail_receiveAllAttachment();
		}
		if (lc2List != null) {
			lc2List.pointerReleased(x, y);
		}
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (lc2List != null )
			lc2List.pointerDragged(x, y);
		return true;
	}

	@Override
	public void clear() {
		if (mail != null) {
			mail.clear();
			mail = null;
		}
	}

}
