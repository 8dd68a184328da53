/*
 * Draws one row of a lab list and handles taps on it: a label on the left and one button whose
 * text and action depend on type, which is one of the four LAB_ constants. Layout comes from the
 * collision areas of frame 21 of action 5 of the given Playerr. area[0] anchors the label, and
 * area[1] is both where the button is drawn and its hit box. pointerPressed sets pushBtnId to 1
 * when a press lands in area[1]. drawItem uses that value to show the button pressed, and
 * pointerReleased acts only if the release is also inside area[1] while pushBtnId is 1.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LabObtain;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalReady;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;

public class LabMissionItem extends LC2Item {

	public static final byte LAB_MISSION = 0;
	public static final byte LAB_LADDER = 1;
	public static final byte LAB_EMPIRE = 2;
	public static final byte LAB_FACTION = 3;

	private Playerr player;

	// 方框 + 提示 + 按钮
	private CollisionArea[] area;

	private Dialog_LabObtain labObtain;

	private int type;
	/**
	 * This is the highest missionLevel that may be started. Rows with a larger level are drawn
	 * locked and ignore taps.
	 */
	private int atkMaxMission;

	private Missions.missionsBean bean;

	public LabMissionItem(Dialog_LabObtain labObtain, Playerr player, int type, Missions.missionsBean bean, int atkMaxMission) {
		this.player = player;
		// These rectangles are read once here. Drawing adds the item offset xx/yy to them.
		this.area = player.getAction(5).getFrame(21).getReformedCollisionAreas(0, 0);

		this.labObtain = labObtain;

		this.type = type;
		this.atkMaxMission = atkMaxMission;

		this.bean = bean;
	}

	@Override
	public void drawItem(Graphics g, float xx, float yy) {
		super.drawItem(g, xx, yy);

		player.getAction(5).getFrame(21).paintFrame(g, xx, yy);

		// Example: with atkMaxMission 4, levels 0 through 4 get the go button and level 5 gets the
		// lock text. pointerReleased applies the same test before starting anything.
		if (type == LAB_MISSION) {
			LSDefenseGame.instance.font.setSize(18);
			// missionLevel is zero-based, so level 0 is shown as 1.
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.mission + " - " + (bean.missionLevel + 1) + " ",
					area[0].x + xx, area[0].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
			// 前往按钮
			if (bean.missionLevel <= atkMaxMission) {
				// Pressed, the button frame is painted at 0.75 scale with 18-point text; released,
				// it is 0.8 with 20-point text, so the button shrinks while held.
				if (pushBtnId == 1) {// 按钮选中状态
					player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.75f);
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toTo, area[1].centerX() + xx,
							area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
				} else {// 按钮释放状态
					player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.8f);
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toTo, area[1].centerX() + xx,
							area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
				}
			} else {
				// 前往按钮禁用状态
				LSDefenseGame.instance.font.setSize(20);
				// Language 0 replaces the size just set with 18.
				if (Sys.lan == 0) {
					LSDefenseGame.instance.font.setSize(18);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.lock, area[1].centerX() + xx,
						area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x333333, 0xff0000, 3);
			}
		} else if (type == LAB_LADDER) {
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.gameMode[2],
					area[0].x + xx, area[0].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
			if (pushBtnId == 1) {// 按钮选中状态
				player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.75f);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toTo, area[1].centerX() + xx,
						area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
			} else {// 按钮释放状态
				player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.8f);
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toTo, area[1].centerX() + xx,
						area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
			}
		} else if (type == LAB_EMPIRE) {
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.gameMode[1],
					area[0].x + xx, area[0].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
			if (pushBtnId == 1) {// 按钮选中状态
				player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.75f);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toTo, area[1].centerX() + xx,
						area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
			} else {// 按钮释放状态
				player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.8f);
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toTo, area[1].centerX() + xx,
						area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
			}
		} else if (type == LAB_FACTION) {
			// A positive value is a remaining wait, formatted by Tool.mmToTimeHHMMSS and put
			// before the label. Zero or less means a request may be sent.
			long mm = ClientStatics.canSendFavor();
			if (mm > 0) {// 不可索取
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g,
						Tool.mmToTimeHHMMSS(mm) + Lan.timeCanRequest,
						area[0].x + xx, area[0].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900,
						3);

				player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.8f);
				// The button is painted a second time after setting a half-transparent black
				// color, and the color goes back to opaque white after the text so later drawing
				// is not left with it. In this waiting state the pressed look is never drawn, even
				// when pushBtnId is 1.
				g.setColor(0.0f, 0.0f, 0.0f, 0.5f);
				player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.8f);

				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.request, area[1].centerX() + xx,
						area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
				g.setColor(1f, 1f, 1f, 1f);
			} else {
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.factionGift,
						area[0].x + xx, area[0].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900,
						3);

				if (pushBtnId == 1) {// 按钮选中状态

					player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.75f);
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.request,
							area[1].centerX() + xx, area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
				} else {// 按钮释放状态
					player.getAction(5).getFrame(22).paintFrame(g, area[1].centerX() + xx, area[1].centerY() + yy, 0.8f);
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.request,
							area[1].centerX() + xx, area[1].centerY() + yy, Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
				}
			}
		}

	}

	@Override
	public void pointerPressed(float x, float y) {
		super.pointerPressed(x, y);
		// A press in area[1] sets pushBtnId even on a locked mission or a faction row that is
		// still waiting. pointerReleased repeats those checks before acting.
		if (area[1].contains(x, y)) {
			pushBtnId = 1;
			BaseLayer.playBtn();
		}
	}

	@Override
	public void pointerDragged(float x, float y) {
		super.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, boolean actionPerformed) {
		super.pointerReleased(x, y, actionPerformed);

		// Each branch needs both a matching press (pushBtnId 1) and a release inside area[1], so
		// sliding off the button before release does nothing.
		if (type == LAB_MISSION) {
			if (bean.missionLevel <= atkMaxMission) {
				if (area[1].contains(x, y) && pushBtnId == 1) {
					startMission(bean.missionLevel);
				}
			}
		} else if (type == LAB_LADDER) {
			if (area[1].contains(x, y) && pushBtnId == 1) {
				// Open notifications are released before the ladder entry call; the empire branch
				// does the same.
				NotifyManager.getInstance().release();
				LC2Client.ladderEnter(false);
			}
		} else if (type == LAB_EMPIRE) {
			if (area[1].contains(x, y) && pushBtnId == 1) {
				NotifyManager.getInstance().release();
				LC2Client.worldWarUpdateEnter(false);
			}
		} else if (type == LAB_FACTION) {
			if (area[1].contains(x, y) && pushBtnId == 1) {
				// The wait is read again at release time, so a tap while it is still positive
				// sends nothing.
				if (ClientStatics.canSendFavor() <= 0) {
					// Dialog type 5 passes 1 as the third argument to favorAsk, and every other
					// type passes 10. The type and id are narrowed to byte and short.
					if (labObtain.type == 5) {
						LC2Client.favorAsk((byte) labObtain.type, (short) labObtain.id, 1);
					} else {
						LC2Client.favorAsk((byte) labObtain.type, (short) labObtain.id, 10);
					}
				}
			}
		}
	}

	/**
	 * Releases the current notifications, tells the scene to enter a local game, then queues a
	 * Dialog_LocalReady built with the chosen mission level.
	 */
	private void startMission(int mission) {
		NotifyManager.getInstance().release();
		LSDefenseScene.instance.net_EnterLocalGame();
		Dialog_LocalReady ready = new Dialog_LocalReady(mission);
		NotifyManager.getInstance().addNotifycation(ready);
	}

}
