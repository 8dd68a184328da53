/*
 * Shows a faction-choice dialog with three faction icons, a description of the highlighted
 * faction, a confirm or countdown button and a back button, all placed from the collision areas of
 * action 3 frame 0 of the "UI_CoverDialog" sprite. The constructor picks which faction starts
 * highlighted. A press records the touched area in selectButID, and a release acts only when it
 * lands on that same area. In registration mode (isRegClick true) confirming opens a
 * Dialog_RoleMsg with the chosen faction. In game mode confirming is refused while the countdown
 * cha is positive, and otherwise a yes/no Dialog is raised before LC2Client.playerFactionChange;
 * cha is only recomputed in paint, so the release check uses the value from the last painted
 * frame.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.utils.IntArray;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.net.MessageProcessor;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;

public class Frame_SeleCountry extends Notification {

	public static boolean isGetFaction = false;// 選過陣營了沒
	/**
	 * Milliseconds left before the faction may be changed again; written by paint in game mode and
	 * read by HUDPointerReleased, and left at 0 in registration mode.
	 */
	private long cha;
	/**
	 * Indices as used here: 0 title, 1 confirm/timer button, 2 description box (its width also
	 * wraps the faction names), 3-5 faction names, 6-8 faction icons and hit areas, 9 back button.
	 */
	private CollisionArea[] reg1Area;
	private Playerr start;
	private Playerr icon;
	/**
	 * Highlighted faction, 1 to 3; paint shows Lan.forceDescription[selectCountry - 1] and frames
	 * icon area selectCountry + 5.
	 */
	private int selectCountry = 1;
	private int maxNum = 0;
	public static int[] factionInfo = new int[] { 0, 0, 0 };
	private boolean isRegClick;// false:在遊戲中按陣營按鈕 true:註冊中按陣營按鈕

	public Frame_SeleCountry(boolean isClick) {
		super(-1, 8);
		isRegClick = isClick;
		start = new Playerr(Sys.spriteRoot + "UI_CoverDialog", true, true);
		// The areas are shifted to the screen centre so they line up with the frame painted at
		// halfScrW/halfScrH; offsetY is added only when drawing.
		reg1Area = start.getAction(3).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		icon = new Playerr(Sys.spriteRoot + "Icon", true, true);

		// Game mode highlights a random faction other than the current one, in candidate order 2,
		// 3, 1; e.g. current faction 3 gives [2, 1] and the random index picks one of those two,
		// while a faction outside 1..3 leaves all three as candidates.
		if (!isClick) {
			int faction = LC2Client.gameData.getFaction();
			IntArray intA = new IntArray();
			if (faction != 2) {
				intA.add(2);
			}
			if (faction != 3) {
				intA.add(3);
			}
			if (faction != 1) {
				intA.add(1);
			}
			selectCountry = intA.get(Tool.getRandom(intA.size));
		} else {
			// Registration mode keeps LC2Client.faction when it is 1, 2 or 3; any other value
			// leaves the default 1.
			if (LC2Client.faction == 1) {
				selectCountry = 1;
			} else if (LC2Client.faction == 2) {
				selectCountry = 2;
			} else if (LC2Client.faction == 3) {
				selectCountry = 3;
			}
		}
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			start.getAction(3).getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + offsetY);
			LSDefenseGame.instance.font.setSize((int) (33));
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.selectForce, reg1Area[0].centerX(), reg1Area[0].centerY() + offsetY, 3, 4990464,
					new int[] { 16374016, 15440386 }, 1, true);
			LSDefenseGame.instance.font.setSize((int) (31));
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, Lan.forceNameWithColor[0], reg1Area[3].centerX(), reg1Area[3].centerY() + offsetY, 3, reg1Area[2].width);

			LSDefenseGame.instance.font.setSize((int) (31));
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, Lan.forceNameWithColor[1], reg1Area[4].centerX(), reg1Area[4].centerY() + offsetY, 3, reg1Area[2].width);

			LSDefenseGame.instance.font.setSize((int) (31));
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, Lan.forceNameWithColor[2], reg1Area[5].centerX(), reg1Area[5].centerY() + offsetY, 3, reg1Area[2].width);

			if (1 == LC2Client.gameData.getFaction() && !isRegClick) {
				g.setColor(0.5f, 0.5f, 0.5f, 1);
			}
			// Icon i uses frame i - 1 of action 15 in area i + 5; in game mode the current faction
			// is drawn grey because releases on it are ignored.
			for (int i = 1; i <= 3; i++) {
				if (i == LC2Client.gameData.getFaction() && !isRegClick) {
					g.setColor(0.5f, 0.5f, 0.5f, 1);
				} else {
					g.setColor(1f, 1f, 1f, 1);
				}
				icon.getAction(15).getFrame(i - 1).paintFrame(g, reg1Area[i + 5], 0, offsetY - 20);
			}
			g.setColor(1, 1, 1, 1);
			LSDefenseGame.instance.font.setSize((int) (25));
			// A nine-patch frame padded around the selected icon's area marks the choice; faction
			// 2 gets 15 extra width instead of 30.
			if (selectCountry == 1) {
				Frame frame = start.getAction(3).getFrame(2);
				frame.paintNinePatch(g, reg1Area[6].centerX(), reg1Area[6].centerY() + offsetY, reg1Area[6].width + 30, reg1Area[6].height + 20);
			} else if (selectCountry == 2) {
				Frame frame = start.getAction(3).getFrame(2);
				frame.paintNinePatch(g, reg1Area[7].centerX(), reg1Area[7].centerY() + offsetY, reg1Area[7].width + 15, reg1Area[7].height + 20);
			} else if (selectCountry == 3) {
				Frame frame = start.getAction(3).getFrame(2);
				frame.paintNinePatch(g, reg1Area[8].centerX(), reg1Area[8].centerY() + offsetY, reg1Area[8].width + 30, reg1Area[8].height + 20);
			}
			String time = "";
			if (!isRegClick) {
				// The change unlocks 14400000 ms (4 hours) after factionTime; e.g. factionTime
				// 1,000,000 and serverTime 5,000,000 give cha = 10,400,000 ms, formatted by
				// Tool.mmToTimeHHMMSS for the button.
				cha = LC2Client.gameData.factionTime + 14400000 - LC2Client.serverTime;
				time = Tool.mmToTimeHHMMSS(cha);
			}
			if (Sys.lan == 0)// 语言0时缩小字体
			{
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.setScale(0.9f, 1);
			} else {
				LSDefenseGame.instance.font.setSize(25);
			}
			// Anchor 20 is TOP|LEFT in J2ME Graphics, so the description starts at the box's
			// top-left corner and wraps at its width.
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, Lan.forceDescription[selectCountry - 1], reg1Area[2].x, reg1Area[2].y + offsetY, 20, reg1Area[2].width);
			// Restores the horizontal scale so the language-0 squeeze does not carry into the
			// button labels.
			LSDefenseGame.instance.font.setScale(1);
			// While the countdown runs in game mode the confirm button shows the remaining time
			// over a 30% black overlay instead of the confirm label; the pressed state draws at
			// 0.95 scale.
			if (cha > 0 && !isRegClick) {
				start.getAction(3).getFrame(1).paintFrame(g, reg1Area[1], 0, offsetY, 0.95f);
				if (selectButID == 1) {
					g.setColor(0f, 0f, 0f, 0.3f);
					start.getAction(3).getFrame(1).paintFrame(g, reg1Area[1], 0, offsetY, 0.95f);
					g.setColor(1, 1, 1, 1);
					LSDefenseGame.instance.font.setSize((int) (29));
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, time, reg1Area[1].centerX(), reg1Area[1].centerY() + offsetY, 3, 4990464,
							16374016, 3);
				} else {
					g.setColor(0f, 0f, 0f, 0.3f);
					start.getAction(3).getFrame(1).paintFrame(g, reg1Area[1], 0, offsetY);
					g.setColor(1, 1, 1, 1);
					LSDefenseGame.instance.font.setSize((int) (30));
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, time, reg1Area[1].centerX(), reg1Area[1].centerY() + offsetY, 3, 4990464,
							16374016, 3);
				}
			} else {// 确定
				if (selectButID == 1) {
					start.getAction(3).getFrame(1).paintFrame(g, reg1Area[1], 0, offsetY, 0.95f);
					LSDefenseGame.instance.font.setSize((int) (29));
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.confirm, reg1Area[1].centerX(), reg1Area[1].centerY() + offsetY, 3, 4990464,
							16374016, 3);
				} else {
					start.getAction(3).getFrame(1).paintFrame(g, reg1Area[1], 0, offsetY);
					LSDefenseGame.instance.font.setSize((int) (30));
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.confirm, reg1Area[1].centerX(), reg1Area[1].centerY() + offsetY, 3, 4990464,
							16374016, 3);
				}
			}
			// 返回鍵
			if (selectButID == 9) {
				start.getAction(3).getFrame(1).paintFrame(g, reg1Area[9], 0, offsetY, 0.95f);
				LSDefenseGame.instance.font.setSize((int) (29));
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, reg1Area[9].centerX(), reg1Area[9].centerY() + offsetY, 3, 4990464,
						16374016, 3);
			} else {
				start.getAction(3).getFrame(1).paintFrame(g, reg1Area[9], 0, offsetY);
				LSDefenseGame.instance.font.setSize((int) (30));
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, reg1Area[9].centerX(), reg1Area[9].centerY() + offsetY, 3, 4990464,
						16374016, 3);
			}
		}

	}

	/**
	 * The confirm and back checks run after the icon loop, so if areas overlapped they would win
	 * the selectButID.
	 */
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// 判断选择国家
		for (int i = 6; i <= 8; i++) {
			if (reg1Area[i].contains(x, y)) {
				selectButID = i;
				BaseLayer.playBtn();
				break;
			}
		}
		if (reg1Area[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		} else if (reg1Area[9].contains(x, y)) {
			selectButID = 9;
			BaseLayer.playBtn();
		}
		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// A release only confirms when the press also started on the confirm button, so sliding
		// onto it does nothing.
		if (reg1Area[1].contains(x, y) && selectButID == 1) {
			// Values of selectCountry outside 1..3 fall back to faction 1.
			byte faction = 1;
			if (selectCountry == 1) {
				faction = 1;
			}
			if (selectCountry == 2) {
				faction = 2;
			}
			if (selectCountry == 3) {
				faction = 3;
			}
			final byte factionEnd = faction;
			if (isRegClick) {
				Dialog_RoleMsg frame_role = new Dialog_RoleMsg(true);
				frame_role.faction = faction;
				NotifyManager.getInstance().addNotifycation(frame_role);
			} else if (cha > 0 && !isRegClick) {
				MessageProcessor.printTimeGapLass();
			} else {
				// 确认对话框挂在场景上
				Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
					public void callback(int option) {
						if (option == 0) {
							if (factionEnd != LC2Client.gameData.getFaction()) {
								LC2Client.playerFactionChange(factionEnd);
							} else {
								NotifyManager.getInstance().clearNotifycation(8);
							}
							NotifyManager.getInstance().clearNotifycation(11);
						}
					}
				}, Lan.confirm, Lan.wanttochangeforce.replace("*", "200"), Lan.yes, Lan.no);
				LSDefenseScene.instance.dialog = dialog;
			}
		} else if (reg1Area[9].contains(x, y) && selectButID == 9) {
			this.closeNotify();
		} else {
			// 判断选择国家
			for (int i = 6; i <= 8; i++) {
				if (reg1Area[i].contains(x, y) && selectButID == i) {// 操作和显示的国家是可以不一样的
					// Area 6 maps to faction 1, 7 to 2 and 8 to 3; in game mode tapping the
					// current faction leaves the highlight unchanged.
					int goalFaction = i - 6 + 1;
					if (isRegClick) {
						selectCountry = goalFaction;
					} else {
						if (goalFaction != LC2Client.gameData.getFaction()) {
							selectCountry = goalFaction;
						}
					}
					break;
				}
			}
		}
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	/**
	 * Both sprites are released and nulled, so a second call does nothing.
	 */
	public void clear() {
		if (start != null) {
			start.clear();
			start = null;
		}
		if (icon != null) {
			icon.clear();
			icon = null;
		}
	}
}
