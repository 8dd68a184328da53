/*
 * Boots the game and routes input to it. The platform handler is stored and initialised in the
 * constructor, and the constructor also publishes the static instance. initGameSettings runs
 * initLanguages first, then configures resolution, frame rate, logging, asset root, login endpoint
 * and tween pools. create builds the game and the three shared digit fonts. render and renderHUD
 * then drive LSDefenseGame each frame. Touch and key callbacks forward to the game, some gated by
 * tutorial and loading state. The static press fields let isPressShow detect a long press from any
 * class.
 */
package com.brivavan.littlecommander2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AniFont;
import com.brivavan.fairytween.RoleAccessor;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.PressOnShow;
import com.brivavan.littlecommander2.lan.Lan_En;
import com.brivavan.littlecommander2.lan.Lan_Tw;
import com.brivavan.littlecommander2.lan.Lan_Zh;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

import java.io.File;

import zxd.util.TranslateUtil;

public class LSDefenseMain extends StageApplicationAdapter {

	public static final String REC_PATH = "brivavan/littlecommander2-dlc/";
	/** 存储用户头像 **/
	public static final String REC_Local = "Avatar/";
	/**
	 * Platform services from the launcher; its init() runs in the constructor before anything else
	 * uses it.
	 */
	public ILSDefenseHandler handler;
	public LSDefenseGame game;
	/**
	 * Set at the end of the constructor, so it stays null until a LSDefenseMain has been built.
	 */
	public static LSDefenseMain instance;
	public static AniFont numberVip;
	public static AniFont numberVipB;
	public static AniFont numberTime;

	protected int lastTouchX;
	protected int lastTouchY;
	public boolean soundInited;

	private PressOnShow pressShow;

	/**
	 * Time of the most recent world touch-down; isPressShow compares it with the current time.
	 */
	public static long pressTime = 0l;
	/**
	 * True between a world touch-down and the next world touch-up.
	 */
	public static boolean isPressed = false;

	public IPromoSystemDeviceHandler promoHandler;

	public LSDefenseMain(ILSDefenseHandler handler, IPromoSystemDeviceHandler promoHandler) {
		this.handler = handler;
		this.promoHandler = promoHandler;
		// Called before instance is assigned, so handler.init() cannot reach this object through
		// LSDefenseMain.instance.
		handler.init();
		instance = this;
	}

	@Override
	public void initGameSettings() {
		// Runs first; it sets the language and a root suffix, and the root suffix is then replaced
		// by the platform branch further down.
		initLanguages();
		Frame.debugRenderCalls = false;
		Gdx.input.setCatchMenuKey(true);
		Gdx.input.setCatchBackKey(true);
		// Both the world layer and the HUD layer use a fixed 1280x720 layout, separate from the
		// real window size passed to setDevSize below.
		Global.setScreenResolution(1280, 720);
		Global.setHUDResolution(1280, 720);
		Global.needItalicFont = true;
		Global.needBoldFont = true;

		// 游戏帧数
		setFps(30);
		// 游戏逻辑帧执行时间
		Global.setFrameDuration(50);
		// 设置是否支持手势缩放
		setEnablePinchZoom(true);

		// 设置日志显示级别：桌面为DEBUG，其他为NONE
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			Gdx.app.setLogLevel(Application.LOG_DEBUG);
		} else {
			Gdx.app.setLogLevel(Application.LOG_NONE);
		}

		System.out.println(System.getProperty("user.name"));
		// Desktop picks its asset root from the current user and working directory; other
		// platforms use an empty suffix. Both branches set the same login host and port before
		// resetIP, so resetIP sees the new values.
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			if (System.getProperty("user.name").equals("devuser")) {
				Global.setRootSuffix("D:/svn/lc2dlcOnline/dlc pc-pkg/Little DataArticles-Combine/");
			} else {
				File f = new File(System.getProperty("user.dir"));
				Global.setRootSuffix(f.getPath() + "/Little DataArticles-Combine/");
			}

