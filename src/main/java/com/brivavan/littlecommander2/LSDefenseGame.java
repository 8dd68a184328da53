/*
 * Root game object that wires the loaded definition tables, the promotion overlay, the loading
 * screen and the active subsystem together. The static block loads every definition table once,
 * when the class initializes. The constructor builds the promotion system and the font, and
 * onLoadFinish creates the fetch notice, the tutorial, the scene and the map manager, then
 * switches to the scene. onLoadFinish must therefore run before the HUD and pointer methods, which
 * dereference those fields. Touch input passes through a fixed chain (promotion system, fetch
 * notice, tutorial, static stop flags) before it reaches the current subsystem, and the stop flags
 * are cleared after each game-layer release.
 */
package com.brivavan.littlecommander2;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.def.Achieve;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelTT;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.ServerInfo;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.def.Tower_Levelup;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.def.activity;
import com.brivavan.littlecommander2.def.activity_first;
import com.brivavan.littlecommander2.def.activity_gamble;
import com.brivavan.littlecommander2.def.activity_mall;
import com.brivavan.littlecommander2.def.activity_rebate;
import com.brivavan.littlecommander2.def.activity_seven;
import com.brivavan.littlecommander2.def.arms_dealers;
import com.brivavan.littlecommander2.def.award;
import com.brivavan.littlecommander2.def.collect;
import com.brivavan.littlecommander2.def.drop;
import com.brivavan.littlecommander2.def.drop_group;
import com.brivavan.littlecommander2.def.empire_dan;
import com.brivavan.littlecommander2.def.gq_blueprint_index;
import com.brivavan.littlecommander2.def.quest;
import com.brivavan.littlecommander2.def.questdeily;
import com.brivavan.littlecommander2.def.recharge;
import com.brivavan.littlecommander2.def.reinforce;
import com.brivavan.littlecommander2.def.reward;
import com.brivavan.littlecommander2.def.signin;
import com.brivavan.littlecommander2.def.ttrobot;
import com.brivavan.littlecommander2.def.vip;
import com.brivavan.littlecommander2.def.zbrobot;
import com.brivavan.littlecommander2.dlc.notification.FetchingDataNotification;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.Tutorial;
import com.brivavan.littlecommander2.ui.TopNotice;
import com.brivavan.promotion.IPromotionSystemStateListener;
import com.brivavan.promotion.ui.PromotionSystem;

public class LSDefenseGame extends SimpleGame {

	/**
	 * Set by the constructor, so it refers to the most recently constructed game; drawLoading
	 * reads the font through it.
	 */
	public static LSDefenseGame instance;

	private Playerr load;
	private float loadingAlpha;

	static{
		
		Commander.load();
		Enemys.load();
		LevelGQ.load();
		LevelTT.load();
		LevelZB.load();
		Missions.load();
		com.brivavan.littlecommander2.def.Module.load();
		RankTitle.load();
		TowerDef.load();
		Tower_Levelup.load();
		TypeIdItems.load();
		Achieve.load();
		reward.load();
		reward.load();
		quest.load();
		questdeily.load();
		vip.load();
		empire_dan.load();
		gq_blueprint_index.load();
		award.load();
		drop.load();
		drop_group.load();
		signin.load();
		
		arms_dealers.load();
		recharge.load();
		activity.load();
		activity_seven.load();
		activity_gamble.load();
		activity_first.load();
		activity_rebate.load();
		activity_mall.load();
		collect.load();
		
		ttrobot.load();
		zbrobot.load();
		reinforce.load();
		ServerInfo.load();
		showAds = false;
		
		stopPointerEvent = false;
		stopHUDPointerEvent = false;
		stopGamePointerEvent = false;
	}

	private CollisionArea[] rect;
	public LSDefenseMapManager mm;
	public LSDefenseScene scene;
	/**
	 * Random index into Lan.tip for the loading-screen hint; drawLoading picks a new one each time
	 * loading completes.
	 */
	private int tipNo = Tool
			.getRandom(Lan.tip.length);
	/**
	 * Coordinates of the last HUD release that the promotion system did not consume. They are
	 * recorded before the fetch notice and tutorial get a chance at the event.
	 */
	public static float hudReleaseX, hudReleaseY;
	public static boolean showAds;
	/**
	 * If any of these flags is set, matching input is dropped. pointerReleased clears all three at
	 * the end of every game-layer release, so setting one only suppresses the rest of the current
	 * gesture.
	 */
	public static boolean stopPointerEvent;
	public static boolean stopHUDPointerEvent;
	public static boolean stopGamePointerEvent;
	// 用于记录渲染状态
	public int gameRender, hudRender;

	public FetchingDataNotification fetch;
	public Tutorial turorial;
	public PromotionSystem promoSystem;

	public FairyFont font;

