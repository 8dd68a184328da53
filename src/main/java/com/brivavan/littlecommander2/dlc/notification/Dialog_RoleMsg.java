/*
 * Lets the player pick a nickname and one of two head icons, either when creating a role (isReg
 * true) or when changing an existing one. Each button acts on a press followed by a release inside
 * the same area, tracked through selectButID. Confirm checks the name with
 * PropertyHelper.validateNickname, then calls LC2Client.playerCreate with the faction field or
 * LC2Client.playerInfoChange. Back closes the dialog, and during creation it also opens
 * Frame_SeleCountry. clear releases both sprite players.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.helper.PropertyHelper;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.lan.WorldName_CN;
import com.brivavan.littlecommander2.lan.WorldName_EN;
import com.brivavan.littlecommander2.lan.WorldName_TW;
import com.brivavan.littlecommander2.ui.FairyTextField;

public class Dialog_RoleMsg extends Notification {
	private boolean isReg;
	private Playerr msgPlayer;
	/**
	 * Chosen head, 1 or 2; confirm resets any other value to 1 before sending it as text.
	 */
	public int headID;
	private CollisionArea msgArea[];
	private Playerr iconPlayer;
	private FairyTextField nickField;
	/**
	 * Public and never written here, so it stays 0 unless whoever opens the dialog sets it before
	 * confirm.
	 */
	public int faction = 0;

	public Dialog_RoleMsg(boolean isReg) {
		super(-1, 40);
		this.isReg = isReg;
		msgPlayer = new Playerr(Sys.spriteRoot + "UI_CoverDialog", true, true);
		// Area indices: 0 title, 1 nickname field, 2 and 8 the two head icons, 3 Back, 4 Confirm,
		// 5 and 6 the labels, 7 the random-name button.
		msgArea = msgPlayer.getAction(4).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		// The field starts with the current nickname; its hidden text is the same string that
		// confirm shows as a toast when validation fails.
		String userNick = LC2Client.gameData.playerData.nickname;
		nickField = new FairyTextField(msgArea[1], 2, 16, Lan.nicheng);
		nickField.setString(userNick);
		nickField.setHideString(Lan.regLogin[10]);
		headID = 1;
	}

	private void initList() {
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			msgPlayer.getAction(4).getFrame(0).paint(g, Global.halfScrW, Global.halfScrH + offsetY, false);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.regLogin[7], msgArea[0].centerX(), msgArea[0].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1,
					true);
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[9] + "：", msgArea[5].x + 5, msgArea[5].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[8] + "：", msgArea[6].x + 5, msgArea[6].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			iconPlayer.getAction(12).getFrame(0).paintFrame(g, msgArea[2].centerX(), msgArea[2].centerY() + offsetY);
			iconPlayer.getAction(12).getFrame(1).paintFrame(g, msgArea[8].centerX(), msgArea[8].centerY() + offsetY);

			// Random-name button, drawn at 0.95 scale while pressed.
			if (selectButID == 7) {
				msgPlayer.getAction(4).getFrame(5).paintFrame(g, msgArea[7], 0, offsetY, 0.95f);
			} else {
				msgPlayer.getAction(4).getFrame(5).paintFrame(g, msgArea[7], 0, offsetY);
			}

			// highlight the selected head icon
			if (headID == 1) msgPlayer.getAction(4).getFrame(4).paintNinePatch(g, msgArea[2].centerX(), msgArea[2].centerY() + offsetY, msgArea[2].width - 10, msgArea[2].height - 10);
			else if (headID == 2) msgPlayer.getAction(4).getFrame(4).paintNinePatch(g, msgArea[8].centerX(), msgArea[8].centerY() + offsetY, msgArea[8].width - 10, msgArea[8].height - 10);

			// Back and Confirm draw at 0.93 scale with text size 30 normally, and at 0.9 with size
			// 29 while pressed.
			if (selectButID == 3) {
				msgPlayer.getAction(4).getFrame(2).paintFrame(g, msgArea[3], 0, offsetY, 0.9f);
				LSDefenseGame.instance.font.setSize(29);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, msgArea[3].centerX(), msgArea[3].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			} else {
				msgPlayer.getAction(4).getFrame(2).paintFrame(g, msgArea[3], 0, offsetY, 0.93f);
				LSDefenseGame.instance.font.setSize(30);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, msgArea[3].centerX(), msgArea[3].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			}

			if (selectButID == 4) {
				msgPlayer.getAction(4).getFrame(1).paintFrame(g, msgArea[4], 0, offsetY, 0.9f);
				LSDefenseGame.instance.font.setSize(29);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.confirm, msgArea[4].centerX(), msgArea[4].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			} else {
				msgPlayer.getAction(4).getFrame(1).paintFrame(g, msgArea[4], 0, offsetY, 0.93f);
				LSDefenseGame.instance.font.setSize(30);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.confirm, msgArea[4].centerX(), msgArea[4].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			}
			// The text field is drawn last so it sits over the dialog frame.
			nickField.Draw(g, 0, offsetY);
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// Areas are tested in this fixed order and the first hit wins; a press outside all of them
		// sets no selection here.
		if (msgArea[7].contains(x, y)) {
			selectButID = 7;
			BaseLayer.playBtn();
		} else if (msgArea[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		} else if (msgArea[3].contains(x, y)) {
			selectButID = 3;
			BaseLayer.playBtn();
		} else if (msgArea[4].contains(x, y)) {
			selectButID = 4;
			BaseLayer.playBtn();
		} else if (msgArea[2].contains(x, y)) {
			selectButID = 2;
			BaseLayer.playBtn();
		} else if (msgArea[8].contains(x, y)) {
			selectButID = 8;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return super.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Each branch needs the release inside the same area the press selected, so sliding off a
		// button cancels it.
		if (msgArea[7].contains(x, y) && selectButID == 7) {
			// random nickname in the current language
			String name;
			// Sys.lan values 2, 1 and 0 pick WorldName_TW, WorldName_CN and WorldName_EN; any
			// other value falls back to WorldName_CN.
			if (Sys.lan == 2) {
				name = WorldName_TW.getWordName();
			} else if (Sys.lan == 1) {
				name = WorldName_CN.getWordName();
			} else if (Sys.lan == 0) {
				name = WorldName_EN.getWordName();
			} else {
				name = WorldName_CN.getWordName();
			}
			nickField.setString(name);
		} else if (msgArea[1].contains(x, y) && selectButID == 1) {
			nickField.Press(x, y, null);
		} else if (msgArea[3].contains(x, y) && selectButID == 3) {
			// During creation, Back returns to country selection; otherwise it only closes.
			if (isReg) {
				closeNotify();
				NotifyManager.getInstance().addNotifycation(new Frame_SeleCountry(true));
			} else {
				closeNotify();
			}
		} else if (msgArea[4].contains(x, y) && selectButID == 4) {
			if (headID != 1 && headID != 2) headID = 1;
			if (PropertyHelper.validateNickname(nickField.getString())) {
			} else {
				// An invalid name shows a toast and returns early, so the dialog stays open and
				// the base release handler is skipped.
				LC2Client.showToast(Lan.regLogin[10]);
				return true;
			}
			if (isReg) {
				// Creation leaves the dialog open here; headID is sent as a string such as "1".
				LC2Client.playerCreate(ClientHelper.userId, nickField.getString(), headID + "", faction);
			} else {
				// A change sends the head and the name, then closes the dialog at once.
				LC2Client.playerInfoChange(headID + "", nickField.getString());
				closeNotify();
			}
		} else if (msgArea[2].contains(x, y) && selectButID == 2) {
			headID = 1;
		} else if (msgArea[8].contains(x, y) && selectButID == 8) {
			headID = 2;
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		// The null checks make a repeated clear harmless for the players; the text field is not
		// touched.
		if (msgPlayer != null) {
			msgPlayer.clear();
			msgPlayer = null;
		}
		if (iconPlayer != null) {
			iconPlayer.clear();
			iconPlayer = null;
		}
	}
}
