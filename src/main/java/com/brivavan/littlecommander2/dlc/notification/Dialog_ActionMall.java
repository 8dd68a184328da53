/*
 * Shows the exchange shop dialog for activity 12. The constructor loads the sprite layout and
 * builds a scrolling list with one row per activity_mall entry, and each row holds its purchase
 * count and the rewards expanded from its drop group. paint draws the title, remaining time,
 * description, list and close button, all shifted by offsetY. Presses are routed by where they
 * land: the close button sets selectButID to 1 and the list region sets it to 2. Later drag and
 * release events reach the list only while 2 is set. Stage dragging is switched off while the
 * dialog is open and switched back on in clear().
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.def.activity;
import com.brivavan.littlecommander2.def.activity_mall;
import com.brivavan.littlecommander2.def.drop;
import com.brivavan.littlecommander2.def.drop_group;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Dialog_ActionMall extends Notification {

	protected Playerr mallPlayer;
	protected Playerr iconPlayer;
	/**
	 * Dialog layout boxes from frame 0, already offset to the HUD centre: index 0 is the title, 1
	 * the close button, 2 the list viewport, 3 the timer line and 4 the description block.
	 */
	protected CollisionArea area[];
	/**
	 * Row layout boxes from frame 1, built at the origin so each row adds its own x and y; index 8
	 * holds the count, index 9 the exchange button, and index 4 onward the reward icons.
	 */
	protected CollisionArea itemArea[];
	private LC2List lc2List;
	private ActivityData actData;
	private activity.activityBean actBean;

	public Dialog_ActionMall() {
		super(-1, 62);
				
		mallPlayer = new Playerr(Sys.spriteRoot + "UI_Action_Mall", true, true);
		area = mallPlayer.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		itemArea = mallPlayer.getAction(0).getFrame(1).getReformedCollisionAreas(0, 0);
		
		animationOn = true;
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		initList();
		
		// Turned back on in clear(); until then stage dragging stays off.
		StageApplicationAdapter.instance.setEnableDrag(false);
	}

	/**
	 * Loads both the saved progress and the definition of activity 12. initList calls this first
	 * so that actData is set before any row or the timer reads it.
	 */
	private void caleBean(){
		actData = LC2Client.gameData.getActivityData(12);
		actBean = Lc2DefHandler.getInstance().getActivity(12);
	}

	public void initList(){
		caleBean();
		
		int count = activity_mall.datas.length;
		MallItem item[] = new MallItem[count];
		for (int i = 0; i < item.length; i++) {
			activity_mall.activity_mallBean ab = activity_mall.datas[i];
			// times is the stored extra value keyed by the item ID, and drawItem and
			// pointerReleased compare it against bean.Limit to decide whether the row is sold out.
			item[i] = new MallItem(i, actData.obtainExtra(ab.ID).value, ab);
			// Staggers each row's entry animation by its index, using a step of 50.
			item[i].openTween(i, 50);
		}
		// The first call builds the list inside area[2] with 140-pixel rows. Later calls replace
		// the rows, so the existing list object is kept.
		if (lc2List == null) {
			lc2List = new LC2List(area[2], 140);
			lc2List.setListItems(item, 140, true);
		} else {
			lc2List.updataListItems(item, 140, true);
		}

	}

	

	@Override
	public void paint(Graphics g,float offx,float offy) {
		super.paint(g,offx,offy);
		// Nothing else is drawn once the base class marks the dialog finished.
		if (finished) {
			return;
		}
		
		mallPlayer.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);

		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font
				.drawBorderedStringWidthBiColorRGBA(g, Lan.huangouWord, area[0].centerX(), area[0].centerY() + offsetY, 3,
						0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
		
		LSDefenseGame.instance.font.setSize(21);
		// The client works out the time left from both the progress data and the activity
		// definition, and Dialog_ActionCat formats it.
		long remain = LC2Client.getPlayerActivityTime(actData, actBean);
		LSDefenseGame.instance.font
		.drawBorderedStringWidth(g, Lan.actionRemainTime + "\uff1a "+Dialog_ActionCat.mmToTimeHHMM(remain), area[3].x, area[3].centerY() + offsetY, 6, 0x333333, 0x00fc0c, 3);
		
		LSDefenseGame.instance.font.setSize(19);
		LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.duihuanActivity, area[4].x, area[4].y + offsetY, 20,
				0x333333, 0xe5e5e5, area[4].width);

		lc2List.paint(g, 0, offsetY);
		
		Frame frame = mallPlayer.getAction(0).getFrame(3);
		// The close button shrinks to 95 percent while it is the pressed target.
		frame.paintFrame(g, area[1].centerX(), area[1].centerY() + offsetY, (selectButID == 1 ? 0.95f : 1));
		
	}
	
	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// The close button is tested before the list region, so a press inside both counts as the
		// button.
		if (area[1].contains(x, y)) {
			this.selectButID = 1;
			BaseLayer.playBtn();
		} else if (area[2].contains(x, y)) {
			this.selectButID = 2;
			lc2List.pointerPressed(x, y);
			BaseLayer.playBtn();
		}
		// Returns true for every press, so the event is consumed even outside both regions.
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		// Drags reach the list only when the press began inside it.
		if (this.selectButID==2) {
			lc2List.pointerDragged(x, y);
		}
		return super.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (area[1].contains(x, y)) {
			// Closing needs both the press and the release on the button, so sliding off the
			// button cancels the close.
			if (this.selectButID == 1) {
				closeNotify();
			}

		}
		if (this.selectButID==2) {
			lc2List.pointerReleased(x, y);
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		super.clear();
		// Restores the stage dragging that the constructor disabled, then asks the hall layer to
		// refresh its activity and development state.
		StageApplicationAdapter.instance.setEnableDrag(true);
		LSDefenseScene.instance.layerHall.checkActivityActive();
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}
	
	
	
	/**
	 * One shop row: keeps the purchase count, its activity_mall definition and the reward previews
	 * decoded from its drop group.
	 */
	class MallItem extends LC2Item {
		private long times = 0L;
		private activity_mall.activity_mallBean bean;
		private ArrayList<BurstData> burstList = new ArrayList<>();

		public MallItem(int id, long times, activity_mall.activity_mallBean bean) {
			this.id = id;
			this.bean = bean;
			this.times = times;
			//解析掉落
			drop_group.drop_groupBean dgb = Lc2DefHandler.getInstance().getDropGroupBean(bean.Reward);
			// Drop ids run from LowerDrop to UpperDrop inclusive. For example, 100 and 103 give
			// cha 3 and four drops, 100 to 103. ItemIDs that parse to null are skipped, so
			// burstList can be shorter than the range.
			int cha = dgb.UpperDrop - dgb.LowerDrop;
			for (int i = 0; i <= cha; i++) {
				int dropid = dgb.LowerDrop + i;
				drop.dropBean db = Lc2DefHandler.getInstance().getDropBean(dropid);
				BurstData bd = BurstData.parseBursh(db.ItemID);
				if (bd != null) {
					burstList.add(bd);
				}
			}
		}
		@Override
		public void drawItem(Graphics g, float x, float y) {
			super.drawItem(g, x, y);
			mallPlayer.getAction(0).getFrame(1).paintFrame(g, x, y);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.crystal+"x" + bean.MoneyValue, x + itemArea[0].x,
					itemArea[0].centerY() + y, 6, 0x333333, 0xe5e5e5, 3);
			LSDefenseGame.instance.font.setSize(20);
			// The exchange label beside the price is drawn only when Sys.lan is not 0.
			if (Sys.lan != 0) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.duihuanWord, x + itemArea[1].centerX(),
						itemArea[1].centerY() + y, 3, 0x333333, 0xe5e5e5, 3);
			}
			
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, times+"/" + bean.Limit, x + itemArea[8].centerX(),
					itemArea[8].centerY() + y, 3, 0x333333, 0xe5e5e5, 3);

			// MoneyType 1 draws icon kind 1 and any other type draws kind 2, both showing
			// MoneyValue.
			if (bean.MoneyType == 1) {
				TypePainter.drawTypeItem(g, 0.7f, iconPlayer, 1, 1, bean.MoneyValue,
						x + itemArea[3].centerX(), y + itemArea[3].centerY(), x + itemArea[3].centerX(),
						20 + (itemArea[3].centerY() + y), offsetY, (byte) 3);
			} else {
				TypePainter.drawTypeItem(g, 0.7f, iconPlayer, 1, 2, bean.MoneyValue,
						x + itemArea[3].centerX(), y + itemArea[3].centerY(), x + itemArea[3].centerX(),
						20 + (itemArea[3].centerY() + y), offsetY, (byte) 3);
			}
 
			// Rows 0 and 1 show a fixed random-blueprint preview instead of their decoded drops.
			// Row 0 shows one question-mark card; row 1 shows five cards spaced 70 pixels apart,
			// starting 4 pixels to the left.
			if (id == 0) {
				//一個奖品
				LSDefenseGame.instance.font.setSize(16);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.randomBluePrint + " x 1",
						x + itemArea[2].x, itemArea[2].centerY() + y, 6, 0x333333, 0xe5e5e5, 3);
				iconPlayer.getAction(10).getFrame(3).paintFrame(g, itemArea[4], x, y + offsetY, 0.6f);
				iconPlayer.getAction(10).getFrame(1).paintFrame(g, itemArea[4], x, y + offsetY, 0.6f);
				LSDefenseGame.instance.font.setSize(35);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "?", x + itemArea[4].centerX(),
						itemArea[4].centerY() + y + offsetY, 3, 0x333333, 0xe5e5e5, 3);

			} else if(id==1){
				LSDefenseGame.instance.font.setSize(16);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.randomBluePrint + " x 5",
						x + itemArea[2].x, itemArea[2].centerY() + y, 6, 0x333333, 0xe5e5e5, 3);
				for (int i = 0; i < 5; i++) {
					iconPlayer.getAction(10).getFrame(3).paintFrame(g, itemArea[4], x-4+i*70, y + offsetY, 0.6f);
					iconPlayer.getAction(10).getFrame(1).paintFrame(g, itemArea[4], x-4+i*70, y + offsetY, 0.6f);
					LSDefenseGame.instance.font.setSize(35);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "?", itemArea[4].centerX() + (x-4 + i*70),
							itemArea[4].centerY() + y + offsetY, 3, 0x333333, 0xe5e5e5, 3);
				}
			} else {
				//预览描述
				float fontw = 0;
				// Shows up to four rewards. Each icon goes in itemArea[4+i], and each label is
				// placed after the previous ones, advancing by text width plus 10. With widths 60
				// and 80, the labels start 0, 70 and 160 pixels past itemArea[2].x.
				for (int i = 0; i < burstList.size()&&i<4; i++) {
					BurstData bd = burstList.get(i);
					TypeIdItems.typeiditemsBean tib = TypePainter.drawTypeItem(g, 0.65f, iconPlayer, bd.burshType, bd.burstId,
							bd.burshNum, x + itemArea[4 + i].centerX(), y + itemArea[4 + i].centerY(),
							x + itemArea[4 + i].centerX(), 20 + (itemArea[4 + i].centerY() + y), offsetY, (byte) 3);
					LSDefenseGame.instance.font.setSize(16);
					String temp = Lan.typeName[tib.strIndex] + "x" + bd.burshNum;
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, temp, itemArea[2].x + (fontw + x),
							itemArea[2].centerY() + y, 6, 0x333333, 0xe5e5e5, 3);
					fontw += LSDefenseGame.instance.font.getWidth(temp) + 10;
				}
			}
			// While purchases remain, the exchange button is drawn, at 0.65 scale with 18-point
			// text while pressed. Once times reaches Limit, a red sold-out label replaces it.
			if (times < bean.Limit) {
				if (pushBtnId == 9) {
					mallPlayer.getAction(0).getFrame(2).paintFrame(g, x + itemArea[9].centerX(),
							y + itemArea[9].centerY(), 0.65f);
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.duihuanWord,
							x + itemArea[9].centerX(), itemArea[9].centerY() + y, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				} else {
					mallPlayer.getAction(0).getFrame(2).paintFrame(g, x + itemArea[9].centerX(),
							y + itemArea[9].centerY(), 0.7f);
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.duihuanWord,
							x + itemArea[9].centerX(), itemArea[9].centerY() + y, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				}
			} else {
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.sellout,
						x + itemArea[9].centerX(), itemArea[9].centerY() + y, 3, 0x333333, 0xff0000, 3);
			}

		}

		@Override
		public void pointerPressed(float bx, float by) {
			super.pointerPressed(bx, by);
			// Marks the exchange button as pressed, so drawItem shows its pressed state and a
			// release can confirm the purchase.
			if (itemArea[9].contains(bx, by)) {
				pushBtnId = 9;
			}
		}


		@Override
		public void pointerReleased(float bx, float by, boolean doAction) {
			// A purchase request is sent only when the press and the release both hit the button,
			// the limit isn't reached, and the balance of the row's currency is greater than the
			// price. Otherwise a toast names the missing currency. Sold-out rows do nothing.
			if (itemArea[9].contains(bx, by) && pushBtnId == 9) {
				if (times < bean.Limit) {
					if (bean.MoneyType == 2 && bean.MoneyValue < LC2Client.gameData.getCrystal()) {
						LC2Client.activityMall(12, bean.ID);
					} else if (bean.MoneyType == 1 && bean.MoneyValue < LC2Client.gameData.getCash()) {
						LC2Client.activityMall(12, bean.ID);
					} else {
						if (bean.MoneyType==1) {
							LC2Client.showToast(Lan.cashLass);
						}else{
							LC2Client.showToast(Lan.crystalLass);
						}
					}
				}
				
			}
			// The base release runs after the purchase check, so the check still sees pushBtnId as
			// it was set on press.
			super.pointerReleased(bx, by, doAction);
		}

		
	}

}
