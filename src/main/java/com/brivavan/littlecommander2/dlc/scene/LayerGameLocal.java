/*
 * Shows the local campaign map: a 2560x1440 world holding 100 mission markers, plus two HUD
 * buttons. init() sets atkMaxMission, the furthest mission the player may start, from the client's
 * mission list. paint() draws each marker as locked or unlocked against that index and pulses an
 * arrow over it. The press and release handlers pick the nearest marker within 50 units and open a
 * ready dialog only for reachable missions. initLayer() must run before paint or input, because it
 * loads the sprite and marker areas that clearLayer() discards.
 */
package com.brivavan.littlecommander2.dlc.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalReady;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalSkeleton;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

import java.util.ArrayList;

public class LayerGameLocal extends BaseLayer {
	/**
	 * Shared by every instance, and each constructor adds two endless tweens to it. It is updated
	 * only from paint(), so the animations freeze whenever this layer is not painted.
	 */
	public static TweenManager tweenManager = new TweenManager();

	/**
	 * Static switch read by paintHUD(); when true, an extra badge frame is drawn on the second HUD
	 * button.
	 */
	public static boolean showFlag = false;

	/**
	 * Marker areas indexed by mission number, laid out around the world midpoint (1280, 720);
	 * paint and the pointer loops read indices 0 through 99.
	 */
	protected CollisionArea[] area;

	private Playerr playerr;

	private float pressX, pressY;

	/**
	 * Index of the furthest mission the player may start; markers at or below it count as
	 * unlocked. It is set by init().
	 */
	private int atkMaxMission = 0;

	private final int localWorldWidth = 2560;
	private final int localWorldHeight = 1440;

	public TweenRole tweenRole = new TweenRole();

	public TweenRole shipFly = new TweenRole();

	private boolean isDrag = false;

	/**
	 * Marker index chosen on press, or -1 when the press hit none; the release must land on this
	 * same marker.
	 */
	private int nearId = -1;
	private Playerr fontPlayer;
	private Playerr uiPlayer;
	private CollisionArea[] uiArea;

	public LayerGameLocal() {
		// Sys.lan 2 and 1 pick the TW and ZH font sprites; 0 and any other value use EN.
		if (Sys.lan == 2)
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_TW", true, true);
		else if (Sys.lan == 1)
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_ZH", true, true);
		else if (Sys.lan == 0)
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
		else
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);

		uiPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// HUD button rectangles, laid out around the HUD's half width and height; index 0 and 1
		// are the two buttons.
		uiArea = uiPlayer.getAction(22).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		shipFly.posy = -5;

		// posy starts at -5, and this endless yoyo moves shipFly toward (0, 5); paintHUD uses posy
		// as the vertical bob of the second button.
		Tween.to(shipFly, 1, 1.5f).target(0, 5).repeatYoyo(-1, 0).start(tweenManager);

