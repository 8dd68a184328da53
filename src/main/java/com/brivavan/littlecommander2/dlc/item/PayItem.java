/*
 * Builds and draws one row of a spending-rebate list. The constructor turns the row's reward drop
 * group into parsed rewards and decides once whether the paid-crystal total meets the row's
 * threshold. drawItem paints the label, the progress, the reward icons and a claim button, and the
 * pointer methods drive that button and a press-to-preview popup. The preview state is static, so
 * all rows share one popup, and showItem records which row owns it; pointerPressed sets it and
 * pointerReleased clears it. A claim sends the row's ID to LC2Client.activityRebate only when the
 * row is eligible and not yet claimed.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.activity_rebate;
import com.brivavan.littlecommander2.def.drop;
import com.brivavan.littlecommander2.def.drop_group;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.PressOnShow;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;

import java.util.ArrayList;

public class PayItem extends LC2Item {

	private Playerr player;
	private Playerr iconPlayer;
	private CollisionArea area[];
	private activity_rebate.activity_rebateBean bean;
	/**
	 * True when the reward was already claimed; drawItem then shows the claimed label instead of a
	 * button, and pointerReleased sends nothing.
	 */
	private boolean isgetReward;
	/**
	 * Shared by every PayItem so at most one reward preview is active; showId is the area index of
	 * the pressed icon and showItem is the row that set it.
	 */
	private static BurstData showBurst = null;
	private static int showId = -1;
	private static PayItem showItem = null;
	private ArrayList<BurstData> burstList = new ArrayList<BurstData>();
	private boolean isCanGet = false;

	public PayItem(int index, Playerr player, Playerr iconPlayer, CollisionArea area[], activity_rebate.activity_rebateBean bean, boolean isgetReward) {
		this.id = index;
		this.player = player;
		this.iconPlayer = iconPlayer;
		this.area = area;
		this.bean = bean;
		this.isgetReward = isgetReward;

		drop_group.drop_groupBean groupBean = Lc2DefHandler.getInstance().getDropGroupBean(bean.Reward);

		int low = groupBean.LowerDrop;
		int upper = groupBean.UpperDrop;

		int cha = upper - low;

		// The drop group covers a closed range of drop ids: with LowerDrop 10 and UpperDrop 12,
		// cha is 2 and the loop visits 10, 11 and 12, while equal bounds give a single entry.
		for (int i = 0; i <= cha; i++) {
			int index1 = low + i;

			drop.dropBean dropBean1 = Lc2DefHandler.getInstance().getDropBean(index1);

			// Drops whose ItemID does not parse are skipped, so burstList can be shorter than the
			// range, and its positions then follow only the parsed drops.
			BurstData burstData = BurstData.parseBursh(dropBean1.ItemID);
			if (burstData != null) {
				burstList.add(burstData);
			}
		}

		// Eligibility is computed once here; drawing and claiming read this stored flag rather
		// than the current total.
		if (LC2Client.gameData.getTotalPaidCrystal() >= bean.Value) {
			isCanGet = true;
		}

	}

	public void drawItem(Graphics g, float px, float py) {

		super.drawItem(g, px, py);

		player.getAction(0x02).getFrame(0x01).paintFrame(g, px, py);

		LSDefenseGame.instance.font.setSize(0x13);
		// When Sys.lan is 0 the text is narrowed horizontally; the scale is reset to 1 after the
		// progress text, so the icons and the button use normal scale.
		if (Sys.lan == 0) {
			LSDefenseGame.instance.font.setScale(0.9f, 1.0f);
		}

		String des = Lan.currencyTo + Lan.m;
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, des, area[2].x + px, area[1].centerY() + py, 6, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 2, true);

		// The progress text starts 5 past the measured width of the label, so it follows the label
		// whatever the length of the language string.
		float desWidth = LSDefenseGame.instance.font.getWidth(des);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.gameData.getTotalPaidCrystal() + "/" + bean.Value, area[2].x + px + desWidth + 5, area[1].centerY() + py, 6, 0x333333, 0xE5E5E5, 0x3);
		LSDefenseGame.instance.font.setScale(1);
		// At most five rewards are drawn, in areas 2 to 6; area 7 is the button, so any further
		// rewards are not shown.
		for (int i = 0; i < burstList.size() && i < 5; i++) {
			BurstData data = burstList.get(i);
			TypePainter.drawTypeItem(g, 0.55f, iconPlayer, data.burshType, data.burstId, data.burshNum, area[i + 2].centerX() + px, area[i + 2].centerY() - 2 + py, area[i + 2].centerX() + px, area[i + 2].centerY() + 15 - 2 + py, 0, (byte) 3);
		}

		if (isgetReward) {
			LSDefenseGame.instance.font.setSize(0x16);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.alreadyGet, area[7].centerX() + px, area[7].centerY() + py, 0x3, 0x333333, 0xE5E5E5, 0x3);

		} else if (isCanGet) {
			// A pressed button is drawn slightly smaller and with a smaller font as press
			// feedback.
			if (pushBtnId == 7) {
				player.getAction(0x0).getFrame(1).paintFrame(g, area[7], px, py, 0.75f);
				LSDefenseGame.instance.font.setSize(20);
			} else {
				player.getAction(0x0).getFrame(1).paintFrame(g, area[7], px, py, 0.8f);
				LSDefenseGame.instance.font.setSize(22);
			}
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.receive, area[7].centerX() + px, area[7].centerY() + py, 0x3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 2, true);
		} else {
			LSDefenseGame.instance.font.setSize(22);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.printNoFinish, area[7].centerX() + px, area[7].centerY() + py, 0x3, 0x333333, 0xE5E5E5, 0x3);
		}
		// Only the row that set the shared preview draws it, and only while LSDefenseMain reports
		// press-show mode.
		if (showBurst != null && showItem == this) {
			if (LSDefenseMain.isPressShow())
				PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId, area[showId].centerX() + px, area[showId].centerY() + py);
		}

	}

	public void pointerPressed(float x, float y) {
		super.pointerPressed(x, y);
		// Marking the button on press lets pointerReleased require that both the press and the
		// release land on it.
		if (area[7].contains(x, y)) {
			pushBtnId = 7;
		}

		// Any press clears the preview held by any row before this row's icons are checked, so a
		// press elsewhere closes an open popup.
		showId = -1;
		showBurst = null;
		for (int i = 0; i < burstList.size() && i < 5; i++) {
			if (area[i + 2].contains(x, y)) {
				BurstData data = burstList.get(i);
				showId = i + 2;
				showItem = this;
				showBurst = new BurstData(data.burshType, data.burstId, data.burshNum);
				BaseLayer.playBtn();
				break;
			}
		}

	}

	public void pointerReleased(float x, float y, boolean actionPerformed) {
		if (area[7].contains(x, y) && pushBtnId == 7) {
			// Both flags are checked again, so an ineligible or already claimed row sends no
			// request.
			if (isCanGet && !isgetReward) {
				LC2Client.activityRebate(bean.ID);
			}
		}
		// The preview lasts only while the pointer is down.
		showBurst = null;
		showId = -1;
		super.pointerReleased(x, y, actionPerformed);
	}

}
