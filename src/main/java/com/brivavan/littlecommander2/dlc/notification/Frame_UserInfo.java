/*
 * Shows the player profile panel and acts on its buttons. Within it, infoArea[11], [14] and [15]
 * hold the title, nickname and power lines. Area 1 holds the rank, 13 the experience bar, 2 to 4
 * the ladder and empire stats, 8 the faction emblems and 0 the avatar. Areas 9, 10, 7 and 12 are
 * the avatar, faction, rank-view and close buttons. Presses record the button in selectButID, and
 * the matching release opens a dialog, the avatar picker, or closes the panel. Pinch zoom stays
 * off from construction until clear.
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
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.util.AvaterHandler;

public class Frame_UserInfo extends Notification {
	/**
	 * The same sprite sheet supplies the panel art (action 11), the VIP badge (action 0, frame 27)
	 * and the avatar border (action 0, frame 37).
	 */
	private Playerr info;
	private Playerr iconPlayer;
	private CollisionArea[] infoArea;
	private float rate;

	public Frame_UserInfo() {
		super(-1, 11);
		info = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		infoArea = info.getAction(11).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		StageApplicationAdapter.instance.setEnablePinchZoom(false);
	}

	public void menuShowFinish() {
		// The rank-button hint is queued and started only while tutorial group 4 is running;
		// otherwise showing the panel does nothing extra.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(4)) {
			TutorialManager.addTutorial4(10, infoArea[7], (byte) 2, (byte) 1, (byte) 0, (byte) 0); // 军衔
			LSDefenseGame.instance.turorial.Start((byte) 10);
		}
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			info.getAction(11).getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + offsetY);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.userInfo, infoArea[11].centerX(), infoArea[11].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.nick + "：" + LC2Client.gameData.playerData.nickname, 2 + infoArea[14].left(), infoArea[14].centerY() + offsetY, 6, 0x4c2600, 0xf9d900, 3);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.power + "：" + LC2Client.gameData.playerData.power, 2 + infoArea[15].left(), infoArea[15].centerY() + offsetY, 6, 0x4c2600, 0xf9d900, 3);
			// The rank title and emblem come from LC2Client.gameData, while the experience bar
			// further down reads BeanInstance's rank level.
			int rankLevel = LC2Client.gameData.getRank();
			RankTitle.RankTitleBean titleBean = Lc2DefHandler.getInstance().getRankTitleBean(rankLevel);

			LSDefenseGame.instance.font.setSize(20);
			String rankName = Lan.mrank + "：" + Lan.rankTitle[titleBean.rankIndex];
			// The rank text width decides where the VIP badge goes, so the badge sits just after
			// the text whatever its length or language.
			int offxRank = (int) LSDefenseGame.instance.font.getWidth(rankName);

			LSDefenseGame.instance.font.drawBorderedStringWidth(g, rankName, 50 + infoArea[1].left(), infoArea[1].centerY() + offsetY, 6, 0x4c2600, 0xf9d900, 3);
			iconPlayer.getAction(1).getFrame(titleBean.Military).paintFrame(g, infoArea[1].x + 20, infoArea[1].centerY() + 3 + offsetY, true, 0.5f);

			int vipLevel = VipHandler.getVipLevel();
			// The VIP badge and its number show only for levels above 0. The number is drawn 20 px
			// below the badge centre.
			if (vipLevel > 0) {
				info.getAction(0).getFrame(27).paintFrame(g, infoArea[1].x + 20 + offxRank + 80, infoArea[1].centerY() - 10 + offsetY, 0.7f);
				LSDefenseMain.numberVip.drawString(g, vipLevel + "", infoArea[1].x + 20 + offxRank + 80, infoArea[1].centerY() - 10 + offsetY + 20, 3);
			}

			info.getAction(11).getFrame(9).paintFrame(g, infoArea[16], 0, offsetY);
			// The empty bar background is drawn at full width first. The filled bar is then drawn
			// over it at full size, but clipped to the progress width.
			info.getAction(11).getFrame(6).paintNinePatch(g, infoArea[13].centerX(), infoArea[13].centerY() + offsetY, infoArea[13].width, infoArea[13].height);

			int rankId = BeanInstance.getInstance().getRankLevel();
			Lc2DefHandler.getInstance().getRankTitleBean(rankId);
			RankTitle.RankTitleBean nextRankBean = Lc2DefHandler.getInstance().getRankTitleBean(rankId + 1);
			long needExp = BeanInstance.getInstance().getRankNeedExpLevel();
			float width = 0;
			// With no next rank the bar is full and reads "max/max". Otherwise width = bar width *
			// needExp / next rank's Score; for example, a 200 px bar with 300 of 1200 gives 50 px.
			if (nextRankBean == null) {
				width = infoArea[13].width;
			} else {
				width = infoArea[13].width * ((float) needExp / nextRankBean.Score);
			}
			g.setClipF(infoArea[13].x, infoArea[13].y + offsetY, width, infoArea[13].height);

			info.getAction(11).getFrame(7).paintNinePatch(g, infoArea[13].centerX(), infoArea[13].centerY() + offsetY, infoArea[13].width, infoArea[13].height);
			// Resetting the clip is needed before any other drawing; if left in place, everything
			// after the bar would be cut to the bar's rectangle.
			g.resetClip();

			if (nextRankBean == null) {
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "max/max", infoArea[13].centerX(), infoArea[13].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			} else {
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, needExp + "/" + nextRankBean.Score, infoArea[13].centerX(), infoArea[13].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			}

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.ladderHigh + "：" + LC2Client.userData.ladderHighestRanking, infoArea[2].left(), infoArea[2].centerY() + offsetY, 6, 0x4c2600, 0xf9d900, 3);
			// With no ladder games the rate shows 0%, which also avoids dividing by zero. For
			// example, 3 wins and 1 loss give 0.75, which becomes 75 before Tool.scaleNum formats
			// it.
			if (LC2Client.userData.ladderWinNumber + LC2Client.userData.ladderLoseNumber == 0) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.ladderWinPro + "：" + (0) + "%", infoArea[3].left(), infoArea[3].centerY() + offsetY, 6, 0x4c2600, 0xf9d900, 3);
			} else {
				float pro = (float) LC2Client.userData.ladderWinNumber / (LC2Client.userData.ladderWinNumber + LC2Client.userData.ladderLoseNumber);
				pro = Tool.scaleNum(1, 100 * pro);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.ladderWinPro + "：" + (pro) + "%", infoArea[3].left(), infoArea[3].centerY() + offsetY, 6, 0x4c2600, 0xf9d900, 3);
			}

			// Empire times is the sum of empire wins and losses.
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.empireTimes + "：" + (LC2Client.userData.empireLoseNumber + LC2Client.userData.empireWinNumber), infoArea[4].left(), infoArea[4].centerY() + offsetY, 6, 0x4c2600, 0xf9d900, 3);

			LSDefenseGame.instance.font.setSize(20);
			// All three faction emblems are first drawn slightly enlarged under a dim 0.3 colour.
			// The colour is reset to white so the player's own faction, drawn next, appears at
			// full brightness.
			g.setColor(0.3f, 0.3f, 0.3f, 0.3f);
			info.getAction(11).getFrame(2).paintFrame(g, infoArea[8].centerX(), infoArea[8].centerY() + offsetY, 1.03f);
			info.getAction(11).getFrame(3).paintFrame(g, infoArea[8].centerX(), infoArea[8].centerY() + offsetY, 1.03f);
			info.getAction(11).getFrame(4).paintFrame(g, infoArea[8].centerX(), infoArea[8].centerY() + offsetY, 1.03f);
			g.setColor(1f, 1f, 1f, 1f);

			// Factions 1 to 3 map to forceName[0..2] and frames 2 to 4. Any other value leaves
			// only the dimmed emblems, with no name.
			if (LC2Client.gameData.playerData.faction == 1) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[0], infoArea[8].centerX(), infoArea[8].top() + offsetY - 10, 33, 0x4c2600, 0xf9d900, 3);
				info.getAction(11).getFrame(2).paintFrame(g, infoArea[8].centerX(), infoArea[8].centerY() + offsetY);
			} else if (LC2Client.gameData.playerData.faction == 2) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[1], infoArea[8].centerX(), infoArea[8].top() + offsetY - 10, 33, 0x4c2600, 0xf9d900, 3);
				info.getAction(11).getFrame(3).paintFrame(g, infoArea[8].centerX(), infoArea[8].centerY() + offsetY);
			} else if (LC2Client.gameData.playerData.faction == 3) {
				info.getAction(11).getFrame(4).paintFrame(g, infoArea[8].centerX(), infoArea[8].centerY() + offsetY);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[2], infoArea[8].centerX(), infoArea[8].top() + offsetY - 10, 33, 0x4c2600, 0xf9d900, 3);
			}

			// Avatar values "1" and "2" pick built-in icons. Any other value draws the stored
			// custom image, inset 5 px on each side, under a border frame scaled to 1.05.
			if (LC2Client.gameData.getAvatar().equals("1")) {

				iconPlayer.getAction(12).getFrame(0).paintFrame(g, infoArea[0].centerX(), infoArea[0].centerY() + offsetY, 1f);
			} else if (LC2Client.gameData.getAvatar().equals("2")) {
				iconPlayer.getAction(12).getFrame(1).paintFrame(g, infoArea[0].centerX(), infoArea[0].centerY() + offsetY, 1f);
			} else {
				g.draw(AvaterHandler.selfAchieve, infoArea[0].x + 5, infoArea[0].y + offsetY + 5, infoArea[0].width - 10, infoArea[0].height - 10);
				info.getAction(0).getFrame(37).paintFrame(g, infoArea[0].centerX(), infoArea[0].centerY() + offsetY, 1.05f);
			}

			// Each pressed button is drawn at 0.95 scale as feedback.
			if (selectButID == 9)
				info.getAction(11).getFrame(1).paintFrame(g, infoArea[9].centerX(), infoArea[9].centerY() + offsetY, 0.95f);
			else
				info.getAction(11).getFrame(1).paintFrame(g, infoArea[9].centerX(), infoArea[9].centerY() + offsetY);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.custom, infoArea[9].x + 90, infoArea[9].centerY() + offsetY + 8, 3, 0x4c2600, 0xf9d900, 3);

			if (selectButID == 10)
				info.getAction(11).getFrame(1).paintFrame(g, infoArea[10].centerX(), infoArea[10].centerY() + offsetY, 0.95f);
			else
				info.getAction(11).getFrame(1).paintFrame(g, infoArea[10].centerX(), infoArea[10].centerY() + offsetY);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.change, infoArea[10].x + 76, infoArea[10].centerY() + offsetY + 8, 6, 0x4c2600, 0xf9d900, 3);

			if (selectButID == 12)
				info.getAction(11).getFrame(5).paintFrame(g, infoArea[12].centerX(), infoArea[12].centerY() + offsetY, 0.95f);
			else
				info.getAction(11).getFrame(5).paintFrame(g, infoArea[12].centerX(), infoArea[12].centerY() + offsetY);

			// The rank-view button also shrinks its label from 22 to 20 while pressed.
			if (selectButID == 7) {
				info.getAction(11).getFrame(8).paintFrame(g, infoArea[7], 0, offsetY, 0.95f);
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.seeMrank, infoArea[7].centerX(), infoArea[7].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			} else {
				info.getAction(11).getFrame(8).paintFrame(g, infoArea[7], 0, offsetY);
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.seeMrank, infoArea[7].centerX(), infoArea[7].centerY() + offsetY, 3, 0x4c2600, 0xf9d900, 3);
			}
		}

	}

	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// Only buttons 9, 7, 10 and 12 respond, tested in that order. A press anywhere else leaves
		// selectButID unchanged.
		if (infoArea[9].contains(x, y)) {
			selectButID = 9;
			BaseLayer.playBtn();

		} else if (infoArea[7].contains(x, y)) {
			selectButID = 7;
			BaseLayer.playBtn();

		} else if (infoArea[10].contains(x, y)) {
			selectButID = 10;
			BaseLayer.playBtn();

		} else if (infoArea[12].contains(x, y)) {
			selectButID = 12;
			BaseLayer.playBtn();
		}
		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// An action runs only when the release falls in the area that was pressed.
		if (infoArea[12].contains(x, y) && selectButID == 12) {
			closeNotify();
		} else if (infoArea[7].contains(x, y) && selectButID == 7) {
			NotifyManager.getInstance().addNotifycation(new Dialog_Achieve());
		} else if (infoArea[10].contains(x, y) && selectButID == 10) {
			// The faction picker opens with false.
			NotifyManager.getInstance().addNotifycation(new Frame_SeleCountry(false));
		} else if (infoArea[9].contains(x, y) && selectButID == 9) {

			LSDefenseMain.instance.handler.selectAvatar(new Callback() {
				@Override
				public void callback(Object obj) {
					// Empty image data is ignored. Otherwise the image is saved under a name built
					// from the current time in milliseconds, for example 1700000000000.jpg. That
					// path is sent to the server, and the local avatar data is updated, in that
					// order.
					byte[] data = (byte[]) obj;
					String path = System.currentTimeMillis() + ".jpg";
					if (data.length > 0) {
						AvaterHandler.saveImage(data, path);

						LC2Client.avaterChange(path);

						AvaterHandler.updataSelfavaterData(data, path);
					}

				}
			});

		}
		// The base release handling runs after this panel's own action.
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	/**
	 * Both sprite players are released and set to null, and pinch zoom is turned back on. This
	 * undoes what the constructor set up.
	 */
	public void clear() {
		if (info != null) {
			info.clear();
			info = null;
		}
		if (iconPlayer != null) {
			iconPlayer.clear();
			iconPlayer = null;
		}
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
	}
}
