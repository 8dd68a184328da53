/*
 * Runs the top-level menu scene. It owns one instance of each menu layer, keeps exactly one of
 * them in baseLayer, and passes painting, per-frame logic and input to it. Layer changes go
 * through setShowLayer, which records goalLayer and lets paintHUD fade to black, swap the layer
 * with setShowLayerNow, then fade back in. A modal dialog and the NotifyManager notification stack
 * sit above the layer, and input reaches them first. The net_ methods open layers or notification
 * frames, and the start methods set up the shared map manager and begin loading a match.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.cmd.cs.ShopRefreshSC;
import com.brivavan.lc2.cmd.cs.ShopViewSC;
import com.brivavan.lc2.def.AthleticsBrief;
import com.brivavan.lc2.def.AthleticsDetail;
import com.brivavan.lc2.def.EmpireDetail;
import com.brivavan.lc2.def.LeaderboardDetail;
import com.brivavan.littlecommander2.GmToolFrame;
import com.brivavan.littlecommander2.ILSDefenseHandler;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ArmStore;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Shop;
import com.brivavan.littlecommander2.dlc.notification.Frame_CheckIn;
import com.brivavan.littlecommander2.dlc.notification.Frame_LogRecord;
import com.brivavan.littlecommander2.dlc.notification.Frame_Mail;
import com.brivavan.littlecommander2.dlc.notification.Frame_Quest;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.map.Player_Ladder;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A single live scene is reachable through the static instance field, which the constructor sets
 * before anything else runs.
 */
public class LSDefenseScene extends BaseSystem {

	/**
	 * Assigned in the constructor, so showExit and other callers can reach the scene without
	 * holding a reference.
	 */
	public static LSDefenseScene instance;
	/**
	 * Static list of animations shared by every layer. logic steps these animations and removes
	 * dead ones, and paintHUD draws them above the dialog.
	 */
	public static Vector<Animation> anims = new Vector<Animation>();
	protected BaseLayer baseLayer;

	/**
	 * Set in init, not in the constructor. paintHUD, logic and every input handler use it, so init
	 * must run before the first frame or input event.
	 */
	private NotifyManager notifyManager;
	/**
	 * True while the screen is fading out toward goalLayer. blackAlpha is the overlay opacity,
	 * from 0 to 1.
	 */
	private boolean blackOut = false;
	private float blackAlpha = 0;

	/**
	 * While non-null, this dialog is modal: it receives all HUD pointer events and the back key
	 * before any notification or layer.
	 */
	public Dialog dialog;

	public int pendingState;

	private LayerLogo layerLogo;
	public LayerHall layerHall;

	public LayerCmd layerCmd;
	public LayerDevelop layerLab;
	public LayerGameLocal layerLocal;
	public LayerGameWorldWar layerWorldWar;
	public LayerGameLadder layerLadder;
	public LayerStrategy layerStr;
	public LayerSelTower layerSeT;
	public LayerEqu layerEqu;
	public LayerLeader layerLeader;

	String loginName = "";

	public LayerCover layerCover;

	/**
	 * Order matters here. loadResource builds every menu layer, and then the logo layer is shown
	 * at once with no fade, before the splash is hidden.
	 */
	public LSDefenseScene() {
		instance = this;
		LC2Client.getInstance();
		loadResource(0);
		layerLogo = new LayerLogo(this);
		setShowLayerNow(layerLogo);
		LSDefenseMain.instance.handler.hideSplash();
	}

	@Override
	public void init() {
		notifyManager = NotifyManager.getInstance();
	}

	/**
	 * The process argument is ignored. Each call builds a fresh set of layers, replacing any
	 * existing ones. The logo layer is not built here; the constructor creates it.
	 */
	@Override
	public void loadResource(int process) {
		layerCover = new LayerCover();
		layerHall = new LayerHall();
		layerCmd = new LayerCmd();
		layerLab = new LayerDevelop();
		layerLocal = new LayerGameLocal();
		layerWorldWar = new LayerGameWorldWar();
		layerLadder = new LayerGameLadder();
		layerStr = new LayerStrategy();
		layerSeT = new LayerSelTower();
		layerEqu = new LayerEqu();

		layerLeader = new LayerLeader();
	}

	/**
	 * Requests a faded switch. The actual swap happens in paintHUD once blackAlpha reaches 1. The
	 * early return only compares against the layer already on screen. A second call during a fade
	 * therefore just retargets goalLayer.
	 */
	public void setShowLayer(BaseLayer scene) {
		if (baseLayer == scene)
			return;
		goalLayer = scene;
		blackOut = true;
		blackAlpha = 0;
	}

