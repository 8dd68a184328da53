/*
 * Shows a panel comparing a tower's stats at its new level with the level below. The constructor
 * loads the panel, icon and language-specific font sprites, and reads the panel's collision areas
 * as layout slots. It also builds two stat handlers from copies of the tower's id and level: one
 * at the new level and one at the level below. paint draws a title, a spinning tower icon and two
 * value columns from those handlers; radar (id 5) and enhance (id 13) towers drop the speed row
 * and shift the later rows up one slot. A press and release on the confirm slot closes the panel,
 * and showUpgradeDialog is how callers open one.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.tower.T12_EnhanceTurret;

public class Dialog_TowerUpgrade extends Notification {

	private Playerr player;
	private CollisionArea[] area;

	private Playerr iconPlayer;

	private Playerr fontPlayer;

	private int angle = 0;

	private TowerDataHandler dataHandle;

	private TowerDataHandler dataHandleLast;

	private TowerData towerData = null;

	public Dialog_TowerUpgrade(TowerData towerData) {
		super(-1, 66);
		player = new Playerr(Sys.spriteRoot + "UI_TowerUpgrade", true, true);
		animationOn = false;
		// The collision areas of frame 0, offset to the HUD centre, act as layout slots: 0–15
		// place text, 16 the title art, 17 the confirm button and 18 a frame-3 image drawn only
		// for ordinary towers.
		area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		// Language code 2 picks the Font_TW sheet, 1 picks Font_ZH, and 0 or any other value falls
		// back to Font_EN.
		if (Sys.lan == 2) {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_TW", true, true);
		} else if (Sys.lan == 1) {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_ZH", true, true);
		} else if (Sys.lan == 0) {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
		} else {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
		}
		// finished starts true, so paint draws nothing past super.paint until that flag is cleared
		// elsewhere.
		this.finished = true;
		this.towerData = towerData;
		// Only id and level are copied, so both handlers work on their own objects and never on
		// the caller's TowerData.
		TowerData dataCur = new TowerData(); // 临时的塔数据
		dataCur.id = towerData.id;
		dataCur.level = towerData.level;
		dataHandle = new TowerDataHandler(dataCur);
		TowerData dataLast = new TowerData(); // 临时的上一级塔数据
		dataLast.id = towerData.id;
		// For a level-1 tower this gives level 0, but paint only reads this handler when level is
		// above 1 and prints zeros otherwise.
		dataLast.level = (byte) (towerData.level - 1);
		dataHandleLast = new TowerDataHandler(dataLast);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished) {
			return;
		}
		player.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
		// 标题
		fontPlayer.getAction(1).getFrame(1).paintFrame(g, area[16].centerX(), area[16].centerY() + offsetY, 0.8f);
		LSDefenseGame.instance.font.setSize(24);
		String towerUpgradeTo = Lan.towerUpgradeTo;
		// The template's * becomes the tower name, indexed by id - 1 because ids start at 1, and #
		// becomes the new level.
		towerUpgradeTo = towerUpgradeTo.replace("*", Lan.towerName[towerData.id - 1]);
		towerUpgradeTo = towerUpgradeTo.replace("#", towerData.level + "");
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, towerUpgradeTo,
				area[0].centerX(), area[0].centerY() + offsetY, Graphics.VCENTER | Graphics.HCENTER, 0x333333, 0xF9D900, 3);
		// 塔转圈
		angle = angle > 360 ? 2 : angle + 2;
		// Frame 2 spins by angle at 1.3x scale behind the tower icon, which Icon action 2 picks by
		// id - 1 and draws unrotated at 0.6x.
		player.getAction(0).getFrame(2).paintFrame(g, area[1].centerX(), area[1].centerY(), angle, true, 1.3f, 1.3f);
		iconPlayer.getAction(2).getFrame(towerData.id - 1).paintFrame(g, area[1].centerX(), area[1].centerY(), 0, true, 0.6f, 0.6f);
		// LV
		LSDefenseGame.instance.font.setSize(22);
		// The previous level is drawn in yellow and the new level in green; the value columns
		// below use the same two colours.
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv" + Lan.m + (towerData.level - 1), area[2].centerX(), area[2].centerY() + offsetY, Graphics.VCENTER | Graphics.HCENTER, 0x333333, 0xF9D900, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv" + Lan.m + towerData.level, area[3].centerX(), area[3].centerY() + offsetY, Graphics.VCENTER | Graphics.HCENTER, 0x333333, 0x00FC0C, 3);

		Lc2DefHandler.getInstance().getTowerDef(towerData.id);
		// 雷达塔(5)与增强塔(13)显示的属性不同
		boolean isSpeTower = false;
		if (towerData.id == 5) {
			isSpeTower = true;
			LSDefenseGame.instance.font.drawString(g, Lan.labAttr[4] + "：", area[4].right(), area[4].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xD6EB);
		} else if (towerData.id == 13) {
			LSDefenseGame.instance.font.drawString(g, Lan.enhance[0] + "：", area[4].right(),
					area[4].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xD6EB);
			isSpeTower = true;
		} else {
			player.getAction(0).getFrame(3).paintFrame(g, area[18], 0, offsetY);
			LSDefenseGame.instance.font.drawString(g, Lan.labAttr[0] + "：", area[4].right(), area[4].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xD6EB);
		}

		if (towerData.id != 5 && towerData.id != 13)
			LSDefenseGame.instance.font.drawString(g, Lan.labAttr[1] + "：", area[6].right(), area[6].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xD6EB);

		LSDefenseGame.instance.font.drawString(g, Lan.labAttr[2] + "：", area[isSpeTower ? 6 : 8].right(), area[isSpeTower ? 6 : 8].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xD6EB);

		LSDefenseGame.instance.font.drawString(g, Lan.labAttr[3] + "：", area[isSpeTower ? 8 : 10].right(), area[isSpeTower ? 8 : 10].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xD6EB);
		// 当前信息
		if (towerData.level > 1) {
			float towerAtk = 0;
			if (towerData.id == 13) {
				towerAtk = T12_EnhanceTurret.getEnhanceLevelCount(dataHandleLast.data.level);
				LSDefenseGame.instance.font.drawString(g, (int) towerAtk + "", area[5].centerX(), area[5].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
				
			} else if (towerData.id == 5) {
				// Radar shows its level count plus 3; for example, a count of 2 prints 5.
				towerAtk =  T04_RadarTurret.getRaderLevelCount(dataHandleLast.data.level)+3;
				LSDefenseGame.instance.font.drawString(g, (int) towerAtk + "", area[5].centerX(), area[5].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
				
			}else{
				towerAtk = dataHandleLast.getTowerAtk();
				LSDefenseGame.instance.font.drawString(g, (int) towerAtk + "", area[5].centerX(), area[5].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
			}

			if (towerData.id != 5 && towerData.id != 13) {
				// Speed becomes a per-second rate as 30 divided by the handler's speed. Speed 15
				// gives 2.0/s; speed 7 gives 4.2857, which the *100 int cast truncates to 4.28/s.
				// A rate of 30 or more, meaning a positive speed of at most 1 or a speed of 0
				// (which gives infinity), prints DOT instead.
				float barSpeed = 1.0f * 30 / dataHandleLast.getTowerSpeed();
				if (barSpeed >= 30) {
					LSDefenseGame.instance.font.drawString(g, "DOT", area[7].centerX(), area[7].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
				} else {
					LSDefenseGame.instance.font.drawString(g, (int) (barSpeed * 100) / 100f + "/s", area[7].centerX(), area[7].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
				}
			}
			LSDefenseGame.instance.font.drawString(g, "" + dataHandleLast.getTowerRange(), area[isSpeTower ? 7 : 9].centerX(), area[isSpeTower ? 7 : 9].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);

			LSDefenseGame.instance.font.drawString(g, dataHandleLast.getTowerMaxTech() + "", area[isSpeTower ? 9 : 11].centerX(), area[isSpeTower ? 9 : 11].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
		} else {
			LSDefenseGame.instance.font.drawString(g, "0", area[5].centerX(), area[5].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
			if (towerData.id != 5 && towerData.id != 13)
			LSDefenseGame.instance.font.drawString(g, "0", area[7].centerX(), area[7].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
			LSDefenseGame.instance.font.drawString(g, "0", area[isSpeTower ? 7 : 9].centerX(), area[isSpeTower ? 7 : 9].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
			LSDefenseGame.instance.font.drawString(g, "0", area[isSpeTower ? 9 : 11].centerX(), area[isSpeTower ? 9 : 11].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xD6EB);
		}
		// 下一级信息
		float towerAtk = 0;
		if (towerData.id == 5) {
			towerAtk = T04_RadarTurret.getRaderLevelCount(dataHandle.data.level)+3;
			LSDefenseGame.instance.font.drawString(g, (int) towerAtk + "", area[12].centerX(), area[12].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x00FC0C);
		} else if (towerData.id == 13) {
			towerAtk = T12_EnhanceTurret.getEnhanceLevelCount(dataHandle.data.level);
			LSDefenseGame.instance.font.drawString(g, (int) towerAtk + "", area[12].centerX(), area[12].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x00FC0C);
		}else{
			towerAtk = dataHandle.getTowerAtk();
			LSDefenseGame.instance.font.drawString(g, (int) towerAtk + "", area[12].centerX(), area[12].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x00FC0C);
		}

		if (towerData.id != 5 && towerData.id != 13) {
			float barSpeed = 1.0f * 30 / dataHandle.getTowerSpeed();
			if (barSpeed >= 30) {
				LSDefenseGame.instance.font.drawString(g, "DOT", area[13].centerX(), area[13].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x00FC0C);
			} else {
				LSDefenseGame.instance.font.drawString(g, (int) (barSpeed * 100) / 100f + "/s", area[13].centerX(), area[13].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x00FC0C);
			}
		}
		// Special towers put range and max tech in slots 13 and 14; other towers use 14 and 15
		// after the speed value in 13.
		LSDefenseGame.instance.font.drawString(g, dataHandle.getTowerRange() + "", area[isSpeTower ? 13 : 14].centerX(), area[isSpeTower ? 13 : 14].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x00FC0C);

		LSDefenseGame.instance.font.drawString(g, dataHandle.getTowerMaxTech() + "", area[isSpeTower ? 14 : 15].centerX(), area[isSpeTower ? 14 : 15].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x00FC0C);

		// 确定
		if (selectButID == 17) {
			player.getAction(0).getFrame(1).paintFrame(g, area[17].centerX(), area[17].centerY() + offsetY, 0.95f);
		} else {
			player.getAction(0).getFrame(1).paintFrame(g, area[17].centerX(), area[17].centerY() + offsetY);
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);

		// Only a press inside area 17 arms the button and plays the click sound; the method
		// returns true either way.
		if (area[17].contains(x, y)) {
			selectButID = 17;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Closing needs both the press and the release inside area 17; a press released elsewhere
		// does not close the panel.
		if (area[17].contains(x, y) && selectButID == 17) {
			closeNotify();
		}

		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		super.clear();
		// The null checks let a repeat call skip the sprite releases.
		if (player != null) {
			player.clear();
			player = null;
		}
		if (iconPlayer != null) {
			iconPlayer.clear();
			iconPlayer = null;
		}
		if (fontPlayer != null) {
			fontPlayer.clear();
			fontPlayer = null;
		}
	}

	public static void showUpgradeDialog(final TowerData towerData) {
		// No dialog is queued while the tutorial is running.
		if (LSDefenseGame.instance.turorial.isTutoring()) {
			return;
		}
		// Posting moves construction to the libGDX application thread on a later frame, so the
		// dialog and its sprites are built there whatever thread calls this.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Dialog_TowerUpgrade dia = new Dialog_TowerUpgrade(towerData);
				NotifyManager.getInstance().addNotifycation(dia);
			}
		});

	}
}
