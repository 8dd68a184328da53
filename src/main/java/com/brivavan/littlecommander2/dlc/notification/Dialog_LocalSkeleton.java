/*
 * Shows the star-collection reward dialog, where each collect entry needs a star total and grants
 * rewards. The player's star total sums mission statuses 1 to 3 over all missions. Received flags
 * come from missionCollection decoded by FairyTool.toBinaryByteX, with entry i's flag at index
 * i+1. initList builds one SkeleItem row per collect entry inside an LC2List. A press and release
 * on a row's button asks LC2Client.missionCollectReward for that entry. Construction disables
 * stage dragging; clear re-enables it and refreshes LayerGameLocal.showFlag through isShouldFlag.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.collect;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LayerGameLocal;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;
import com.brivavan.littlecommander2.util.FairyTool;

import java.util.ArrayList;

public class Dialog_LocalSkeleton extends Notification {

	private Playerr player;
	private CollisionArea[] area;
	private CollisionArea[] itemArae;
	private LC2List lc2List;
	private Playerr iconPlayer;
	/**
	 * Computed once in the constructor; initList does not recompute it, so every row compares its
	 * requirement against this stored value.
	 */
	protected int totleStar = 0;

	public Dialog_LocalSkeleton() {
		super(-1, 60);
		this.player = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Dialog areas: 0 is the close button, 1 the title, 2 the list viewport, and 3 and 4 the
		// tip lines. Row areas are relative to each row's origin: 0 is the button, 1 the
		// requirement label, 2 to 5 the reward slots, and 6's height is the row height.
		this.area = this.player.getAction(22).getFrame(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		this.itemArae = this.player.getAction(22).getFrame(5).getReformedCollisionAreas(0, 0);
		this.iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		this.animationOn = true;
		StageApplicationAdapter.instance.setEnableDrag(false);
		totleStar = getTotleStar();
		this.initList();
	}

	public void initList() {
		// A byte of 1 at index i+1 marks collect entry i as already received.
		byte[] revicedData = FairyTool.toBinaryByteX(LC2Client.gameData.missionCollection);
		int length = collect.datas.length;
		SkeleItem[] item = new SkeleItem[length];
		for (int i = 0; i < length; i++) {
			item[i] = new SkeleItem(collect.datas[i], player, itemArae, iconPlayer, revicedData[i + 1]);
			item[i].openTween(i, (int) itemArae[6].height);
		}

		// A repeated call refreshes the existing list instead of building a new one.
		if (lc2List != null) {
			lc2List.updataListItems(item, (int) itemArae[6].height, true);
		} else {
			lc2List = new LC2List(area[2]);
			lc2List.setListItems(item, (int) itemArae[6].height, true);
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			player.getAction(22).getFrame(4).paint(g, Global.halfHUDW, Global.halfHUDH + offsetY, false);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.misstarReward, area[1].centerX(),
					area[1].centerY() + offsetY, 3, 0x4C2600, Statics.colorRGBA, 1, true);

			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.missstarTip0, area[4].x - 5,
					area[4].centerY() + offsetY, 10, 0x4C2600, 0xF9D900, 3);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.missstarTip1, area[3].x - 5,
					area[3].centerY() + offsetY, 10, 0x4C2600, 0xF9D900, 3);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + totleStar, 5 + area[3].right(),
					area[3].centerY() + offsetY, 6, 0x4C2600, 0xF9D900, 3);
			// The close button shrinks to 0.95 scale while selected.
			player.getAction(22).getFrame(6).paintFrame(g, area[0], 0, offsetY, selectButID == 0 ? 0.95f : 1.0f);

			lc2List.paint(g, 0, offsetY);
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// A press on the close button is not passed to the list.
		if (area[0].contains(x, y)) {
			selectButID = 0;
			BaseLayer.playBtn();
		} else {
			lc2List.pointerPressed(x, y);
		}
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		lc2List.pointerDragged(x, y);
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (area[0].contains(x, y) && selectButID == 0) {
			closeNotify();
		} else {
			lc2List.pointerReleased(x, y);
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		super.clear();
		// Recomputes the notification flag on close, since rewards may have been claimed while the
		// dialog was open.
		isShouldFlag();
		StageApplicationAdapter.instance.setEnableDrag(true);
		player.clear();
		player = null;
		iconPlayer.clear();
		iconPlayer = null;
	}

	/**
	 * Each mission adds its status as stars when that status is 1, 2 or 3, and other statuses add
	 * nothing. Statuses 3, 1 and 0 give 4.
	 */
	public static int getTotleStar() {
		int totleStar = 0;
		ArrayList<MissionData> missionData = LC2Client.gameData.getAllMissionData();
		for (int i = 0; i < missionData.size(); i++) {
			MissionData data = missionData.get(i);
			if (data.status == 1) {
				totleStar += 1;
			} else if (data.status == 2) {
				totleStar += 2;
			} else if (data.status == 3) {
				totleStar += 3;
			}
		}
		return totleStar;
	}

	public static boolean isShouldFlag() {
		byte[] revicedData = FairyTool.toBinaryByteX(LC2Client.gameData.missionCollection);

		int totleStar = getTotleStar();

		int length = collect.datas.length;
		for (int i = 0; i < length; i++) {

			// The first entry whose requirement is met but whose flag is not 1 sets the flag. For
			// example, Number 10 with 12 stars and flag 0 returns true.
			if (collect.datas[i].Number <= totleStar && revicedData[i + 1] != 1) {
				LayerGameLocal.showFlag = true;
				return true;
			}
		}
		LayerGameLocal.showFlag = false;
		return false;
	}

	class SkeleItem extends LC2Item {

		private collect.collectBean bean;
		private Playerr player;
		private CollisionArea[] itemArae;
		private Playerr iconPlayer;
		private boolean reviced = false;
		private BurstData[] burstData;

		public SkeleItem(com.brivavan.littlecommander2.def.collect.collectBean bean, Playerr player,
				CollisionArea[] itemArae, Playerr iconPlayer, int revicedStatus) {
			super();
			this.bean = bean;
			this.id = bean.ID;
			this.player = player;
			this.itemArae = itemArae;
			this.iconPlayer = iconPlayer;
			burstData = Lc2DefHandler.getInstance().getBurstData(bean.Reward);
			// Only a status of exactly 1 counts as received.
			reviced = revicedStatus == 1 ? true : false;
		}

		@Override
		public void drawItem(Graphics g, float x, float y) {
			super.drawItem(g, x, y);

			player.getAction(22).getFrame(5).paintFrame(g, x, y);
			LSDefenseGame.instance.font.setSize(18);

			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.missstarTotle, itemArae[1].x - 5 + x,
					itemArae[1].centerY() + offsetY + y, 10, 0x4C2600, 0xF9D900, 3);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + this.bean.Number, itemArae[1].right() + 5 + x,
					itemArae[1].centerY() + offsetY + y, 6, 0x4C2600, 0xF9D900, 3);

			// drawBurst
			for (int i = 0; i < burstData.length && i < 4; i++) {
				// At most four rewards are drawn, in slots itemArae[2] to [5]; any further rewards
				// are not shown.
				BurstData temp = burstData[i];
				TypePainter.drawTypeItem(g, 0.5f, iconPlayer, temp.burshType, temp.burstId, temp.burshNum,
						itemArae[i + 2].centerX() + x, itemArae[i + 2].centerY() + y, itemArae[i + 2].centerX(),
						itemArae[i + 2].centerY(), offsetY, (byte) 0);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + temp.burshNum,
						itemArae[i + 2].right() - 5 + x, itemArae[i + 2].bottom() - 8 + offsetY + y, 40,
						0x333333, 0xE5E5E5, 3);
			}
			// drawButton
			if (bean.Number <= totleStar) {// achived
				// Three states: requirement met and received shows alreadyGet; met but not
				// received shows the receive button, drawn smaller with a 16-pt label while
				// pressed; below the requirement shows printNoFinish.
				if (this.reviced) {
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.alreadyGet, itemArae[0].centerX() + x,
							itemArae[0].centerY() + offsetY + y, 3, 0x4C2600, 0xF9D900, 3);
				} else {
					player.getAction(22).getFrame(7).paintFrame(g, itemArae[0], x, y,
							this.pushBtnId == 0 ? 0.55f : 0.6f);
					if (this.pushBtnId == 0) {
						LSDefenseGame.instance.font.setSize(16);
					} else {
						LSDefenseGame.instance.font.setSize(18);
					}
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.receive, itemArae[0].centerX() + x,
							itemArae[0].centerY() + offsetY + y, 3, 0x4C2600, 0xF9D900, 3);
				}
			} else {// need more achived
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.printNoFinish, itemArae[0].centerX() + x,
						itemArae[0].centerY() + offsetY + y, 3, 0x4C2600, 0xF9D900, 3);
			}

		}

		@Override
		public void pointerPressed(float x, float y) {
			if (this.itemArae[0].contains(x, y)) {
				this.pushBtnId = 0;
				BaseLayer.playBtn();
			}
		}

		@Override
		public void pointerReleased(float x, float y, boolean actionPerformed) {
			// The reward is requested only when the press began on the button, the star
			// requirement is met and the entry is not marked received; the row's received flag is
			// not changed here.
			if (this.itemArae[0].contains(x, y) && this.pushBtnId == 0) {
				if (bean.Number <= totleStar && !reviced) {
					LC2Client.missionCollectReward(this.id);
				}
			}
		}

	}

}