	public LSDefenseGame() {
		instance = this;

		// Statics.useSysFont selects the system font or the bundled font.ttf, and the same choice
		// is made again for the game font below.
		if (Statics.useSysFont) {
			promoSystem = new PromotionSystem(LSDefenseMain.instance.promoHandler, true);
		} else {
			promoSystem = new PromotionSystem(LSDefenseMain.instance.promoHandler, "font.ttf", true);
		}

		// On leaving state -1, the listener remembers whether ads were enabled and then turns ad
		// requests off. On returning to -1, it turns them back on only if they were enabled
		// before. For example, with ads on: -1→1 saves true and disables ads, 1→2 disables again,
		// 2→-1 re-enables.
		promoSystem.setStateListener(new IPromotionSystemStateListener() {
			private boolean lastAdEnable = false;

			@Override
			public void stateChanged(int from, int to) {
				if (to == -1) {
					if (lastAdEnable) {
						LSDefenseMain.instance.handler.setEnableAdRequest(true);
					}
				} else if (to == 1
						|| to == 0
						|| to == 2
						|| to == 3) {
					// Saving only on the move away from -1 keeps a transition such as 1→2 from
					// overwriting the saved value with the false state set just before.
					if (from == -1) {
						lastAdEnable = LSDefenseMain.instance.handler.isAdEnabled();
					}
					LSDefenseMain.instance.handler.setEnableAdRequest(false);
				}
			}
		});

		int fontSize = 24;
		if (Statics.useSysFont) {
			font = new FairyFont(fontSize);
		} else {
			font = new FairyFont(Sys.rootSuffix + "font.ttf", fontSize);
		}
	}

	/**
	 * Creation order matters: the map manager is given this game, and the final setCurrSys
	 * dereferences scene and mm.
	 */
	public void onLoadFinish() {
		super.onLoadFinish();
		fetch = new FetchingDataNotification();
		turorial = new Tutorial();
		TopNotice.getInstance();
		scene = new LSDefenseScene();
		mm = new LSDefenseMapManager(this);
		setCurrSys(scene, true, true, new Callback());
	}

	public void setCurrSys(SubSys subSys, boolean lastUnInit, boolean thisInit,
			Callback callback) {
		// When returning from the map manager to the scene, the caller's callback goes to
		// scene.resetInit and the base class receives a fresh Callback, so the callback is not
		// handed to both. currSubSys must be non-null here.
		if (currSubSys.equals(mm) && subSys.equals(scene)) {
			scene.resetInit(callback);
		}

		super.setCurrSys(subSys, lastUnInit, thisInit,
				currSubSys.equals(mm) && subSys.equals(scene) ? new Callback() : callback);
	}

	public void render(Graphics g) {
		// Clears the frame to black first. While loading, only this clear happens here, because
		// the loading image is drawn by renderHUD.
		g.setRenderColor(0xff000000);
		g.fillRect(0f, 0f, Global.scrWidth, Global.scrHeight);
		if (showLoading)
			return;
		if (shockRemain > 0) {
			drawShock(g);
			// Shock type 2 swaps the x and y offsets, shaking along the other axis.
			if (shockType == 2) {
				currSubSys.paint(g, shockY, shockX);
			} else {
				currSubSys.paint(g, shockX, shockY);
			}
			endShock(g);
		} else {
			currSubSys.paint(g, 0f, 0f);
			gameRender = StageApplicationAdapter.renderTimes;
		}
	}

	public void logic() {
		if (showLoading)
			return;
		super.logic();
	}

	public void renderHUD(Graphics g) {
		if (showLoading) {
			drawLoading(g);
		} else {
			currSubSys.paintHUD(g);
			hudRender = StageApplicationAdapter.renderTimes;
			if (splashRemain > 0)
				drawSplash(g);
			// 切换其他模式的面板
			try{
			promoSystem.paintHUD(g);
			}catch(Exception e){
				
			}
			
			// 默认通知面板
			TopNotice.getInstance().paint(g);
			turorial.Paint(g, 0);
			fetch.paint(g, 0f, 0f);
		}
	}

	/**
	 * Priority order: the promotion system, then the fetch notice, then the tutorial. Each can
	 * consume the press. After that, the stop flags are checked, and only then does the current
	 * subsystem get the event.
	 */
	public void HUDPointerPressed(float x, float y, int id) {
		if (showLoading)
			return;

		boolean block = promoSystem.HUDPointerPressed(x, y, id);
		if (block) {
			return;
		}

		if (fetch.HUDPointerPressed(x, y, id))
			return;
		if (turorial.pointerPressed(x, y, id))
			return;
		if (stopPointerEvent || stopHUDPointerEvent) {
			return;
		}
		super.HUDPointerPressed(x, y, id);
	}

