/*
 * Draws the pre-mission ready dialog for one mission and handles its touch input. The dialog shows
 * the difficulty choices, the clear condition, the drop and medal rewards, a map thumbnail, and
 * buttons to enter, close or claim the medal award. The constructor loads the definition beans and
 * sprite players once, and paint redraws everything each frame from them while re-reading the
 * mission's save data. A press records which of areas 14–25 was hit in selectButID, and a release
 * acts only when it lands in that same area. startGame routes through the set-up scene by
 * callback, and clear releases the sprite players and re-enables the pinch zoom that the
 * constructor turned off.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.MedalNotification;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Achieve;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.def.award;
import com.brivavan.littlecommander2.def.reward;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.mapthumb.LSDefenseMapThumb;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

public class Dialog_LocalReady extends Notification {

	/**
	 * Frame indices into action 0 of the medal sprite, one per medal slot; slot k is drawn in
	 * readyArea[14 + k], and the release handler uses madels[k] + 1 as the achievement id.
	 */
	public static int[] madels = new int[] { 8, 9, 10, 11, 21, 15 };

	/**
	 * Selected difficulty, 1 to 3; paint boxes readyArea[19 + diff] and enlarges its label, and
	 * the release handler passes it to startGame.
	 */
	protected byte diff = 1;

	/**
	 * Number of unlocked difficulty slots plus one, rebuilt on every paint from misData.status: no
	 * data or any other status gives 1, status 1 gives 2, status 2 gives 3 and status 3 gives 4.
	 * For example, status 1 leaves slots 20 and 21 usable and greys slot 22; the release handler
	 * reads the value left by the last paint.
	 */
	private int openLevel = 1;

	/**
	 * Set fresh on every paint: true only when mission data exists, the award is not yet taken,
	 * and every medals entry is above zero. The claim button reads it both for its grey tint and
	 * as its release gate.
	 */
	private boolean isCanGetAward = false;

	protected int selectMission;
	private MissionData misData;
	private Missions.missionsBean bean;
	private LevelGQ.levelgqBean gqBean;
	private award.awardBean awardBean;
	private LSDefenseMapThumb thumb;
	/**
	 * Layout and button rectangles taken from action 13, frame 0 of the ready sprite; index
	 * numbers act as slot ids throughout paint and the pointer handlers.
	 */
	private CollisionArea readyArea[];
	private Playerr readyPlayer;
	private Playerr iconPlayer;
	private Playerr medalsPlayer;

	/**
	 * Parsed from the mission's reward bean in the constructor and shown in areas 26/27, with
	 * counts in areas 9/10.
	 */
	private BurstData reward1;
	private BurstData reward2;

	public Dialog_LocalReady(int missionID) {
		super(-1, 2);
		selectMission = missionID;
		reward.rewardBean rBean = Lc2DefHandler.getInstance().getReward(
				selectMission);
		reward1 = BurstData.parseBursh(rBean.DropID_1);
		reward2 = BurstData.parseBursh(rBean.DropID_2);

		readyPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// The areas are reformed around the HUD centre, the same point where paint draws the
		// background frame, so the hit areas line up with the artwork.
		readyArea = readyPlayer.getAction(13).getFrame(0)
				.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);

		medalsPlayer = new Playerr(Sys.spriteRoot + "UI_Medals", true, true);

		thumb = new LSDefenseMapThumb();
		thumb.setThumb(0, 0, missionID, missionID);

		gqBean = Lc2DefHandler.getInstance().getLevelGqBean(selectMission);
		bean = Lc2DefHandler.getInstance().getMissionBean(selectMission);
		misData = LC2Client.gameData.getMissionData(selectMission);

		awardBean = Lc2DefHandler.getInstance().getAwardBean(selectMission);
		// Pinch zoom stays off while the dialog is open; clear() turns it back on.
		StageApplicationAdapter.instance.setEnablePinchZoom(false);
	}

	@Override
	public void menuShowFinish() {
		// Tutorial group 1 queues steps 3 to 6 pointing at the thumbnail area, areas 28/29 and the
		// enter button (24), then starts at step 3; group 5 queues a single step 21 on the enter
		// button.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
			TutorialManager.addTutorial(3, readyArea[3], (byte) 2, (byte) 0,
					(byte) 0, (byte) 0);
			TutorialManager.addTutorial(4, readyArea[28], (byte) 2, (byte) 2,
					(byte) 0, (byte) 0);
			TutorialManager.addTutorial(5, readyArea[29], (byte) 2, (byte) 1,
					(byte) 0, (byte) 0);
			TutorialManager.addTutorial(6, readyArea[24], (byte) 2, (byte) 1,
					(byte) 0, (byte) 0);
			LSDefenseGame.instance.turorial.Start((byte) 3);
		} else if (LSDefenseGame.instance.turorial.isTutoGrouping(5)) {
			TutorialManager.addTutorial5(21, readyArea[24], (byte) 2, (byte) 1,
					(byte) 0, (byte) 0);
			LSDefenseGame.instance.turorial.Start((byte) 21);
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// Nothing is drawn once finished is set; the draw order below is the layering order, with
		// the background first.
		if (!finished) {
			// bg
			readyPlayer.getAction(13).getFrame(0)
					.paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);

			LSDefenseGame.instance.font.setSize(25);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.di
					+ (selectMission + 1) + Lan.mission, readyArea[1]
					.centerX(), readyArea[1].centerY() + offsetY,
					3, 0x4c2600, 0xf9d900,
					3);

			LSDefenseGame.instance.font.setSize(22);
			LSDefenseGame.instance.font.drawString(g, Lan.seleMissionHead,
					readyArea[2].centerX(), readyArea[2].centerY() + offsetY,
					3, 0x03e9fc);

			// Mission data is fetched again every frame, so a status change or a claim shows up
			// without rebuilding the dialog.
			misData = LC2Client.gameData.getMissionData(selectMission);
			openLevel = 1;
			if (misData != null) {
				if (misData.status == 1) {
					openLevel = 2;
				} else if (misData.status == 2) {
					openLevel = 3;
				} else if (misData.status == 3) {
					openLevel = 4;
				}
			}
			// Each difficulty slot k = i - 20 is locked when k >= openLevel: its base frame 7 is
			// drawn grey, then k + 1 copies of frame 2 are drawn; unlocked slots use frame 1
			// instead. The x offsets are 0, then ±24, then -38/0/38. For example, openLevel 2
			// locks only k = 2.
			for (int i = 20; i <= 22; i++) {
				g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				if (i - 20 >= openLevel) {
					g.setColor(0.5f, 0.5f, 0.5f, 1);
					readyPlayer.getAction(13).getFrame(7)
							.paintFrame(g, readyArea[i], 0, offsetY);
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					if (i - 20 == 0) {
						readyPlayer.getAction(13).getFrame(2)
								.paintFrame(g, readyArea[i], 0, offsetY - 20,
										0.95f);
					} else if (i - 20 == 1) {
						readyPlayer.getAction(13).getFrame(2)
								.paintFrame(g, readyArea[i], -24, offsetY - 20,
										0.95f);
						readyPlayer.getAction(13).getFrame(2)
								.paintFrame(g, readyArea[i], 24, offsetY - 20,
										0.95f);
					} else if (i - 20 == 2) {
						readyPlayer.getAction(13).getFrame(2)
								.paintFrame(g, readyArea[i], -38, offsetY - 14,
										0.95f);
						readyPlayer.getAction(13).getFrame(2)
								.paintFrame(g, readyArea[i], 0, offsetY - 20,
										0.95f);
						readyPlayer.getAction(13).getFrame(2)
								.paintFrame(g, readyArea[i], 38, offsetY - 14,
										0.95f);
					}
				} else {
					readyPlayer.getAction(13).getFrame(7)
							.paintFrame(g, readyArea[i], 0, offsetY);
					if (i - 20 == 0) {
						readyPlayer.getAction(13).getFrame(1)
								.paintFrame(g, readyArea[i], 0, offsetY - 20,
										0.95f);
					} else if (i - 20 == 1) {
						readyPlayer.getAction(13).getFrame(1)
								.paintFrame(g, readyArea[i], -24, offsetY - 20,
										0.95f);
						readyPlayer.getAction(13).getFrame(1)
								.paintFrame(g, readyArea[i], 24, offsetY - 20,
										0.95f);
					} else if (i - 20 == 2) {
						readyPlayer.getAction(13).getFrame(1)
								.paintFrame(g, readyArea[i], -38, offsetY - 14,
										0.95f);
						readyPlayer.getAction(13).getFrame(1)
								.paintFrame(g, readyArea[i], 0, offsetY - 20,
										0.95f);
						readyPlayer.getAction(13).getFrame(1)
								.paintFrame(g, readyArea[i], 38, offsetY - 14,
										0.95f);
					}
				}
			}

			// Label colours per slot as {border, fill}; locked slots ignore these and use grey.
			int diffColor[][] = new int[3][];
			diffColor[0] = new int[] { 0x0, 0x00FF00 };
			diffColor[1] = new int[] { 0x4c2600, 0xf9d900 };
			diffColor[2] = new int[] { 0x0, 0xff0000 };

			for (int i = 0; i <= 2; i++) {
				if (misData != null) {
					// Slots below the saved status get frame 1 drawn again at full scale over the
					// earlier 0.95-scale copy.
					if (misData.status > i) {
						readyPlayer.getAction(13).getFrame(1)
								.paintFrame(g, readyArea[20 + i], 0, offsetY
										- 20, 1.0f);
					}
				}
				if (i + 1 <= openLevel) {
					LSDefenseGame.instance.font
							.setSize(diff == (i + 1) ? 22 : 20);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g,
							Lan.diff[i], readyArea[20 + i].centerX(),
							readyArea[20 + i].centerY() + 20 + offsetY,
							3, diffColor[i][0],
							diffColor[i][1], 3);
				} else {
					LSDefenseGame.instance.font
							.setSize(diff == (i + 1) ? 22 : 20);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g,
							Lan.diff[i], readyArea[20 + i].centerX(),
							readyArea[20 + i].centerY() + 20 + offsetY,
							3, 0x000000, 0x676b6f,
							3);
				}
			}

			// The highlight box is always sized from area 20 plus 6 px, so all three slots get the
			// same box; an unexpected diff value draws none.
			if (diff == 1) {
				// 框
				readyPlayer.getAction(13)
						.getFrame(3)
						.paintNinePatch(g, readyArea[20].centerX(),
								readyArea[20].centerY() + offsetY,
								readyArea[20].width + 6,
								readyArea[20].height + 6);

			} else if (diff == 2) {
				// 框
				readyPlayer.getAction(13)
						.getFrame(3)
						.paintNinePatch(g, readyArea[21].centerX(),
								readyArea[21].centerY() + offsetY,
								readyArea[20].width + 6,
								readyArea[20].height + 6);

			} else if (diff == 3) {
				// 框
				readyPlayer.getAction(13)
						.getFrame(3)
						.paintNinePatch(g, readyArea[22].centerX(),
								readyArea[22].centerY() + offsetY,
								readyArea[20].width + 6,
								readyArea[20].height + 6);

			}

			// 进入关卡

			if (selectButID == 24) {
				readyPlayer.getAction(13).getFrame(4)
						.paintFrame(g, readyArea[24], 0, offsetY, 0.95f);
				LSDefenseGame.instance.font.setSize(28);
			} else {
				readyPlayer.getAction(13).getFrame(4)
						.paintFrame(g, readyArea[24], 0, offsetY);
				LSDefenseGame.instance.font.setSize(30);
			}

			LSDefenseGame.instance.font.drawBorderedStringWidth(g,
					Lan.enterZone, readyArea[24].centerX(), readyArea[24]
							.centerY()
							+ offsetY, 3, 0x4c2600,
					0xf9d900, 3);

			LSDefenseGame.instance.font.setSize(22);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g,
					Lan.finishCondition
							+ getMissionClearInfo(gqBean, bean), readyArea[0]
							.centerX(), readyArea[0].centerY() + offsetY,
					3, 0x4c2600, 0xfc6b00,
					3);

			LSDefenseGame.instance.font.setSize(22);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g,
					Lan.missionDropMatr, readyArea[4].centerX(), readyArea[4]
							.centerY() + offsetY, 3,
					0x333333, 0x03e9fc, 3);

			float bigIcon = 1.0f;
			LSDefenseGame.instance.font.setSize((int) (20.0f * bigIcon));
			// Draws two award drops: for i = 5 and 6, the icons go in areas 11 and 12 (i + 6), the
			// data comes from awardBean.DropID[2] and [3], and the names go in areas 5 and 6.
			// Sprite frames are burstId - 1, so ids are 1-based.
			for (int i = 5; i <= 6; i++) {

				iconPlayer.getAction(10).getFrame(3)
						.paintFrame(g, readyArea[i + 11 - 5], 0, offsetY,
								bigIcon);

				BurstData mr = BurstData.parseBursh(awardBean.DropID[i - 3]);
				TypeIdItems.typeiditemsBean bean2 = Lc2DefHandler.getInstance()
						.getTypeItemBean(mr.burshType, mr.burstId);

				// Type 5 picks background frame 1 when isAdvanBluePrint holds and frame 0
				// otherwise, draws the item icon centred at quarter scale, and adds badge frame 2
				// shifted 25 px right and down.
				if (mr.burshType == 5) {
					if (TypeIdItems.isAdvanBluePrint(mr.burstId)) {
						iconPlayer.getAction(10).getFrame(1)
								.paintFrame(g, readyArea[i + 11 - 5], 0,
										offsetY, bigIcon);
					} else {
						iconPlayer.getAction(10).getFrame(0)
								.paintFrame(g, readyArea[i + 11 - 5], 0,
										offsetY, bigIcon);
					}
					iconPlayer.getAction(2).getFrame(mr.burstId - 1)
							.paintFrame(g, readyArea[i + 11 - 5].centerX(),
									readyArea[i + 11 - 5].centerY() + offsetY,
									true, 0.25f * bigIcon);
					iconPlayer.getAction(10).getFrame(2)
							.paintFrame(g, readyArea[i + 11 - 5], 25,
									25 + offsetY, bigIcon);
				}

				if (mr.burshType == 4) {
					iconPlayer.getAction(3).getFrame(mr.burstId - 1)
							.paintFrame(g, readyArea[i + 11 - 5], 0, offsetY,
									bigIcon);
				}

				// 资源
				if (mr.burshType == 6) {
					iconPlayer.getAction(4).getFrame(mr.burstId - 1)
							.paintFrame(g, readyArea[i + 11 - 5], 0, offsetY,
									bigIcon);
				}

				// Item names are drawn only when Sys.lan is not 0.
				if (Sys.lan != 0) {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g,
							Lan.typeName[bean2.strIndex], readyArea[i]
									.centerX(), readyArea[i].centerY()
									+ offsetY, 3,
							0x333333, 0x03e9fc, 3);
				}
			}

			// The random blueprint slot (area 13, label area 7) appears only when the mission is
			// flagged to drop blueprints, and it is marked with a "?".
			if (Lc2DefHandler.getInstance().isGq_DropBluePrint(selectMission)) {
				// 随机设计图
				iconPlayer.getAction(10).getFrame(3)
						.paintFrame(g, readyArea[13], 0, offsetY, bigIcon);
				iconPlayer.getAction(10).getFrame(0)
						.paintFrame(g, readyArea[13], 0, offsetY, bigIcon);
				iconPlayer.getAction(10).getFrame(2)
						.paintFrame(g, readyArea[13], 25, 25 + offsetY, bigIcon);
				LSDefenseGame.instance.font.setSize(40);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "?",
						readyArea[13].centerX(), readyArea[13].centerY()
								+ offsetY, 3, 0x333333,
						0xe5e5e5, 3);
				LSDefenseGame.instance.font.setSize(18);
				if (Sys.lan != 0) {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g,
							Lan.randomBluePrint, readyArea[7].centerX(),
							readyArea[7].centerY() + offsetY,
							3, 0x333333, 0x03e9fc,
							3);
				}
			}

			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g,
					Lan.missMedal, readyArea[8].centerX(), readyArea[8]
							.centerY() + offsetY, 3,
					0x333333, 0x03e9fc, 3);

			for (int i = 0; i <= 1; i++) {
				BurstData mr = null;
				if (i == 0) {
					mr = reward1;
				}

				if (i == 1) {
					mr = reward2;
				}

				// Only type 1 with id 1 or 2 gets an icon (frame 8 or 9 at 0.7 scale); the "x
				// count" text is drawn for any type.
				if (mr.burshType == 1 && mr.burstId == 1) {
					readyPlayer.getAction(13).getFrame(8)
							.paintFrame(g, readyArea[26 + i], 0, offsetY, 0.7f);
				} else if (mr.burshType == 1 && mr.burstId == 2) {
					readyPlayer.getAction(13).getFrame(9)
							.paintFrame(g, readyArea[26 + i], 0, offsetY, 0.7f);
				}

				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x "
						+ mr.burshNum, readyArea[9 + i].centerX(), readyArea[9
						+ i].centerY()
						+ offsetY, 3, 0x333333, 0x03e9fc,
						3);
			}

			int borderColor = 0xffffffff;
			int fontColor = 0xf9d900;
			int fontBorder = 0x4c2600;
			isCanGetAward = false;
			if (misData != null) {
				boolean isCanGet = true;
				// One medal entry at zero or below makes the award unclaimable; an empty medals
				// array counts as all collected.
				for (int i = 0; i < misData.medals.length; i++) {
					if (misData.medals[i] <= 0) {
						isCanGet = false;
					}
				}
				if (!misData.isAwarded && isCanGet) {
					isCanGetAward = true;
				}
			}
			if (!isCanGetAward) {
				fontColor = 0x676b6f;
				fontBorder = 0x333333;
				borderColor = 0xff999999;
			}

			// This colour tints the claim button frame, grey when isCanGetAward is false; it is
			// reset to white after the label so later frames are not tinted.
			g.setColor(borderColor);

			if (selectButID == 25) {
				readyPlayer.getAction(13).getFrame(6)
						.paintFrame(g, readyArea[25].centerX(),
								readyArea[25].centerY() + offsetY, 0.95f);
				LSDefenseGame.instance.font.setSize(20);
			} else {
				readyPlayer.getAction(13).getFrame(6)
						.paintFrame(g, readyArea[25].centerX(),
								readyArea[25].centerY() + offsetY);
				LSDefenseGame.instance.font.setSize(22);
			}

			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "领取",
					readyArea[25].centerX(), readyArea[25].centerY() + offsetY,
					3, fontBorder, fontColor,
					3);
			g.setColor(0xffffffff);

			// Six medal slots: an earned medal is drawn once, and an unearned one is drawn and
			// then redrawn under a 60% black tint to darken it. Slots beyond medals.length, or all
			// slots when there is no mission data, count as unearned.
			for (int i = 0; i <= 5; i++) {
				if (misData != null) {
					if (i < misData.medals.length) {
						if (misData.medals[i] > 0) {
							medalsPlayer.getAction(0).getFrame(madels[i])
									.paintFrame(g, readyArea[14 + i].centerX(),
											readyArea[14 + i].centerY()
													+ offsetY, 0.35f);
						} else {
							medalsPlayer.getAction(0).getFrame(madels[i])
									.paintFrame(g, readyArea[14 + i].centerX(),
											readyArea[14 + i].centerY()
													+ offsetY, 0.35f);
							g.setColor(0.0f, 0.0f, 0.0f, 0.6f);
							medalsPlayer.getAction(0).getFrame(madels[i])
									.paintFrame(g, readyArea[14 + i].centerX(),
											readyArea[14 + i].centerY()
													+ offsetY, 0.35f);
							g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						}
					} else {
						medalsPlayer.getAction(0).getFrame(madels[i])
								.paintFrame(g, readyArea[14 + i].centerX(),
										readyArea[14 + i].centerY() + offsetY,
										0.35f);
						g.setColor(0.0f, 0.0f, 0.0f, 0.6f);
						medalsPlayer.getAction(0).getFrame(madels[i])
								.paintFrame(g, readyArea[14 + i].centerX(),
										readyArea[14 + i].centerY() + offsetY,
										0.35f);
						g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					}
				} else {
					medalsPlayer.getAction(0).getFrame(madels[i])
							.paintFrame(g, readyArea[14 + i].centerX(),
									readyArea[14 + i].centerY() + offsetY,
									0.35f);
					g.setColor(0.0f, 0.0f, 0.0f, 0.6f);
					medalsPlayer.getAction(0).getFrame(madels[i])
							.paintFrame(g, readyArea[14 + i].centerX(),
									readyArea[14 + i].centerY() + offsetY, 0.35f);
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				}
			}

			// The thumbnail frame fills area 3, and the map is drawn inset 5 px on every side, so
			// its width and height are each 10 px smaller.
			readyPlayer
					.getAction(9)
					.getFrame(16)
					.paintNinePatch(g, readyArea[3].centerX(),
							readyArea[3].centerY() + offsetY,
							readyArea[3].width, readyArea[3].height);
			thumb.drawMapThumb(g, readyArea[3].x + 5, readyArea[3].y + 5
					+ offsetY, readyArea[3].width - 10,
					readyArea[3].height - 10);

			if (selectButID == 23) {
				readyPlayer.getAction(13).getFrame(5)
						.paintFrame(g, readyArea[23], 0, offsetY, 0.95f);
			} else {
				readyPlayer.getAction(13).getFrame(5)
						.paintFrame(g, readyArea[23], 0, offsetY);
			}
		}
	}

	/**
	 * Builds the clear-condition text from missionType. Type 0 appends the wave count from the
	 * level bean. Type 1 treats missionSum as minutes, so 5 becomes 5*60*1000 = 300000 ms before
	 * formatting. Type 2 appends missionSum as is. Any other type returns an empty string.
	 */
	public String getMissionClearInfo(LevelGQ.levelgqBean bean, Missions.missionsBean bean2) {

		String info = "";

		int missionType = bean2.missionType;
		int sum = bean2.missionSum;
		if (missionType == 0) {
			info = Lan.defenseWaves[0] + bean.waves;
		} else if (missionType == 1) {
			info = Lan.defenseWaves[1]
					+ Tool.mmToTimeMMSS(sum * 60 * 1000);
		} else if (missionType == 2) {
			info = Lan.defenseWaves[2] + sum;
		}

		return info;
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// The first area from 14 to 25 that contains the point becomes selectButID, and the button
		// sound plays; areas outside that range never get selected here, and this loop leaves
		// selectButID untouched on a miss.
		for (int i = 14; i <= 25; i++) {
			if (readyArea[i].contains(x, y)) {
				selectButID = i;
				BaseLayer.playBtn();
				break;
			}
		}
		// Returns true so the touch is consumed by this dialog.
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		super.HUDPointerDragged(x, y, pointer);
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// A release counts only when it lands in the same medal area that was pressed. The slot is
		// mapped through madels and looked up as achievement id madels[slot] + 1; the medal popup
		// is queued only when that achievement exists.
		for (int i = 14; i <= 19; i++) {
			if (readyArea[i].contains(x, y) && selectButID == i) {
				int medalsID = i - 14;
				medalsID = madels[medalsID];

				Achieve.AchieveBean ahieveBean = Lc2DefHandler.getInstance()
						.getAchieveBeanInID(medalsID + 1);
				if (ahieveBean != null) {
					boolean isGet = BeanInstance.getInstance()
							.getMissionMedalsData(selectMission, i - 14);
					MedalNotification n = new MedalNotification(bean, medalsID,
							i - 14, isGet);
					NotifyManager.getInstance().addNotifycation(n);
				}

				break;
			}
		}

		// A difficulty change is allowed only up to openLevel from the last paint; difficulty 1
		// always passes, since openLevel is at least 1.
		if (readyArea[20].contains(x, y) && selectButID == 20) {
			if (openLevel >= 1) {
				diff = 1;
			}
		} else if (readyArea[21].contains(x, y) && selectButID == 21) {
			if (openLevel >= 2) {
				diff = 2;
			}
		} else if (readyArea[22].contains(x, y) && selectButID == 22) {
			if (openLevel >= 3) {
				diff = 3;
			}
		} else if (readyArea[24].contains(x, y) && selectButID == 24) {
			startGame(selectMission, diff);
		} else if (readyArea[23].contains(x, y) && selectButID == 23) {
			closeNotify();
		} else if (readyArea[25].contains(x, y) && selectButID == 25
				&& isCanGetAward) {
			boolean isCanGet = true;
			MissionData misData = LC2Client.gameData.getMissionData(selectMission);
			if (misData != null) {
				if (misData.isAwarded == false) {
					for (int i = 0; i < misData.medals.length; i++) {
						if (misData.medals[i] < 0) {
							isCanGet = false;
							break;
						}
					}
					if (isCanGet) {
						LC2Client.localMedalReward((short) selectMission);
					}
				} else {
					LC2Client.showToast("奖励已领取过了.");
				}
			} else {
				LC2Client.showToast("勋章尚未集齐.");
			}
		}

		// The base handler runs only after the checks above have read selectButID.
		super.HUDPointerReleased(x, y, pointer);

		return true;
	}

	@Override
	public void clear() {
		// Each player is cleared and then nulled, so a second clear() call skips them.
		if (readyPlayer != null) {
			readyPlayer.clear();
			readyPlayer = null;
		}

		if (iconPlayer != null) {
			iconPlayer.clear();
			iconPlayer = null;
		}

		if (medalsPlayer != null) {
			medalsPlayer.clear();
			medalsPlayer = null;
		}
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
	}

	/**
	 * Static, so it can start a mission from outside this dialog. The callback runs when the
	 * set-up scene reports back, with code 0 to start and code 1 to go to the local game screen;
	 * any other code does nothing.
	 */
	public static void startGame(final int selectMission, final byte diff ) {
		Callback callback = new Callback() {
			public void callback(int code) {
				if (code == 0) {
					if (LSDefenseGame.instance.turorial.isTutoring()) {
						LSDefenseGame.instance.turorial.finishAction();
					}
					boolean isTowerLegal = false;
					// The start is refused with a toast unless at least one towerConfig entry
					// differs from -1.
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
					LC2Client.localGameStart((short) selectMission, diff,
							false);
				} else if (code == 1) {
					LSDefenseScene.instance.net_EnterLocalGame();
				}
			}
		};
		// The notification with id 2 is closed right after the callback is handed to the set-up
		// scene, without waiting for the callback to run.
		LSDefenseScene.instance.net_EnterSet(callback);
		Notification nofi = NotifyManager.getInstance().getNotifycation(2);
		nofi.closeNotify();
	}
}
