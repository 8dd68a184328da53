/*
 * Draws the tactics screen: nine upgradeable tactic slots with level bars, a detail panel for the
 * chosen tactic, and the reset, upgrade and back buttons. Every screen position comes from the
 * collision areas of frame 0 of action 3 in the UI_GameHall sprite. Pressing a control stores
 * `selectSkill` and the `selectBtnID` inherited from `BaseLayer`, and `paintHUD` reads those each
 * frame together with `tacticLevel` and `tacticPoint` from `LC2Client.gameData`. Releasing over a
 * button sends an upgrade or reset request, or returns to the hall. `showUpgradeLv` queues the
 * level-up effect on the render thread.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

import java.text.DecimalFormat;

public class LayerStrategy extends BaseLayer {

	private Playerr tactical;
	protected CollisionArea[] tacticalAreas;
	private Playerr icon;
	public int selectSkill;

	public LayerStrategy() {
		tactical = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Areas are placed relative to the half-screen point. Index use seen here: 0–8 icons, 9–17
		// level bars, 18–26 names, 28–32 detail panel, 33 upgrade, 34 back, 36 point counter, 37
		// reset, 38–41 labels, 43–45 row icons.
		tacticalAreas = tactical.getAction(3).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		icon = new Playerr(Sys.spriteRoot + "Icon", true, true);
	}

	@Override
	public void init() {
		// Registers tutorial steps 15 to 18 over the point counter, the first slot, the upgrade
		// button and the back button, then starts at step 15 so the steps run in that order.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(5)) {
			TutorialManager.addTutorial5(15, tacticalAreas[36], (byte) 2, (byte) 0, (byte) 0, (byte) 0);
			TutorialManager.addTutorial5(16, tacticalAreas[0], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
			TutorialManager.addTutorial5(17, tacticalAreas[33], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
			TutorialManager.addTutorial5(18, tacticalAreas[34], (byte) 2, (byte) 1, (byte) 0, (byte) 0);

			LSDefenseGame.instance.turorial.Start((byte) 15);
		}
	}

	@Override
	public void paintHUD(Graphics g) {
		tactical.getAction(3).getFrame(0).paintFrame(g);// bg
		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.setScale(0.9f, 1f);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.strategy, tacticalAreas[27].centerX() , tacticalAreas[27].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
		LSDefenseGame.instance.font.setScale(1f);
		icon.getAction(16).getFrame(9).paintFrame(g, tacticalAreas[43].centerX(), tacticalAreas[43].centerY(), 0.6f);
		icon.getAction(16).getFrame(10).paintFrame(g, tacticalAreas[44].centerX(), tacticalAreas[44].centerY(), 0.6f);
		icon.getAction(16).getFrame(11).paintFrame(g, tacticalAreas[45].centerX(), tacticalAreas[45].centerY(), 0.6f);
		for (int i = 0; i < 9; i++) {
			// the 2nd and 3rd skill of each row need the previous skill at level 5
			boolean enable = true;
			// Always true inside this loop. The effective test is that (i+1)%3 equals 2 or 0, i.e.
			// the second or third slot of a row. For example, i=4 gives mod 2 and needs
			// tacticLevel[3] ≥ 5, while i=3 gives mod 1 and is never locked.
			if (i + 1 >= 1 && i + 1 <= 9) {
				int mod = (i + 1) % 3;
				if ((mod == 2 || mod == 0)) {
					if (LC2Client.gameData.tacticLevel[i + 1 - 2] < 5) {
						enable = false;
					}
				}
			}
			int tx = 0x03E9FC;
			int rx = 0xE5E5E5;
			if (!enable) {
				g.setColor(0.3f, 0.3f, 0.3f, 1.0f);
				tx = 0x676B6F;
				rx = 0x676B6F;
			}
			icon.getAction(16).getFrame(i).paintFrame(g, tacticalAreas[i].centerX() , tacticalAreas[i].centerY() + 15f, 0.45f);
			tactical.getAction(3).getFrame(1).paintNinePatch(g, tacticalAreas[i + 9]);
			// The clip width scales the filled bar by level out of 10. For example, level 4 on a
			// 200-wide bar shows 80 pixels of the fill frame.
			g.setClipF(tacticalAreas[i + 9].x , tacticalAreas[i + 9].y, LC2Client.gameData.tacticLevel[i] * 1f / 10f * tacticalAreas[i + 9].width , tacticalAreas[i + 9].height);
			tactical.getAction(3).getFrame(2).paintNinePatch(g, tacticalAreas[i + 9]);
			g.resetClip();
			LSDefenseGame.instance.font.setSize(16);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.stac_NAME[i], tacticalAreas[i + 18].centerX(), tacticalAreas[i + 18].centerY(), 3, 0x333333, tx, 3);
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawString(g, (int) LC2Client.gameData.tacticLevel[i] + "/10", tacticalAreas[i + 9].centerX() , tacticalAreas[i + 9].centerY(), 3, rx);

			g.setColor(1f, 1f, 1f, 1f);
			if (!enable) {
				tactical.getAction(3).getFrame(7).paintFrame(g, tacticalAreas[i].centerX() , tacticalAreas[i].centerY() + 15f, 0.8f);
			}
		}
		// The pressed reset button is drawn at 0.95 scale with a slightly smaller font, the same
		// press feedback used for the back and upgrade buttons.
		if (selectBtnID == 37) {
			tactical.getAction(3).getFrame(5).paintFrame(g, tacticalAreas[37], 0.95f);
			LSDefenseGame.instance.font.setSize(23);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.reset, tacticalAreas[37].centerX() , tacticalAreas[37].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1,
					true);
		} else {
			tactical.getAction(3).getFrame(5).paintFrame(g, tacticalAreas[37]);
			LSDefenseGame.instance.font.setSize(25);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.reset, tacticalAreas[37].centerX() , tacticalAreas[37].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1,
					true);
		}
		LSDefenseGame.instance.font.setSize(23);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.strpoint + Lan.m + (int) LC2Client.gameData.tacticPoint, tacticalAreas[36].right() , tacticalAreas[36].centerY(), 10, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
		if (selectBtnID == 34) {
			tactical.getAction(3).getFrame(3).paintFrame(g, tacticalAreas[34] , 0.95f);
		} else {
			tactical.getAction(3).getFrame(3).paintFrame(g, tacticalAreas[34]);
		}

		// Highlight frame around the selected slot, drawn 10 wider than its area. With the field's
		// default of 0 the first slot is highlighted before any tap.
		tactical.getAction(3).getFrame(6).paintNinePatch(g, tacticalAreas[selectSkill].centerX() , tacticalAreas[selectSkill].centerY(), tacticalAreas[selectSkill].width + 10, tacticalAreas[selectSkill].height);
		LSDefenseGame.instance.font.setSize(16);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.stac_NAME[selectSkill], tacticalAreas[32].centerX(), tacticalAreas[32].centerY() - 60, 17, 0x333333, 0x03E9FC, 3);

		boolean enable = true;
		// Same unlock rule as in the loop, applied to the selected slot so the panel can show
		// either details or the unlock hint.
		if (selectSkill + 1 >= 1 && selectSkill + 1 <= 9) {
			int mod = (selectSkill + 1) % 3;
			if ((mod == 2 || mod == 0)) {
				if (LC2Client.gameData.tacticLevel[selectSkill + 1 - 2] < 5) {
					enable = false;
				}
			}
		}
		if (selectSkill >= 0 && selectSkill <= 8) {
			icon.getAction(16).getFrame(selectSkill).paintFrame(g, tacticalAreas[32].centerX() , tacticalAreas[32].centerY() + 15f, 0.45f);
			if (!enable) {
				tactical.getAction(3).getFrame(7).paintFrame(g, tacticalAreas[32].centerX() , tacticalAreas[32].centerY() + 15f);
			}
		}

		if (enable) {
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.strMessage, tacticalAreas[28].centerX() , tacticalAreas[28].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1,
					true);
			int cmdLevel = (int) LC2Client.gameData.tacticLevel[selectSkill];
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, "#ffffff" + Lan.attrDesc[selectSkill], tacticalAreas[29].centerX() , tacticalAreas[29].centerY() - 25, 17, tacticalAreas[29].width);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.curLv + " Lv" + cmdLevel, tacticalAreas[30].centerX() , tacticalAreas[30].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 },
					1, true);
			DecimalFormat df = new DecimalFormat("#.###");
			String levelDest = "";
			// Slots 5 and 6 show the raw value; the others show it times 100 as a percent. For
			// example, 0.125 becomes "12.5%". The "#.###" pattern keeps at most three decimals.
			// Every "#" in the description is replaced by the green value, followed by a switch
			// back to white.
			if (selectSkill == 6 || selectSkill == 5) {
				String str = df.format(TacticsHandle.getSkill_Point(selectSkill, (byte) 16));
				levelDest = Lan.attrLevelDesc[selectSkill].replace("#", "#11ff11(" + str + ")#ffffff");
			} else {
				String str = df.format(TacticsHandle.getSkill_Point(selectSkill, (byte) 16) * 100);
				levelDest = Lan.attrLevelDesc[selectSkill].replace("#", "#11ff11(" + str + "%)#ffffff");
			}
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, levelDest, tacticalAreas[30].centerX() , tacticalAreas[31].y - 15, 17, tacticalAreas[30].width);
			// The upgrade button only appears when a point is available; the release handler
			// checks points again.
			if (LC2Client.gameData.tacticPoint > 0) {
				if (selectBtnID == 33) {
					tactical.getAction(3).getFrame(4).paintFrame(g, tacticalAreas[33], 0.95f);
					LSDefenseGame.instance.font.setSize(28);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.upgrade, tacticalAreas[33].centerX() , tacticalAreas[33].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1,
							true);
				} else {
					tactical.getAction(3).getFrame(4).paintFrame(g, tacticalAreas[33]);
					LSDefenseGame.instance.font.setSize(30);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.upgrade, tacticalAreas[33].centerX() , tacticalAreas[33].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1,
							true);
				}
			}
		} else {
			LSDefenseGame.instance.font.setSize(18);
			// Language 0 puts a space between the prerequisite name and the unlock text.
			// selectSkill - 1 is never negative here, because locked slots are never the first in
			// a row.
			if (Sys.lan == 0) {
				LSDefenseGame.instance.font.drawStringMultiWithColor(g, "#ffff00" + Lan.stac_NAME[selectSkill - 1] + " " + Lan.lvTo5Unlock, tacticalAreas[28].centerX() , tacticalAreas[29].centerY(), 3,
						tacticalAreas[30].width);
			} else {
				LSDefenseGame.instance.font.drawStringMultiWithColor(g, "#ffff00" + Lan.stac_NAME[selectSkill - 1] + Lan.lvTo5Unlock, tacticalAreas[28].centerX() , tacticalAreas[29].centerY(),
						3, tacticalAreas[30].width);
			}
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, "#ffffff" + Lan.attrDesc[selectSkill], tacticalAreas[30].centerX() , tacticalAreas[30].centerY(), 3, tacticalAreas[30].width);
		}
		LSDefenseGame.instance.font.setSize(25);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.stac_KIND[0], tacticalAreas[38].centerX() , tacticalAreas[38].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.stac_KIND[1], tacticalAreas[39].centerX() , tacticalAreas[39].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.stac_KIND[2], tacticalAreas[40].centerX() , tacticalAreas[40].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

		LSDefenseGame.instance.font.setSize(22);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.lockAchieve, tacticalAreas[41].centerX(), tacticalAreas[41].centerY(), 3, 0x4C2600, 0xF9D900, 3);
	}

	@Override
	public void HUDPointerPressed(float mx, float my, int myi) {
		super.HUDPointerPressed(mx, my, myi);

		// Only the first slot hit is taken. The button checks below run independently, so a tap
		// updates the selected skill and the pressed button separately.
		for (int i = 0; i < 9; i++) {
			if (tacticalAreas[i].contains(mx, my)) {
				selectSkill = i;
				playBtn();
				break;
			}
		}
		if (tacticalAreas[37].contains(mx, my)) {
			selectBtnID = 37;
			playBtn();
		} else if (tacticalAreas[33].contains(mx, my)) {
			selectBtnID = 33;
			playBtn();
		} else if (tacticalAreas[34].contains(mx, my)) {
			selectBtnID = 34;
			playBtn();
		}
	}

	@Override
	public void HUDPointerDragged(float mx, float my, int myi) {
		super.HUDPointerDragged(mx, my, myi);
	}

	@Override
	public void HUDPointerReleased(float mx, float my, int myi) {
		super.HUDPointerReleased(mx, my, myi);

		if (tacticalAreas[33].contains(mx, my)) {
			// Repeats the lock test so a locked slot sends no request. The id sent is 1-based:
			// slot 0 goes out as 1.
			if (LC2Client.gameData.tacticPoint >= 1 && selectSkill + 1 >= 1 && selectSkill + 1 <= 9) {
				int mod = (selectSkill + 1) % 3;
				if ((mod == 2 || mod == 0)) {
					if (LC2Client.gameData.tacticLevel[(selectSkill + 1 - 2)] < 5) {
						return;
					}
				}
				LC2Client.strategyAdd((byte) (selectSkill + 1));
			}
		} else if (tacticalAreas[37].contains(mx, my)) {
			Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
				@Override
				public void callback(int option) {// 0:YES/OK
					if (option == 0) {
						LC2Client.strategyReset();
					}
				}
			}, Lan.confirm, Lan.wanttoresetstar.replace("*", (int) 500 + ""), Lan.yes, Lan.no);
			NotifyManager.getInstance().addNotifycation(dialog);
		} else if (tacticalAreas[34].contains(mx, my)) {
			LSDefenseScene.instance.net_EnterHall();
		}
	}

	@Override
	public void keyDown(int key) {
		// back key
		if (key == 4) {
			LSDefenseScene.instance.net_EnterHall();
		}
	}

	public void showUpgradeLv(final int aniID) {
		// Posting the work makes the animation and sound run on the libGDX render thread, whatever
		// thread calls this.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The effect is skipped if the scene has moved away from the strategy layer by the
				// time the runnable runs. aniID is used directly as an index into tacticalAreas.
				if (LSDefenseScene.instance.baseLayer == LSDefenseScene.instance.layerStr) {
					Animation anim = Animation.newObject(Sys.spriteRoot + "Bullet00", 63, true, tacticalAreas[aniID].centerX(), tacticalAreas[aniID].centerY(), true);
					anim.ani.setScale(0.8f);
					LSDefenseScene.anims.add(anim);
					SoundPlayer.play(Sys.soundRoot + "tower_upgrade");
				}
			}
		});
	}

}
