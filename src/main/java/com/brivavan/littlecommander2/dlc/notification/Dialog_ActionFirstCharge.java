/*
 * Shows the first-charge activity (activity 9): a description, up to four reward icons with
 * counts, and one button that opens the shop or claims the reward. The button reads "to pay" while
 * total paid crystals are below 1 and "receive" after a payment. Once the activity value is above
 * 0, it is replaced by an already-received label. Pressing a reward icon sets static fields that
 * paint uses to show a tooltip until release. obtainFocus reloads the activity state when the
 * dialog regains focus.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.activity_first;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;

public class Dialog_ActionFirstCharge extends Notification {
	private Playerr player;
	private Playerr iconPlayer;
	private CollisionArea[] area;
	/**
	 * Rewards taken from the first-charge definition's Reward field, built once in the
	 * constructor.
	 */
	private BurstData[] burstData;
	private ActivityData actBean;
	private activity_first.activity_firstBean firstBean;
	/**
	 * Static, so the tooltip target is shared by all instances; null means no tooltip is shown.
	 */
	private static BurstData showBurst = null;
	/**
	 * Index of the pressed reward icon; the tooltip is placed at area[pressIndex + 2].
	 */
	private static int pressIndex = -1;
	public Dialog_ActionFirstCharge() {
		super(-1, 63);
		animationOn = true;
		player = new Playerr(Sys.spriteRoot + "UI_Action_FirstChager", true, true);
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		// Hit areas used below: 0 title, 1 close button, 2 to 5 reward icons, 6 pay or claim
		// button, 7 description.
		area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		actBean =LC2Client.gameData.getActivityData(9);
		firstBean = Lc2DefHandler.getInstance().getActivity_firstBean(1);
		burstData = Lc2DefHandler.getInstance().getBurstData(firstBean.Reward);
		StageApplicationAdapter.instance.setEnableDrag(false);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			player.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[8], area[0].centerX(),
					area[0].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			player.getAction(0).getFrame(2).paintFrame(g, area[1].centerX(), area[1].centerY() + offsetY, selectButID == 1 ? 0.95f : 1f);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, Lan.actionfirstcharge, area[7].centerX(), area[7].centerY() + offsetY, 3, area[7].width);
			// At most four rewards are drawn, in areas 2 to 5, with each count placed 15 pixels in
			// from the area's bottom-right corner.
			for (int i = 0; i < burstData.length && i < 4; i++) {
				BurstData temp = burstData[i];
				TypePainter.drawTypeItem(g, 1f, iconPlayer, temp.burshType, temp.burstId, temp.burshNum, area[i + 2].centerX(),
						area[i + 2].centerY(), area[i + 2].centerX(), area[i + 2].centerY(), offsetY, (byte) 0);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + temp.burshNum, area[i + 2].right() - 15f, area[i + 2].bottom() - 15f + offsetY, 40, 0x333333, 0xe5e5e5,
						3);
			}
			// A value above 0 marks the reward as claimed, so the label replaces the button and no
			// tooltip is drawn.
			if (actBean.value > 0) {
				LSDefenseGame.instance.font.setSize(30);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.alreadyGet, area[6].centerX(), area[6].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
			} else {
				if (LC2Client.gameData.getTotalPaidCrystal() < 1) {
					if (selectButID == 6) {
						player.getAction(0).getFrame(3).paintFrame(g, area[6].centerX(), area[6].centerY() + offsetY, 0.95f);
						LSDefenseGame.instance.font.setSize(28);
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toPay, area[6].centerX(), area[6].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
					} else {
						player.getAction(0).getFrame(3).paintFrame(g, area[6].centerX(), area[6].centerY() + offsetY);
						LSDefenseGame.instance.font.setSize(30);
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.toPay, area[6].centerX(), area[6].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
					}
				} else {
					if (selectButID == 6) {
						player.getAction(0).getFrame(3).paintFrame(g, area[6].centerX(), area[6].centerY() + offsetY, 0.95f);
						LSDefenseGame.instance.font.setSize(28);
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.receive, area[6].centerX(), area[6].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
					} else {
						player.getAction(0).getFrame(3).paintFrame(g, area[6].centerX(), area[6].centerY() + offsetY);
						LSDefenseGame.instance.font.setSize(30);
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.receive, area[6].centerX(), area[6].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
					}
				}
				// The tooltip needs both a pressed reward and LSDefenseMain.isPressShow().
				if (showBurst != null && LSDefenseMain.isPressShow()) {
					PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId, area[pressIndex + 2].centerX(), area[pressIndex + 2].centerY() + offsetY);
				}
			}
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (area[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		} else if (area[6].contains(x, y)) {
			selectButID = 6;
			BaseLayer.playBtn();
		}
		// Each press resets the tooltip, then scans every reward, not only the four drawn; the
		// last matching area wins. The copy keeps type and id with a count of 0.
		pressIndex = -1;
		showBurst = null;
		for (int i = 0; i < burstData.length; i++) {
			if (area[i + 2].contains(x, y)) {
				showBurst = new BurstData(burstData[i].burshType,burstData[i].burstId,0);
				pressIndex = i;
			}
		}
		return true;
	}
	
	@Override
	public void obtainFocus(){
		super.obtainFocus();
		// Reloads the activity data and definition, e.g. when the shop dialog opened from here
		// closes; burstData is not rebuilt.
		actBean =LC2Client.gameData.getActivityData(9);
		firstBean = Lc2DefHandler.getInstance().getActivity_firstBean(1);
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (area[1].contains(x, y)&&selectButID == 1) {
			closeNotify();
		} else if (area[6].contains(x, y)&&selectButID == 6) {
			// 领取
			if (actBean.value <= 0) {
				// With nothing paid yet the button opens the shop; otherwise it sends the claim
				// request. After a claim, a release here does nothing.
				if (LC2Client.gameData.getTotalPaidCrystal() < 1) {
					{
						Dialog_Shop shop = new Dialog_Shop();
						NotifyManager.getInstance().addNotifycation(shop);
					}
				} else {
					LC2Client.activityFirstCharger();
				}
			}
		}
		// Clearing the target on every release hides the tooltip, wherever the finger lifts.
		showBurst=null;
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		player.clear();
		player = null;
		StageApplicationAdapter.instance.setEnableDrag(true);
		LSDefenseScene.instance.layerHall.checkActivityActive();
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}
}
