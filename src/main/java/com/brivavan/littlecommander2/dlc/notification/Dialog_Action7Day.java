/*
 * Shows the seven-day sign-in activity dialog. The constructor loads sprites and touch areas and
 * builds each day's reward and the progress from activity 8's data. paint draws the title, rules,
 * day labels, reward slots with check marks, a blinking slot for the claimable day and the end
 * date. The pointer handlers close the dialog, preview a held reward, or claim today's reward
 * through the client. Touch areas from frame 0 are used as: 0 title, 1 close button, 2 to 8 reward
 * slots for days 1 to 7, 10 rules, 11 to 17 day labels, 18 end date.
 */
package com.brivavan.littlecommander2.dlc.notification;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.activity_seven;
import com.brivavan.littlecommander2.def.drop;
import com.brivavan.littlecommander2.def.drop_group;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.util.FairyTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Dialog_Action7Day extends Notification {

	/**
	 * Reward previewed while a slot is held. It is static, so every instance shares it; it is set
	 * on press and cleared on release.
	 */
	private static BurstData showBurst = null;
	/**
	 * Zero-based slot of the held reward, used to place the preview at area[pressIndex + 2]; -1
	 * when no slot is held.
	 */
	private static int pressIndex = -1;
	/**
	 * Static manager shared by all instances. It only advances when paint calls update, so the
	 * blink stops whenever the dialog is not painted.
	 */
	public static TweenManager tweenManager = new TweenManager();

	private Playerr iconPlayer;
	private Playerr player;
	private CollisionArea[] area;
	private BurstData[] burstData;
	private ActivityData data;
	String dateString = "";

	/**
	 * Per-day claim flags copied from entries 1 to 7 of the converted activity value: 0 not
	 * claimed, 1 claimed.
	 */
	private int[] day7Status = new int[7];
	/**
	 * Derived from the activity value and used as the zero-based index of the next day to claim,
	 * so days 1 to checkDay are drawn as checked.
	 */
	private int checkDay = 0;
	/**
	 * Zero-based activity day from server time. Outside 0 to 6 no day is highlighted and no claim
	 * is sent.
	 */
	private int curDay = 0;

	public TweenRole tweenRole = new TweenRole();

	public Dialog_Action7Day() {
		super(-1, 58);

		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		player = new Playerr(Sys.spriteRoot + "UI_Action_7Day", true, true);
		// Areas are shifted to the HUD centre so they line up with frame 0, which paint draws at
		// halfHUDW, halfHUDH.
		area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		animationOn = true;
		init7DayData();

		// Starts at 1; paint draws the blinking reward with alpha a / 2, so it starts at 0.5 while
		// the yoyo tween below repeats without end.
		tweenRole.a = 1;
		// 缓动渐变
		Tween.to(tweenRole, 4, 0.5f).target(0).repeatYoyo(-1, 0.3f).start(tweenManager);
		// Drag stays off while the dialog is open; clear turns it back on.
		StageApplicationAdapter.instance.setEnableDrag(false);
	}

	public void init7DayData() {
		burstData = new BurstData[7];
		for (int i = 0; i < 7; i++) {
			// Definitions number days from 1, so slot i holds day i + 1.
			activity_seven.activity_sevenBean a7bean = Lc2DefHandler.getInstance().getActivity_sevenBean(i + 1);
			// 获取超出奖励
			drop_group.drop_groupBean ddBean = Lc2DefHandler.getInstance().getDropGroupBean(a7bean.Reward);
			// 获取超出奖励数量
			drop.dropBean dBean = Lc2DefHandler.getInstance().getDropBean(ddBean.LowerDrop);

			// Only the LowerDrop item of each day's reward group is shown.
			burstData[i] = BurstData.parseBursh(dBean.ItemID);
		}

		// End time is start plus Duration days in milliseconds; a Duration of 7 adds 7 *
		// 86,400,000 = 604,800,000 ms.
		long time = Lc2DefHandler.getInstance().getActivity(8).Duration * 24 * 60 * 60 * 1000;
		data = LC2Client.gameData.getActivityData(8);
		Date currentTime = new Date(data.startTime + time);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
		formatter.setTimeZone(TimeZone.getDefault());
		dateString = formatter.format(currentTime);

		// 签到进度
		checkDay = Tool.getBitNumber(data.value);// 第 checkDay+1天 显示勾勾
		// Entry 0 of the converted value is skipped; entries 1 to 7 map to days 1 to 7.
		byte[] value = FairyTool.toBinaryByteX(data.value);
		for (int i = 0; i < day7Status.length; i++) {
			day7Status[i] = value[i + 1];// 7天状态 0未通过 1通过
		}

		// 当前活动天数 0~6
		curDay = Tool.mmToDay(LC2Client.serverTime - data.startTime);
		System.out.println("------------------    " + curDay + "   "
				+ (curDay >= 0 && curDay <= 6 ? day7Status[curDay] : -1) + "   " + checkDay);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// Once finished, nothing is drawn and the tween is not advanced.
		if (finished)
			return;
		player.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);

		// 活动标题
		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[7], area[0].centerX(),
				area[0].centerY() + offsetY, 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

		// 活动规则
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.action7Day, area[10].centerX(),
				area[10].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, area[10].width);

		// 特殊道具盒子
		for (int i = 1; i <= 7; i++) {
			BurstData b = burstData[i - 1];
			LSDefenseGame.instance.font.setSize(20);
			// Language 0 writes Lan.day then the number and highlights the next claimable day;
			// other languages write Lan.di + number + Lan.day with no highlight.
			if (Sys.lan == 0) {
				if (curDay >= 0 && curDay <= 6) {
					// 当前时间属于本活动日期之内
					// 当前签到序号高亮 其余普通颜色
					if (checkDay == i - 1 && day7Status[curDay] < 1) {
						LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.day + i, area[10 + i].centerX(),
								area[10 + i].centerY() + offsetY, 3, 3355443, 0xF9D900, area[10].width);
					} else {
						LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.day + i, area[10 + i].centerX(),
								area[10 + i].centerY() + offsetY, 3, 3355443, 0xFC6B00, area[10].width);
					}
				} else {
					// 当前时间不属于本活动日期之内
					LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.day + i, area[10 + i].centerX(),
							area[10 + i].centerY() + offsetY, 3, 3355443, 0xFC6B00, area[10].width);
				}

			} else {
				LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.di + i + Lan.day, area[10 + i].centerX(),
						area[10 + i].centerY() + offsetY, 3, 3355443, 0xFC6B00, area[10].width);
			}

			if (b != null) {
				TypePainter.drawTypeItem(g, 1f, iconPlayer, b.burshType, b.burstId, b.burshNum, area[i + 1].centerX(),
						area[i + 1].centerY(), 0, 0, offsetY, (byte) 0);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + b.burshNum,
						area[i + 1].right() - 10, area[i + 1].bottom() - 15 + offsetY, 40, 0x333333, 0x03E9FC,
						3);

				// With checkDay 2, days 1 and 2 are redrawn dimmed and get the check mark from
				// frame 3.
				if (checkDay >= i)
				{
					// 已签到的日期上显示40%透明黑色并显示勾勾
					g.setColor(0, 0, 0, 0.4f);
					TypePainter.drawTypeItem(g, 1f, iconPlayer, b.burshType, b.burstId, b.burshNum, area[i + 1].centerX(),
							area[i + 1].centerY(), 0, 0, offsetY, (byte) 0);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + b.burshNum,
							area[i + 1].right() - 10, area[i + 1].bottom() - 15 + offsetY, 40, 0x333333, 0x03E9FC,
							3);
					// Resets the colour so later drawing is not tinted.
					g.setColor(1, 1, 1, 1);

					player.getAction(0).getFrame(3).paintFrame(g, area[i + 1].centerX(),
							area[i + 1].centerY() + offsetY);
				}
			}
		}

		// 活动期间且今日未领取时，闪烁显示当前可领取的奖励
		if (curDay >= 0 && curDay <= 6 && day7Status[curDay] < 1 && checkDay < 7) {
			for (int i = 0; i <= 6; i++) {
				if (i == checkDay) {
					BurstData b = burstData[i];
					g.setAlpha(tweenRole.a / 2);
					g.setFilter(true);
					TypePainter.drawTypeItem(g, 1f, iconPlayer, b.burshType, b.burstId, b.burshNum, area[i + 2].centerX(),
							area[i + 2].centerY(), 0, 0, offsetY, (byte) 0);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + b.burshNum,
							area[i + 2].right() - 10, area[i + 2].bottom() - 15 + offsetY, 40, 0x333333, 0x03E9FC,
							3);
					g.setFilter(false);
					break;
				}
			}
		}

		// 活动结束时间
		g.setAlpha(1f);
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.actionTimeEnd + "：" + dateString,
				area[18].centerX(), area[18].centerY() + offsetY, 3, 0x333333, 0x00FC0C,
				3);

		// 按钮
		player.getAction(0).getFrame(2).paintFrame(g, area[1].centerX(), area[1].centerY() + offsetY,
				selectButID == 1 ? 0.95f : 1f);

		if (showBurst != null) {
			if (LSDefenseMain.isPressShow()) {
				// The preview appears only while the main class reports an active press, placed
				// over the held slot.
				PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId, area[pressIndex + 2].centerX(),
						area[pressIndex + 2].centerY() + offsetY);
			}
		}
		// Advances the shared manager by the frame time, which drives the blink.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (area[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		}

		// Each press resets the preview. A touched slot yields a preview built from its type and
		// id with count 0.
		pressIndex = -1;
		showBurst = null;
		for (int i = 0; i < burstData.length; i++) {
			if (area[i + 2].contains(x, y)) {
				showBurst = new BurstData(burstData[i].burshType, burstData[i].burstId, 0);
				pressIndex = i;
				BaseLayer.playBtn();
			}
		}

		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (area[1].contains(x, y) && selectButID == 1) {
			closeNotify();
		}

		System.out.println(curDay + "   " + (curDay >= 0 && curDay <= 6 ? day7Status[curDay] : -1) + "   "
				+ checkDay);
		// A claim is sent only inside the activity window, while today is unclaimed, and only for
		// the slot of day checkDay + 1; with checkDay 2 that is area[4].
		if (curDay >= 0 && curDay <= 6 && day7Status[curDay] < 1) {
			for (int i = 2; i <= 8; i++) {
				if (area[i].contains(x, y))
					if (checkDay + 2 == i) {
						// The claim goes through the client; this dialog's fields are not updated
						// here.
						LC2Client.activity7Day();
						break;
					}
			}

		}

		// Releasing anywhere ends the preview.
		showBurst = null;

		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		// Stops the endless tween on the shared static manager before the sprites are released.
		tweenManager.killTarget(tweenRole);
		player.clear();
		player = null;
		iconPlayer.clear();
		iconPlayer = null;
		StageApplicationAdapter.instance.setEnableDrag(true);
		// Lets the hall refresh its activity and develop state after the dialog closes.
		LSDefenseScene.instance.layerHall.checkActivityActive();
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}
}