		tweenRole.a = 1;
		// a starts at 1 and swings to 0 and back forever, pausing 0.5 s at each turn; paint() uses
		// it as the alpha and scale of the frontier arrow.
		Tween.to(tweenRole, 4, 0.7f).target(0).repeatYoyo(-1, 0.5f).start(tweenManager);
	}

	@Override
	public void initLayer() {
		// The sprite loads only once per initLayer/clearLayer cycle, so repeated initLayer calls
		// reuse it.
		if (playerr == null) {
			playerr = new Playerr(Sys.spriteRoot + "UI_LocalGame", true, true);
			area = playerr.getAction(0).getFrame(0).getReformedCollisionAreas(1280, 720);
		}
		setMapView();
		Dialog_LocalSkeleton.isShouldFlag();
	}

	@Override
	public void clearLayer() {
		if (playerr != null) {
			playerr.clear();
			playerr = null;
		}
	}

	private void setMapView() {
		StageApplicationAdapter.instance.setLimitRect(0, 0, localWorldWidth, localWorldHeight);
		// Minimum zoom fits the whole world width on screen, so a 1280-pixel screen gives 1280 /
		// 2560 = 0.5; maximum zoom is 1.
		StageApplicationAdapter.instance.setPinchZoomSettings(Global.scrWidth / (float) localWorldWidth, 1, 0.05f);
		StageApplicationAdapter.instance.targetPinchZoom = 1;
		StageApplicationAdapter.instance.setScreenScale(1);
		StageApplicationAdapter.instance.setEnableDrag(true);
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
		// During tutorial group 1 or 5 the camera flies to mission 0 or 1. Only after it arrives
		// does the callback convert that marker's center to HUD coordinates and place an 80x80
		// tutorial target around it.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
			Callback c = new Callback() {
				@Override
				public void callback(int code) {
					Vector2 vect = StageApplicationAdapter.instance.convertPt2HUD(area[0].centerX(), area[0].centerY());
					CollisionArea ca = new CollisionArea(vect.x - 40, vect.y - 40, 80, 80);
					TutorialManager.addTutorial(2, ca, (byte) 2, (byte) 1, (byte) 0, (byte) 0);
					LSDefenseGame.instance.turorial.Start((byte) 2);
				}
			};
			StageApplicationAdapter.instance.moveCamera(area[0].centerX(), area[0].centerY(), 50, c);
		} else if (LSDefenseGame.instance.turorial.isTutoGrouping(5)) {
			Callback c = new Callback() {
				@Override
				public void callback(int code) {
					Vector2 vect = StageApplicationAdapter.instance.convertPt2HUD(area[1].centerX(), area[1].centerY());
					CollisionArea ca = new CollisionArea(vect.x - 40, vect.y - 40, 80, 80);
					TutorialManager.addTutorial5(20, ca, (byte) 2, (byte) 1, (byte) 0, (byte) 0);
					LSDefenseGame.instance.turorial.Start((byte) 20);
				}
			};
			StageApplicationAdapter.instance.moveCamera(area[1].centerX(), area[1].centerY(), 50, c);
		} else if (atkMaxMission >= 0 && atkMaxMission < 100) {
			StageApplicationAdapter.instance.moveCamera(area[atkMaxMission].centerX(), area[atkMaxMission].centerY(), 50, null);
		}
	}

	@Override
	public void init() {
		ArrayList<MissionData> missionDataList = LC2Client.gameData.missionDataList;
		// Takes the largest mission id, ignoring ids below 0. If that mission's status is not 0,
		// the next one becomes reachable. For example, ids 0..4 with mission 4 at status 2 give 5,
		// and an empty list leaves 0.
		atkMaxMission = 0;
		for (MissionData data : missionDataList) {
			atkMaxMission = (data.id > atkMaxMission) ? (int) data.id : atkMaxMission;
		}
		if (missionDataList.size() > 0 && LC2Client.gameData.getMissionData(atkMaxMission).status != 0) {
			atkMaxMission++;
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		LSDefenseGame.instance.font.setSize(20);
		// Frame 1 is the map backdrop, drawn at the world center.
		playerr.getAction(0).getFrame(1).paintFrame(g, 1280, 720);
		for (int i = 0; i < 100; i++) {

			// Missions past the frontier use the locked frame 2; the rest use frame 3.
			if (i > atkMaxMission) {
				playerr.getAction(0).getFrame(2).paintFrame(g, area[i].centerX(), area[i].centerY(), 0.55f);
			} else {
				playerr.getAction(0).getFrame(3).paintFrame(g, area[i].centerX(), area[i].centerY(), 0.55f);
			}

			if (i == atkMaxMission) {
				g.setColor(1, 1, 1, 0.9f * tweenRole.a);
				// The pulsing arrow: with a = 1 it sits 3 units above center at scale 1.275 and
				// 90% alpha. With a = 0 it drops to 22 below center at scale 0.85 and is
				// invisible.
				playerr.getAction(0).getFrame(4).paintFrame(g, area[i].centerX() - 1, area[i].centerY() + 22 - tweenRole.a * 0.5f * 50, 0, true, 1, 0.85f * (1 + tweenRole.a * 0.5f));
				g.setColor(1, 1, 1, 1f);
			}

			MissionData data = LC2Client.gameData.getMissionData(i);
			if (data != null) {
				// Statuses 1, 2 and 3 map to icon frames 12, 13 and 14, drawn 30 units above the
				// marker; status 0 or a missing record draws no icon.
				if (data.status == 1) {
					uiPlayer.getAction(13).getFrame(12).paintFrame(g, area[i].centerX(), area[i].centerY() - 30, 0.45f);
				} else if (data.status == 2) {
					uiPlayer.getAction(13).getFrame(13).paintFrame(g, area[i].centerX(), area[i].centerY() - 30, true, 0.45f);
				} else if (data.status == 3) {
					uiPlayer.getAction(13).getFrame(14).paintFrame(g, area[i].centerX(), area[i].centerY() - 30, true, 0.45f);
				}
			}
			LSDefenseGame.instance.font.setScale(1, 0.9f);
			// Labels are 1-based, so index 0 shows "1".
			LSDefenseGame.instance.font.drawString(g, "" + (i + 1), area[i].centerX(), area[i].centerY() - 4, 3, 0xe5e5e5);
			g.setColor(1, 1, 1, 1);
		}

		LSDefenseGame.instance.font.setScale(1);

		// Advancing the shared manager here, once per painted frame, is what drives both tweens.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void paintHUD(Graphics g) {
		if (selectBtnID == 0) {
			// The pressed button is drawn at 95% size as press feedback, and the second button
			// below follows the same rule.
			uiPlayer.getAction(17).getFrame(2).paintNinePatch(g, uiArea[0].centerX(), uiArea[0].centerY(), (uiArea[0].width - 20) * 0.95f, (uiArea[0].height - 20) * 0.95f);
			uiPlayer.getAction(17).getFrame(13).paintFrame(g, uiArea[0], 0.95f);
		} else {
			uiPlayer.getAction(17).getFrame(2).paintNinePatch(g, uiArea[0].centerX(), uiArea[0].centerY(), uiArea[0].width - 20, uiArea[0].height - 20);
			uiPlayer.getAction(17).getFrame(13).paintFrame(g, uiArea[0]);
		}

		fontPlayer.getAction(0).getFrame(4).paintFrame(g, uiArea[1], 0, shipFly.posy, selectBtnID == 1 ? 0.95f : 1);

		if (showFlag) {
			if (selectBtnID == 1) {
				uiPlayer.getAction(0).getFrame(15).paintFrame(g, uiArea[1], 33, shipFly.posy - 28, 0.95f);
			} else {
				uiPlayer.getAction(0).getFrame(15).paintFrame(g, uiArea[1], 35, shipFly.posy - 30);
			}
		}
	}

	@Override
	public void pointerPressed(float x, float y, int pointer) {
		super.pointerPressed(x, y, pointer);
		nearId = -1;

		pressX = x;
		pressY = y;

		// Starts near the largest int, so the first marker in range always replaces it.
		float nearDis = 2.1474836E9f;

		isDrag = false;

		for (int i = 0; i < 100; i++) {
			float tempDis = Tool.getDistanceF(area[i].centerX(), area[i].centerY(), x, y);
			// Only markers closer than 50 units qualify, and the nearest one wins. playBtn() runs
			// for each closer candidate found during the scan, so it can run more than once per
			// press.
			if (tempDis < 50 && tempDis < nearDis) {
				nearDis = tempDis;
				nearId = i;
				playBtn();
			}
		}
	}

	@Override
	public void pointerDragged(float x, float y, int pointer) {
		// Moving more than 20 units while no HUD button is held turns the gesture into a map drag,
		// which cancels the mission tap on release.
		if (selectBtnID == -1 && Tool.getDistance(x, y, pressX, pressY) > 20) {
			isDrag = true;
		}
	}

	@Override
	public void pointerReleased(float x, float y, int pointer) {
		super.pointerReleased(x, y, pointer);
		if (isDrag) {
			return;
		}
		int tempNearId = -1;
		float nearDis = 2.1474836E9f;
		for (int i = 0; i < 100; i++) {
			float tempDis = Tool.getDistanceF(area[i].centerX(), area[i].centerY(), x, y);
			if (tempDis < 50 && tempDis < nearDis) {
				nearDis = tempDis;
				tempNearId = i;
			}
		}

		// only a release on the same unlocked mission that was pressed opens it
		if (tempNearId == nearId && nearId != -1) {
			if (nearId <= atkMaxMission) {
				startMission(nearId);
			}
		}
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (uiArea[0].contains(x, y)) {
			selectBtnID = 0;
			playBtn();
		} else if (uiArea[1].contains(x, y)) {
			selectBtnID = 1;
			playBtn();
		}
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		super.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		// Each button acts only if it is released inside the same button that was pressed.
		// stopPointerEvent is then set after entering the hall or opening the dialog.
		if (uiArea[0].contains(x, y) && selectBtnID == 0) {
			LSDefenseScene.instance.net_EnterHall();
			LSDefenseGame.stopPointerEvent = true;
		} else if (uiArea[1].contains(x, y) && selectBtnID == 1) {

			Dialog_LocalSkeleton dialog = new Dialog_LocalSkeleton();
			NotifyManager.getInstance().addNotifycation(dialog);
			LSDefenseGame.stopPointerEvent = true;
		}

		// The base handler runs after the checks above, which read selectBtnID as it was set on
		// press.
		super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void keyDown(int keyCode) {
		// 51 and 47 zoom out and in, 4 is the back key
		if (keyCode == 51) {
			// Each key press moves the zoom target by 0.1 and clamps it to the range set in
			// setMapView(); both zoom branches also clear movingCamera.
			StageApplicationAdapter.instance.targetPinchZoom -= 0.1f;
			if (StageApplicationAdapter.instance.targetPinchZoom < StageApplicationAdapter.instance.minPinchZoom) {
				StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
			}
			StageApplicationAdapter.instance.movingCamera = false;
		} else if (keyCode == 47) {
			StageApplicationAdapter.instance.targetPinchZoom += 0.1f;
			if (StageApplicationAdapter.instance.targetPinchZoom > StageApplicationAdapter.instance.maxPinchZoom) {
				StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.maxPinchZoom;
			}
			StageApplicationAdapter.instance.movingCamera = false;
		} else if (keyCode == 4) {
			LSDefenseScene.instance.net_EnterHall();
		}
	}

	/**
	 * Queues the ready dialog for a 0-based mission index through the notification manager;
	 * pointerReleased only calls it for indices at or below atkMaxMission.
	 */
	public static void startMission(int nearId) {
		Dialog_LocalReady ready = new Dialog_LocalReady(nearId);
		NotifyManager.getInstance().addNotifycation(ready);

	}

}
