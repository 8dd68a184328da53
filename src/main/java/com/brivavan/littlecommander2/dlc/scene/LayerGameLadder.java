/*
 * Draws and handles the ladder ranking screen: a HUD showing the title, crystal balance, own rank,
 * remaining tickets, a refresh/buy button, a rules button and a hall button, above a scrolling
 * list of rival entries. initList sorts the rivals by ranking, wraps each one in a LadderItem, and
 * creates or refills the list. paintHUD lays everything out from the collision areas of action 9,
 * frame 0 of the UI_GameHall sprite. A press records selectBtnID, and a release acts only on the
 * same area. A counter that paintHUD lowers once per call throttles the refresh/buy button.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.utils.Array;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.def.AthleticsBrief;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LadderItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Shop;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Tip;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class LayerGameLadder extends BaseLayer {
	private LC2List lc2List;
	/**
	 * Set by initList and shown after the "my rank" label.
	 */
	private int ownRanking;
	private Array<LadderItem> lc2Item = new Array<LadderItem>();
	/**
	 * Set to 60 after the refresh/buy button is handled. paintHUD lowers it by one per call until
	 * it reaches 0. While it is above 0 the button is drawn greyed and releases on it are ignored.
	 */
	private int btnDealy = 0;

	private Playerr player = new Playerr(Sys.spriteRoot + "UI_GameHall", true,
			true);
	/**
	 * Layout slots taken from frame 0 of action 9, placed around the screen centre. The indices
	 * used are: 0 title, 1 hall button, 5 and 6 crystal box and icon, 7 shop, 8 refresh/buy, 9
	 * list bounds, 10 and 11 rank and ticket labels, 12 price, 13 rules and 15 small frame.
	 */
	private CollisionArea[] ladderArea = player.getAction(9).getFrame(0)
			.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	private Playerr icon = new Playerr(Sys.spriteRoot + "Icon", true, true);

	@Override
	public void clearLayer() {
	}

	@Override
	public void initLayer() {
		super.initLayer();
		// Tutorial steps are registered only while tutorial group 7 is active. Steps 1 to 3 point
		// at the rank label, the ticket label and the refresh button. Step 4 covers the whole
		// screen so that any tap continues.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(7)) {
			//左标签
			TutorialManager.addTutorial7(1, ladderArea[10], (byte) 2,
					(byte) 1, (byte) 0, (byte) 0);
			LSDefenseGame.instance.turorial.Start((byte) 1);
			//右标签
			TutorialManager.addTutorial7(2, ladderArea[11], (byte) 2,
					(byte) 1, (byte) 0, (byte) 0);
			//消耗门票
			TutorialManager.addTutorial7(3, ladderArea[8], (byte) 2,
					(byte) 0, (byte) 0, (byte) 0);
			//让玩家能点击屏幕任意区域
			CollisionArea fullArea = new CollisionArea(0, 0, Global.scrWidth,
					Global.scrHeight);
			TutorialManager.addTutorial7(4, fullArea, (byte) 2, (byte) -1,
					(byte) 0, (byte) 0);
		}
	}

	/**
	 * Sorts rivalList in place, so the caller's list is reordered. An empty list produces an empty
	 * ladder.
	 */
	public void initList(ArrayList<AthleticsBrief> rivalList, int ownRanking) {

		if (lc2List != null) {
			lc2List.clear();
		}
		// 排序
		int i = 0;
		// Bubble sort by ascending ranking. Each pass moves the largest remaining ranking to the
		// end, and equal rankings are never swapped. Example: 3,1,2 becomes 1,3,2 and then 1,2,3
		// on the first pass, and the later passes change nothing.
		while (i < rivalList.size()) {
			for (int j = 1; j < rivalList.size() - i; j++) {
				if (rivalList.get(j - 1).ranking > rivalList.get(j).ranking) {
					AthleticsBrief data = rivalList.get(j - 1);
					rivalList.set(j - 1, rivalList.get(j));
					rivalList.set(j, data);
				}
			}
			i++;
		}
		lc2Item.clear();
		int count = rivalList.size();
		for (i = 0; i < count; i++) {
			AthleticsBrief tempBrief = rivalList.get(i);
			// Each item receives its sorted position as id, and openTween receives that position
			// together with the list width.
			LadderItem tempData = new LadderItem(this, tempBrief, icon, player);
			tempData.id = i;
			tempData.openTween(i, ladderArea[9].width);
			lc2Item.add(tempData);
		}
		// The list is built once, bounded by ladderArea[9]. Later calls reuse it, clearing it
		// first and then passing the new items through updataListItems with the same arguments.
		if (lc2List == null) {
			lc2List = new LC2List(ladderArea[9]);
			lc2List.setMod(1);
			lc2List.setScrollBack(false);
			lc2List.setListItems(
					(LC2Item[]) lc2Item.toArray(LadderItem.class), 360, true);

		} else {
			lc2List.updataListItems(
					(LC2Item[]) lc2Item.toArray(LadderItem.class), 360, true);
		}
		this.ownRanking = ownRanking;
	}

	@Override
	public void paintHUD(Graphics g) {

		// 背景框
		player.getAction(9).getFrame(0).paint(g);
		// 排行榜标题
		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
				Lan.ladder, ladderArea[0].centerX(), ladderArea[0].centerY(),
				3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 },
				1, true);

		// 货币
		player.getAction(9).getFrame(3)
				.paintNinePatch(g, ladderArea[5].centerX(),
						ladderArea[5].centerY(), ladderArea[5].width,
						ladderArea[5].height);

		// 货币图标
		player.getAction(9).getFrame(5).paintFrame(g, ladderArea[6]);
		// 货币数量
		LSDefenseGame.instance.font.setSize(27);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g,
				"" + LC2Client.userData.crystal, ladderArea[5].centerX(),
				ladderArea[5].centerY(), 3, 0x333333, 0xE5E5E5,
				3);
		// A button whose area is currently pressed is drawn at 0.95 scale as press feedback. The
		// same pattern is used for areas 8, 13 and 1.
		if (selectBtnID == 7) {
			player.getAction(9).getFrame(6).paintFrame(g, ladderArea[7], 0.95f);

		} else {
			player.getAction(9).getFrame(6).paintFrame(g, ladderArea[7]);
		}

		// 小框
		player.getAction(9)
				.getFrame(18)
				.paintNinePatch(g, ladderArea[15].centerX(),
						1 + ladderArea[15].centerY(), ladderArea[15].width,
						ladderArea[15].height - 10);
		// 名次
		LSDefenseGame.instance.font.setSize(23);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g,
				Lan.myRank + "：" + ownRanking, ladderArea[10].x,
				ladderArea[10].centerY(), 6, 0x333333, 0x03E9FC,
				3);
		// 剩余次数
		LSDefenseGame.instance.font.setSize(23);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g,
				Lan.remainCollTimes + "：" + (int) LC2Client.gameData.ladderTickets,
				ladderArea[11].x, ladderArea[11].centerY(), 6, 0x333333,
				0x03E9FC, 3);

		// Counts down and clamps at 0, so a new delay only starts from a release on the button.
		btnDealy = btnDealy <= 0 ? 0 : btnDealy - 1;
		{// 刷新次数
			int outLineColor = 0x99555555;
			int fontOutColor = 0x676B6F;
			int fontInColor = 0x333333;
			// While the delay runs, the button uses a translucent grey tint and grey text. At 0 it
			// switches to a white tint and gold text.
			if (btnDealy == 0) {
				outLineColor = 0xffffffff;
				fontOutColor = 0x4C2600;
				fontInColor = 0xF9D900;
			}
			g.setColor(outLineColor);
			if (selectBtnID == 8) {
				player.getAction(9).getFrame(7)
						.paintFrame(g, ladderArea[8], 0.95f);

				LSDefenseGame.instance.font.setSize(21);
			} else {
				player.getAction(9).getFrame(7).paintFrame(g, ladderArea[8]);

				LSDefenseGame.instance.font.setSize(23);
			}

			// With tickets left, the button reads "refresh". Without tickets it reads "buy", and
			// the crystal price is drawn only if purchases remain.
			if (LC2Client.gameData.ladderTickets > 0) {
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(
						g, Lan.refulsh, ladderArea[8].centerX(),
						ladderArea[8].centerY(), 3, 0x4C2600, new int[] {
								0xF9D900, 0xEB9A02 }, 1,
						true);
			} else {
				int addTimes = VipHandler.getLadderBuysAdd(VipHandler
						.getVipLevel());
				// Remaining purchases are 5 plus the VIP bonus minus the purchases already made.
				// For example, a bonus of 2 with 3 bought leaves 4. HUDPointerReleased repeats
				// this formula, so the two must stay in sync.
				int remainTimes = 5 + addTimes - LC2Client.gameData.ladderBuys;
				LSDefenseGame.instance.font.drawBorderedStringWidth(g,
						Lan.buy, ladderArea[8].centerX(),
						ladderArea[8].centerY(), 3, fontOutColor,
						fontInColor, 3);

				if (remainTimes > 0) {
					// 水晶图标
					player.getAction(9).getFrame(5)
							.paintFrame(g, ladderArea[12].x + 15,
									ladderArea[12].centerY(), 0.7f);

					LSDefenseGame.instance.font.drawBorderedStringWidth(g, ""
							+ getCollageTimes(), ladderArea[12].x + 40,
							ladderArea[12].centerY(), 6, fontOutColor,
							fontInColor, 3);
				}
			}

		}
		// 规则说明底框
		g.setColor(1f, 1f, 1f, 1f);
		if (selectBtnID == 13) {
			player.getAction(9)
					.getFrame(3)
					.paintNinePatch(g, ladderArea[13].centerX(),
							ladderArea[13].centerY(), 0.95f * ladderArea[13].width,
							0.95f * ladderArea[13].height);
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g,
					Lan.ruleDetail, ladderArea[13].centerX() + 18,
					ladderArea[13].centerY(), 3, 0x333333, 0xE5E5E5,
					3);
			player.getAction(9)
					.getFrame(17)
					.paintFrame(g, ladderArea[13].centerX() - 48,
							ladderArea[13].centerY(), 0.65f);
		} else {
			player.getAction(9).getFrame(3)
					.paintNinePatch(g, ladderArea[13]);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g,
					Lan.ruleDetail, ladderArea[13].centerX() + 20,
					ladderArea[13].centerY(), 3, 0x333333, 0xE5E5E5,
					3);
			player.getAction(9)
					.getFrame(17)
					.paintFrame(g, ladderArea[13].centerX() - 50,
							ladderArea[13].centerY(), 0.7f);
		}

		if (selectBtnID == 1) {
			player.getAction(9).getFrame(2).paintFrame(g, ladderArea[1], 0.95f);
		} else {
			player.getAction(9).getFrame(2).paintFrame(g, ladderArea[1]);
		}
		if (lc2List != null) {
			lc2List.paint(g, 0, 0);
		}
	}

	@Override
	public void logic() {
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// Only the first matching area is selected, checked in the order 7, 8, 13, 1. The list
		// receives every press regardless.
		if (ladderArea[7].contains(x, y)) {
			selectBtnID = 7;
			playBtn();
		} else if (ladderArea[8].contains(x, y)) {
			selectBtnID = 8;
			playBtn();
		} else if (ladderArea[13].contains(x, y)) {
			selectBtnID = 13;
			playBtn();
		} else if (ladderArea[1].contains(x, y)) {
			selectBtnID = 1;
			playBtn();
		}
		if (lc2List != null)
			lc2List.pointerPressed(x, y);
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		super.HUDPointerDragged(x, y, pointer);
		if (lc2List != null) {
		}
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		super.HUDPointerReleased(x, y, pointer);
		// A button acts only when the release falls inside the area that was pressed. This lets a
		// press be cancelled by dragging off the button.
		if (ladderArea[7].contains(x, y) && selectBtnID == 7) {
			// 充值
	
			NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
			LSDefenseGame.stopPointerEvent = true;

		} else if (ladderArea[8].contains(x, y) && selectBtnID == 8
				&& btnDealy == 0) {
			// A held ticket enters the ladder at once. Without one, the player is offered a
			// purchase if any remain, and otherwise is shown a toast.
			if(LC2Client.gameData.ladderTickets > 0){
				LC2Client.ladderEnter(false);
			}else{
				int addTimes = VipHandler.getLadderBuysAdd(VipHandler
						.getVipLevel());
				int remainTimes = 5 + addTimes - LC2Client.gameData.ladderBuys;
				if (remainTimes > 0) {

					String tipFont = Lan.creditsBuyTicket;
					// In the prompt text, "*" is replaced by the crystal price and "#" by the
					// number of purchases left.
					tipFont = tipFont.replace("*", "" + getCollageTimes());
					tipFont = tipFont.replace("#", "" + remainTimes);
					Dialog dialog = Dialog.createDialog(null,
							new Dialog.DialogCallBack() {
								@Override
								public void callback(int option) {
									// Only option 0 sends the ticket purchase. Any other option
									// closes the dialog and does nothing.
									if (option == 0) {
										// ok
										LC2Client.ladderTicket();
									}
								}
							}, Lan.confirm, tipFont, Lan.yes, Lan.no);
					LSDefenseScene.instance.dialog = dialog;
				} else {
					LC2Client.showToast(Lan.buyTimeLass);
				}
			}
		
			// The delay is started on every branch, including when the toast is shown.
			btnDealy = 60;
		} else if (ladderArea[1].contains(x, y) && selectBtnID == 1) {
			LSDefenseScene.instance.net_EnterHall();
		} else if (ladderArea[13].contains(x, y) && selectBtnID == 13) {
			// 排行榜说明规则
			Dialog_Tip tip = new Dialog_Tip();
			tip.setString(Lan.ruleDetail, (byte) 1,
					Lan.ladderDetails);
			NotifyManager.getInstance().addNotifycation(tip);
			LSDefenseGame.stopPointerEvent = true;
		}
		if (lc2List != null)
			lc2List.pointerReleased(x, y);
	}

	@Override
	public void keyDown(int keyCode) {
		// Key code 4 does the same as the area 1 button: it returns to the hall through
		// net_EnterHall.
		if (keyCode == 4) {
			LSDefenseScene.instance.net_EnterHall();
		}
	}

	// 刷新门票次数，需要的钻石
	private int getCollageTimes() {
		// The price rises by 10 with each purchase: 10 when none have been bought, and 30 after
		// two.
		int needMoney = 10 + LC2Client.gameData.ladderBuys * 10;
		return needMoney;
	}

}