	@Override
	public void HUDPointerDragged(float x, float y, int id) {
		boolean block = promoSystem.HUDPointerDragged(x, y, id);
		if (block) {
			return;
		}

		if (fetch.HUDPointerDragged(x, y, id))
			return;
		if (turorial.pointerDragged(x, y, id))
			return;
		if (stopPointerEvent || stopHUDPointerEvent) {
			return;
		}
		super.HUDPointerDragged(x, y, id);
	}

	public void HUDPointerReleased(float x, float y, int id) {
		if (showLoading)
			return;

		boolean block = promoSystem.HUDPointerReleased(x, y, id);
		if (block) {
			return;
		}
		hudReleaseX = x;
		hudReleaseY = y;
		if (fetch.HUDPointerReleased(x, y, id))
			return;
		if (turorial.pointerReleased(x, y, id))
			return;
		if (stopPointerEvent || stopHUDPointerEvent) {
			return;
		}
		super.HUDPointerReleased(x, y, id);

	}

	/**
	 * Game-layer touches are ignored until data fetching finishes and while a tutorial is running.
	 */
	public void pointerPressed(float x, float y, int id) {
		if (!fetch.finished)
			return;
		if (turorial.isTutoring())
			return;
		if (stopPointerEvent || stopGamePointerEvent) {
			return;
		}
		super.pointerPressed(x, y, id);
	}

	public void pointerDragged(float x, float y, int id) {
		if (!fetch.finished)
			return;
		if (turorial.isTutoring())
			return;
		if (stopPointerEvent || stopGamePointerEvent) {
			return;
		}
		super.pointerDragged(x, y, id);
	}

	/**
	 * pointerEnd is called on every path, so the subsystem always sees the end of a gesture even
	 * when the release itself was blocked.
	 */
	public void pointerReleased(float x, float y, int id) {
		if (!fetch.finished){
			currSubSys.pointerEnd();
		} else if (turorial.isTutoring()){
			currSubSys.pointerEnd();
		} else if (stopPointerEvent || stopGamePointerEvent) {
			currSubSys.pointerEnd();
		} else {
			super.pointerReleased(x, y, id);
			
			currSubSys.pointerEnd();
		}
		
		stopPointerEvent = false;
		stopHUDPointerEvent = false;
		stopGamePointerEvent = false;
	}

	/**
	 * Advances progress by one per frame up to loadingStop and creates the loading sprite on first
	 * use. Its frame 2 supplies the areas used below: rect[0] is the bar and rect[2] is the hint
	 * text. It also passes the current progress to the subsystem so it can load its resources in
	 * steps.
	 */
	public void drawLoading(Graphics g) {
		if (showLoading) {
			if (loadingProgress < loadingStop)
				loadingProgress++;
			if (load == null) {
				load = new Playerr(Sys.spriteRoot + "UI_Loading", true, true);
				rect = load.getFrame(2).getReformedCollisionAreas(
						Global.halfScrW, Global.halfScrH);
			}
			currSubSys.loadResource(loadingProgress);
			load.getFrame(2).paintFrame(g);
			// Below 100 the overlay stays fully opaque; from 100 onward it fades by 0.05 per
			// frame.
			if (loadingProgress >= 100) {
				if (loadingAlpha > 0) {
					loadingAlpha -= .05f;
				}
			} else
				loadingAlpha = 1.0f;
			
			
			g.setColor(1.0f, 1.0f, 1.0f, loadingAlpha);
			// The clip reveals the bar in proportion to progress: a 400-pixel bar at progress 37
			// shows 400*37/100 = 148 pixels. Once progress reaches loadingStop, no clip is set and
			// the whole bar is drawn.
			if (loadingProgress<loadingStop)
			g.setClip((int) rect[0].x, (int) rect[0].y, (int) rect[0].width
					* loadingProgress / 100, (int) rect[0].height);
			load.getFrame(1).paintFrame(g);
			g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			
			if (Lan.TYPE==Lan.TYPE_EN) {
				instance.font.setSize(32);
			}else if (Lan.TYPE==Lan.TYPE_JP) {
				instance.font.setSize(36);
			}else {
				instance.font.setSize(44);
			}
			if (mm.gameType==0) {
			}
			instance.font.setSize(20);
			float len = instance.font.getWidth(Lan.tip[tipNo]);
			
			float f = (int) (len / rect[2].width - 1) * 20;

			// The hint is drawn wrapped to the width of rect[2].
			instance.font.drawStringMulti(g, Lan.tip[tipNo], rect[2].x, rect[2].y, 20, 0xFFFFFF, rect[2].width);
			// Loading ends only when progress reaches exactly 100, so loadingStop must be at least
			// 100. Finishing resets loadingStop, picks a new hint, releases the sprite and starts
			// the map manager's music.
			if (loadingProgress == 100) {
				loadingStop = 0;
				showLoading = false;
				tipNo = Tool.getRandom(Lan.tip.length);
				if (load != null) {
					load.clear();
					load = null;
				}
				mm.playBGM();
			}

		}
	}

}
