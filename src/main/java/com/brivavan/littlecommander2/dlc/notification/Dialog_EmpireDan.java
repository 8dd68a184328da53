/*
 * Shows the empire rank information panel. One frame of the UI_GameHall sprite supplies both the
 * panel artwork and its hit areas. paint draws the current rank icon, rank name, score and zone,
 * then a legend of the three ranks with their names and score ranges from Lc2DefHandler, each
 * shifted down by offsetY. A press inside area 14 selects the close button, and a release inside
 * it while it is selected closes the panel. clear releases both sprite players.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.empire_dan;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;

/**
 * 帝国段位信息界面
 */
public class Dialog_EmpireDan extends Notification {

	/**
	 * Layout sprite: action 17 frame 15 is the panel and frame 16 is the close button.
	 */
	private Playerr gameHall;
	/**
	 * Areas used: 0 is the current icon, 1 to 3 are the rank, score and zone rows, 4 to 6 are
	 * legend icons, 7 to 9 are rank names, 10 to 12 are score ranges, 13 is the title and 14 is
	 * the close button.
	 */
	private CollisionArea danArea[];
	private Playerr icon;

	public Dialog_EmpireDan() {
		super(-1, 55);
		gameHall = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// The areas are computed once, relative to the HUD centre where the frame is painted.
		// paint then adds offsetY to each y itself.
		danArea = gameHall.getAction(17).getFrame(15).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		icon = new Playerr(Sys.spriteRoot + "Icon", true, true);
		animationOn = true;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished) {
			return;
		}
		gameHall.getAction(17).getFrame(15).paintFrame(g, Global.halfHUDW, Global.halfHUDH + this.offsetY);

		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, "" + Lan.DanSee, danArea[13].centerX(), danArea[13].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1,
				true);

		LSDefenseGame.instance.font.setSize(20);
		// Rank r selects icon frame r - 1 and text index r - 1. For example, r = 2 draws frame 1
		// and danGrading2[1]. Values other than 1 to 3 draw no icon.
		int r = ClientStatics.empireDan;

		if (r == 1) {
			icon.getAction(11).getFrame(0).paintFrame(g, danArea[0].centerX(), danArea[0].centerY() + offsetY);
		} else if (r == 2) {
			icon.getAction(11).getFrame(1).paintFrame(g, danArea[0].centerX(), danArea[0].centerY() + offsetY);
		} else if (r == 3) {
			icon.getAction(11).getFrame(2).paintFrame(g, danArea[0].centerX(), danArea[0].centerY() + offsetY);
		}

		LSDefenseGame.instance.font.setSize(21);
		// These three rows start at the area's left x instead of its centre, and each is centred
		// vertically.
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.DanCur + "：" + Lan.danGrading2[r - 1], danArea[1].x, danArea[1].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);

		LSDefenseGame.instance.font.setSize(21);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.curScore + "：" + LC2Client.gameData.getEmpireScore(), danArea[2].x, danArea[2].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);

		LSDefenseGame.instance.font.setSize(21);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.curZone + "：" + Lan.danGrading3[r - 1], danArea[3].x, danArea[3].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);

		// The legend shows each rank icon at 0.65 scale, one per area 4 to 6, lined up with the
		// names in 7 to 9 and the ranges in 10 to 12.
		icon.getAction(11).getFrame(0).paintFrame(g, danArea[4].centerX(), danArea[4].centerY() + offsetY, 0.65f);
		icon.getAction(11).getFrame(1).paintFrame(g, danArea[5].centerX(), danArea[5].centerY() + offsetY, 0.65f);
		icon.getAction(11).getFrame(2).paintFrame(g, danArea[6].centerX(), danArea[6].centerY() + offsetY, 0.65f);

		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[0], danArea[7].centerX(), danArea[7].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);

		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[1], danArea[8].centerX(), danArea[8].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);

		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[2], danArea[9].centerX(), danArea[9].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
		// Each range is read from the definition table for levels 1, 2 and 3 and drawn as
		// "low~upper". For example, a low of 0 and an upper of 999 shows "0~999".
		empire_dan.empire_danBean dan = Lc2DefHandler.getInstance().getEmpire_DanLv(1);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, dan.lowScore + "~" + dan.upperScore, danArea[10].centerX(), danArea[10].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
		dan = Lc2DefHandler.getInstance().getEmpire_DanLv(2);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, dan.lowScore + "~" + dan.upperScore, danArea[11].centerX(), danArea[11].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
		dan = Lc2DefHandler.getInstance().getEmpire_DanLv(3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, dan.lowScore + "~" + dan.upperScore, danArea[12].centerX(), danArea[12].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);

		// While the close button is selected it is drawn at 0.75 scale instead of 0.8, as feedback
		// for the press.
		if (selectButID == 14) {
			gameHall.getAction(17).getFrame(16).paintFrame(g, danArea[14].centerX(), danArea[14].centerY() + offsetY, 0.75f);
		} else {
			gameHall.getAction(17).getFrame(16).paintFrame(g, danArea[14].centerX(), danArea[14].centerY() + offsetY, 0.8f);
		}

	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		// Reports the press as handled in every case, whether or not it hit the close button.
		super.HUDPointerPressed(x, y, pointer);
		if (danArea[14].contains(x, y)) {
			selectButID = 14;
			BaseLayer.playBtn();
			return true;
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Closing needs the press (which sets selectButID) and the release both inside area 14.
		if (danArea[14].contains(x, y) && selectButID == 14) {
			closeNotify();
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	/**
	 * Returns energyBuys * 10 + 10. For example, 2 buys gives 30.
	 */
	private int getCollageTimes() {
		int needMoney = LC2Client.gameData.energyBuys * 10 + 10;
		return needMoney;
	}

	@Override
	public void clear() {
		// The null checks let clear run more than once without failing on an already released
		// player.
		if (gameHall != null) {
			gameHall.clear();
			gameHall = null;
		}
		if (icon != null) {
			icon.clear();
			icon = null;
		}
	}

}
