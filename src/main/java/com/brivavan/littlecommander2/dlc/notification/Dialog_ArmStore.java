/*
 * Draws and drives a modal secret-shop window: a title, the player's cash and crystal balances, a
 * countdown to the next automatic refresh, a paid manual refresh button and six item slots.
 * setShopViewSc supplies the shop contents and last refresh time, and it must be called before the
 * first paint because paint reads shopData. Each paint also advances the refresh countdown, which
 * re-requests the shop from the client once the hour has passed. Touch handling is split: a press
 * picks a button, and the release acts only if it lands on that same button, either opening the
 * top-up shop, asking to confirm a purchase, refreshing or closing.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ShopData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.def.arms_dealers;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.dlc.scene.LayerHall;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.ArrayList;

public class Dialog_ArmStore extends Notification {

	/**
	 * Sprite sheet for the hall UI; action 21 holds the store panel frames and action 0 holds the
	 * currency bar frames.
	 */
	private Playerr storePlayer;
	/**
	 * Hit and layout rectangles from action 21 frame 0, already centred on the HUD. The indices
	 * used are: 0 title, 7 close, 8 countdown, 9 cost caption, 10 cost panel, 11 to 16 item slots,
	 * 17 to 22 their price tags, 23 to 28 their type names, and 29 the refresh button.
	 */
	private CollisionArea[] storeArea;
	protected ShopData shopData;
	private Playerr icon;
	/**
	 * Server time, in milliseconds, of the last shop refresh; the next automatic refresh is due
	 * one hour after it.
	 */
	private long globalRefurshTime;
	/**
	 * Counts paint calls after the refresh time has passed, so that the re-enter request is sent
	 * only once every 122 frames instead of every frame.
	 */
	private int delay = 0;

	public Dialog_ArmStore() {
		// Packs the store frame areas from frame 0 of action 21 into storeArea, offset by half the
		// HUD size so they line up with the centred panel drawn in paint.
		super(-1, 54);
		storePlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		storeArea = storePlayer.getAction(21).getFrame(0).getReformedCollisionAreas(Global.halfHUDW,Global.halfHUDH);
		icon = new Playerr(Sys.spriteRoot + "Icon", true, true);
		animationOn = true;
	}

	/**
	 * Replaces the shown shop and its refresh time, and resets the re-request counter so a fresh
	 * shop waits a full 120 frames before any new request.
	 */
	public void setShopViewSc(ShopData shopData, long refurshtime) {
		this.shopData = shopData;
		globalRefurshTime = refurshtime;
		delay = 0;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// A closed notification draws nothing more, even though the base class has already
		// painted.
		if (finished == true) {
			return;
		}
		storePlayer.getAction(21).getFrame(0).paintFrame(g, Global.halfHUDW,Global.halfHUDH + offsetY);
		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.secretShop, storeArea[0].centerX(), offsetY + storeArea[0].centerY(),
				3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		// The cash bar reuses the hall layer's rectangles. Its plus button shrinks to 95% while it
		// is pressed (id 3); the crystal bar below does the same with id 6.
		storePlayer.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.cashArea1.centerX(), offsetY + LayerHall.cashArea1.centerY(), LayerHall.cashArea1.width, LayerHall.cashArea1.height);
		storePlayer.getAction(0).getFrame(19).paintFrame(g, LayerHall.cashArea2, 0, offsetY);
		storePlayer.getAction(0).getFrame(18).paintFrame(g, LayerHall.cashArea3, 0, offsetY, selectButID == 3 ? 0.95f : 1);

		LSDefenseGame.instance.font.setSize(27);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.userData.cash, LayerHall.cashArea1.centerX(), offsetY + LayerHall.cashArea1.centerY(),
				3, 0x333333, 0xe5e5e5, 3);

		storePlayer.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.crysArea1.centerX(), offsetY + LayerHall.crysArea1.centerY(), LayerHall.crysArea1.width, LayerHall.crysArea1.height);
		storePlayer.getAction(0).getFrame(20).paintFrame(g, LayerHall.crysArea2, 0, offsetY);
		storePlayer.getAction(0).getFrame(18).paintFrame(g, LayerHall.crysArea3, 0, offsetY, selectButID == 6 ? 0.95f : 1);

		LSDefenseGame.instance.font.setSize(27);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.userData.crystal, LayerHall.crysArea1.centerX(), offsetY + LayerHall.crysArea1.centerY(), 3, 0x333333, 0xe5e5e5, 3);

		// 点击关闭按钮
		if (selectButID == 7) {
			storePlayer.getAction(21).getFrame(9).paintFrame(g, storeArea[7], 0, offsetY, 0.95f);
		} else {
			storePlayer.getAction(21).getFrame(9).paintFrame(g, storeArea[7], 0, offsetY);
		}
		LSDefenseGame.instance.font.setSize(25);
		// 倒计时刷新
		long sec = runRefursh();
		if (sec > 0) {
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Tool.mmToTimeHHMMSS(sec) + Lan.secretShopAutoR, storeArea[8].centerX(),
					offsetY + storeArea[8].centerY(), 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		} else {
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.refulshing, storeArea[8].centerX(), offsetY + storeArea[8].centerY(), 3,
					0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		}

		// 消耗字样
		storePlayer.getAction(21).getFrame(10).paintFrame(g, storeArea[9].centerX(), storeArea[9].centerY() + offsetY + 11, 0.77f);

		storePlayer.getAction(21).getFrame(6).paintNinePatch(g, storeArea[10].centerX(), offsetY + storeArea[10].centerY(), storeArea[10].width,
				storeArea[10].height);

		// 刷新所需货币
		String refuslSpend = Lan.refulshSpend;
		// The cost of a manual refresh grows by 10 with each refresh already made, and is capped
		// at 200. For example, a refresh count of 4 gives 50, and a count of 25 gives 260, which
		// is capped to 200.
		int needCurrency = 10 + LC2Client.gameData.getShopData().refreshCount * 10;
		if (needCurrency >= 200) {
			needCurrency = 200;
		}
		// The cost line is laid out right to left from the left edge of the refresh button: the
		// number ends 10 px short of it, the currency icon sits 20 px further left, and the
		// caption another 20 px beyond that.
		float widdd = LSDefenseGame.instance.font.getWidth(needCurrency + "") + 10;
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, needCurrency + "", (storeArea[29].x - widdd), storeArea[10].centerY() + offsetY,
				6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		storePlayer.getAction(21).getFrame(8).paintFrame(g, (storeArea[29].x - widdd) - 20, storeArea[10].centerY() + offsetY, 0.7f);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, refuslSpend, (storeArea[29].x - widdd) - 25 - 15, storeArea[10].centerY() + offsetY,
				10, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		if (selectButID == 29) {
			storePlayer.getAction(21).getFrame(7).paintFrame(g, storeArea[29], 0, offsetY, 0.85f);
			LSDefenseGame.instance.font.setSize(20);
		} else {
			storePlayer.getAction(21).getFrame(7).paintFrame(g, storeArea[29], 0, offsetY, 0.9f);
			LSDefenseGame.instance.font.setSize(22);
		}

		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.refulsh, storeArea[29].centerX(), offsetY + storeArea[29].centerY(), 3, 0x4c2600,
				new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		// Exactly six slots are drawn, so shopData.itemArray must hold at least six ids. A slot
		// with an unknown item id or an unparsable reward is skipped entirely and left blank.
		for (int j = 0; j < 6; j++) {
			int itemID = shopData.itemArray[j];
			arms_dealers.arms_dealersBean bean = Lc2DefHandler.getInstance().getarms_dealersBean(itemID);
			if (bean != null) {
				BurstData data = BurstData.parseBursh(bean.ItemID);
				if (data != null) {
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					boolean canBuy = true;
					// canItem checks whether slot j can still be bought in this refresh period. If
					// it cannot, the graphics colour is dimmed to 30% grey, which tints every
					// frame drawn for the slot until the reset below.
					boolean flag = LC2Client.gameData.getShopData().canItem(shopData.refreshTime, j);
					if (flag == false) {
						canBuy = false;
						g.setColor(0.3f, 0.3f, 0.3f, 1.0f);
					}
					// Type 1 items are priced in cash and type 2 in crystal (see buyGoodOver), so
					// each type gets its own slot background and its own price-tag frame. Any
					// other type gets neither.
					if (bean.Type == 1) {
						storePlayer.getAction(21).getFrame(5).paintFrame(g, storeArea[11 + j], 0, offsetY, (11 + j) == selectButID ? 0.95f : 1);
					} else if (bean.Type == 2) {
						storePlayer.getAction(21).getFrame(4).paintFrame(g, storeArea[11 + j], 0, offsetY, (11 + j) == selectButID ? 0.95f : 1);
					}
					TypePainter.drawTypeItemNoBot(g, 1.0f, icon, data.burshType, data.burstId, data.burshNum, storeArea[11 + j].centerX(),
							storeArea[11 + j].centerY(), 0, 0, offsetY, (byte) 0, false);
					if (bean.Type == 1) {
						storePlayer.getAction(21).getFrame(3).paintFrame(g, storeArea[17 + j].centerX(), offsetY + storeArea[17 + j].centerY(), true, (11 + j) == selectButID ? 0.95f : 1);
					} else if (bean.Type == 2) {
						storePlayer.getAction(21).getFrame(2).paintFrame(g, storeArea[17 + j].centerX(), offsetY + storeArea[17 + j].centerY(), true, (11 + j) == selectButID ? 0.95f : 1);
					}

					// The pressed slot uses a font one size smaller, matching its frames being
					// scaled to 95%.
					LSDefenseGame.instance.font.setSize(((11 + j) == selectButID) ? 22 : 23);

					if (canBuy == false) {
						LSDefenseGame.instance.font.drawBorderedString(g, bean.Price + "", storeArea[17 + j].centerX() - 10, offsetY + storeArea[17 + j].centerY(),
								3, 0x333333, 0x676b6f);
					} else {
						LSDefenseGame.instance.font.drawBorderedString(g, bean.Price + "", storeArea[17 + j].centerX() - 10, offsetY + storeArea[17 + j].centerY(),
								3, 0x333333, 0xe5e5e5);
					}
					
					LSDefenseGame.instance.font.setSize(22);
					if (canBuy == false) {
						LSDefenseGame.instance.font.drawBorderedString(g, "x" + data.burshNum, storeArea[17 + j].centerX(), offsetY + (storeArea[17 + j].top() - 5),
								33, 0x333333, 0x676b6f);
					} else {
						LSDefenseGame.instance.font.drawBorderedString(g, "x" + data.burshNum, storeArea[17 + j].centerX(), offsetY + (storeArea[17 + j].top() - 5),
								33, 0x4c2600, 0xe5e5e5);
					}

					// 类型浮字
					TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(
							data.burshType, data.burstId);
					if (typeBean != null) {
						if (canBuy == false) {
							if ((11 + j) == selectButID) {
								if (Sys.lan == 0) {
									LSDefenseGame.instance.font.setSize(18);
									ArrayList<String> mod = LSDefenseGame.instance.font.cutToken(Lan.typeName[typeBean.strIndex], 180, false);
									for (int z = 0; z < mod.size(); z++) {
										LSDefenseGame.instance.font.drawBorderedString(g, mod.get(z), storeArea[23 + j].centerX(),
												offsetY + storeArea[23 + j].centerY() + 8 - (mod.size() - 1) * 25 / 2 + z * 25,
												3, 0x333333, 0x676b6f);
									}
								} else {
									LSDefenseGame.instance.font.setSize(20);
									LSDefenseGame.instance.font.drawBorderedString(g, Lan.typeName[typeBean.strIndex], storeArea[23 + j].centerX(), offsetY
											+ storeArea[23 + j].centerY() + 8, 3, 0x333333, 0x676b6f);
								}
							} else {
								if (Sys.lan == 0) {
									LSDefenseGame.instance.font.setSize(20);
									ArrayList<String> mod = LSDefenseGame.instance.font.cutToken(Lan.typeName[typeBean.strIndex], 180, false);
									for (int z = 0; z < mod.size(); z++) {
										LSDefenseGame.instance.font.drawBorderedString(g, mod.get(z), storeArea[23 + j].centerX(), offsetY
												+ storeArea[23 + j].centerY() + 5 - (mod.size() - 1) * 25 / 2 + z * 25, 3, 0x333333, 0x676b6f);
									}
								} else {
									LSDefenseGame.instance.font.setSize(22);
									LSDefenseGame.instance.font.drawBorderedString(g, Lan.typeName[typeBean.strIndex], storeArea[23 + j].centerX(),
											offsetY + storeArea[23 + j].centerY(), 3, 0x333333, 0x676b6f);
								}
							}
						} else {
							if ((11 + j) == selectButID) {
								if (Sys.lan == 0) {
									LSDefenseGame.instance.font.setSize(18);
									ArrayList<String> mod = LSDefenseGame.instance.font.cutToken(Lan.typeName[typeBean.strIndex], 180, false);
									for (int z = 0; z < mod.size(); z++) {
										LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, mod.get(z), storeArea[23 + j].centerX(),
												offsetY + storeArea[23 + j].centerY() + 8 - (mod.size() - 1) * 25 / 2 + z * 25, 3, 0x4c2600,
												new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
									}
								} else {
									LSDefenseGame.instance.font.setSize(20);
									LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.typeName[typeBean.strIndex],
											storeArea[23 + j].centerX(), offsetY + storeArea[23 + j].centerY() + 8, 3, 0x4c2600, new int[] {
													0xf9d900, 0xeb9a02 }, 1, true);
								}
							} else {
								if (Sys.lan == 0) {
									LSDefenseGame.instance.font.setSize(20);
									ArrayList<String> mod = LSDefenseGame.instance.font.cutToken(Lan.typeName[typeBean.strIndex], 180, false);
									for (int z = 0; z < mod.size(); z++) {
										LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, mod.get(z), storeArea[23 + j].centerX(),
												offsetY + storeArea[23 + j].centerY() + 5 - (mod.size() - 1) * 25 / 2 + z * 25, 3, 0x4c2600,
												new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
									}
								} else {
									LSDefenseGame.instance.font.setSize(22);
									LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.typeName[typeBean.strIndex],
											storeArea[23 + j].centerX(), offsetY + storeArea[23 + j].centerY(), 3, 0x4c2600, new int[] {
													0xf9d900, 0xeb9a02 }, 1, true);
								}
							}
						}
					}

					// The colour is reset to white so that the sold-out overlay, and everything
					// drawn after this slot, is not greyed.
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					if (canBuy == false) {
						storePlayer.getAction(21).getFrame(11).paintFrame(g, storeArea[11 + j], 0, offsetY, (11 + j) == selectButID ? 0.95f : 1);
					}
				}
			}
		}
	}

	private long runRefursh() {
		// the shop refreshes one hour after the last refresh time
		long refuTime = globalRefurshTime + 3600000L - LC2Client.serverTime;
		if (refuTime <= 0) {
			// While the refresh is overdue, the counter runs from 0 to 121 and then wraps: at 120
			// the request is sent, the next call stores 121, and the call after that resets it to
			// 0. So the request repeats every 122 calls until setShopViewSc supplies a newer time.
			if (delay == 120) {
				LC2Client.armStore_Enter();
			}
			delay = delay > 120 ? 0 : delay + 1;
		}
		return refuTime;
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int id) {
		super.HUDPointerPressed(x, y, id);
		if (storeArea[7].contains(x, y)) {
			selectButID = 7;
			BaseLayer.playBtn();
		} else if (LayerHall.cashArea1.contains(x, y)) {
			selectButID = 3;
			BaseLayer.playBtn();
		} else if (LayerHall.crysArea1.contains(x, y)) {
			selectButID = 6;
			BaseLayer.playBtn();
		} else if (storeArea[11].contains(x, y)) {
			selectButID = 11;
			BaseLayer.playBtn();
		} else if (storeArea[12].contains(x, y)) {
			selectButID = 12;
			BaseLayer.playBtn();
		} else if (storeArea[13].contains(x, y)) {
			selectButID = 13;
			BaseLayer.playBtn();
		} else if (storeArea[14].contains(x, y)) {
			selectButID = 14;
			BaseLayer.playBtn();
		} else if (storeArea[15].contains(x, y)) {
			selectButID = 15;
			BaseLayer.playBtn();
		} else if (storeArea[16].contains(x, y)) {
			selectButID = 16;
			BaseLayer.playBtn();
		} else if (storeArea[29].contains(x, y)) {
			selectButID = 29;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int id) {
		// An action fires only when the release lands inside the same area that the press
		// selected; dragging off a button cancels it. Both the cash and the crystal bars open the
		// same top-up shop.
		if (storeArea[7].contains(x, y) && selectButID == 7) {
			closeNotify();
		} else if (LayerHall.cashArea1.contains(x, y) && selectButID == 3) {
			NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
		} else if (LayerHall.crysArea1.contains(x, y) && selectButID == 6) {
			NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
		} else if (storeArea[11].contains(x, y) && selectButID == 11) {
			// Slot areas 11 to 16 map to item indices 0 to 5 in shopData.itemArray.
			buyGoodOver(0);
		} else if (storeArea[12].contains(x, y) && selectButID == 12) {
			buyGoodOver(1);
		} else if (storeArea[13].contains(x, y) && selectButID == 13) {
			buyGoodOver(2);
		} else if (storeArea[14].contains(x, y) && selectButID == 14) {
			buyGoodOver(3);
		} else if (storeArea[15].contains(x, y) && selectButID == 15) {
			buyGoodOver(4);
		} else if (storeArea[16].contains(x, y) && selectButID == 16) {
			buyGoodOver(5);
		} else if (storeArea[29].contains(x, y) && selectButID == 29) {
			LC2Client.armStore_Refresh();
		}
		// The base class gets the release after the store has acted, and its result becomes this
		// method's result.
		return super.HUDPointerReleased(x, y, id);
	}

	/**
	 * Builds the confirmation text from the Lan.creditsBuy template: "*" becomes the price and its
	 * currency, and "#" becomes the type name and count. For example, a type 1 item priced 50 with
	 * 3 units yields " 50 <cash>" and "<name> x3". If the type entry is not found, the template is
	 * shown unchanged.
	 */
	public void buyGoodOver(final int id) {
		int itemID = shopData.itemArray[id];
		arms_dealers.arms_dealersBean bean = Lc2DefHandler.getInstance().getarms_dealersBean(itemID);
		TypeIdItems.typeiditemsBean typeBean = null;
		BurstData data = null;
		if (bean != null) {
			data = BurstData.parseBursh(bean.ItemID);
			typeBean = Lc2DefHandler.getInstance().getTypeItemBean(
					data.burshType, data.burstId);
		}
		String text = Lan.creditsBuy;
		if (typeBean != null) {
			text = text.replace("*", " " + bean.Price + (bean.Type == 1 ? " " + Lan.cash : " " + Lan.crystal));
			text = text.replace("#", Lan.typeName[typeBean.strIndex] + " x" + data.burshNum);
		}
		Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
			@Override
			public void callback(int option) {
				// Option 0 is the yes button. Availability is checked again at confirm time
				// because the shop may have changed while the dialog was open, and an item that is
				// no longer available shows a toast instead of sending the buy request.
				if (option == 0) {// YES
					boolean flag = LC2Client.gameData.getShopData().canItem(shopData.refreshTime, id);
					if (flag) {
						LC2Client.armStore_Buy((byte) id);
					} else {
						LC2Client.showToast(Lan.printGoodOver);
					}
				}
			}
		}, Lan.confirm, text, Lan.yes, Lan.no);
		// The dialog is shown by handing it to the scene's dialog field, not by adding it to the
		// notify manager.
		LSDefenseScene.instance.dialog = dialog;
	}

	@Override
	public void clear() {
		super.clear();
		// The sprites are released and nulled, so the window cannot be painted after clear. The
		// hall layer then re-checks its develop flag once the store is gone.
		storePlayer.clear();
		storePlayer = null;
		icon.clear();
		icon = null;
		LSDefenseScene.instance.layerHall.checkDevelopFlag();

	}
}
