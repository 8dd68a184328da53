/*
 * Shows a modal card describing an enemy empire before an attack: the mission title, the owner's
 * avatar, name, power, faction and rank, the material and defence bars, a reward preview and a map
 * thumbnail. The constructor works out the owner's dan level and loads the UI_GameHall sprite,
 * whose collision areas serve as layout rectangles for both paint and the pointer handlers. It may
 * also start an asynchronous avatar download. A press marks one of two buttons, and a release on
 * that same button acts on it. clear releases the sprite and the avatar texture.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.def.empire_dan;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LayerGameWorldWar;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.mapthumb.LSDefenseMapThumb;
import com.brivavan.littlecommander2.util.AvaterHandler;

public class Dialog_EmpireReady extends Notification {

	/**
	 * Holds the default texture while a download is pending and the downloaded one afterwards. It
	 * is drawn only for avatars other than "1" and "2", and clear disposes it.
	 */
	protected Texture avaterTexture = null;

	/**
	 * Decides the role of button 1: when true it is labelled attack and opens the selection
	 * dialog, otherwise it is labelled back and closes this card.
	 */
	private boolean atkAble = false;
	private int selectMission;
	/**
	 * Dan level derived from the owner's empire score. It stays 0 when no dan entry matches, in
	 * which case paint draws no dan row and leaves the reward multiplier at 1.
	 */
	private int empireDan;
	protected EmpireData empireData;
	private LevelZB.LevelZBBean bean;
	private Playerr icon;
	private Playerr readyPlayer;
	/**
	 * Layout rectangles indexed by position in the sprite frame: 0 and 1 are the buttons, 2 and 3
	 * the material and defence bars, 13 the map thumbnail and 14 the avatar slot.
	 */
	private CollisionArea readyArea[];

	private LSDefenseMapThumb thumb;

	public Dialog_EmpireReady(int missionID, EmpireData empireData, LevelZB.LevelZBBean bean, Playerr icon, boolean atkAble) {
		super(-1, 6);
		selectMission = missionID;
		// The lookup may return null, so empireDan is only assigned when a matching entry exists.
		empire_dan.empire_danBean beanDan = Lc2DefHandler.getInstance().getEmpire_Dan(empireData.ownerEmpireScore);
		if (beanDan != null) {
			empireDan = beanDan.emLv;
		}
		this.empireData = empireData;
		this.bean = bean;
		this.icon = icon;
		this.atkAble = atkAble;

		// Stops the stage from being dragged under the card. Each close path in HUDPointerReleased
		// turns dragging back on.
		StageApplicationAdapter.instance.setEnableDrag(false);

		readyPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// The areas are reformed around the HUD centre, the same point where paint draws frame 0,
		// so they line up with the drawn art. paint only adds offsetY to them.
		readyArea = readyPlayer.getAction(14).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		thumb = new LSDefenseMapThumb();
		thumb.setThumb(2, 0, empireData.id, empireData.id);

		// A downloadable avatar shows the default texture until the callback swaps in the loaded
		// one.
		if (ClientStatics.isAvaterNeedDown(empireData.ownerAvatar)) {
			avaterTexture = AvaterHandler.getDefineTexture();
			final String url = ClientStatics.getDownUrl(empireData.ownerId, empireData.ownerAvatar + "");
			AvaterHandler.loadAvaterUpdata(url, empireData.ownerAvatar, new Callback() {
				@Override
				public void callback(final Object obj) {
					// Swap in the downloaded avatar on the render thread
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							// A null readyPlayer means clear has already run and will not dispose
							// anything again, so a texture arriving that late is disposed here
							// instead of being stored.
							if (readyPlayer == null && obj != null) {
								((Texture) obj).dispose();
							} else {
								avaterTexture = (Texture) obj;
							}
						}
					});
				}
			});
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// Nothing is drawn once the notification is finished.
		if (!finished) {

			readyPlayer.getAction(14).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);

			// The mission number is shown one-based: selectMission 0 is displayed as 1.
			String title = Lan.di + (selectMission + 1) + Lan.mis;
			LSDefenseGame.instance.font.setSize(27);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, title, readyArea[8].x, readyArea[8].centerY() + offsetY, 6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			// The width is measured while the font is still at size 27, so the following message
			// starts 20 px after the title as it was actually drawn.
			int titleWidth = (int) LSDefenseGame.instance.font.getWidth(title);
			LSDefenseGame.instance.font.setSize(20);

			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.zhanMsg, readyArea[8].x + titleWidth + 20, readyArea[8].centerY() + offsetY, 20, 0x000000, 0xff0000, 3);
			// Avatars "1" and "2" come from built-in icon frames 0 and 1. Any other value draws
			// the texture inset by 8 px on each side, with an overlay frame drawn on top.
			if (empireData.ownerAvatar.equals("1")) {
				icon.getAction(12).getFrame(0).paintFrame(g, readyArea[14].centerX(), readyArea[14].centerY() + offsetY, 0.70f);
			} else if (empireData.ownerAvatar.equals("2")) {
				icon.getAction(12).getFrame(1).paintFrame(g, readyArea[14].centerX(), readyArea[14].centerY() + offsetY, 0.70f);
			} else {
				g.draw(avaterTexture, readyArea[14].x + 8, readyArea[14].y + 8 + offsetY, readyArea[14].width - 16, readyArea[14].height - 16);
				readyPlayer.getAction(0).getFrame(37).paintFrame(g, readyArea[14].centerX(), readyArea[14].centerY() + offsetY, 1.05f);
			}

			// The held button is drawn at 0.95 scale as press feedback. The label font below also
			// shrinks from 30 to 28 for button 1.
			if (selectButID == 0) {
				readyPlayer.getAction(14).getFrame(5).paintFrame(g, readyArea[0], 0, offsetY, 0.95f);
			} else {
				readyPlayer.getAction(14).getFrame(5).paintFrame(g, readyArea[0], 0, offsetY);
			}

			// Both branches draw the same button and differ only in the label: attack or back.
			if (atkAble) {
				if (selectButID == 1) {
					readyPlayer.getAction(14).getFrame(1).paintFrame(g, readyArea[1], 0, offsetY, 0.95f);
					LSDefenseGame.instance.font.setSize(28);
				} else {
					readyPlayer.getAction(14).getFrame(1).paintFrame(g, readyArea[1], 0, offsetY);
					LSDefenseGame.instance.font.setSize(30);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.atkZ, readyArea[1].centerX(), readyArea[1].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			} else {
				if (selectButID == 1) {
					readyPlayer.getAction(14).getFrame(1).paintFrame(g, readyArea[1], 0, offsetY, 0.95f);
					LSDefenseGame.instance.font.setSize(28);
				} else {
					readyPlayer.getAction(14).getFrame(1).paintFrame(g, readyArea[1], 0, offsetY);
					LSDefenseGame.instance.font.setSize(30);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.back, readyArea[1].centerX(), readyArea[1].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			}
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.nick + Lan.m + empireData.ownerName, readyArea[9].x, readyArea[9].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.power + Lan.m, readyArea[10].x, readyArea[10].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			// The label's width places the power value directly after it on the same line.
			float fw = LSDefenseGame.instance.font.getWidth(Lan.power + Lan.m);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + empireData.ownerPower, readyArea[10].x + fw, readyArea[10].centerY() + offsetY, 6, 0x333333, 0xf9d900, 3);

			// Factions 1 to 3 pick emblem frames 9 to 11 and forceName entries 0 to 2. Any other
			// faction draws nothing. The name text is only added when Sys.lan is not 0.
			if (empireData.faction == 1) {
				readyPlayer.getAction(14).getFrame(9).paintFrame(g, readyArea[11].centerX(), readyArea[11].centerY() + offsetY, 0.2f);
				if (Sys.lan != 0) {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[0], readyArea[11].right(), readyArea[11].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
				}
			} else if (empireData.faction == 2) {
				readyPlayer.getAction(14).getFrame(10).paintFrame(g, readyArea[11].centerX(), readyArea[11].centerY() + offsetY, 0.2f);
				if (Sys.lan != 0) {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[1], readyArea[11].right(), readyArea[11].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
				}
			} else if (empireData.faction == 3) {
				readyPlayer.getAction(14).getFrame(11).paintFrame(g, readyArea[11].centerX(), readyArea[11].centerY() + offsetY, 0.2f);
				if (Sys.lan != 0) {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[2], readyArea[11].right(), readyArea[11].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
				}
			}

			// With Sys.lan 0 only the rank icon is drawn, shifted 80 px left and 3 px up.
			// Otherwise the rank title text follows the icon.
			RankTitle.RankTitleBean rankBean = Lc2DefHandler.getInstance().getRankTitleBean(empireData.ownerRank);
			if (rankBean != null) {
				if (Sys.lan == 0) {
					icon.getAction(1).getFrame(rankBean.Military).paintFrame(g, readyArea[12].centerX() - 80, readyArea[12].centerY() - 3 + offsetY, true, 0.5f);
				} else {
					icon.getAction(1).getFrame(rankBean.Military).paintFrame(g, readyArea[12].centerX(), readyArea[12].centerY() + offsetY, true, 0.5f);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.rankTitle[rankBean.rankIndex], readyArea[12].right(), readyArea[12].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
				}
			}

			// The material item is looked up under type 4 by the level's MaterialID. Its strIndex
			// gives the name and its mid gives the icon frame.
			TypeIdItems.typeiditemsBean itemBean = Lc2DefHandler.getInstance().getTypeItemBean(4, bean.MaterialID);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.typeName[itemBean.strIndex], readyArea[4].x, readyArea[4].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);

			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.cityDefense, readyArea[6].x, readyArea[6].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);

			icon.getAction(3).getFrame(itemBean.mid).paintFrame(g, readyArea[23].centerX(), readyArea[23].centerY() + offsetY);

			// Both bars first get their empty background. The filled frames are then drawn full
			// size but clipped to a fraction of the width.
			readyPlayer.getAction(14).getFrame(2).paintNinePatch(g, readyArea[2].centerX(), readyArea[2].centerY() + offsetY, readyArea[2].width, readyArea[2].height);
			readyPlayer.getAction(14).getFrame(2).paintNinePatch(g, readyArea[3].centerX(), readyArea[3].centerY() + offsetY, readyArea[3].width, readyArea[3].height);
			// Fill ratio is the current material count divided by daily output. For example, 120
			// of 480 gives 0.25, so only the left quarter of the filled bar shows.
			float matrialValue = (float) LayerGameWorldWar.getCurTimeMaterialCount(empireData, bean) / (float) bean.DailyOutput;
			g.setClipF(readyArea[2].x, readyArea[2].y + offsetY, readyArea[2].width * matrialValue, readyArea[2].height);
			readyPlayer.getAction(14).getFrame(4).paintNinePatch(g, readyArea[2].centerX(), readyArea[2].centerY() + offsetY, readyArea[2].width, readyArea[2].height);
			// The clip must be reset, or every later draw would be cut to the bar.
			g.resetClip();
			// Defence is measured against the DefenseNum of the level entry for selectMission, in
			// the same way as the material bar.
			float defenseValue = (float) empireData.defence / (float) Lc2DefHandler.getInstance().getLevelZbBean(selectMission).DefenseNum;
			g.setClipF(readyArea[3].x, readyArea[3].y + offsetY, readyArea[3].width * defenseValue, readyArea[3].height);
			readyPlayer.getAction(14).getFrame(3).paintNinePatch(g, readyArea[3].centerX(), readyArea[3].centerY() + offsetY, readyArea[3].width, readyArea[3].height);
			g.resetClip();
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, LayerGameWorldWar.getCurTimeMaterialCount(empireData, bean) + "", readyArea[2].centerX(), readyArea[2].centerY() + offsetY, 10, 0x4c2600, 0xf9d900, 3);
			if (Sys.lan == 0) {
				// Hourly rate uses integer division, so a DailyOutput of 500 shows 20.
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, bean.DailyOutput / 24 + "/h", readyArea[5].right(), readyArea[5].centerY() + offsetY, 10, 0x333333, 0xe5e5e5, 3);

			} else {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.hourCrate + "：" + bean.DailyOutput / 24, readyArea[5].right(), readyArea[5].centerY() + offsetY, 10, 0x333333, 0xe5e5e5, 3);
			}
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, empireData.defence + "/" + Lc2DefHandler.getInstance().getLevelZbBean(selectMission).DefenseNum, readyArea[7].right(), readyArea[7].centerY()
					+ offsetY, 10, 0x333333, 0xe5e5e5, 3);

			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.successGet + "：", readyArea[15].x, readyArea[15].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			LSDefenseGame.instance.font.setSize(20);
			// Reward multiplier: it starts at 1 and adds the dan level's initCoin as a percentage.
			// For example, initCoin 20 gives 1.2, so DropMoney 150 shows +180, truncated to int.
			float addDrop = 1;
			if (empireDan == 1) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[0], readyArea[17].x, readyArea[17].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
				icon.getAction(11).getFrame(0).paintFrame(g, readyArea[16].centerX(), readyArea[16].centerY() + offsetY, 0.35f);
				addDrop += Lc2DefHandler.getInstance().getEmpire_DanLv(1).initCoin / 100f;
			} else if (empireDan == 2) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[1], readyArea[17].x, readyArea[17].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
				icon.getAction(11).getFrame(1).paintFrame(g, readyArea[16].centerX(), readyArea[16].centerY() + offsetY, 0.35f);
				addDrop += Lc2DefHandler.getInstance().getEmpire_DanLv(2).initCoin / 100f;
			} else if (empireDan == 3) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[2], readyArea[17].x, readyArea[17].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
				icon.getAction(11).getFrame(2).paintFrame(g, readyArea[16].centerX(), readyArea[16].centerY() + offsetY, 0.35f);
				addDrop += Lc2DefHandler.getInstance().getEmpire_DanLv(3).initCoin / 100f;
			}

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.jScore + "：" + empireData.ownerEmpireScore, readyArea[18].x, readyArea[18].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);

			icon.getAction(9).getFrame(0).paintFrame(g, readyArea[19].centerX(), readyArea[19].centerY() + offsetY, 0.25f);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "+" + (int) (bean.DropMoney * addDrop), readyArea[20].x, readyArea[20].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			icon.getAction(9).getFrame(3).paintFrame(g, readyArea[21].centerX(), readyArea[21].centerY() + offsetY, 0.7f);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "+" + (int) (bean.DropExp * addDrop), readyArea[22].x, readyArea[22].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);

			// A nine-patch frame sits behind the thumbnail, which is inset 5 px on every side.
			readyPlayer.getAction(9).getFrame(16).paintNinePatch(g, readyArea[13].centerX(), readyArea[13].centerY() + offsetY, readyArea[13].width, readyArea[13].height);
			thumb.drawMapThumb(g, readyArea[13].x + 5, readyArea[13].y + offsetY + 5, readyArea[13].width - 10, readyArea[13].height - 10);
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// A press only marks a button and plays the click; the action waits for the release.
		// Returning true keeps the event from reaching what lies underneath.
		if (readyArea[0].contains(x, y)) {
			selectButID = 0;
			BaseLayer.playBtn();
		} else if (readyArea[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		// Drags are consumed so they do not reach the layer below.
		super.HUDPointerDragged(x, y, pointer);
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// A button acts only when the release lands on the button that was pressed, so sliding off
		// it cancels.
		if (readyArea[0].contains(x, y) && selectButID == 0) {
			closeNotify();
			StageApplicationAdapter.instance.setEnableDrag(true);
		} else if (readyArea[1].contains(x, y) && selectButID == 1) {
			if (atkAble) {
				// Without at least 1 energy only a toast is shown. Otherwise the selection dialog
				// is pushed on top, and this card stays open with dragging still disabled.
				if(LC2Client.gameData.energy<1) {
					LC2Client.showToast(Lan.printPowerLass);
				} else {
					Dialog_EmpireSelect empireDialog = new Dialog_EmpireSelect(empireData, empireData.id);
					NotifyManager.getInstance().addNotifycation(empireDialog);
				}
			} else {
				closeNotify();
				StageApplicationAdapter.instance.setEnableDrag(true);
			}
		}
		// The superclass sees the release only after this card has acted on selectButID.
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	/**
	 * Stops all music and turns on the loading overlay, with progress starting at 0 and the stop
	 * value at 100.
	 */
	public void startLoading() {
		MusicPlayer.stopAll();
		SimpleGame.showLoading = true;
		SimpleGame.loadingProgress = 0;
		SimpleGame.loadingStop = 100;
	}

	@Override
	public void clear() {
		// Setting readyPlayer to null is also the signal that tells a late avatar callback to
		// dispose its texture.
		if (readyPlayer != null) {
			readyPlayer.clear();
			readyPlayer = null;
		}
		if (avaterTexture != null) {
			avaterTexture.dispose();
			avaterTexture = null;
		}
	}

}
