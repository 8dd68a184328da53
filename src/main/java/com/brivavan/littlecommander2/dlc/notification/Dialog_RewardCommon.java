/*
 * Shows a reward popup with up to five slots. Each slot plays its own light effect, and the item's
 * icon, name and count appear only once that effect is far enough along. showRewardDialog builds
 * the dialog on the libGDX render thread and hands it to NotifyManager. setRewardContent must run
 * before paint, because paint reads resourceList and effectPlayer. During tutorial grouping 2, the
 * last visible slot's effect starts the tutorial step that points at the OK button, and pressing
 * then releasing on that button closes the dialog.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

import java.util.ArrayList;

public class Dialog_RewardCommon extends Notification {
	private Playerr player = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
	/**
	 * Frame areas moved to the HUD centre: index 0 is the title, 1 to 5 the icon slots, 6 to 10
	 * the name slots and 16 the OK button, as read by paint and the pointer handlers.
	 */
	private CollisionArea area[] = player.getAction(23).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	private Playerr iconPlayer;
	private Playerr effectPlayer[];
	private ArrayList<ResourceBean> resourceList;

	public Dialog_RewardCommon() {
		super(-1, 56);
		animationOn = false;
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		// Stays true until setRewardContent gets a non-empty list, so a dialog with no rewards
		// draws nothing.
		finished = true;
	}

	/**
	 * Called when the last visible slot's effect reaches frame 14; if the tutorial is in grouping
	 * 2 it registers tutorial 3 on the OK button area and starts it.
	 */
	private void ShowFinish() {
		if (LSDefenseGame.instance.turorial.isTutoGrouping(2)) {
			TutorialManager.addTutorial2(3, area[16], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
			LSDefenseGame.instance.turorial.Start((byte) 3);
		}
	}

	public void setRewardContent(ArrayList<ResourceBean> resourceList) {
		// The caller's list is stored as is, so later changes to it show up in paint.
		this.resourceList = resourceList;
		if (resourceList.size() > 0) {
			finished = false;
			// Sized to the whole list, but only the first five entries get an effect, matching the
			// five slots paint draws; with 8 rewards, entries 5 to 7 stay null and are never read.
			effectPlayer = new Playerr[resourceList.size()];
			for (int i = 0; i < 5 && i < resourceList.size(); i++) {
				effectPlayer[i] = new Playerr(Sys.spriteRoot + "Effect_RewardLight", true, true);
				// Slot i uses action i of the effect sprite, so each of the five slots has its own
				// animation.
				effectPlayer[i].setAction(i, 1);
			}
		} else {
			finished = true;
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			player.getAction(23).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.rewardGet, area[0].centerX(), area[0].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1,
					true);
			// The slot background is drawn before the continue below, so an empty frame shows
			// while the effect is still early.
			for (int i = 0; i < 5 && i < resourceList.size(); i++) {
				ResourceBean bean = resourceList.get(i);
				iconPlayer.getAction(10).getFrame(3).paintFrame(g, area[i + 1].centerX(), area[i + 1].centerY() + offsetY);
				if (!effectPlayer[i].isEnd()) {
					// The effect is stepped here in paint and drawn in the second loop, so it sits
					// on top of the item.
					effectPlayer[i].playAction();
					// the item stays hidden until the light effect reaches frame 6
					if (!effectPlayer[i].isEnd()) {
						if (effectPlayer[i].currentFrameID < 6) continue;
					}
					if (effectPlayer[i].isFirstFrame()) {
						SoundPlayer.play("getreward" + SoundPlayer.suffix);
						if (effectPlayer[i].currentFrameID == 14) {
							// For 2 rewards slot 1 triggers this. For 8 rewards only slot 4 does,
							// because it is the last slot drawn.
							if (i == Math.min(5, resourceList.size()) - 1) {
								ShowFinish();
							}
						}
					}
				}
				// Reached once the effect is at frame 6 or later, or has ended, so from then on
				// the item is drawn every frame.
				TypePainter.drawTypeItemNoBot(g, 1f, iconPlayer, bean.type, bean.id, bean.number, area[i + 1].centerX(), area[i + 1].centerY(), 0, 0, offsetY, (byte) 0, true);
				LSDefenseGame.instance.font.setSize(15);
				// The lookup can return null for an unknown type and id; then only the icon and
				// the count are drawn.
				TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(bean.type, bean.id);
				if (typeBean != null) {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.typeName[typeBean.strIndex], area[i + 6].centerX(), area[i + 6].centerY() + 10 + offsetY, 3, 0x333333, 0x03e9fc, 3);
				}
				LSDefenseGame.instance.font.setSize(17);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + bean.number, area[i + 1].right() - 5, area[i + 1].bottom() - 13 + offsetY, 40, 0x333333, 0xe5e5e5, 3);
			}

			// A separate pass so each light effect is layered over all icons and labels from the
			// first loop.
			for (int i = 0; i < 5 && i < resourceList.size(); i++) {
				if (!effectPlayer[i].isEnd()) {
					effectPlayer[i].paint(g, area[i + 1].centerX(), area[i + 1].centerY() + offsetY);
					if (!effectPlayer[i].isEnd()) {
						if (effectPlayer[i].currentFrameID < 6) continue;
					}
				}
			}

			// Pressed state: the button frame is drawn at 0.95 scale and the text at size 26
			// instead of 28.
			if (selectButID == 16) {
				player.getAction(23).getFrame(1).paintFrame(g, area[16].centerX(), area[16].centerY() + offsetY, 0.95f);
				LSDefenseGame.instance.font.setSize(26);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.ok, area[16].centerX(), area[16].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			} else {
				player.getAction(23).getFrame(1).paintFrame(g, area[16].centerX(), area[16].centerY() + offsetY);
				LSDefenseGame.instance.font.setSize(28);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.ok, area[16].centerX(), area[16].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			}
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (area[16].contains(x, y)) {
			selectButID = 16;
			BaseLayer.playBtn();
		}
		// Returns true for every press, inside the button or not, so the dialog takes all presses.
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Closes only when both the press and the release land on the OK area.
		if (area[16].contains(x, y) && selectButID == 16) {
			closeNotify();
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	public static void showRewardDialog(final ArrayList<ResourceBean> resourceList) {
		// Posting to the libGDX render thread lets this be called from any thread; the dialog is
		// created and queued there before a later frame.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Dialog_RewardCommon commonDialog = new Dialog_RewardCommon();
				commonDialog.setRewardContent(resourceList);
				NotifyManager.getInstance().addNotifycation(commonDialog);
			}
		});
	}
}
