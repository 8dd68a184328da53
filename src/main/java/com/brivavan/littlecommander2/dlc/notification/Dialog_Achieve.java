/*
 * A medal gallery dialog built from frame 0 of action 16 of the game-hall sprite, with rects
 * reformed around the screen centre. Rect 0 holds the title, rect 1 is the close button and rects
 * 2 to 25 are the 24 medal cells. paint draws medal frame i in cell i + 2, adding offsetY only
 * when drawing. A press records the hit rect in selectButID. A release on the same rect opens that
 * medal's detail notification or closes the dialog.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Action;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MedalData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.MedalNotification;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Achieve;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

public class Dialog_Achieve extends Notification {
	private Playerr achiPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
	private Playerr medalsPlayer = new Playerr(Sys.spriteRoot + "UI_Medals", true, true);

	private Action achiAction = achiPlayer.getAction(16);
	private CollisionArea[] achiArea = achiAction.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

	public Dialog_Achieve() {
		super(-1, 41);
	}

	@Override
	public void menuShowFinish() {
		// Once the show animation finishes in tutorial group 4, step 11 is registered on rect 10,
		// which is medal cell 8, and started.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(4)) {
			TutorialManager.addTutorial4(11, achiArea[10], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
			LSDefenseGame.instance.turorial.Start((byte) 11);

		}
	}

	@Override
	public void initNotification() {
		super.initNotification();
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished)
			return;
		
		// The panel, title and close button are drawn at offsetY so they slide with the menu
		// animation.
		achiAction.getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.medals, achiArea[0].centerX(), achiArea[0].centerY() + offsetY,
				Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02, }, 1, true);

		// medals not yet earned are drawn darkened
		for (int i = 0; i <= 23; i++) {
			// Cells beyond the defined achievements get a lighter 0.5 black overlay without any
			// medal lookup.
			if (i < Achieve.datas.length) {
				Achieve.AchieveBean achiBean = Achieve.datas[i];
				MedalData medalData = BeanInstance.getInstance().getMedals(achiBean.medal);
				// A medal counts as earned when the archive returns data for it. Otherwise the
				// frame is painted a second time under a 0.7 black colour to darken it.
				if (medalData != null) {
					medalsPlayer.getAction(0).getFrame(i).paintFrame(g, achiArea[i + 2].centerX(), achiArea[i + 2].centerY() + offsetY, 0.7f);
				} else {
					medalsPlayer.getAction(0).getFrame(i).paintFrame(g, achiArea[i + 2].centerX(), achiArea[i + 2].centerY() + offsetY, 0.7f);
					g.setColor(0, 0, 0, 0.7f);
					medalsPlayer.getAction(0).getFrame(i).paintFrame(g, achiArea[i + 2].centerX(), achiArea[i + 2].centerY() + offsetY, 0.7f);
					g.setColor(1, 1, 1, 1);
				}

			} else {
				medalsPlayer.getAction(0).getFrame(i).paintFrame(g, achiArea[i + 2].centerX(), achiArea[i + 2].centerY() + offsetY, 0.7f);
				g.setColor(0, 0, 0, 0.5f);
				medalsPlayer.getAction(0).getFrame(i).paintFrame(g, achiArea[i + 2].centerX(), achiArea[i + 2].centerY() + offsetY, 0.7f);
				g.setColor(1, 1, 1, 1);
			}
		}
		// The held close button is drawn at 0.95 scale as press feedback.
		if (selectButID == 1) {
			achiAction.getFrame(1).paintFrame(g, achiArea[1].centerX(), achiArea[1].centerY() + offsetY, 0.95f);
		} else {
			achiAction.getFrame(1).paintFrame(g, achiArea[1].centerX(), achiArea[1].centerY() + offsetY, 1.0f);
		}

	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// The first cell containing the point wins; the close button is checked afterwards and
		// overrides any cell hit.
		for (int i = 2; i <= 25; i++) {
			if (achiArea[i].contains(x, y)) {
				selectButID = i;
				BaseLayer.playBtn();
				break;
			}

		}

		if (achiArea[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		
		for (int i = 2; i <= 25; i++) {
			if (achiArea[i].contains(x, y)&&selectButID==i) {
				// Cell i maps to index i - 2, and showMedalID looks up achievement ID index + 1,
				// so cell 2 opens achievement 1.
				int ID=i-2;
				showMedalID(ID);
				break;
			}

		}
		
		if (achiArea[1].contains(x, y)&&selectButID==1) {
			closeNotify();
		}
		
		
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return super.HUDPointerDragged(x, y, pointer);
	}

	public void showMedalID(int id) {
		Achieve.AchieveBean medalBean = Lc2DefHandler.getInstance().getAchieveBeanInID(id + 1);
		if (medalBean != null) {
			MedalData medalData = BeanInstance.getInstance().getMedals(medalBean.medal);
			// An unearned medal opens with time -1 and false; an earned one passes its stored time
			// and true.
			if (medalData == null) {
				MedalNotification n = new MedalNotification(medalBean, medalData, medalBean.mid, -1L, false);
				NotifyManager.getInstance().addNotifycation(n);
			} else {
				MedalNotification n = new MedalNotification(medalBean, medalData, medalBean.mid, medalData.time, true);
				NotifyManager.getInstance().addNotifycation(n);
			}
		}

	}

	@Override
	public void clear() {
		// The null checks let clear run more than once without failing.
		if (achiPlayer != null) {
			achiPlayer.clear();
			achiPlayer = null;
		}
		if (medalsPlayer != null) {
			medalsPlayer.clear();
			medalsPlayer = null;
		}

	}
}
