/*
 * Shows a monthly check-in calendar. caleDay reads the server date and loads one reward per day
 * into burstArray, and paint draws those rewards as a seven-column grid, along with the crystal
 * count, the close, shop and check-in buttons and the number of days already checked in. Checked
 * days come from the bit field dailyCheckin: paint reads it as a count through Tool.getBitNumber,
 * and getIsDayCheckIn reads today's single bit. A press selects a button or a reward cell, and a
 * release acts on the pressed button, sending check-in or make-up requests through LC2Client.
 * caleDay must run before paint so that day and mouseDays describe the current month.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.signin;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class Frame_CheckIn extends Notification {

	public Playerr anim;
	/**
	 * Layout and hit boxes from action 12 frame 0, placed around the HUD centre: index 0 is the
	 * month title, 1 the close button, 2 the crystal box, 4 the shop button, 5 the check-in
	 * button, 6 the calendar grid, and 7 to 9 the check-in count labels.
	 */
	public CollisionArea[] area;
	/**
	 * Days checked in this month, recomputed on every paint; cells with an index below it are
	 * drawn grey with a check mark.
	 */
	private int singDay;
	/**
	 * Number of days in the current month, which is also the number of grid cells.
	 */
	private int mouseDays;
	/**
	 * Zero-based, as Calendar returns it; one is added wherever a calendar month number is shown
	 * or looked up.
	 */
	private int month;
	private int day;
	/**
	 * One reward per grid cell, in cell order, rebuilt by caleDay.
	 */
	private ArrayList<BurstData> burstArray = new ArrayList<BurstData>();
	/**
	 * True when today's bit is set; it switches button 5 from plain check-in to make-up check-in.
	 */
	private boolean isCheckIn = false;
	/**
	 * The reward cell under the current press, shared by every instance because it is static; it
	 * is cleared on each new press and on release.
	 */
	private static BurstData showBurst = null;
	private static int pressIndex = -1;
	private Playerr icon;
	/**
	 * Centre of the pressed cell, where the preview is anchored.
	 */
	private int showTopX;
	private int showTopY;

	public Frame_CheckIn() {
		super(-1, 39);
		animationOn = true;
		anim = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		area = anim.getAction(12).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		icon = new Playerr(Sys.spriteRoot + "Icon", true, true);
	}

	/**
	 * Uses the server time in the server time zone, so month and day follow the server rather than
	 * the device clock. Each bean's ItemID is parsed into a BurstData, and the bean's Lv_Vip goes
	 * into burshOdds to choose a badge frame later. Beans that fail to parse are not added, so any
	 * later entries move up one slot and the grid leaves the tail cells empty.
	 */
	public void caleDay() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone(LC2Client.serverZone));
		cal.setTimeInMillis(LC2Client.serverTime);

		// 当前月的最大天数
		mouseDays = cal.getActualMaximum(Calendar.DATE);
		// 当前月
		month = cal.get(Calendar.MONTH);
		// 当前天
		day = cal.get(Calendar.DATE);
		System.out.println("当前月的天数    " + mouseDays + "   " + month + "  " + day);
		// The lookup takes a one-based month, so March (Calendar value 2) requests 3.
		ArrayList<signin.signinBean> singnArray = Lc2DefHandler.getInstance().getsigninArrayBean(month + 1);
		BurstData burstData = null;
		signin.signinBean signBean = null;
		burstArray.clear();
		for (int i = 0; i < singnArray.size(); i++) {
			signBean = singnArray.get(i);
			burstData = BurstData.parseBursh(signBean.ItemID);
			if (burstData != null) {
				burstData.burshOdds = signBean.Lv_Vip;
				burstArray.add(burstData);
			}
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished)
			return;

		// Recomputed every frame, so a server update to dailyCheckin shows without reopening the
		// frame.
		int curCheckinNumber = Tool.getBitNumber(LC2Client.gameData.playerData.dailyCheckin);
		// 第一次签到
		if (curCheckinNumber == 0) {
			singDay = 0;
		} else {
			singDay = curCheckinNumber;
		}
		// day is one-based and bits are zero-based, so on the 5th bit 4 is tested. If caleDay has
		// not run, day is still 0 and the index passed is -1.
		isCheckIn = getIsDayCheckIn(day - 1);

		float centerX = 0;
		float centerY = 0;
		float gapx = 0;
		float gapy = 0;
		float offKx = 0;
		float offKy = 0;
		Frame frame = null;
		FairyFont font = null;
		BurstData burstData = null;
		// 准备好字符串
		String str = null;
		// 界面背景
		anim.getAction(12).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);

		LSDefenseGame.instance.font.setSize(33);

		// For language 0 the title text is shown alone; other languages prefix the month number.
		if (Sys.lan == 0) {
			str = Lan.checkInMonth;
		} else {
			str = month + 1 + Lan.checkInMonth;
		}
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, str, area[0].centerX(), area[0].centerY() + offsetY, 3, 0x4c2600,
				new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		offKx = 0;
		offKy = 0;
		gapx = 0;
		gapy = 0;
		centerX = 0;
		centerY = 0;

		frame = anim.getAction(12).getFrame(3);
		centerX = area[2].centerX() + offKx + gapx;
		centerY = area[2].centerY() + offKy + gapy + offsetY;
		frame.paintNinePatch(g, centerX, centerY, area[2].width, area[2].height);

		anim.getAction(12).getFrame(5).paintFrame(g, area[3], 0, offsetY);
		LSDefenseGame.instance.font.setSize(27);
		font = LSDefenseGame.instance.font;
		str = String.valueOf(LC2Client.userData.crystal);
		// 水晶数
		centerX = area[2].centerX();
		centerY = area[2].centerY() + offsetY;
		font.drawBorderedStringWidth(g, str, centerX, centerY, 3, 0x333333, 0xe5e5e5, 3);

		// A pressed button is drawn at 0.95 scale as feedback; buttons 5 and 1 use the same
		// pattern below.
		if (selectButID == 4) {
			anim.getAction(12).getFrame(6).paintFrame(g, area[4], 0, offsetY, 0.95f);
		} else {
			anim.getAction(12).getFrame(6).paintFrame(g, area[4], 0, offsetY);
		}

		str = null;
		if (isCheckIn) {
			if (selectButID == 5) {
				anim.getAction(12).getFrame(8).paintFrame(g, area[5], 0, offsetY, 0.95f);
			} else {
				anim.getAction(12).getFrame(8).paintFrame(g, area[5], 0, offsetY);
			}
			LSDefenseGame.instance.font.setSize((selectButID == 5) ? 25 : 27);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buCheckIn, area[5].centerX(), area[5].centerY() + offsetY, 3, 0x4c2600,
					new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			// 补签天数
			LSDefenseGame.instance.font.setSize(22);
			// Days this month not yet covered. For example, on day 10 with singDay 7, the label
			// shows 3 make-up days.
			int cha = (day - singDay);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.checkBu[0] + cha + Lan.checkBu[1], area[5].right() + 20, area[5].centerY()
					+ offsetY, 6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		} else {
			if (selectButID == 5) {
				anim.getAction(12).getFrame(8).paintFrame(g, area[5], 0, offsetY, 0.95f);
			} else {
				anim.getAction(12).getFrame(8).paintFrame(g, area[5], 0, offsetY);
			}
			LSDefenseGame.instance.font.setSize((selectButID == 5) ? 25 : 27);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.checkIn, area[5].centerX(), area[5].centerY() + offsetY, 3, 0x4c2600,
					new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		}
		if (selectButID == 1) {
			anim.getAction(12).getFrame(2).paintFrame(g, area[1], 0, offsetY, 0.95f);
		} else {
			anim.getAction(12).getFrame(2).paintFrame(g, area[1], 0, offsetY);
		}

		LSDefenseGame.instance.font.setSize(28);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.monthBuCheckIn, area[7].right() + 9, area[7].centerY() + offsetY, 10, 0x4c2600,
				new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		LSDefenseGame.instance.font.setSize(45);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, singDay + "", area[8].centerX(), area[8].centerY() + offsetY, 3, 0x4c2600,
				new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		LSDefenseGame.instance.font.setSize(28);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.day, area[9].x - 5, area[9].centerY() + offsetY, 6, 0x4c2600, new int[] {
				0xf9d900, 0xeb9a02 }, 1, true);

		offKx = -335;
		offKy = -210;
		gapx = 112;
		gapy = 105;

		// Clipped to the grid box so cells outside area 6 are not drawn.
		g.clipRectF(area[6].x, area[6].y + offsetY, area[6].width, area[6].height);
		for (int i = 0; i < mouseDays; i++) {

			// 设置行
			int line = i / 7;
			int row = i % 7;

			centerX = area[6].centerX() + offKx + row * gapx;
			centerY = area[6].centerY() + offKy + offsetY + line * gapy;

			if (burstArray.size() > i) {
				burstData = burstArray.get(i);
				if (burstData != null) {

					boolean grayColor = false;
					// 签到图标
					if (singDay > i)
						grayColor = true;

					// The grey tint covers both the cell frame and the item drawn by TypePainter.
					// It is reset to white before the badge, so badges and check marks keep full
					// colour.
					if (grayColor)
						g.setColor(0.3f, 0.3f, 0.3f, 1.0f);

					// The last day of the month always gets frame 12 and the second-to-last frame
					// 11; other days take their frame from the column (0–2 frame 9, 3–4 frame 10,
					// 5 frame 11, 6 frame 12). In a 30-day month, cell 29 sits in column 1 but
					// still gets frame 12.
					if (i == mouseDays - 1) {
						icon.getAction(10).getFrame(12).paintFrame(g, centerX, centerY);
					} else if (i == mouseDays - 2) {
						icon.getAction(10).getFrame(11).paintFrame(g, centerX, centerY);
					} else if (i % 7 == 0 || i % 7 == 1 || i % 7 == 2) {
						icon.getAction(10).getFrame(9).paintFrame(g, centerX, centerY);
					} else if (i % 7 == 3 || i % 7 == 4) {
						icon.getAction(10).getFrame(10).paintFrame(g, centerX, centerY);
					} else if (i % 7 == 5) {
						icon.getAction(10).getFrame(11).paintFrame(g, centerX, centerY);
					} else if (i % 7 == 6) {
						icon.getAction(10).getFrame(12).paintFrame(g, centerX, centerY);
					}
					TypePainter.drawTypeItemCheckIn(g, 1.0f, icon, burstData.burshType, burstData.burstId, burstData.burshNum, centerX, centerY, centerX,
							centerY + 30, 0, (byte) 3, grayColor);

					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					// The badge frame is burshOdds plus 9, so Lv_Vip 1 draws frame 10.
					if (burstData.burshOdds > 0) {
						anim.getAction(12).getFrame((int) burstData.burshOdds + 9).paintFrame(g, centerX - 20, centerY - 20);
					}
				}
			}
			if (singDay > i) { // 打对勾
				anim.getAction(12).getFrame(1).paintFrame(g, centerX, centerY);
			}

			// The highlight marks the next cell to fill: cell 0 before any check-in, cell singDay
			// when today is not yet checked in, or cell singDay when today is checked but make-up
			// days remain.
			int cha = day - singDay;
			if ((singDay - 1) < 0 && i == 0) {
				anim.getAction(12).getFrame(9).paintNinePatch(g, centerX, centerY, 110, 110);
			} else if (singDay == i && !isCheckIn) {
				anim.getAction(12).getFrame(9).paintNinePatch(g, centerX, centerY, 110, 110);
			} else if ((singDay == i && isCheckIn && cha > 0)) {
				anim.getAction(12).getFrame(9).paintNinePatch(g, centerX, centerY, 110, 110);
			}

		}

		// The clip is reset before the preview so the preview can extend past the grid box.
		g.resetClip();
		// 展示物品
		if (showBurst != null) {
			// The item preview is drawn only while LSDefenseMain reports the press as still held.
			if (LSDefenseMain.isPressShow()) {
				PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId, showTopX, showTopY + offsetY);
			}
		}
	}

	@Override
	public void logic() {
		if (finished) {

		}
	}

	@Override
	public void clear() {
		// Releases both sprites, then refreshes the check-in notice and the hall flag. paint must
		// not run afterwards, because anim and icon are null.
		if (anim != null) {
			anim.clear();
			anim = null;
		}
		if (icon != null) {
			icon.clear();
			icon = null;
		}

		ClientStatics.updataCheckInNotice();
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		// Pressing a button only records selectButID; the action happens on release. The cell hit
		// test repeats paint's grid layout with a 100-by-100 square around each centre, and stores
		// a copy of the reward with count 0 for the preview. Every path returns true, so the press
		// is always consumed.
		super.HUDPointerPressed(x, y, pointer);

		if (area[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		} else if (area[4].contains(x, y)) {
			selectButID = 4;
			BaseLayer.playBtn();
		} else if (area[5].contains(x, y)) {
			selectButID = 5;
			BaseLayer.playBtn();
		}

		pressIndex = -1;
		showBurst = null;

		int line = 0;
		int row = 0;

		float centerX = 0;
		float centerY = 0;

		float offKx = 0;
		float offKy = 0;
		float gapx = 0;
		float gapy = 0;

		// 日历格子的布局
		offKx = -335;
		offKy = -210;
		gapx = 112;
		gapy = 105;

		BurstData burstData = null;
		for (int i = 0; i < mouseDays; i++) {

			// 设置行
			line = i / 7;
			row = i % 7;

			centerX = area[6].centerX() + offKx + row * gapx;
			centerY = area[6].centerY() + offKy + offsetY + line * gapy;

			if (burstArray.size() > i) {
				burstData = burstArray.get(i);

				if (burstData != null) {
					if (com.brivavan.engine.util.Tool.inside(x, y, centerX - 50, centerY - 50, 100, 100)) {
						pressIndex = i;
						showBurst = new BurstData(burstData.burshType, burstData.burstId, 0);
						showTopX = (int) centerX;
						showTopY = (int) centerY;
						return true;
					}
				}
			}

		}

		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {

		// Each action needs the release to land on the same button that was pressed, so dragging
		// off a button cancels it.
		if (area[1].contains(x, y) && selectButID == 1) {
			closeNotify();
		} else if (area[4].contains(x, y) && selectButID == 4) {
			NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
			// Pointer events are stopped after the shop dialog is queued.
			LSDefenseGame.stopPointerEvent = true;
		} else if (area[5].contains(x, y) && selectButID == 5) {
			// When today is already checked, the button asks for a make-up check-in. If cha is
			// below 1 there is nothing to make up, so a toast is shown. Otherwise a confirm dialog
			// is shown with the "*" in its text replaced by the literal 20, and option 0 sends
			// checkUp.
			if (isCheckIn) {
				int cha = (day - singDay);
				if (cha < 1) {
					LC2Client.showToast(Lan.noNeedBuCheck);
				} else {
					Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
						@Override
						public void callback(int option) {
							if (option == 0) {
								LC2Client.checkUp();
							}
						}
					}, Lan.confirm, Lan.wanttocheckUp.replace("*", "20"), Lan.yes, Lan.no);
					LSDefenseScene.instance.dialog = dialog;
				}

			} else {
				LC2Client.checkIn();
			}
		}

		// The preview is cleared on every release, whether or not a button fired.
		showBurst = null;
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return true;
	}

	/**
	 * Reads bit `day` of dailyCheckin, counting from the least significant bit. For example,
	 * dailyCheckin 5 is "101": day 0 gives true, day 1 false, day 2 true, and day 3 or higher
	 * false because it is past the string's end.
	 */
	public static boolean getIsDayCheckIn(int day) {
		boolean result = false;
		String str = Integer.toBinaryString(LC2Client.gameData.playerData.dailyCheckin);

		if (day < str.length()) {
			int t = Integer.parseInt(str.charAt((str.length() - 1) - day) + "");
			if (t == 1)
				result = true;
			else
				result = false;
		} else {
			result = false;
		}
		return result;
	}
}
