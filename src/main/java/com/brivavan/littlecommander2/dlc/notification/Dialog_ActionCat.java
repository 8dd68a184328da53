/*
 * Shows a dialog for activity 10, where the player spends crystals on a gamble and watches a
 * five-digit reward roll in. The constructor loads sprites and hit areas from frame 0 of the
 * dialog sprite. caleBean then fetches the activity's progress, its definition and the gamble step
 * for the next round. A release on area 13 sends a gamble request when the crystal balance covers
 * the cost; setUpdataAchieve takes the server reply and starts per-digit roll timers that paint
 * counts down once per frame. When the leftmost digit stops, or the dialog closes first, the
 * reply's archive is applied once and the gamble step is reloaded.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AniFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.lc2.cmd.cs.ActivityGambleSC;
import com.brivavan.lc2.net.MessageProcessor;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.activity;
import com.brivavan.littlecommander2.def.activity_gamble;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;

public class Dialog_ActionCat extends Notification {
	private Playerr player;
	/**
	 * One roll animation per reward digit, each drawn over its own hit area, area 5 through area
	 * 9.
	 */
	private Playerr[] rollPlayer = new Playerr[5];
	/**
	 * Static digit font shared by every instance; each constructor replaces it and clear nulls it.
	 */
	public static AniFont numberVipB;
	private CollisionArea[] area;
	private ActivityData actData;
	private activity.activityBean actBean;
	private activity_gamble.activity_gambleBean gambleBean;
	private ActivityGambleSC rsp;
	/**
	 * Each slot holds one digit of the last reward, leftmost first; until a reply arrives all are
	 * 0, so five zeros are drawn.
	 */
	private int[] rewardNum = new int[5];
	/**
	 * Frames left before each digit stops rolling; 0 means the stored digit is drawn instead of
	 * the animation.
	 */
	private int[] delay = new int[5];
	/**
	 * Makes sure a reply is applied only once, whether paint or closeNotify gets to it first.
	 */
	private boolean isUpdataAchieve = false;

	public Dialog_ActionCat() {
		super(-1, 57);
		animationOn = true;
		player = new Playerr(Sys.spriteRoot + "UI_Action_Cat", true, true);
		for (int i = 0; i < 5; i++)
			rollPlayer[i] = new Playerr(Sys.spriteRoot + "UI_Action_Cat", true, true);
		// Hit areas used below: 0 to 3 title, tips and time, 4 close button, 5 to 9 reward digits,
		// 10 reward range, 11 cost, 12 balance and VIP tip, 13 gamble button.
		area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		// Maps glyph indexes 0 to 9 onto the characters '0' to '9', so the numberCat sprite frames
		// can draw decimal numbers.
		char[] chrVip = new char[10];
		for (int i = 0; i < 10; i++)
			chrVip[i] = (char) ((int) '0' + i);
		numberVipB = new AniFont(new Playerr(Sys.spriteRoot + "numberCat", true, true), chrVip, 56, 64);
		caleBean();
		StageApplicationAdapter.instance.setEnableDrag(false);
	}

	private void caleBean() {
		actData = LC2Client.gameData.getActivityData(10);
		actBean = Lc2DefHandler.getInstance().getActivity(10);
		// Step value + 1 is the next round to play; if this comes back null, paint shows the end
		// text and the gamble button does nothing.
		gambleBean = Lc2DefHandler.getInstance().getActivity_GambleBean(actData.value + 1);
	}

	/**
	 * Splits reward into decimal digits, e.g. 30520 gives 3, 0, 5, 2, 0; the first slot is not
	 * reduced mod 10, so 123456 puts 12 there.
	 */
	public void showGetReward(int reward) {
		rewardNum[0] = reward / 10000;
		rewardNum[1] = reward / 1000 % 10;
		rewardNum[2] = reward / 100 % 10;
		rewardNum[3] = reward / 10 % 10;
		rewardNum[4] = reward % 10;
		// Delays are 120, 100, 80, 60 and 40 frames, so the rightmost digit settles first and the
		// leftmost last.
		for (int i = 0; i < delay.length; i++) {
			delay[i] = 120 - i * 20;
			rollPlayer[i].setAction(1, -1);
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			player.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[9], area[0].centerX(),
					area[0].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.catTip1, area[1].centerX(), area[1].centerY()
					+ offsetY, 3, 0x333333, 0xf9d900, 3);
			LSDefenseGame.instance.font.setSize(16);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.catTip2, area[2].centerX(), area[2].centerY()
					+ offsetY, 3, 0x333333, 0x19e77a, 3);
			// Time left is the start time plus Duration days in milliseconds, minus server time;
			// e.g. Duration 3 adds 259200000 ms. A past end is clamped to 0.
			long reMainTime = actData.startTime + actBean.Duration * 24 * 60 * 60 * 1000 - LC2Client.serverTime;
			if (reMainTime < 0) {
				reMainTime = 0;
			}
			LSDefenseGame.instance.font.setSize(21);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.actionRemainTime + "：" + mmToTimeHHMM(reMainTime), area[3].centerX(),
					area[3].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			if (gambleBean != null) {
				// The gamble button's label shrinks from 21 to 19 while it is pressed, as press
				// feedback.
				if (selectButID == 13) {
					LSDefenseGame.instance.font.setSize(19);
				} else {
					LSDefenseGame.instance.font.setSize(21);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catClick, area[13].centerX(),
						area[13].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				LSDefenseGame.instance.font.setSize(18);
				// Measures the whole reward line once so x can start half that width left of area
				// 10's center; each drawn piece then moves x by its own width, with 15 pixels on
				// each side of the two frame 2 icons.
				float fontw = LSDefenseGame.instance.font.getWidth(Lan.catMaxReward+"："+gambleBean.Cost+" ~ "+gambleBean.Gain+"3030");
				float x = area[10].centerX() - fontw / 2f - 5f;
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catMaxReward+"：", x, area[10].centerY() + offsetY, 6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				float tmpIndex = LSDefenseGame.instance.font.getWidth(Lan.catMaxReward+"：") + 15;
				x+= tmpIndex;
				player.getAction(0).getFrame(2).paintFrame(g,x,area[10].centerY() + offsetY+ 3,0.6f);
				x+= 15;
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, gambleBean.Cost+" ~ ", x, area[10].centerY() + offsetY, 6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				x+=LSDefenseGame.instance.font.getWidth(gambleBean.Cost+" ~ ") + 15;
				player.getAction(0).getFrame(2).paintFrame(g,x,area[10].centerY() + offsetY+ 3,0.6f);
				x+= 15;
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, gambleBean.Gain+"", x, area[10].centerY() + offsetY, 6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				if(Sys.lan == 0){
					LSDefenseGame.instance.font.setSize(25);
				}else{
					LSDefenseGame.instance.font.setSize(30);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catCatTip4, area[2].centerX(), 555+offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catNeedCry + "："+gambleBean.Cost, area[11].centerX(),
						area[11].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				if (gambleBean.Vip > 0) {
					LSDefenseGame.instance.font.setSize(16);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catVipTip.replace("*", gambleBean.Vip + ""), area[12].centerX(), area[12].centerY() - 50
							+ offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				}
				// The balance turns red when it can't cover the cost; the release handler makes
				// the same check before sending.
				if (LC2Client.gameData.getCrystal() < gambleBean.Cost) {
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catMineCry + "：" + LC2Client.gameData.getCrystal(), area[12].centerX(),
							area[12].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xff0000, 0xff0000 }, 2, true);
				} else {
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catMineCry + "：" + LC2Client.gameData.getCrystal(), area[12].centerX(),
							area[12].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
				}				
			} else {
				if (selectButID == 13) {
					LSDefenseGame.instance.font.setSize(19);
				} else {
					LSDefenseGame.instance.font.setSize(21);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.catEnd, area[13].centerX(), area[13].centerY() + offsetY, 3,
						0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2, true);
			}
			// Digits still counting down lose one frame and paint their roll animation; digits at
			// 0 paint the stored value.
			for (int i = 0; i < delay.length; i++) {
				if (delay[i] == 0) {
					numberVipB.drawString(g, "" + rewardNum[i], area[i + 5].centerX(), area[i + 5].centerY() + offsetY, 3);
				} else {
					delay[i]--;
					rollPlayer[i].playAction();
					rollPlayer[i].paint(g, area[i + 5].centerX(), area[i + 5].centerY() + offsetY);
					// delay[0] is the longest, so this fires on the frame the leftmost digit
					// reaches 0, after all others have stopped. It needs a reply with an archive
					// and runs once per reply.
					if (delay[0] <= 0 && !isUpdataAchieve) {
						if (rsp != null && rsp.playerArchive != null) {
							MessageProcessor.updataAchieve(rsp.playerArchive);
							isUpdataAchieve = true;
							LC2Client.showToast(Lan.actionGetCryStal.replace("*", rsp.moneyValue + ""));
							caleBean();
						}
					}
				}
			}
			player.getAction(0).getFrame(1).paintFrame(g, area[4].centerX(), area[4].centerY() + offsetY, selectButID == 4 ? 0.95f : 1f);
		}
	}

	/**
	 * Stores a gamble reply, re-arms the one-time archive update and restarts the roll with the
	 * reply's amount.
	 */
	public void setUpdataAchieve(ActivityGambleSC rsp) {
		this.rsp = rsp;
		isUpdataAchieve = false;
		showGetReward(rsp.moneyValue);
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (area[4].contains(x, y)) {
			selectButID = 4;
			BaseLayer.playBtn();
		} else if(area[13].contains(x, y)){
			selectButID = 13;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// An action runs only when the release lands in the same area that was pressed.
		if (area[4].contains(x, y)&&selectButID == 4) {
			closeNotify();
		} else if(area[13].contains(x, y)&&selectButID == 13){
			if(gambleBean != null){
				if (LC2Client.gameData.getCrystal() < gambleBean.Cost) {
					LC2Client.showToast(Lan.crystalLass);
				} else
					LC2Client.activityGambleSend();
			}
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void closeNotify() {
		super.closeNotify();
		if (!isUpdataAchieve) {
			if (rsp != null && rsp.playerArchive != null) {
				MessageProcessor.updataAchieve(rsp.playerArchive);
				isUpdataAchieve = true;
				LC2Client.showToast(Lan.actionGetCryStal.replace("*", rsp.moneyValue + ""));
				caleBean();
			}
		}
	}

	@Override
	public void clear() {
		player.clear();
		player = null;
		for (int i = 0; i < rollPlayer.length; i++) {
			rollPlayer[i].clear();
			rollPlayer[i] = null;
		}
		numberVipB.clear();
		numberVipB = null;
		StageApplicationAdapter.instance.setEnableDrag(true);
		LSDefenseScene.instance.layerHall.checkActivityActive();
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}

	/** 把毫秒化为 小时天 */
	public static String mmToTimeHHMM(long mm) {
		String str = "00:00";
		if ((mm) < 0) {
			return str;
		}
		StringBuffer timeStr = new StringBuffer();
		long msTime_1Min = 1000 * 60;
		long msTime_1Hour = msTime_1Min * 60;
		long msTime_1Day = msTime_1Hour * 24;
		long day = (mm) / (msTime_1Day);
		if (day > 0) {
			timeStr.append(day + Lan.day);
			long hour = (mm) / msTime_1Hour;
			hour = hour % 24;
			timeStr.append(hour + Lan.hour);
		} else {
			long hour = (mm) / msTime_1Hour;
			hour = hour % 24;
			long min = mm / msTime_1Min;
			// For non-negative input this equals min % 60; adding 60 does not change the result.
			min = (min + 60) % 60;
			timeStr.append(hour + Lan.hour);
			timeStr.append(min < 10 ? "0" + min + Lan.minute : min + Lan.minute);
		}
		str = timeStr.toString();
		return str;
	}
}
