/*
 * Base for a notification or dialog: it has a type id, a timeout and a slide-in/slide-out
 * animation that moves one step per paint call. initNotification, which the constructor also runs,
 * starts the timer and the slide-in. Each frame paint moves the animation along and logic checks
 * the timeout. After closeNotify, paint plays the slide-out, then sets finished and calls clear.
 * Once finished, paint and logic do nothing and the owning manager drops the entry.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;

public class Notification {
	/**
	 * Values for typeId; NotifyManager finds and closes notifications by comparing against these.
	 */
	public static final int N_NODEFINE = 0;
	public static final int N_Frame_GamePause = 1;
	public static final int N_Frame_LocalReady = 2;
	public static final int N_Frame_Login = 3;
	public static final int N_Frame_Mail = 4;
	public static final int N_Frame_ModuleEqu = 5;
	public static final int N_Frame_NetReady = 6;
	public static final int N_Frame_Reg = 7;
	public static final int N_Frame_SeleCountry = 8;
	public static final int N_Frame_Setting = 9;
	public static final int N_Frame_Task = 10;
	public static final int N_Frame_UserInfo = 11;
	public static final int N_SelectServerDialog = 12;
	
	public static final int N_About = 15;
	public static final int N_AnimScaleNotification = 16;
	public static final int N_DestroyNotification = 17;
	public static final int N_Dialog = 18;
	public static final int N_FetchingDataNotification = 19;
	public static final int N_Gifts1_Novice_InGame = 20;
	public static final int N_Gifts1_Novice = 21;
	public static final int N_Gifts2_Commander1 = 22;
	public static final int N_Gifts3_TowerPackage1 = 23;
	public static final int N_Gifts4_TowerPackage2 = 24;
	public static final int N_Gifts5_DoublePackage_Credits = 25;
	public static final int N_Gifts6_DoublePackage_Crystals = 26;
	public static final int N_Gifts7_Senior = 27;
	public static final int N_KnowledgeNotification = 28;
	public static final int N_MedalNotification = 29;
	public static final int N_MedalOnShow = 30;
	public static final int N_ModuleOnShow = 31;
	public static final int N_Notification = 32;
	public static final int N_PopupNotification = 34;
	public static final int N_TextNotification = 35;
	public static final int N_ToastManager = 36;
	public static final int N_TowerHelpNotification = 37;
	public static final int N_DailyRewardNotification = 38;
	public static final int N_CheckInNotification = 39;
	public static final int N_Frame_RoleMsg = 40;
	public static final int N_DialogAchieve = 41;
	public static final int Dialog_GameFinish=42;
	public static final int Dialog_EmpireSelect=43;
	public static final int Dialog_LabObtains=44;
	public static final int N_Dialog_GameTask=45;
	public static final int N_Dialog_Energy = 46;
	public static final int N_Dialog_MailDetails = 47;
	public static final int D_Dialog_Buy = 48;
	public static final int D_Dialog_Dan=49;
	public static final int N_Frame_LOGRECORD = 50;
	public static final int N_Dialog_LogRecordDetails = 51;
	
	public static final int F_Frame_Chat = 52;
	public static final int F_Frame_Package = 53;
	public static final int D_Dialog_ArmStore = 54;
	public static final int D_Dialog_EmpireDan = 55;
	public static final int D_RewardCommon = 56;
	public static final int D_Dialog_ActionCat = 57;
	public static final int D_Dialog_Action7Day = 58;
	public static final int D_Dialog_ActionOpenService = 59;
	public static final int D_Dialog_LocalSkeleton = 60;
	public static final int D_Dialog_Tip = 61;
	public static final int D_Dialog_ActionMall = 62;
	public static final int D_Dialog_ActionFirstCharge = 63;
	public static final int D_Dialog_Ad = 64;
	public static final int D_Dialog_FactionReward = 65;
	public static final int D_Dialog_TowerUpgrade = 66;
	public static final int D_Dialog_Exchange = 67;

	public int typeId = N_NODEFINE;
	public int selectButID = -1;

	/**
	 * Offsets indexed by menuOffsetIndex, but paint steps by two from 0, so only -600, -500 ... 0,
	 * 20, 40, 40, 20, 0 are used: a drop from above that overshoots by 40 and settles at 0.
	 */
	public int[] menuOffset = { -600, -550, -500, -450, -400, -350, -300, -250, -200, -150, -100, -50, 0,10,20,30,40,50,40,30,20,10, 0 };
	public int menuOffsetIndex;
	public int offsetY;
	/**
	 * True from initNotification until closeNotify; decides whether paint moves the index up (in)
	 * or down (out).
	 */
	public boolean menuIn;

	/**
	 * When false, paint draws nothing and closeNotify finishes the notification at once.
	 */
	public boolean animationOn = true;

	public long startTime;

	public boolean finished;

	public long onShowTime;

	public Notification(int onShowTime, int typeId) {
		this.onShowTime = onShowTime;
		this.typeId = typeId;
		initNotification();
	}

	/**
	 * Restarts the timer and the slide-in from the top; NotifyManager calls this again on add, so
	 * a reused object replays its entry.
	 */
	public void initNotification() {
		startTime = System.currentTimeMillis();
		menuIn = true;
		menuOffsetIndex = 0;
		finished = false;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (finished) {
			return;
		}
		if (animationOn) {
			// Dims the whole screen in step with the animation: alpha is 0.5 * index / 23,
			// reaching about 0.48 at index 22.
			g.setColor(0f, 0f, 0f, 0.5f * menuOffsetIndex / menuOffset.length);
			g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
			g.setColor(1, 1, 1, 1);
			// Two steps per paint, so the slide-in takes 11 paints (0 to 22), and menuShowFinish
			// fires on the paint that lands on index 22.
			if (menuIn && menuOffsetIndex < menuOffset.length - 1) {
				menuOffsetIndex++;
				menuOffsetIndex++;
				if (menuOffsetIndex == menuOffset.length - 1)
					menuShowFinish();
			} else if (!menuIn && menuOffsetIndex > 0) {
				menuOffsetIndex--;
				menuOffsetIndex--;
			}
			// The slide-out has returned to index 0, so the notification ends here and offsetY
			// keeps its last value.
			if (!menuIn && menuOffsetIndex == 0) {
				finished = true;
				clear();
				return;
			} else {
				offsetY = menuOffset[menuOffsetIndex];
			}
		}

	}

	public void menuShowFinish() {

	}

	public void logic() {
		// an onShowTime of -1 keeps the notification open until it is closed
		if (!finished) {
			// Ends without the slide-out animation, unlike closeNotify.
			if (System.currentTimeMillis() - startTime > onShowTime && onShowTime != -1) {
				finished = true;
				clear();
			}
		}
	}

	/**
	 * Returning true consumes the press, so NotifyManager stops offering it to notifications
	 * below.
	 */
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		selectButID = -1;
		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		selectButID = -1;
		return true;
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return true;
	}

	/**
	 * With animation, only flips menuIn so later paints play the slide-out. Without it, finished
	 * is set at once and clear is not called.
	 */
	public void closeNotify() {

		if (animationOn) {
			menuIn = false;
		} else {
			finished = true;

		}

	}

	/**
	 * Empty hook for releasing resources, called when paint or logic ends the notification and by
	 * NotifyManager.release.
	 */
	public void clear() {

	}

	/**
	 * Empty hook NotifyManager calls when this becomes the topmost focusable notification.
	 */
	public void obtainFocus() {

	}

	public void keyBack() {

		closeNotify();
	}

}