	/**
	 * Swaps layers with no fade. The outgoing layer is cleared and its selected button reset to
	 * -1, so a stale highlight cannot carry over. Camera movement is stopped before the new layer
	 * is initialised. The scene argument must not be null, because init is called on it directly.
	 */
	public void setShowLayerNow(BaseLayer scene) {
		if (baseLayer != null) {
			baseLayer.clearLayer();
			baseLayer.selectBtnID = -1;
		}
		StageApplicationAdapter.instance.movingCamera = false;
		baseLayer = scene;
		baseLayer.init();
		baseLayer.initLayer();
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (baseLayer != null) {
			baseLayer.paint(g, offx, offy);
		}
	}

	/**
	 * Layer that setShowLayer is fading toward. net_EnterLeader also compares against it, so a
	 * repeated request does not restart the fade.
	 */
	private BaseLayer goalLayer;

	/**
	 * Draws in back-to-front order: the layer HUD, then notifications, the dialog, the shared
	 * animations, and last the fade overlay on top of everything.
	 */
	@Override
	public void paintHUD(Graphics g) {
		if (baseLayer != null) {
			baseLayer.paintHUD(g);
		}

		notifyManager.drawNotifications(g);

		if (dialog != null)
			dialog.paint(g, 0, 0);
		for (int i = 0; i < anims.size(); i++) {
			Animation anim = anims.elementAt(i);
			anim.paint(g, 0, 0);
		}
		// fade to black, switch to goalLayer, then fade back in
		if (blackOut) {
			// Alpha rises by 0.2 per painted frame, so the fade out takes about five frames (0.2,
			// 0.4, 0.6, 0.8, 1.0). On the frame it reaches 1, the layer is swapped and a fully
			// black rectangle is still drawn.
			if (blackAlpha < 1) {
				blackAlpha += 0.2f;
				if (blackAlpha >= 1) {
					blackAlpha = 1;
					blackOut = false;
					setShowLayerNow(goalLayer);
				}
				g.setColor(0, 0, 0, (blackAlpha));
				g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
				// Resets the colour to opaque white so later drawing is not tinted by the overlay.
				g.setColor(1, 1, 1, (1));
			}
		} else {
			// After the swap, blackOut is false, so alpha falls by 0.2 per frame back to 0, fading
			// the new layer in.
			if (blackAlpha > 0) {
				blackAlpha -= 0.2f;
				if (blackAlpha < 0)
					blackAlpha = 0;
				g.setColor(0, 0, 0, (blackAlpha));
				g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
				g.setColor(1, 1, 1, (1));
			}

		}

	}

	/**
	 * Runs the layer logic, then the shared animations, then notification steps.
	 */
	@Override
	public void logic() {
		if (baseLayer != null) {
			baseLayer.logic();
		}
		for (int i = 0; i < anims.size(); i++) {
			Animation anim = anims.elementAt(i);
			// Dead animations are removed before they run. The index is stepped back so the
			// element that shifts into slot i is not skipped.
			if (anim.dead) {
				anims.removeElement(anim);
				i--;
				continue;
			}
			anim.logic();
		}
		this.notifyManager.stepNotifications();
	}

