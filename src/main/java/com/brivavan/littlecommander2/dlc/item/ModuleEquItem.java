/*
 * Shows one entry in a list of modules for a single tower slot and handles its buy and install
 * button. drawItem recomputes moduleState every frame from the player's module data and
 * towerData.modules[type], then draws the module icon, quality border, owned count, name, stat and
 * tech bars, and calls drawButton. pointerReleased acts on the state from the last draw: it opens
 * a purchase confirmation dialog, or checks the tower's tech budget and asks LC2Client to install
 * the module. Pressing the icon sets the static showBurst/showId pair that all items share, so at
 * most one item shows the PressOnShow popup.
 */
package com.brivavan.littlecommander2.dlc.item;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.PressOnShow;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.ActionManager;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class ModuleEquItem extends LC2Item {
	/**
	 * Static, so it is shared by every item in the list; each press and release clears it, which
	 * keeps the popup on a single item.
	 */
	private static BurstData showBurst = null;
	private static int showId = -1;

	private Playerr towerEquItem;
	/**
	 * Area slots as this class uses them: 0 is the icon and its tap area, 1 the stat bar, 2 the
	 * tech bar, 3 the name, 4 and 5 the labels, and 6 the buy/equip button.
	 */
	protected CollisionArea[] towerEquItemArea;
	private Playerr modulePlayer;

	public short id;
	/**
	 * Slot index into towerData.modules; 0, 1 and 2 draw the att, speed or range bar, and 3 draws
	 * the special description instead.
	 */
	public byte type;
	private TowerData towerData;
	public com.brivavan.littlecommander2.def.Module.moduleBean moduleBean;

	protected LC2List lc2List;

	/**
	 * Written only by drawItem; until the first draw it is 0, which is STATE_UNBUY.
	 */
	private int moduleState;

	public ModuleEquItem(short id, byte type, TowerData towerData, Playerr modulePlayer, Playerr towerEquItem,
			LC2List lc2List) {
		this.id = id;
		this.type = type;
		this.towerData = towerData;
		this.moduleBean = Lc2DefHandler.getInstance().getModuleBean(id);

		this.towerEquItem = towerEquItem;
		// The areas are taken relative to (0,0), so every draw and hit test adds the item offset
		// itself.
		towerEquItemArea = towerEquItem.getAction(7).getFrame(1).getReformedCollisionAreas(0, 0);

		this.modulePlayer = modulePlayer;

		this.lc2List = lc2List;

	}

	@Override
	public Tween openTween(int delay, float moveFromX_S) {
		Tween tween = super.openTween(delay, moveFromX_S);
		// 设置新手教程

		if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
			// The tutorial steps attach only to the item for module id 1, and only while tutorial
			// group 1 is running.
			if (id == 1) {
				// The close area is offset by half the HUD size so it lands in screen coordinates,
				// unlike the item-relative areas.
				CollisionArea closeArea = towerEquItem.getAction(7).getFrame(0).getReformedCollisionArea(
						7, Global.halfHUDW, Global.halfHUDH);
				TutorialManager.addTutorial(9, towerEquItemArea[0], (byte) 2, (byte) 3, (byte) 0, (byte) 0);
				TutorialManager.addTutorial(10, closeArea, (byte) 2, (byte) 3, (byte) 0, (byte) 0);

				TweenCallback callback = new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						// 打开动画完成后启动第9步教程
						if (arg0 == 8) {
							// Rebuilds the button area in screen space: the list's center x and
							// the middle of its first row, plus area 6's offset. This replaces the
							// item-relative area 0 that step 9 was registered with.
							int posx = (int) (lc2List.listArea.centerX());
							int posy = (int) (lc2List.listArea.y + lc2List.itemHeight / 2);
							CollisionArea areaTuro = new CollisionArea(posx + towerEquItemArea[6].x, posy
									+ towerEquItemArea[6].y, towerEquItemArea[6].width, towerEquItemArea[6].height);
							// 改变ActionManeger对应的区域为购买按钮区域
							ActionManager.getInstance().setActionRect(1, 9, areaTuro, areaTuro);
							LSDefenseGame.instance.turorial.Start((byte) 9);
						}

					}
				};
				tween.setCallback(callback);
			}
		}
		return tween;
	}

	public void drawItem(Graphics g, float mx, float my) {
		super.drawItem(g, mx, my);
		// Adds the role position so every area offset below is drawn relative to this item.
		mx += role.posx;
		my += role.posy;

		ModuleData moduleData = BeanInstance.getInstance().getModulesData(id);

		// Null data or a count of 0 both mean unbought. The installed check comes before the count
		// check, so a module in this slot shows as equipped even when its spare count is 0.
		if (moduleData == null) {
			moduleState = STATE_UNBUY;
		} else if (towerData.modules[type] == id) {
			moduleState = STATE_EQU;
		} else if (moduleData.number > 0) {
			moduleState = STATE_BUY_NO_EQU;
		} else {
			moduleState = STATE_UNBUY;
		}
		towerEquItem.getAction(7).getFrame(1).paintFrame(g, mx, my);

		towerEquItem.getAction(7).getFrame(17)
				.paintFrame(g, mx + towerEquItemArea[0].centerX(), my + towerEquItemArea[0].centerY(), true);
		// Module icons are indexed by id - 1, so module 1 uses frame 0.
		modulePlayer.getAction(4).getFrame(this.id - 1)
				.paintFrame(g, mx + towerEquItemArea[0].centerX(), my + towerEquItemArea[0].centerY());

		if (this.moduleBean != null) {
			// 按品质绘制边框
			if (this.moduleBean.quality == 2) {
				towerEquItem.getAction(7).getFrame(19)
						.paintFrame(g, mx + towerEquItemArea[0].centerX(), my + towerEquItemArea[0].centerY(), true);

			} else if (this.moduleBean.quality == 3) {
				towerEquItem.getAction(7).getFrame(20)
						.paintFrame(g, mx + towerEquItemArea[0].centerX(), my + towerEquItemArea[0].centerY(), true);
			} else if (this.moduleBean.quality == 4) {
				towerEquItem.getAction(7).getFrame(21)
						.paintFrame(g, mx + towerEquItemArea[0].centerX(), my + towerEquItemArea[0].centerY(), true);
			} else if (this.moduleBean.quality == 5) {
				towerEquItem.getAction(7).getFrame(22)
						.paintFrame(g, mx + towerEquItemArea[0].centerX(), my + towerEquItemArea[0].centerY(), true);
			} else {
				towerEquItem.getAction(7).getFrame(18)
						.paintFrame(g, mx + towerEquItemArea[0].centerX(), my + towerEquItemArea[0].centerY(), true);
			}
		}

		LSDefenseGame.instance.font.setSize(16);
		if (moduleData != null) {
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + "X " + moduleData.number,
					mx + towerEquItemArea[0].right() + 0, my + towerEquItemArea[0].bottom(), 40, 0x333333, 0xe5e5e5,
					3);
		} else {
			// With no module data the count still shows, as "X 0".
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + "X " + 0,
					mx + towerEquItemArea[0].right() + 0, my + towerEquItemArea[0].bottom(), 40, 0x333333, 0xe5e5e5,
					3);
		}
		// For language 0 in the special slot, the name is raised 8 px to leave room for the
		// multi-line description.
		if (Sys.lan == 0 && type == 3) {
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.moduleName[moduleBean.mid],
					mx + towerEquItemArea[3].x, my + towerEquItemArea[3].centerY() + -8, 6, 0x4c2600, new int[] {
							0xf9d900, 0xeb9a02 }, 1, true);
		} else {
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.moduleName[moduleBean.mid],
					mx + towerEquItemArea[3].x, my + towerEquItemArea[3].centerY(), 6, 0x4c2600, new int[] {
							0xf9d900, 0xeb9a02 }, 1, true);
		}

		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + Lan.labAttr[3], mx + towerEquItemArea[5].x, my
				+ towerEquItemArea[5].centerY(), 6, 0x333333, 0xe5e5e5, 3);

		if (type != 3) {
			towerEquItem.getAction(7).getFrame(4)
					.paintNinePatch(g, mx + towerEquItemArea[1].centerX(), my + towerEquItemArea[1].centerY(),
							towerEquItemArea[1].width, towerEquItemArea[1].height);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + Lan.labAttr[type], mx + towerEquItemArea[4].x,
					my + towerEquItemArea[4].centerY(), 6, 0x333333, 0xe5e5e5, 3);
			float val = 0;
			if (type == 0) {
				val = moduleBean.att;
			} else if (type == 1) {
				val = moduleBean.speed;
			} else if (type == 2) {
				val = moduleBean.range;
			}
			// The stat value is read as a percentage of the bar width; for example, att 60 on a
			// 200 px bar clips the fill to 120 px.
			float rectw = val / 100 * towerEquItemArea[1].width;
			g.clipRectF(towerEquItemArea[1].x + mx, towerEquItemArea[1].y + my, rectw, towerEquItemArea[1].height);
			// Frames 5, 6 and 7 are the fill for att, speed and range, chosen by type.
			towerEquItem.getAction(7).getFrame(type + 5)
					.paintNinePatch(g, mx + towerEquItemArea[1].centerX(), my + towerEquItemArea[1].centerY(),
							towerEquItemArea[1].width, towerEquItemArea[1].height);
			// Restores the clip so the text and later drawing are not cut to the bar fill.
			g.clipBack();

			LSDefenseGame.instance.font.drawString(g, "" + (int) val + "%", mx + towerEquItemArea[1].centerX(), my
					+ towerEquItemArea[1].centerY(), 3);
		} else {
			LSDefenseGame.instance.font.setSize(15);

			if (Sys.lan == 0) {
				// Indexes descriptions by id - 61, so id 61 maps to entry 0. The text wraps at 260
				// px, and the lines are spaced 16 px apart and centered vertically: three lines
				// sit at -16, 0 and +16, then shift up 8 px.
				ArrayList<String> mod1 = LSDefenseGame.instance.font.cutToken(Lan.speModeDesc[id - 61], 260, true);
				for (int i = 0; i < mod1.size(); i++) {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, mod1.get(i), mx + towerEquItemArea[4].x
							- 40, my + -8 + towerEquItemArea[4].centerY() - (mod1.size() - 1) * 16 / 2 + i * 16, 6,
							0x333333, 0xe5e5e5, 3);

				}

			} else {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.speModeDesc[id - 61], mx
						+ towerEquItemArea[4].x - 40, my + towerEquItemArea[4].centerY(), 6, 0x333333, 0xe5e5e5, 3);
			}

		}
		LSDefenseGame.instance.font.setSize(16);
		towerEquItem.getAction(7).getFrame(4)
				.paintNinePatch(g, mx + towerEquItemArea[2].centerX(), my + towerEquItemArea[2].centerY(),
						towerEquItemArea[2].width, towerEquItemArea[2].height);
		// Tech is scaled against 20; for example, tech 5 on a 200 px bar fills 50 px.
		float rectw = moduleBean.tech / 20f * towerEquItemArea[2].width;
		g.clipRectF(towerEquItemArea[2].x + mx, towerEquItemArea[2].y + my, rectw, towerEquItemArea[2].height);
		towerEquItem.getAction(7).getFrame(8)
				.paintNinePatch(g, mx + towerEquItemArea[2].centerX(), my + towerEquItemArea[2].centerY(),
						towerEquItemArea[2].width, towerEquItemArea[2].height);
		g.clipBack();
		LSDefenseGame.instance.font.drawString(g, "" + moduleBean.tech, mx + towerEquItemArea[2].centerX(), my
				+ towerEquItemArea[2].centerY(), 3);

		drawButton(g, mx, my);

		// Only the item whose id matches showId draws the popup, and only while press-show is
		// active.
		if (showBurst != null && id == showId && LSDefenseMain.isPressShow()) {
			PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId,
					towerEquItemArea[0].centerX() + mx, towerEquItemArea[0].centerY() + my);
		}
	}

	public static final int STATE_UNBUY = 0;
	public static final int STATE_BUY_NO_EQU = 1;
	public static final int STATE_EQU = 2;

	private void drawButton(Graphics g, float mx, float my) {
		switch (this.moduleState) {
		case STATE_UNBUY:
			// The pressed look draws the button at 0.95 scale, moves the currency icon 47 px left
			// instead of 50, and uses a smaller price font.
			if (pushBtnId == 6) {
				towerEquItem.getAction(7).getFrame(2)
						.paintFrame(g, towerEquItemArea[6].centerX() + mx, towerEquItemArea[6].centerY() + my, 0.95f);
				// Currency type 1 uses frame 10 and any other type uses frame 11; pointerReleased
				// treats 1 as cash and 2 as crystal.
				if (this.moduleBean.currencyType == 1) {
					towerEquItem.getAction(7).getFrame(10)
							.paintFrame(g, towerEquItemArea[6].centerX() - 47 + mx, towerEquItemArea[6].centerY() + my,
									0.75f);
				} else {
					towerEquItem.getAction(7).getFrame(11)
							.paintFrame(g, towerEquItemArea[6].centerX() - 47 + mx, towerEquItemArea[6].centerY() + my,
									0.75f);
				}
				LSDefenseGame.instance.font.setSize(24);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + moduleBean.Price, towerEquItemArea[6].centerX() - 20 + mx,
						towerEquItemArea[6].centerY() + my, 6, 0x333333, 0xe5e5e5, 3);

			} else {
				towerEquItem.getAction(7).getFrame(2)
						.paintFrame(g, towerEquItemArea[6].centerX() + mx, towerEquItemArea[6].centerY() + my);
				if (this.moduleBean.currencyType == 1) {
					towerEquItem.getAction(7).getFrame(10)
							.paintFrame(g, towerEquItemArea[6].centerX() - 50 + mx, towerEquItemArea[6].centerY() + my,
									0.75f);
				} else {
					towerEquItem.getAction(7).getFrame(11)
							.paintFrame(g, towerEquItemArea[6].centerX() - 50 + mx, towerEquItemArea[6].centerY() + my,
									0.8f);
				}
				LSDefenseGame.instance.font.setSize(26);

				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + moduleBean.Price, towerEquItemArea[6].centerX() - 20 + mx,
						towerEquItemArea[6].centerY() + my, 6, 0x333333, 0xe5e5e5, 3);
			}
			break;
		case STATE_BUY_NO_EQU:
			if (pushBtnId == 6) {
				towerEquItem.getAction(7).getFrame(2).paintFrame(g, towerEquItemArea[6].centerX() + mx,
						towerEquItemArea[6].centerY() + my, 0.95f);
				LSDefenseGame.instance.font.setSize(23);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.equp, mx + towerEquItemArea[6].centerX(),
						towerEquItemArea[6].centerY() + my, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

			} else {
				towerEquItem.getAction(7).getFrame(2)
						.paintFrame(g, towerEquItemArea[6].centerX() + mx, towerEquItemArea[6].centerY() + my);
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.equp, mx + towerEquItemArea[6].centerX(),
						towerEquItemArea[6].centerY() + my, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

			}
			break;
		case STATE_EQU:
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.equped, mx
					+ towerEquItemArea[6].centerX(), towerEquItemArea[6].centerY() + my, 3, 0x4c2600, new int[] {
					0xf9d900, 0xeb9a02 }, 1, true);
			break;
		default:
			break;
		}

	}

	public void pointerPressed(float mx, float my) {
		// Reset before the hit test, so a press outside the button leaves no button drawn as
		// pressed.
		pushBtnId = -1;
		if (towerEquItemArea[6].contains(mx, my)) {
			pushBtnId = 6;
			BaseLayer.playBtn();
		}
		// Clearing the shared fields hides any popup another item was showing before this item may
		// claim it.
		showId = -1;
		showBurst = null;

		if (towerEquItemArea[0].contains(mx, my)) {
			showId = id;
			showBurst = new BurstData(6, id, 0);
			BaseLayer.playBtn();
		}

		super.pointerPressed(mx, my);
	}

	public void pointerDragged(float mx, float my) {
		super.pointerDragged(mx, my);
	}

	// 购买物品确定
	public void buyGoodOver() {
		// In the template, "*" becomes the price followed by the currency name, and "#" becomes
		// the module name.
		String tipFont = Lan.creditsBuy;
		tipFont = tipFont.replace(
				"*",
				"" + moduleBean.Price
						+ (moduleBean.currencyType == 1 ? Lan.cash : Lan.crystal));
		tipFont = tipFont.replace("#", Lan.moduleName[moduleBean.mid]);

		Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {

			@Override
			public void callback(int optionID) {
				// Only option 0 sends the purchase request; any other option just closes the
				// dialog.
				if (optionID == 0) {
					LC2Client.moduleBuy(id);
				}
			}
		}, Lan.confirm, tipFont, Lan.yes, Lan.no);

		// The dialog is only stored on the scene here; nothing in this class shows or dismisses
		// it.
		LSDefenseScene.instance.dialog = dialog;
	}

	public void pointerReleased(float mx, float my, boolean click) {
		// Acts only when the press started on the button and is released inside it, so dragging
		// off the button cancels the action.
		if (towerEquItemArea[6].contains(mx, my) && pushBtnId == 6) {
			switch (this.moduleState) {
			case STATE_UNBUY:
				// A currency type other than 1 or 2, or too little money, shows the
				// not-enough-currency notice.
				if (moduleBean.currencyType == 1 && LC2Client.gameData.playerData.cash >= moduleBean.Price) {
					buyGoodOver();
				} else if (moduleBean.currencyType == 2 && LC2Client.gameData.playerData.crystal >= moduleBean.Price) {
					buyGoodOver();
				} else {
					LSDefenseScene.instance.showCurrencyLass();
				}

				break;
			case STATE_BUY_NO_EQU:
				// Towers with id 5 or 13 never install a module from this button.
				if (this.towerData.id != 5 && this.towerData.id != 13) {
					ModuleData moduleData = BeanInstance.getInstance().getModulesData(id);
					// moduleData was non-null when the last draw set STATE_BUY_NO_EQU; this relies
					// on the data not having been removed since then.
					if (moduleData.number > 0) {
						TowerDataHandler dataHandle = new TowerDataHandler(this.towerData);
						int maxTech = dataHandle.getTowerMaxTech();
						int nowTech = 0;
						// Sums the tech of the modules in the other slots and skips this slot,
						// since its module would be replaced. For example, with max 10 and other
						// slots at 4 and 3, a new module of tech 3 fits (10) but one of tech 4
						// shows the toast.
						for (int i = 0; i < 4; i++) {
							int moduleID = this.towerData.modules[i];
							if (i != type && moduleID > 0) {
								nowTech += Lc2DefHandler.getInstance().getModuleBean(moduleID).tech;
							}
						}
						if (nowTech + Lc2DefHandler.getInstance().getModuleBean(id).tech <= maxTech) {
							LC2Client.moduleInstall(this.towerData.id, type, id);
						} else {
							LC2Client.showToast(Lan.printTowerFZLass);
						}
					} else {
						System.out.println("数量不够");
					}
				}
				break;
			case STATE_EQU:
				break;
			default:
				break;
			}
		}
		// Cleared after every release, whether or not the button fired, so no pressed look or
		// popup is left over.
		pushBtnId = -1;
		showBurst = null;
		showId = -1;
		super.pointerReleased(mx, my, click);
	}
}