			ClientHelper.loginServerHost = "login.server.example";
			ClientHelper.loginServerPort = 30001;
			ClientHelper.resetIP();
		} else {
			ClientHelper.loginServerHost = "login.server.example";
			ClientHelper.loginServerPort = 30001;
			ClientHelper.resetIP();
			Global.setRootSuffix("");
		}
		Global.spriteAntiAlias = true;
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// 初始化补间动画设置
		Tween.registerAccessor(TweenRole.class, new RoleAccessor());
		Tween.setWaypointsLimit(32);
		Tween.setCombinedAttributesLimit(32);
		Tween.ensurePoolCapacity(32);
		Timeline.ensurePoolCapacity(32);

		TranslateUtil.init();
	}

	/**
	 * Sets Sys.lan from the handler's language, forced to 0 on desktop and replaced by
	 * Sys.getDefaultLanguage() when it is not among 0–3. It then loads the matching text tables.
	 */
	public void initLanguages() {
		System.out.println("--------------------initLanguages-------------------");
		Sys.setSupportedLanguage(0, 1, 2, 3);
		int lan = handler.getSystemLanguage();
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			lan = 0;
		}
		if (!Sys.isSupported(lan)) {
			lan = Sys.getDefaultLanguage();
		}
		Sys.setLanguage(lan);

		if (Gdx.app.getType() == ApplicationType.Desktop) {
			Global.setRootSuffix("assets/ls/rpg/");
		} else {
			Global.setRootSuffix("ls/rpg/");
		}

		// 1 loads Lan_Zh and 2 loads Lan_Tw; 0, 3 and any other value load Lan_En.
		if (Sys.lan == 1) {
			Lan_Zh.init();
		} else if (Sys.lan == 2) {
			Lan_Tw.init();
		} else if (Sys.lan == 0) {
			Lan_En.init();
		} else {
			Lan_En.init();
		}

	}

	@Override
	public void create() {
		// The parent's create must run before the game and fonts are built, since they load
		// sprites from Sys.spriteRoot.
		super.create();
		// 创建游戏场景
		game = new LSDefenseGame();
		// The character arrays list the symbols each font can draw: digits plus 'v' for both VIP
		// fonts, and digits plus ':', '-' and '/' for the time font.
		char[] chrVip = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'v' };
		numberVip = new AniFont(new Playerr(Sys.spriteRoot + "numberVip", true, true), chrVip, 18, 18);
		numberVipB = new AniFont(new Playerr(Sys.spriteRoot + "numberVipB", true, true), chrVip, 42, 45);
		char[] chrVip2 = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', '-', '/' };
		numberTime = new AniFont(new Playerr(Sys.spriteRoot + "numberTime", true, true), chrVip2, 15, 24);

		pressShow = PressOnShow.getInstance();
	}

	/**
	 * Registers every music track and sound effect and tunes how sounds may overlap, then sets
	 * soundInited.
	 */
	public void initSound() {
		String suffix = "";
		// The asset names carry no extension, so the suffix (.mp3 on iOS, .ogg elsewhere) is set
		// on both players before init.
		if (Gdx.app.getType() == ApplicationType.iOS) {
			suffix = ".mp3";
		} else {
			suffix = ".ogg";
		}

		SoundPlayer.setSuffix(suffix);
		MusicPlayer.setSuffix(suffix);

		String[] musicName = {
				Sys.soundRoot + "force0",
				Sys.soundRoot + "force1",
				Sys.soundRoot + "force2",
				Sys.soundRoot + "fire",
				Sys.soundRoot + "sw_nuclear",
				Sys.soundRoot + "ui_win",
				Sys.soundRoot + "ui_lost",
				Sys.soundRoot + "theme_danger",
				Sys.soundRoot + "theme0" };
		// One flag per track, in the same order as musicName; adding a track means adding its flag
		// at the same position.
		MusicPlayer.init(musicName, new boolean[] { true, true, true, true, false, false, false, true, true });
		String[] sndName = {
				Sys.soundRoot + "die_fly",
				Sys.soundRoot + "die_heli",
				Sys.soundRoot + "die_plane",
				Sys.soundRoot + "die_soldier0",
				Sys.soundRoot + "die_soldier1",
				Sys.soundRoot + "die_soldier2",
				Sys.soundRoot + "die_soldier3",

				Sys.soundRoot + "enter_fly",
				Sys.soundRoot + "enter_heli",
				Sys.soundRoot + "enter_kirlo",
				Sys.soundRoot + "enter_plane",
				Sys.soundRoot + "enter_robo",
				Sys.soundRoot + "enter_soldier",
				Sys.soundRoot + "enter_tank0",
				Sys.soundRoot + "enter_tank2",
				Sys.soundRoot + "enter_truck",

				Sys.soundRoot + "explo_building0",
				Sys.soundRoot + "explo_building1",
				Sys.soundRoot + "explo_building2",
				Sys.soundRoot + "explo_cannon0",
				Sys.soundRoot + "explo_cannon1",
				Sys.soundRoot + "explo_common",
				Sys.soundRoot + "levelup",
				Sys.soundRoot + "place_tower0",
				Sys.soundRoot + "place_tower1",
				Sys.soundRoot + "sw_bio_explo",

				Sys.soundRoot + "sw_electric_fire",
				Sys.soundRoot + "sw_emp",
				Sys.soundRoot + "sw_fire_bomb",
				Sys.soundRoot + "sw_fire_bomber",
				Sys.soundRoot + "sw_laser0",
				Sys.soundRoot + "sw_laser1",
				Sys.soundRoot + "sw_nuclear_explo",
				Sys.soundRoot + "t00_gatling0",
				Sys.soundRoot + "t02_missile",
				Sys.soundRoot + "t04_radar",
				Sys.soundRoot + "t05_antiair",
				Sys.soundRoot + "t06_cannon",
				Sys.soundRoot + "t07_prism0",
				Sys.soundRoot + "t07_prism1",
				Sys.soundRoot + "t08_mgun0",
				Sys.soundRoot + "t08_mgun4",
				Sys.soundRoot + "t09_oil",
				Sys.soundRoot + "t10_mine",
				Sys.soundRoot + "t11_poison0",
				Sys.soundRoot + "t11_poison1",
				Sys.soundRoot + "t12_energy",
				Sys.soundRoot + "t13_laser0",
				Sys.soundRoot + "t13_laser1",
				Sys.soundRoot + "t14_cannon",
				Sys.soundRoot + "t15_v3",
				Sys.soundRoot + "tower_place0",
				Sys.soundRoot + "tower_place1",
				Sys.soundRoot + "tower_upgrade",
				Sys.soundRoot + "ui_achievement",
				Sys.soundRoot + "ui_btn",
				Sys.soundRoot + "ui_error",
				Sys.soundRoot + "ui_get_credits",
				Sys.soundRoot + "ui_get_module",
				Sys.soundRoot + "ui_pass",

				Sys.soundRoot + "ui_select",
				Sys.soundRoot + "ui_start",
				Sys.soundRoot + "ui_unselect",
				Sys.soundRoot + "ui_select_tower",
				Sys.soundRoot + "ui_deselect_tower",
				Sys.soundRoot + "ui_sell_tower",

				Sys.soundRoot + "ui_press",
				Sys.soundRoot + "ui_switch",
				Sys.soundRoot + "t17_tesla",
				Sys.soundRoot + "t18_cow",
				Sys.soundRoot + "t18_fire",
				Sys.soundRoot + "t16_laser0",

				Sys.soundRoot + "getreward",

				Sys.soundRoot + "skilldog",
				Sys.soundRoot + "skillhot",
				Sys.soundRoot + "skillscan" };

		// Indexes into sndName are the sound ids; the length array below is matched to them by
		// position, so a sound inserted here needs its length inserted at the same index.
		SoundPlayer.init(sndName);
		// 设置音效长度，防止同时调用多个音效
		SoundPlayer.setSndLength(new long[] { 1149, 2089, 1906, 940, 992, 757, 1018, 8777, 3709, 4179,

		5564, 1306, 3552, 3892, 4728, 3813,

		2351, 2272, 2324, 4231, 2246,

		2638, 1097, 1828, 1358, 3030, 1044, 3030,

		2455, 4832, 4911, 4571, 6373, 757,

		1724, 2089, 1462, 1436, 1227, 2403, 1044,

		1384, 1018, 888, 992, 1828, 3422, 2403, 992, 2246,

		2220, 1227, 1619, 1358, 6373, 1044, 548, 1253,

		1332, 1462, 626, 5224, 600,

		1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,

				402, 2165, 1542, 6455 });

		SoundPlayer.setMaxSndSum(8);
		// 设置音效密集连播时的最小长度
		for (int i = 2; i < SoundPlayer.minDivide.length; i++) {
			SoundPlayer.minDivide[i] = 350;
		}
		for (int i = 0; i < SoundPlayer.minDivide.length; i++) {
			// Every sound id is limited to a multi-sum of 2.
			SoundPlayer.setMultiSum(i, 2);
		}
		soundInited = true;

		SoundPlayer.initItem(0);
	}

	/**
	 * Game logic advances before drawing, so each frame shows the state after this tick; drawing
	 * is bracketed by begin/end with blending on.
	 */
	public void render(Graphics g) {
		game.logic();
		g.begin();
		g.enableBlending();
		game.render(g);
		g.end();
	}

	public void renderHUD(Graphics g) {
		g.begin();
		g.enableBlending();
		game.renderHUD(g);
		// Drawn after the game HUD so the press indicator appears on top.
		pressShow.paint(g);
		g.end();
	}

	public void resume() {

	}

	public void pause() {

	}

	/**
	 * Records when and that the world was pressed before forwarding, so isPressShow can time the
	 * hold; always returns false.
	 */
	public boolean pTouchDown(float x, float y, int pointer) {
		pressTime = Tool.getCurrTimeMM();
		isPressed = true;
		game.pointerPressed(x, y, pointer);
		return false;
	}

	public boolean pTouchDragged(float x, float y, int pointer) {
		game.pointerDragged(x, y, pointer);
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		game.pointerReleased(x, y, pointer);
		// Cleared after forwarding, which ends any long press isPressShow reports.
		isPressed = false;
		return false;
	}

	@Override
	public void pHUDToucDown(float x, float y, int pointer) {
		game.HUDPointerPressed(x, y, pointer);
	}

	@Override
	public void pHUDTouchDragged(float x, float y, int pointer) {
		game.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public void pHUDTouchUp(float x, float y, int pointer) {
		game.HUDPointerReleased(x, y, pointer);
		// Any HUD release hides the press indicator, even if the world press is still held.
		pressShow.hide();
	}

	public void pKeyTyped(char character) {
		// Typed characters reach the game and the parent only once the fetch has finished and no
		// tutorial is running.
		if (LSDefenseGame.instance.fetch.finished && !LSDefenseGame.instance.turorial.isTutoring()) {
			game.keyTyped(character);
			super.pKeyTyped(character);
		}
	}

	public void pKeyDown(int keycode) {
		// Desktop-only shortcuts run before the tutorial check, so they still work during a
		// tutorial. One keycode sends a player-guide step and finishes the current tutorial
		// action, and the other prints font memory info.
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			if (keycode == 81) {
				LC2Client.playerGuide((short) 99);
				LSDefenseGame.instance.turorial.finishAction();
			} else if (keycode == 69) {
				System.out.println(LSDefenseGame.instance.font.getMemInfo());
			}
		}
		if (!LSDefenseGame.instance.turorial.isTutoring()) {
			game.keyDown(keycode);
		}
	}

	public void pKeyUp(int keycode) {
		if (!LSDefenseGame.instance.turorial.isTutoring()) {
			game.keyUp(keycode);
		}
	}

	public static boolean isPressShow() {
		// True only while a press is held and more than 300 ms have passed since it began. For
		// example, a touch-down at 1000 gives false at 1300 and true at 1301, until pTouchUp
		// clears isPressed.
		return Tool.getCurrTimeMM() - pressTime > 300 && isPressed;
	}

}
