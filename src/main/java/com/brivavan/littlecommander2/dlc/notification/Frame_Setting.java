/*
 * Shows the settings panel, with a title, six option buttons and a close button, and acts on taps.
 * The panel's sprite and its tap areas are loaded together in the constructor. optionArea[0] holds
 * the title, 1 to 6 hold the options, and 7 holds the close button. A press only records which
 * area was hit in selectButID. The matching release then runs that area's action, but only if the
 * finger lifts inside the same area. Pinch zoom is turned off while the panel exists, and clear
 * turns it back on.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.GlobalConfig;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.About;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.FairyTextField;

public class Frame_Setting extends Notification {
	private Playerr option;
	private CollisionArea[] optionArea;

	public Frame_Setting() {
		super(-1, 9);
		option = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Tap areas come from the frame's collision boxes placed around the screen centre, so
		// paint must draw the same frame at the same centre for drawings and taps to line up.
		optionArea = option.getAction(1).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		StageApplicationAdapter.instance.setEnablePinchZoom(false);
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			option.getAction(1).getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + offsetY);

			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.systemSet, optionArea[0].centerX(), optionArea[0].centerY() + offsetY, 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

			// Each option draws a shared button background (frame 2), then its own icon (frame 2 +
			// i) 60 px to the left, then its label. A pressed button shrinks to 0.95 scale and its
			// font drops from 22 to 21.
			for (int i = 1; i <= 6; i++) {
				float scale = 1.0f;
				if (selectButID == i)
					scale = 0.95f;
				int fontsize = 22;
				if (selectButID == i)
					fontsize = 21;

				option.getAction(1).getFrame(2).paintFrame(g, optionArea[i].centerX(), optionArea[i].centerY() + offsetY, scale);
				option.getAction(1).getFrame(2 + i).paintFrame(g, optionArea[i].centerX() - 60, optionArea[i].centerY() + offsetY, scale);
				// Options 3 and 4 add the current music or sound state to the label:
				// setStatusStr[1] when on, setStatusStr[0] when off. For Sys.lan == 0 the font is
				// forced to 18, which overrides the pressed size as well.
				if (i == 3) {
					LSDefenseGame.instance.font.setSize(fontsize);
					if (Sys.lan == 0)
						LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.setItemName[i - 1] + (MusicPlayer.enableMusic ? Lan.setStatusStr[1] : Lan.setStatusStr[0]), optionArea[i].centerX() - 35, optionArea[i].centerY() + offsetY, 6, 0x074e50, 0x14d5dc, 3);
				} else if (i == 4) {
					LSDefenseGame.instance.font.setSize(fontsize);
					if (Sys.lan == 0)
						LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.setItemName[i - 1] + (SoundPlayer.enableSound ? Lan.setStatusStr[1] : Lan.setStatusStr[0]), optionArea[i].centerX() - 35, optionArea[i].centerY() + offsetY, 6, 0x074e50, 0x14d5dc, 3);
				} else {
					LSDefenseGame.instance.font.setSize(fontsize);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.setItemName[i - 1], optionArea[i].centerX() - 35, optionArea[i].centerY() + offsetY, 6, 0x074e50, 0x14d5dc, 3);
				}
			}
			if (selectButID == 7)
				option.getAction(1).getFrame(1).paintFrame(g, optionArea[7], 0, offsetY, 0.95f);
			else
				option.getAction(1).getFrame(1).paintFrame(g, optionArea[7], 0, offsetY);
		}
	}

	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);

		// The loop takes the first area that contains the point, including the title area 0.
		// Pressing the title therefore sets selectButID to 0, and no release branch acts on 0.
		for (int i = 0; i < optionArea.length; i++) {
			if (optionArea[i].contains(x, y)) {
				selectButID = i;
				BaseLayer.playBtn();
				break;
			}
		}

		return true;
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return super.HUDPointerDragged(x, y, pointer);
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Each branch needs the release to fall in the same area as the press, so sliding off a
		// button cancels it.
		if (optionArea[1].contains(x, y) && selectButID == 1) {
			About aoubt = new About();
			NotifyManager.getInstance().addNotifycation(aoubt);
		} else if (optionArea[2].contains(x, y) && selectButID == 2) {
			FairyTextField field = new FairyTextField(null, 2, 50, "");
			Callback callback = new Callback() {
				public void callback(Object obj) {
					String str = (String) obj;
					// An empty entry sends nothing to the server.
					if (str.length() > 0) {
						System.out.println("发送兑换协议==  ==== " + str);
						LC2Client.redeemCode(str);
					}
				}
			};
			field.setCallback(callback);
			LSDefenseMain.instance.handler.openInput(field, 2, 50, Lan.duihuan);
		} else if (optionArea[3].contains(x, y) && selectButID == 3) {
			// Turning music on resets its volume to 0.7 and restarts the background track. Turning
			// it off stops all music. Either way, both flags and both volumes are saved.
			MusicPlayer.enableMusic = !MusicPlayer.enableMusic;
			if (MusicPlayer.enableMusic)
				MusicPlayer.setVolume(0.7f);
			if (!MusicPlayer.enableMusic)
				MusicPlayer.stopAll();
			else
				LSDefenseScene.playForceBGM();
			GlobalConfig.updataVolume(MusicPlayer.enableMusic, SoundPlayer.enableSound, MusicPlayer.volume, SoundPlayer.volume);
		} else if (optionArea[4].contains(x, y) && selectButID == 4) {
			// Sound works like music, except that turning it back on does not replay anything.
			SoundPlayer.enableSound = !SoundPlayer.enableSound;
			if (SoundPlayer.enableSound)
				SoundPlayer.setVolume(0.7f);
			if (!SoundPlayer.enableSound)
				SoundPlayer.stopAll();
			GlobalConfig.updataVolume(MusicPlayer.enableMusic, SoundPlayer.enableSound, MusicPlayer.volume, SoundPlayer.volume);
		} else if (optionArea[5].contains(x, y) && selectButID == 5) {
			LSDefenseMain.instance.handler.handleFeedback();
		} else if (optionArea[6].contains(x, y) && selectButID == 6) {
			LSDefenseScene.instance.showExit();
		} else if (optionArea[7].contains(x, y) && selectButID == 7) {
			closeNotify();
		}

		// The base class handles the release only after this panel's own action has run.
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	public void clear() {
		if (option != null) {
			option.clear();
			option = null;
		}
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
	}

}