	/**
	 * HUD routing: an open dialog takes the event alone. Otherwise a notification may consume it,
	 * and only then does the layer see it. The dragged and released handlers below follow the same
	 * order.
	 */
	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		if (dialog != null) {
			dialog.HUDPointerPressed(x, y, pointer);
		} else {
			if (this.notifyManager.notificationPressed(x, y, pointer))
				return;
			if (baseLayer != null) {
				baseLayer.HUDPointerPressed(x, y, pointer);
			}
		}
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		if (dialog != null) {
			dialog.HUDPointerDragged(x, y, pointer);
		} else {
			if (this.notifyManager.notificationDragged(x, y, pointer))
				return;
			if (baseLayer != null) {
				baseLayer.HUDPointerDragged(x, y, pointer);
			}
		}
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		if (dialog != null) {
			dialog.HUDPointerReleased(x, y, pointer);
		} else {
			if (this.notifyManager.notificationReleased(x, y, pointer))
				return;
			if (baseLayer != null) {
				baseLayer.HUDPointerReleased(x, y, pointer);
			}
		}
	}

	/**
	 * World-space presses reach the layer only when no dialog is open and the notification stack
	 * is empty.
	 */
	@Override
	public void pointerPressed(float x, float y, int pointer) {
		if (dialog == null) {
			if (notifyManager.getNotifySize() > 0) {
				return;
			}
			if (baseLayer != null) {
				baseLayer.pointerPressed(x, y, pointer);
			}
		}
	}

	/**
	 * Unlike pressed and released, this handler checks only the notification stack, not the
	 * dialog.
	 */
	@Override
	public void pointerDragged(float x, float y, int pointer) {
		if (notifyManager.getNotifySize() > 0) {
			return;
		}
		if (baseLayer != null) {
			baseLayer.pointerDragged(x, y, pointer);
		}
	}

	@Override
	public void pointerReleased(float x, float y, int pointer) {
		if (dialog == null) {
			if (notifyManager.getNotifySize() > 0) {
				return;
			}
			if (baseLayer != null) {
				baseLayer.pointerReleased(x, y, pointer);
			}
		}
	}

	/**
	 * Clears the layer's button selection when a pointer sequence ends.
	 */
	@Override
	public void pointerEnd() {
		if (baseLayer != null)
			baseLayer.selectBtnID = -1;

	}

	@Override
	public void keyDown(int keyCode) {
		// On desktop, ENTER opens the GM tool. The method does not return here, so the key is
		// still passed on below.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			if (keyCode == Keys.ENTER) {
				GmToolFrame.showGmTool();
			}
		}
		// The back key goes to the open dialog first, then to the topmost notification (the last
		// element of the list). Only when neither exists does it reach the layer.
		if (keyCode == Keys.BACK) {
			if (dialog != null) {
				dialog.keyBack();
				return;
			}
			if (notifyManager.getNotifySize() > 0) {
				int size = this.notifyManager.getNotifySize();
				Notification notify = notifyManager.notifications.get(size - 1);
				notify.keyBack();
				return;
			}
		}
		if (baseLayer != null) {
			baseLayer.keyDown(keyCode);
		}
	}

	public void net_EnterHall() {
		// Does nothing while the reconnection flag is set. Otherwise it clears the listed
		// notifications by id, fades to the hall, and requests garbage collection.
		if (!LC2Client.isLinkReConnection) {
			NotifyManager.getInstance().clearNotifycation(40);
			NotifyManager.getInstance().clearNotifycation(12);
			NotifyManager.getInstance().clearNotifycation(8);
			NotifyManager.getInstance().clearNotifycation(7);
			NotifyManager.getInstance().clearNotifycation(3);
			setShowLayer(layerHall);
			System.gc();
		}
	}

	/**
	 * Gdx.app.postRunnable runs the body on the libGDX render thread, where logic and paintHUD
	 * also walk the notification list.
	 */
	public void net_EnterMail(final ArrayList<MailData> mailList) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Frame_Mail frameMail = new Frame_Mail();
				frameMail.initNotification();
				frameMail.initList(mailList);
				NotifyManager.getInstance().addNotifycation(frameMail);
			}
		});

	}

	/**
	 * Any existing notification with id 54 is cleared first, so only one arm store frame is open
	 * at a time.
	 */
	public void net_EnterArmStore(final ShopViewSC rsp) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				NotifyManager.getInstance().clearNotifycation(54);
				Dialog_ArmStore pack = new Dialog_ArmStore();
				pack.setShopViewSc(rsp.shopData, rsp.globalRefreshTime);
				NotifyManager.getInstance().addNotifycation(pack);
			}
		});
	}

	/**
	 * Updates the open store in place with the personal shop data. If the store has already been
	 * closed, the response is dropped.
	 */
	public void net_EnterArmRefresh(final ShopRefreshSC rsp) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Dialog_ArmStore store = (Dialog_ArmStore) NotifyManager.getInstance().getNotifycation(54);
				if (store == null)
					return;
				store.setShopViewSc(rsp.personalShopData, rsp.globalRefreshTime);
			}
		});
	}

	public void net_EnterLogRecord(final ArrayList<DiaryData> diaryList) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Frame_LogRecord frameMail = new Frame_LogRecord();
				frameMail.initNotification();
				frameMail.initList(diaryList);
				NotifyManager.getInstance().addNotifycation(frameMail);
			}

		});

	}

	/**
	 * Unlike the other net_ notification methods, this one is not posted, so the frame is added on
	 * the calling thread.
	 */
	public void net_EnterQuest(byte type) {
		Frame_Quest frameTask = new Frame_Quest(type);
		NotifyManager.getInstance().addNotifycation(frameTask);
	}

	/**
	 * Reuses the open quest frame (id 10) if there is one, otherwise creates one with type 0.
	 * Either way, the list is then filled for the requested type.
	 */
	public void net_QuestUpdateList(final byte type) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Frame_Quest frame = (Frame_Quest) NotifyManager.getInstance().getNotifycation(10);
				if (frame == null) {
					frame = new Frame_Quest((byte) 0);
					NotifyManager.getInstance().addNotifycation(frame);
				}
				frame.initList(type);
			}
		});

	}

	public void net_CheckIn() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Frame_CheckIn dailyReward = new Frame_CheckIn();
				dailyReward.caleDay();
				NotifyManager.getInstance().addNotifycation(dailyReward);
			}
		});

	}

	public void net_EnterCmdCenter(Callback callback) {
		layerCmd.setCallback(callback);
		setShowLayer(layerCmd);
	}

	public void net_EnterStr() {
		setShowLayer(layerStr);
	}

	public void net_EnterEqu() {
		setShowLayer(layerEqu);
	}

	public void net_EnterLab() {
		setShowLayer(layerLab);
	}

	public void net_EnterSet(Callback callback) {
		layerSeT.setGameType(callback);
		setShowLayer(layerSeT);
	}

	public void net_EnterSet() {
		setShowLayer(layerSeT);
	}

	/**
	 * A null list keeps the data the leaderboard layer already holds and only switches to it.
	 */
	public void net_EnterLeader(ArrayList<LeaderboardDetail> leaderboardList, int ownRanking, byte type) {
		if (leaderboardList != null) {
			layerLeader.setLeaderMsg(leaderboardList, ownRanking, type);
		}
		if (goalLayer != layerLeader) {
			setShowLayer(layerLeader);
		}
	}

	public void net_EnterLocalGame() {
		setShowLayer(layerLocal);
	}

	public void net_EnterWorldWar(final ArrayList<EmpireData> empireDataList, final int danLv) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				layerWorldWar.setEmpireData(empireDataList, danLv);
				setShowLayer(layerWorldWar);
			}
		});
	}

	/**
	 * Compares against the layer on screen rather than goalLayer. A refresh while the ladder is
	 * already shown only reloads its list.
	 */
	public void net_EnterLadder(final ArrayList<AthleticsBrief> rivalList, final int ownRanking) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (rivalList != null) {
					layerLadder.initList(rivalList, ownRanking);
				}
				if (baseLayer != layerLadder) {
					setShowLayer(layerLadder);
				}
			}
		});
	}

	/**
	 * The fade is only queued here. setState and the theme music take effect immediately, before
	 * the cover layer is actually swapped in.
	 */
	public void net_EnterCover() {
		setShowLayer(layerCover);
		layerCover.setState((byte) 0);
		playBGM();
	}

	/**
	 * Opens a modal dialog. Option 0, the first button, opens the shop notification, and any other
	 * option simply closes the dialog.
	 */
	public void showCurrencyLass() {
		Dialog.DialogCallBack callback = new Dialog.DialogCallBack() {
			@Override
			public void callback(int option) {
				if (option == 0) {
					Dialog_Shop shop = new Dialog_Shop();
					NotifyManager.getInstance().addNotifycation(shop);
				}
			}
		};
		dialog = Dialog.createDialog(null, callback, Lan.dialogTitle[2], Lan.currLass2Shop, Lan.ok, Lan.no);

	}

	/**
	 * Option 0, the yes button, exits the game. Any other option only dismisses the dialog.
	 */
	public void showExit() {
		Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
			@Override
			public void callback(int option) {
				if (option == 0) {
					LC2Client.doExitGame();
				}
			}
		}, Lan.confirm, Lan.exitGame, Lan.yes, Lan.no);
		instance.dialog = dialog;
	}

	/**
	 * Invokes the callback at once with 0, with no other work.
	 */
	public void resetInit(Callback callback) {
		callback.callback(0);
	}

	/**
	 * Only acts while this scene is the game's current subsystem. It then sets up mode 0:
	 * setLevel, load the map file, gamePreInit, start the loading screen, and report the level.
	 * The level is sent 1-based, so mission 0 is reported as 1.
	 */
	public void startLocalGame(final int selectMission, final byte diff) {
		if (LSDefenseGame.instance.currSubSys.equals(this)) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					int matchMapLevel = selectMission;
					int selectedLevel = selectMission;
					int[] color = Statics.getPlayerColor(0);
					LSDefenseGame.instance.mm.setLevel(selectedLevel, diff, (byte) 0, color[0], color[1]);
					String path = LSDefenseMapManager.getLoadMapPath(selectedLevel,0);
					LSDefenseGame.instance.mm.map.loadMap(path, -1, -1, false, true);
					LSDefenseGame.instance.mm.gamePreInit(0, selectedLevel, matchMapLevel);
					startLoading();
					LSDefenseMain.instance.handler.umeng_uploadLevel(0, selectedLevel + 1, diff);
				}
			});
		}
	}

	public void startLadderGame() {
		if (LSDefenseGame.instance.currSubSys.equals(this)) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					// At least one towerConfig entry must differ from -1. Otherwise a toast is
					// shown and no match starts.
					boolean isTowerLegal = false;
					for (int i = 0; i < LC2Client.gameData.towerConfig.length; i++) {
						if (LC2Client.gameData.towerConfig[i] != -1) {
							isTowerLegal = true;
							break;
						}
					}
					if (isTowerLegal == false) {
						LC2Client.showToast(Lan.mustSelectOneTower);
						return;
					}
					Player_Ladder ladderPlayer = BeanInstance.getInstance().getLadderPlayer();
					AthleticsBrief rivalBrief = ladderPlayer.rivalBrief;
					AthleticsDetail rivalDetial = ladderPlayer.rivalDetail;
					// The rival's ranking is only the starting value. The level is reassigned from
					// the rival lineup's map before it is used.
					int selectMission = rivalDetial.ranking;
					int selectedLevel = selectMission;
					if (rivalDetial.playerId < 10000000) {
						// 机器人对手
						int robotLevel = selectMission % 100;
						BeanInstance.getInstance().getLadderPlayer().initLadderRobot();
					}
					int lineMap = ladderPlayer.rivalBrief.ladderLineup.map;
					selectMission = lineMap;
					selectedLevel = selectMission;
					int matchMapLevel = selectedLevel;
					// Ladder matches always use difficulty 3, mode 1 and player colour index 1.
					byte diff = 3;
					int[] color = Statics.getPlayerColor(1);
					LSDefenseGame.instance.mm.setLevel(selectedLevel, diff, (byte) 1, color[0], color[1]);
					String path = LSDefenseMapManager.getLoadMapPath(selectedLevel, 1);
					LSDefenseGame.instance.mm.map.loadMap(path, -1, -1, false, true);
					LSDefenseGame.instance.mm.gamePreInit(0, selectedLevel, matchMapLevel);
					startLoading();
					LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_LADDER, 0, 0);
				}
			});
		}
	}

	public void startWorldWarGame(final EmpireDetail rivalDetail, final int empireId) {
		if (LSDefenseGame.instance.currSubSys.equals(this)) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					// Uses the same tower check as the ladder match before any setup is done.
					boolean isTowerLegal = false;
					for (int i = 0; i < LC2Client.gameData.towerConfig.length; i++) {
						if (LC2Client.gameData.towerConfig[i] != -1) {
							isTowerLegal = true;
							break;
						}
					}
					if (isTowerLegal == false) {
						LC2Client.showToast(Lan.mustSelectOneTower);
						return;
					}
					// The empire id is used directly as the level. Difficulty is fixed at 3, and
					// mode and colour index are both 2.
					int selectMission = empireId;
					int selectedLevel = selectMission;
					int matchMapLevel = selectedLevel;
					if (rivalDetail.playerId < 10000000) {
						// 机器人对手
						BeanInstance.getInstance().getWorldPlayer().initWorldRobot();
					}
					byte diff = 3;
					int[] color = Statics.getPlayerColor(2);
					LSDefenseGame.instance.mm.setLevel(selectedLevel, diff, (byte) 2, color[0], color[1]);
					String path = LSDefenseMapManager.getLoadMapPath(selectedLevel, 2);
					LSDefenseGame.instance.mm.map.loadMap(path, -1, -1, false, true);
					LSDefenseGame.instance.mm.gamePreInit(0, selectedLevel, matchMapLevel);
					startLoading();
					LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_EMPIRE, 0, 0);
				}
			});
		}
	}

	/**
	 * Maps factions 1 to 3 onto tracks force0 to force2; for example, faction 2 plays "force1".
	 * Any other faction leaves all music stopped.
	 */
	public static void playForceBGM() {
		MusicPlayer.stopAll();
		int faction = LC2Client.gameData.getFaction();
		if (faction >= 1 && faction <= 3) {
			MusicPlayer.play("force" + (faction - 1));
		}
	}

	public static void playBGM() {
		MusicPlayer.stopAll();
		MusicPlayer.play("theme0");
	}

	/**
	 * Stops the music and arms the shared loading screen, with progress at 0 and a stop value of
	 * 100.
	 */
	public void startLoading() {
		MusicPlayer.stopAll();
		SimpleGame.showLoading = true;
		SimpleGame.loadingProgress = 0;
		SimpleGame.loadingStop = 100;
	}
}
