/*
 * Shows a modal for choosing one of four defense levels before attacking the empire target given
 * by id, then hands the choice to the network layer. The constructor loads the UI_GameHall sprite
 * and takes its layout rectangles from action 14, frame 8. paint and both pointer handlers index
 * that same array, so area numbers must stay in step with the sprite. A press records the hit area
 * in selectButID, and a release acts only when it lands in that same area. Confirming closes the
 * dialog and calls net_EnterSet with a callback that either starts the war or re-enters the world
 * war view. readyFight later starts the match on the render thread.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.lc2.cmd.cs.EmpireStartSC;
import com.brivavan.littlecommander2.ILSDefenseHandler;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.map.Player_World;

public class Dialog_EmpireSelect extends Notification {
	/**
	 * Target identifier passed unchanged to LC2Client.worldStartWar when the callback runs.
	 */
	protected int id;
	/**
	 * Chosen level; only 1 to 4 is accepted. The value is also an index into Lan.danTip and, plus
	 * 20, into the option boxes 21 to 24.
	 */
	protected int selectDefenseLevel;
	private Playerr gameHall;
	private EmpireData empireData;
	/**
	 * Layout rectangles, already placed around the HUD centre. Index roles as used below: 0 title,
	 * 1 and 20 tips, 2 cancel, 3 OK, 4–7 bonus labels, 8–19 cost rows, 21–24 level boxes, 25–26 an
	 * extra cost entry.
	 */
	private CollisionArea[] selectArea;

	public Dialog_EmpireSelect(EmpireData empireData, int id) {
		super(-1, 43);
		this.empireData = empireData;
		this.id = id;
		selectDefenseLevel = 0;
		this.animationOn = true;
		gameHall = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Areas are taken once here with the HUD half size as origin, so paint must draw the same
		// frame at the same centre for drawing and hit testing to line up.
		selectArea = gameHall.getAction(14).getFrame(8).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		// Level 1 is preselected, so pressing OK right away is accepted without touching a level
		// box.
		selectDefenseLevel = 1;
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// Once finished is set, only the base class paints.
		if (finished) {
			return;
		}
		float x = Global.halfHUDW;
		float y = Global.halfHUDH;
		// Every element below adds offsetY to its y, so the whole panel moves together with the
		// frame drawn here.
		gameHall.getAction(14).getFrame(8).paintFrame(g, x, y + offsetY);

		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.selectAdd, selectArea[0].centerX(), selectArea[0].centerY() + offsetY, 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

		LSDefenseGame.instance.font.setSize(20);
		// Shows the description of the chosen level; the bounds check keeps an out-of-range level
		// from indexing Lan.danTip.
		if (selectDefenseLevel >= 1 && selectDefenseLevel <= 4) {
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danTip[selectDefenseLevel], selectArea[1].centerX(), selectArea[1].centerY() + offsetY, 3, 0x333333, 0x00FC0C, 3);
		}
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danTip[0], selectArea[20].centerX(), selectArea[20].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);

		// highlight the chosen defense level
		if (selectDefenseLevel >= 1 && selectDefenseLevel <= 4) {
			// Outlines the box of the chosen level: level 1 maps to area 21 and level 4 to area
			// 24, the same boxes tested in the pointer handlers.
			gameHall.getAction(14).getFrame(7).paintNinePatch(g, selectArea[selectDefenseLevel + 20].centerX(), selectArea[selectDefenseLevel + 20].centerY() + offsetY, selectArea[selectDefenseLevel + 20].width, selectArea[selectDefenseLevel + 20].height);
		}

		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.noAdd, selectArea[4].centerX(), selectArea[4].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.atkDefense + "x1.5", selectArea[5].centerX(), selectArea[5].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.atkDefense + "x3", selectArea[6].centerX(), selectArea[6].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.atkDefense + "x5", selectArea[7].centerX(), selectArea[7].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);

		LSDefenseGame.instance.font.setSize(18);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.consume, selectArea[8].centerX(), selectArea[8].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.consume, selectArea[11].centerX(), selectArea[11].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.consume, selectArea[14].centerX(), selectArea[14].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.consume, selectArea[17].centerX(), selectArea[17].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);

		gameHall.getAction(14).getFrame(12).paintFrame(g, selectArea[9].centerX(), selectArea[9].centerY() + offsetY, 0.6f);
		gameHall.getAction(14).getFrame(12).paintFrame(g, selectArea[12].centerX(), selectArea[12].centerY() + offsetY, 0.6f);
		gameHall.getAction(14).getFrame(12).paintFrame(g, selectArea[15].centerX(), selectArea[15].centerY() + offsetY, 0.6f);
		gameHall.getAction(14).getFrame(12).paintFrame(g, selectArea[18].centerX(), selectArea[18].centerY() + offsetY, 0.5f);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x1", selectArea[10].x, selectArea[10].centerY() + offsetY, 6, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x2", selectArea[13].x, selectArea[13].centerY() + offsetY, 6, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x5", selectArea[16].x, selectArea[16].centerY() + offsetY, 6, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x5", selectArea[19].x, selectArea[19].centerY() + offsetY, 6, 0x333333, 0xE5E5E5, 3);

		gameHall.getAction(14).getFrame(13).paintFrame(g, selectArea[25].centerX(), selectArea[25].centerY() + offsetY, 0.5f);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x50", selectArea[26].x, selectArea[26].centerY() + offsetY + 3, 6, 0x333333, 0xE5E5E5, 3);

		// A pressed button is drawn at 0.95 scale as press feedback; for OK the label also shrinks
		// from size 28 to 26.
		if (selectButID == 2) {
			gameHall.getAction(14).getFrame(5).paintFrame(g, selectArea[2], 0, offsetY, 0.95f);
		} else {
			gameHall.getAction(14).getFrame(5).paintFrame(g, selectArea[2], 0, offsetY);
		}
		if (selectButID == 3) {
			gameHall.getAction(14).getFrame(6).paintFrame(g, selectArea[3], 0, offsetY, 0.95f);
			LSDefenseGame.instance.font.setSize(26);
		} else {
			gameHall.getAction(14).getFrame(6).paintFrame(g, selectArea[3], 0, offsetY);
			LSDefenseGame.instance.font.setSize(28);
		}
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.ok, selectArea[3].centerX(), selectArea[3].centerY() + offsetY, 3, 0x4C2600,
				new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (selectArea[2].contains(x, y)) {
			selectButID = 2;
			BaseLayer.playBtn();
		} else if (selectArea[3].contains(x, y)) {
			selectButID = 3;
			BaseLayer.playBtn();
		} else if (selectArea[21].contains(x, y)) {
			selectButID = 21;
			BaseLayer.playBtn();
		} else if (selectArea[22].contains(x, y)) {
			selectButID = 22;
			BaseLayer.playBtn();
		} else if (selectArea[23].contains(x, y)) {
			selectButID = 23;
			BaseLayer.playBtn();
		} else if (selectArea[24].contains(x, y)) {
			selectButID = 24;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Each branch needs both the release inside an area and a matching earlier press, so
		// dragging off a button cancels it. The cancel button only closes the dialog.
		if (selectArea[2].contains(x, y) && selectButID == 2) {
			closeNotify();
		} else if (selectArea[3].contains(x, y) && selectButID == 3) {
			// Outside 1 to 4 nothing is sent and a toast asks for a valid choice.
			if (selectDefenseLevel >= 1 && selectDefenseLevel <= 4) {
				closeNotify();
				// The dialog closes and notification 6 is cleared before the request is issued.
				NotifyManager.getInstance().clearNotifycation(6);
				// Runs with a result code from net_EnterSet: 0 continues to the attack, 1
				// re-enters the world war view, and other codes do nothing. It reads id and
				// selectDefenseLevel from the dialog at the time it runs.
				Callback callback = new Callback() {
					@Override
					public void callback(int callbackId) {
						if (callbackId == 0) {
							boolean isTowerLegal = false;
							// At least one tower slot other than -1 is required. For example, {-1,
							// -1, 3} passes, while an all -1 array shows a toast and stops.
							for (int i = 0; i < LC2Client.gameData.towerConfig.length; i++) {
								if (LC2Client.gameData.towerConfig[i] != -1) {
									isTowerLegal = true;
									break;
								}
							}
							if (!isTowerLegal) {
								LC2Client.showToast(Lan.mustSelectOneTower);

								return;
							}
							// Starts the war with the target and chosen level, then reports the
							// level through umeng_uploadEvent.
							LC2Client.worldStartWar(Dialog_EmpireSelect.this.id, Dialog_EmpireSelect.this.selectDefenseLevel);
							LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_EMPRIEBUFF, Dialog_EmpireSelect.this.selectDefenseLevel, 0);
						} else if (callbackId == 1) {
							LSDefenseScene.instance.net_EnterWorldWar(null, -1);
						}
					}
				};
				LSDefenseScene.instance.net_EnterSet(callback);

			} else {
				LC2Client.showToast(Lan.selectValidItem);
			}
		} else if (selectArea[21].contains(x, y) && selectButID == 21) {
			// Releasing on a level box only changes the choice; the dialog stays open and paint
			// shows the new tip and outline.
			selectDefenseLevel = 1;
		} else if (selectArea[22].contains(x, y) && selectButID == 22) {
			selectDefenseLevel = 2;
		} else if (selectArea[23].contains(x, y) && selectButID == 23) {
			selectDefenseLevel = 3;
		} else if (selectArea[24].contains(x, y) && selectButID == 24) {
			selectDefenseLevel = 4;
		}
		// The base release handler runs after this dialog's own action, whichever branch was
		// taken.
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	@Override
	public void clear() {
		// Frees the sprite once; the null check makes a second call do nothing. paint uses
		// gameHall, so this belongs after the dialog stops drawing.
		if (gameHall != null) {
			gameHall.clear();
			gameHall = null;
		}
	}

	/**
	 * Called with the server's start reply. The work is posted to the libGDX application thread,
	 * so texture and scene changes happen there rather than on the caller's thread. It refreshes
	 * the rival avatar, starts the world war game for rsp.empireId and turns dragging back on.
	 */
	public static void readyFight(final EmpireStartSC rsp) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Player_World worldPlayer = BeanInstance.getInstance().getWorldPlayer();
				worldPlayer.updataTexture(rsp.rivalDetail.avatar, rsp.rivalDetail.playerId);
				LSDefenseScene.instance.startWorldWarGame(rsp.rivalDetail, rsp.empireId);
				StageApplicationAdapter.instance.setEnableDrag(true);
			}
		});
	}
}
