/*
 * Runs one defense-map session: it owns the map, the bullet renderer, the notification and toast
 * managers, the HUD hit areas, the sprite players and the per-level counters, and it publishes
 * itself through a static instance. The constructor registers the instance and starts an endless
 * yoyo tween on a TweenRole. After that, initMap builds the map and its helpers, and init resets
 * the data and clears the load flag. loadResource is then polled with a progress value and loads
 * one asset group per qualifying call. Its last step marks loading done, sets the map view and, on
 * the first local level with the guide not yet seen, queues the tutorial steps.
 *
 * Runs one defense battle on an LSDefenseMap, from level setup through per-frame stepping to
 * drawing and teardown. setLevel configures mode, starting money, counters and a fresh
 * EnemyHandlerManager for the chosen level and game type. Each frame, logic steps notifications
 * and toasts, then, unless a dialog is open, runs a number of prepare and game sub-steps picked by
 * speedUpLv. Each game sub-step drives the enemy handler, the entrance arrows, bullets, map logic
 * and role movement, and rebuilds the turret and enemy lists. paint draws the normal view plus an
 * upgrade-range overlay, and clear releases images, animations and the static bullet pools.
 *
 * Runs touch input and drawing for a tower-defense battle map, on top of the base MapManager. The
 * press, drag and release handlers branch on `state`: 0 sends taps to turret handling, pickable
 * items or special weapons; 5 sends them to turret handling and tower placement on free tiles; 4
 * moves the laser. Drawing stacks the map, enemy path arrows, bullets, planes, explosions and
 * decals, with HUD overlays for the turret upgrade menu and the command icons. `pointerPressed`
 * stores the camera position that drag and release later compare against, and `pointerReleased`
 * always clears the per-gesture selection fields at its end. A weapon costs `weaponPoint`; when
 * that runs short, a dialog offers to pay with crystals instead.
 *
 * Runs a two-sided defence map: it places towers on the tile grid, marks the tiles they cover as
 * blocked, charges their price and counts builds. It draws the HUD layers that the current state
 * selects. Before each red or blue wave it records the coming enemies and flags entrance arrows on
 * the paths those enemies use. The prepare methods read path and entrance data from
 * handlerManager, so handlerManager must be set before either one is called, and each side's arrow
 * arrays are sized from its path count on the first call only.
 *
 * Draws a sliding detail panel for the selected turret. The panel holds a background frame, three
 * bars filled by clipping, previews of the turret at each level and at its current level, the
 * tower name, labelled stat values, two attack-mode captions and an optional equipped-mode title.
 * drawTowerDetails reads selectedTurret, control, towerDetialArea and towerState. Each call moves
 * the private showSelectedTowerStep one step, so the slide advances once per call. Several
 * branches also overwrite entries in the public towerAttPct, towerSpeedPct and towerRangePct
 * tables as they draw, so those entries hold values for the last turret shown. towerDetialArea
 * needs at least 18 entries, because indices 0 to 17 are read.
 *
 * Runs the in-map build, upgrade and commander-skill HUD of a tower-defense level. showTowerBuild
 * and showCommandBuild lay out radial menus around a tapped tile or the selected turret in HUD
 * coordinates, and showUpgrade places four upgrade buttons around a turret. Each show method
 * records a menu mode through setTowerState. The draw methods run every frame, ease menu icons
 * toward their targets and slide or rotate the control panel one step per call. Position rows hold
 * [startX, startY, targetX, targetY], so a show method must fill them before the matching draw
 * method moves icons from start to target.
 *
 * Draws the battle heads-up display over a map and builds the objective text shown in it. The
 * public fields hold the match state: money, weapon points, speed level, mission type, elapsed
 * time and the prepare state of each side. Three private draw methods render the speed-control
 * strip, the single-player HUD and the two-side versus HUD. Each draw shifts its elements by
 * showControlsOffset[showControlsStep], so changing showControlsStep slides the whole HUD. The
 * shared font's size is changed in place, so the order of setSize calls decides the size of every
 * later string.
 *
 * Draws the HUD of a defense map and routes HUD touches. It draws the pre-battle build panel and
 * the sliding panels that list each side's incoming wave. Both pointer handlers wait for
 * loadFinish, then let an open dialog and the notification manager claim the event, and only then
 * branch on state. A press mostly records the pressed button in pushButId, a picked weapon in
 * selectedWeapon or finishWeapon, and the press point. The drawing methods read pushButId to scale
 * the pressed button, so feedback shows on the next frame.
 *
 * Handles one tower-defense map session: it reacts to HUD touch releases, leaves or restarts the
 * match, offers desktop debug keys and shows a rotating decal. HUDPointerReleased picks its
 * behaviour from state. In state 0 it runs the in-fight buttons, in state 5 the pre-fight
 * placement buttons, and in state 2 it hands the release to the finish dialog. Each handled
 * release sets a static flag on LSDefenseGame so later handlers skip that event, and sets
 * blockMapHandle so the map does not also act on it. Scene changes (levelGame, excReplay, the
 * local exitGame path) run inside Gdx.app.postRunnable or setCurrSys callbacks rather than
 * directly in the input handler.
 *
 * Runs one defence match: the aiming overlay and release of special weapons, the money, score,
 * kill and crystal counters, the background music, and the end-of-match report. A special weapon
 * goes out in three steps: the caller sets selectedWeapon and fromTower, drawDecalStage draws the
 * aim overlay while a weapon is selected, and releaseSpecialWeapon spawns the effect and clears
 * the selection. readyFinishGame runs its report once per match, guarded by finished, and picks
 * the request type from gameType and isEndless. finishGameLocal then moves the result to the
 * render thread and switches to state 2.
 *
 * Runs one defense-map session: it holds the player's money, the tower and command slots chosen
 * for the match, and a towerState value that decides which touch handler acts on input. Touches go
 * through paired HUD and map handlers for press, drag and release. Press and drag only record a
 * highlighted target (selectBuildTowerId, selectCommandId, selectedUpgradeMenu). Release acts only
 * if the finger is still on that same target. Prices come from Lc2DefHandler tower definitions
 * scaled by supplyBuildBackPercent, and the finish methods hand a result object to the game-finish
 * dialog on the rendering thread.
 *
 * Sets up a tower-defense battle map. gamePreInit stores the alignment mode and both map ids, then
 * builds the enemy routes, places the rival's towers, and finally picks the control configuration
 * by game type. For ladder or campaign games with anthor 0 or 1, route building also loads a
 * matched map's path definition and merges both route sets through PathHandler. It then gives
 * start and end routes to handlerManager and spawns the buildings. rePlay reuses the stored ids to
 * reload the map file and rerun the same setup. sellTower frees the selected turret's grid cells
 * and refunds its value.
 */
package com.brivavan.littlecommander2;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.CallBackLater;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.DecalStage;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.j2me.lcdui.Updater;
import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.archive.TowerDeploy;
import com.brivavan.lc2.cmd.cs.AthleticsFinishCS;
import com.brivavan.lc2.cmd.cs.AthleticsFinishSC;
import com.brivavan.lc2.cmd.cs.EmpireFinishCS;
import com.brivavan.lc2.cmd.cs.EmpireFinishSC;
import com.brivavan.lc2.cmd.cs.MissionFinishCS;
import com.brivavan.lc2.cmd.cs.MissionFinishSC;
import com.brivavan.lc2.cmd.cs.MissionInfiniteCS;
import com.brivavan.lc2.cmd.cs.MissionInfiniteSC;
import com.brivavan.lc2.def.AthleticsDetail;
import com.brivavan.lc2.def.EmpireDetail;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.util.AntiCrackNum;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastManager;
import com.brivavan.littlecommander2.bean.AchieveManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.bean.SpecialWeaponFinish;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.bullet.AntiAirBullet;
import com.brivavan.littlecommander2.bullet.BigCannonBullet;
import com.brivavan.littlecommander2.bullet.BulletLine;
import com.brivavan.littlecommander2.bullet.CannonBullet;
import com.brivavan.littlecommander2.bullet.Coins;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.bullet.HotOilBullet;
import com.brivavan.littlecommander2.bullet.Mine;
import com.brivavan.littlecommander2.bullet.MineOnLand;
import com.brivavan.littlecommander2.bullet.Missile4Air;
import com.brivavan.littlecommander2.bullet.Missile;
import com.brivavan.littlecommander2.bullet.PerfectRound;
import com.brivavan.littlecommander2.bullet.Poison;
import com.brivavan.littlecommander2.bullet.PoisonBullet;
import com.brivavan.littlecommander2.bullet.PoisonGasMine;
import com.brivavan.littlecommander2.bullet.PoisonGasMineOnLand;
import com.brivavan.littlecommander2.bullet.SW_AirShip;
import com.brivavan.littlecommander2.bullet.SW_AirShipBomb;
import com.brivavan.littlecommander2.bullet.SW_Bomb;
import com.brivavan.littlecommander2.bullet.SW_Bomber;
import com.brivavan.littlecommander2.bullet.SW_Dog;
import com.brivavan.littlecommander2.bullet.SW_DogBomber;
import com.brivavan.littlecommander2.bullet.SW_Electric;
import com.brivavan.littlecommander2.bullet.SW_Fanaticism;
import com.brivavan.littlecommander2.bullet.SW_Light;
import com.brivavan.littlecommander2.bullet.SW_Mine;
import com.brivavan.littlecommander2.bullet.SW_NuclearBomb;
import com.brivavan.littlecommander2.bullet.SW_PoisonRocket;
import com.brivavan.littlecommander2.bullet.SW_RaderScan;
import com.brivavan.littlecommander2.bullet.SW_SkyCrack;
import com.brivavan.littlecommander2.bullet.SW_SkyCrackBomb;
import com.brivavan.littlecommander2.bullet.UIItemAccelerate;
import com.brivavan.littlecommander2.bullet.UIItemMove;
import com.brivavan.littlecommander2.bullet.V3MissileBullet;
import com.brivavan.littlecommander2.commander.TowerCommander;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelWaveBean;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Exchange;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameFinish;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GamePause;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameTask;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.BaseEnemyBuild;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.enemy.CrackableBurst;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.enemy.PathArrow;
import com.brivavan.littlecommander2.enemy.TDRole;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.map.MatchBean;
import com.brivavan.littlecommander2.map.PathBeanLoader;
import com.brivavan.littlecommander2.map.PathHandler;
import com.brivavan.littlecommander2.map.Paths;
import com.brivavan.littlecommander2.map.Player_Ladder;
import com.brivavan.littlecommander2.map.Player_World;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.tower.T07_PrismTurret;
import com.brivavan.littlecommander2.tower.T08_MachineGunTurret;
import com.brivavan.littlecommander2.tower.T12_EnhanceTurret;
import com.brivavan.littlecommander2.tower.TurretHandler;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;
import com.brivavan.littlecommander2.tutorial.ActionManager;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.util.AvaterHandler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Extends MapManager and fills in its initMap, initDefaultStart, init and loadResource hooks; the
 * base class also receives the same map object through super.map.
 */
public class LSDefenseMapManager extends MapManager {

	public static final int MODE_NORMAL = 0;
	public static final int MODE_LUCK = 1;

	// 游戏类型 0为标准单屏游戏, 1为天梯PVP, 2为联机PVP
	public static final byte GTYPE_LOCAL = 0;
	public static final byte GTYPE_LADDER = 1;
	public static final byte GTYPE_BATTLE = 2;

	// 过度菜单索引
	public static final int MENU_UPGRADE = 0;
	public static final int MENU_SELL = 1;
	public static final int MENU_DETAILS = 2;
	public static final int MENU_COMMAND = 3;

	// 任务类型
	public static final int MISSION_WAVE = 0;
	public static final int MISSION_TIME = 1;
	public static final int MISSION_SUM = 2;
	public static final int MISSION_TIMERACE = 3;

	/**
	 * Holds the most recently constructed manager, because every constructor call overwrites it;
	 * the tutorial branch of loadResource pauses through this reference rather than through this.
	 */
	public static LSDefenseMapManager instance;

	public static int plunderTime;

	// ==============关卡内游戏状态定义================
	/**
	 * 等待准备阶段
	 */
	public static final int FIGHTBEFORE = 5;
	/**
	 * 游戏进行中
	 */
	public static final int NORMAL = 0;
	/**
	 * 游戏完成
	 */
	public static final int FINISH = 2;
	/**
	 * 激光状态
	 */
	public static final int LASER = 4;
	/**
	 * Takes one of FIGHTBEFORE, NORMAL, FINISH or LASER; these codes are 5, 0, 2 and 4, so they
	 * are not a contiguous range and cannot be used as array indexes.
	 */
	public int state = NORMAL;

	// ==============炮座游戏状态定义================
	/**
	 * 炮座空白不显示
	 */
	public static final int TOWER_NULL = 0;
	/**
	 * 显示建造
	 */
	public static final int TOWER_BUILD = 1;
	/**
	 * 显示升级
	 */
	public static final int TOWER_UPGRADE = 2;
	/**
	 * 显示详情
	 */
	public static final int TOWER_DETAILS = 3;
	/**
	 * 显示指挥
	 */
	public static final int TOWER_COMMAND = 4;
	/**
	 * Takes one of the TOWER_* codes and starts at TOWER_NULL (0).
	 */
	public int towerState = 0;

	/** 状态 */
	private static final int OUT = 1;
	private static final int STAY = 2;
	private static final int IN = 3;
	private static final int DISP = 0;
	/** 播动画分支 */
	private static final int BA_NULL = -1;
	private static final int BA_LT = 1;// 左上
	private static final int BA_RT = 2;// 右上
	private static final int BA_RD = 3;// 右下
	private static final int BA_LD = 4;// 左下

	/**
	 * Static and created once in the static block, so every manager instance shares it; the
	 * constructor of each instance adds its tween to this shared manager.
	 */
	public static TweenManager tweenManager;
	static {
		tweenManager = new TweenManager();
	}
	public LSDefenseGame game;

	public LSDefenseMap map;

	public CrackableBurst burstCrack;

	public Playerr smoke;

	public Playerr flame;

	public Image cloud1;

	public Image s2;

	public Image s3;

	/* 覆盖在各种敌人上的效果 */
	public Image smoke0;
	public Image smoke1;
	public Image fire0;
	public Image fire1;
	public Image poison;
	public Image oil0;

	/* 本地玩家的士兵兵种 */
	protected byte selfColor;
	/* 敌方玩家的士兵兵种 */
	protected byte otherColor;

	private SW_Light sw_Light;

	/**
	 * 是否反转ds
	 */
	protected boolean dsRotate;
	protected boolean restarted;
	protected boolean isStartFight;// 该关卡是否开始（开战战界面，点了准备就开始战斗）
	public boolean isPaused;
	public boolean isEndless;// 是否为无限关卡
	private NotifyManager notifyManager;
	private ToastManager toastManager;
	public boolean finished = false;
	public boolean win = false;
	/**
	 * The constructor sets its a field to 1 and then tweens that role toward 0 and back without
	 * end.
	 */
	public TweenRole tweenRole = new TweenRole();

	public boolean newDiff = false;
	public byte diff;

	/** 路口 */
	protected int anthor;

	public int buildTowers;
	public int destroy;
	public int addMoney;

	/** 最大能赚到的钱 */
	public int addMoneyLimit;
	public int level;
	protected int selectedLevel;
	public int gameStepMM;
	public int gameStepTic;
	public byte gameType;

	/** 当前任务类型 */
	public int missionType;

	/** 当前玩法模式 */
	public int mode;
	/** 是否在教学关中 */
	public boolean isTutorialMission = false;
	/**
	 * A Vector, so its operations are synchronized; it holds CallBackLater entries.
	 */
	public Vector<CallBackLater> laters = new Vector<CallBackLater>();

	public ArrayList<BaseTurret> turrets = new ArrayList<BaseTurret>();

	public AntiCrackNum score = new AntiCrackNum();

	public AntiCrackNumF money = new AntiCrackNumF();

	public AntiCrackNum burshCrystal = new AntiCrackNum();

	private int pushButId = -1;
	/** 升级或者移动按钮的 X、Y */
	private float pressX, pressY;

	/** 选择技能后的跟随画笔的坐标 */
	private float weaponX, weaponY;
	public int selectedUpgradeMenu;// 宝座升级效果索引0~3
	private int selectBuildTowerId = -1;
	private int selectCommandId = -1;
	public BaseTurret selectedTurret;
	public BaseEnemy aimedEnemy;
	public CrackableBlock aimedBlock;
	private float camX, camY;// 镜头距离
	private float cameraX, cameraY;// 每次移动的距离
	private int centerX, centerY;
	private float HUDPressX;
	private float HUDPressY;
	Vector2 hudPt0;
	Vector2 hudPt1;
	Vector2 hudPt2;
	Vector2 hudPt3;
	public short[] towerIds = new short[6];

	public short[] commandIds = new short[5];
	public int[] maxLvTowerBuild;
	public boolean putTowerbol;
	public float weaponPoint = 100;
	public float skillEnergyGetPercent = 0f;
	public float supplyInitMoneyAdd = 0f;
	public float supplyBuildBackPercent = 0f;
	public EnemyHandlerManager handlerManager;
	public ArrayList<BaseEnemy> enemies = new ArrayList<BaseEnemy>();
	public MapControlConfig contConfig;
	public Vector<LevelWaveBean> nextEnemiesIdBlue;
	public Vector<LevelWaveBean> nextEnemiesIdRed;
	protected int matchSelectLevel;
	/** 释放技能的缓存位置 */
	protected float releaseSkillx, releaseSkilly;
	public BaseTurret fromTower = null;// 选中的基地单元
	private int spellTimes = 0;
	/**
	 * A table indexed by speedUpLv, whose valid range is 0..2; speedUpLv starts at 0, which
	 * selects the first entry, 1.
	 */
	private int[] speedUpRate = { 1, 4, 18 };
	public int speedUpLv = 0;
	public SpecialWeapon selectedWeapon;
	public SpecialWeaponFinish finishWeapon;
	/** 升级效果渐变动画 */
	public CycleNumF upgradeAlpha = new CycleNumF(true, true, 0, 0, 1, 0.05f);
	public CycleNumF upgradeHUDAlpha = new CycleNumF(true, false, 0, 0, 1, 0.1f);
	public BaseTurret currHandleTurret = null; // 当前处理的炮台基座

	private boolean isDragCamera = false;
	private boolean cancelTower;
	private boolean controlStateBeforeV3;
	private int sellMoney;

	public Playerr bullet;
	public BulletRender bulletRender;
	public Dialog dialog;
	public Playerr dialogAni;
	protected DecalStage ds;
	/** 渐变为DS */
	private float dsAlpha;

	public Playerr armIcon;

	/**
	 * 主HUD ani 用来判断点击 UI的CollisionArea 等等
	 */
	public Playerr control;
	/** 可造战车UI范围 */
	public CollisionArea towerDetialArea[];
	/** 开始战斗前，战斗面板的“游戏开始”、“vs.”显示UI范围 */
	public CollisionArea fightBeforeArea[];

	public CollisionArea settingArea[];

	public CollisionArea skillArea[];
	/** 技能UI范围 */
	public CollisionArea skillUiArea[];

	public CollisionArea missControl[];
	/* 主Hud的 UI面板图像范围 */
	public CollisionArea controlArea[];
	public CollisionArea vsArea[];

	/** 特效动画 */
	public Playerr effects;
	/**
	 * A slide-in curve of 23 entries: it rises from -600 in steps of 50 to 0, overshoots to 50 in
	 * steps of 10, and settles back to 0.
	 */
	private int[] menuOffset = { -600, -550, -500, -450, -400, -350, -300, -250, -200, -150, -100, -50, 0, 10, 20, 30,
			40, 50, 40, 30, 20, 10, 0, };
	private int selectedMenu = -1;

	private boolean menuIn;
	/** 关卡开始,备战状态 */
	private int prepareLimit = 10;
	private int prepareStayLimit = 60;
	private int prepareStepPixel = 25;
	private int prepareStateBlue;
	private int prepareStateRed;
	private int prepareStepBlue, prepareStepRed;
	private int menuOffsetIndex;
	private int blueWave = 0, redWave = 0;

	public Frame laserAim;

	/**
	 * Three parallel tables of 19 percentages each (attack, speed, range); an index into one
	 * should be valid for all three.
	 */
	public int[] towerAttPct = new int[] { 10, 10, 30, 20, 0, 70, 70, 60, 20, 30, 50, 30, 0, 70, 90, 100, 80, 90, 100 };
	public int[] towerSpeedPct = new int[] { 90, 100, 60, 100, 100, 80, 40, 30, 80, 60, 20, 50, 60, 50, 30, 10, 100, 80,
			60 };
	public int[] towerRangePct = new int[] { 30, 30, 50, 20, 50, 60, 60, 50, 50, 40, 40, 50, 50, 50, 70, 90, 70, 80, 90 };

	private int showSelectedTowerStep;
	/**
	 * A shorter slide curve of 9 entries: -250 rising in steps of 50 to -50, a jump to 30, then
	 * back down in steps of 10 to 0.
	 */
	private int showSelectedTowerOffset[] = { -250, -200, -150, -100, -50, 30, 20, 10, 0 };

	public int[] killsByTower;
	public int[] kills;
	private int selectTileX;
	private int selectTileY;
	public int[] towerBuild;
	private int[] showArrowsBlue;
	private int[] showArrowsRed;
	private int[] mapEntranceArrowBlue;
	private int[] mapEntranceArrowRed;

	public int[] tearDowns;

	public int tearBuildCount;

	protected Dialog_GameFinish gameFinish;

	public Playerr aim;

	public Playerr specialWeapon;
	/**
	 * Six rows of four floats each, paired with totleCommand; towerBuildPos below has the same 6x4
	 * shape and is paired with totleTower.
	 */
	private float[][] commandBuildPos = new float[6][4];
	private int totleCommand = 0;
	private float[][] towerBuildPos = new float[6][4];
	private int totleTower = 0;

	private int spreadSpeed = 20;
	private int buildAnthor = -1;

	/** 显示车子操作栏 */
	protected boolean showControls = true;
	/**
	 * Seven offsets per table, indexed by showControlsStep (0..6); the first table grows by 15 per
	 * step, the second by about 86.5 per step, ending at 90 and 519.
	 */
	public int[] showControlsOffset = { 0, 15, 30, 45, 60, 75, 90 };
	public int[] showControlsOffset2 = { 0, 86, 173, 260, 346, 432, 519 };

	public int showControlsStep = 0;

	public Playerr hpAni;

	public boolean v3Ready;
	public boolean onlyGatling;

	public Playerr explo_blood;
	public Playerr explo_building;
	public Playerr explo_bullet;
	public Playerr explo_cannon;
	public Playerr explo_cannon1;
	public Playerr explo_ion;
	public Playerr explo_vehicle;
	public Playerr explo_emp;
	private Playerr hallPlayer;
	public Playerr icon;
	public Playerr[] arrowsRed;
	public Playerr[] arrowsBlue;
	public Playerr[] enemiesAni;
	public BaseTurret[] towers;
	private int onPathNo, onPathIndex;
	private int controlRotate = 0;

	private int[] skillCdAni = new int[5];

	private int putTowerLv = 0;
	private int putTowerSelect = 0;
	public Playerr explo_v3;
	private boolean isSpeMode = false;// 长按能量
	private boolean couldReleaseWeapon = false;

	private int airship_BombX = 0;
	protected boolean blockMapHandle;
	private boolean loadFinish;

	int finishCoinNumber = 0;
	int finishDestroyNumber = 0;
	int finishKillNumber = 0;

	public LSDefenseScene cover;

	/**
	 * The game must already carry its scene, because cover is read from it here. The tween runs
	 * with type code 4 toward 0 over 0.7 s, and repeatYoyo(-1, 0.5f) repeats it forever with a 0.5
	 * s delay before each reversal.
	 */
	public LSDefenseMapManager(LSDefenseGame game) {
		super(game);

		this.game = game;
		cover = game.scene;
		instance = this;
		tweenRole.a = 1;
		Tween.to(tweenRole, 4, 0.7f).target(0f).repeatYoyo(-1, 0.5f).start(tweenManager);
	}

	@Override
	protected void initMap() {
		map = new LSDefenseMap(this);
		bulletRender = new BulletRender(map, this);
		notifyManager = NotifyManager.getInstance();
		toastManager = new ToastManager(this, map);
		super.map = map;
		this.contConfig = new MapControlConfig();
	}

	@Override
	public void initDefaultStart() {
	}

	@Override
	public void init() {
		super.init();
		resetDatas();
		Global.spriteAntiAlias = false;
		blockMapHandle = false;
		/** 是否已加载完成过 */
		loadFinish = false;
	}

	@Override
	public void loadResource(int progress) {

		if (!loadFinish && progress % 5 == 0) {
			// fire0 stands in for the whole image group; all nine images load together on one
			// call.
			if (fire0 == null) {
				fire0 = Tool.getImage(Sys.spriteRoot + "fx_flame1");
				fire1 = Tool.getImage(Sys.spriteRoot + "flame");
				smoke0 = Tool.getImage(Sys.spriteRoot + "smoke");
				smoke1 = Tool.getImage(Sys.spriteRoot + "smoke1");

				poison = Tool.getImage(Sys.spriteRoot + "poison");

				oil0 = Tool.getImage(Sys.spriteRoot + "oil0");
				s2 = Tool.getImage(Sys.spriteRoot + "s2");
				s3 = Tool.getImage(Sys.spriteRoot + "s3");
				cloud1 = Tool.getImage(Sys.spriteRoot + "cloud1");
			} else if (aim == null) {
				aim = new Playerr(Sys.spriteRoot + "Aim");
				specialWeapon = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
			} else if (control == null) {
				control = new Playerr(Sys.spriteRoot + "UI_Control", true, true);
				control.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				// The areas are reshaped around the half-screen centre. skillArea and missControl
				// come from the same frame (action 8, frame 0) as separate arrays, while
				// skillUiArea uses origin 0,0. The tutorial later reads missControl[4] and
				// missControl[6], so that frame must keep at least seven areas.
				skillArea = control.getAction(8).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				towerDetialArea = control.getAction(1).getFrame(0).getReformedCollisionAreas(Global.halfScrW,
						Global.halfScrH);
				fightBeforeArea = control.getAction(4).getFrame(8).getReformedCollisionAreas(Global.halfScrW,
						Global.halfScrH);
				vsArea = control.getAction(4).getFrame(9).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				controlArea = control.getAction(4).getFrame(4).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				missControl = control.getAction(8).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				skillUiArea = control.getAction(8).getFrame(2).getReformedCollisionAreas(0, 0);
			} else if (gameFinish == null) {
				gameFinish = new Dialog_GameFinish(this);
			} else if (armIcon == null) {
				armIcon = new Playerr(Sys.spriteRoot+"UI_Icon");
			} else {
				// This check has no else, so icon and hallPlayer load on the same call as the next
				// missing group in the chain below.
				if (icon == null) {
					icon = new Playerr(Sys.spriteRoot + "Icon", true, true);
					hallPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
				}
				if (explo_cannon == null) {
					explo_ion = new Playerr(Sys.spriteRoot + "Explo_Ion", true, true);
					explo_blood = new Playerr(Sys.spriteRoot + "Explo_blood");
					explo_building = new Playerr(Sys.spriteRoot + "Explo_building", true, true);
					explo_bullet = new Playerr(Sys.spriteRoot + "Explo_bullet");
					explo_cannon = new Playerr(Sys.spriteRoot + "Explo_cannon");
					explo_cannon1 = new Playerr(Sys.spriteRoot + "Explo_cannon1");
					explo_emp = new Playerr(Sys.spriteRoot + "Explo_emp");
					explo_v3 = new Playerr(Sys.spriteRoot + "Explo_v3", true, true);
					explo_vehicle = new Playerr(Sys.spriteRoot + "Explo_vehicle");
				} else if (arrowsRed == null) {
					arrowsRed = new Playerr[4];
					for (int i = 0; i < arrowsRed.length; i++) {
						arrowsRed[i] = new Playerr(Sys.spriteRoot + "Arrow", true, true);
						arrowsRed[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					}
					arrowsBlue = new Playerr[4];
					for (int i = 0; i < arrowsBlue.length; i++) {
						arrowsBlue[i] = new Playerr(Sys.spriteRoot + "Arrow", true, true);
						arrowsBlue[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					}
				} else if (towers == null) {
					// Builds one preview turret per slot of towerIds (6), drawn in selfColor; the
					// ids must already be set by the time this step runs.
					towers = new BaseTurret[towerIds.length];
					for (int i = 0; i < towerIds.length; i++) {
						towers[i] = TurretHandler.getTower(map, towerIds[i], true, (byte) 16, selfColor);
					}
				} else if (enemiesAni == null) {
					// Sprite names use a two-digit index: i = 7 gives the suffix "07" and i = 12
					// gives "12". A local game loads only the opponent's colour. Other game types
					// use a double-length array whose first half is selfColor and whose second
					// half is otherColor. For a gameType other than ladder or battle, the second
					// half stays null.
					if (gameType == GTYPE_LOCAL) {
						// 初始化敌方单位
						String startStr = Statics.getColorEnemy(otherColor);
						enemiesAni = new Playerr[Enemys.datas.length];
						for (int i = 0; i < enemiesAni.length; i++) {
							enemiesAni[i] = new Playerr(Sys.spriteRoot + startStr + ((i < 10) ? "0" : "") + i, false,
									false, false, Pixmap.Format.RGBA4444);
						}
					} else {
						// 初始化敌我双方单位
						enemiesAni = new Playerr[Enemys.datas.length * 2];
						String startStr = Statics.getColorEnemy(selfColor);
						for (int i = 0; i < Enemys.datas.length; i++) {
							enemiesAni[i] = new Playerr(Sys.spriteRoot + startStr + ((i < 10) ? "0" : "") + i, false,
									false, false, Pixmap.Format.RGBA4444);
						}
						// 是天梯
						if (gameType == GTYPE_LADDER) {
							startStr = Statics.getColorEnemy(otherColor);
							for (int i = 0; i < Enemys.datas.length; i++) {
								enemiesAni[i + Enemys.datas.length] = new Playerr(
										Sys.spriteRoot + startStr + ((i < 10) ? "0" : "") + i, false, false, false,
										Pixmap.Format.RGBA4444);
							}
						} else if (gameType == GTYPE_BATTLE) {
							startStr = Statics.getColorEnemy(otherColor);
							for (int i = 0; i < Enemys.datas.length; i++) {
								enemiesAni[i + Enemys.datas.length] = new Playerr(
										Sys.spriteRoot + startStr + ((i < 10) ? "0" : "") + i, false, false, false,
										Pixmap.Format.RGBA4444);
							}
						}
					}
				} else if (hpAni == null) {
					dialogAni = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
					hpAni = new Playerr(Sys.spriteRoot + "HP", false, false, false, Pixmap.Format.RGBA4444);
					smoke = new Playerr(Sys.spriteRoot + "Smoke");

					flame = new Playerr(Sys.spriteRoot + "Flame");
					bullet = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
					effects = new Playerr(Sys.spriteRoot + "Effects", true, true);
					// Must follow the effects load just above; it keeps frame 0 of action 19 as
					// the laser aim.
					laserAim = effects.getAction(19).getFrame(0);
				} else {
					// Final step: it runs once, on the first qualifying call after all groups are
					// loaded, and it stops further loading until init clears the flag.
					loadFinish = true;
					LSDefenseMain.instance.handler.setEnableAdRequest(false, 0);

                    System.gc();
					setMapView();

					// The tutorial setup applies only to local level 0 and only when the stored
					// guide value is 0.
					if (gameType == GTYPE_LOCAL && level == 0) {

						if (LC2Client.gameData.getGuide() == 0) {

							CollisionArea full = new CollisionArea(0, 0, Global.scrWidth, Global.scrHeight);

							// Zeroes every tower and command slot, then gives only slot 0 the id
							// 1, which limits the tutorial to a single tower and a single command.
							// The towers array was already built from the earlier ids, so it is
							// not rebuilt here.
							for (int i = 0; i < towerIds.length; i++) {
								towerIds[i] = 0;
							}
							for (int i = 0; i < commandIds.length; i++) {
								commandIds[i] = 0;
							}
							towerIds[0] = 1;
							commandIds[0] = 1;
							LSDefenseGame.instance.turorial.StartGroup((byte) 1);
							// Maps the map point at tile (5,4) into HUD coordinates. ww is the
							// ratio of HUD x to map x and is used as the scale for the tile size.
							// For example, with tileWH 64, map x is 320; if the HUD x is 480, then
							// ww is 1.5 and c3 is 96 by 96.
							Vector2 v2 = StageApplicationAdapter.instance.convertPt2HUD(PMap.tileWH * 5, PMap.tileWH * 4);
							float ww = v2.x / (PMap.tileWH * 5);
							CollisionArea c3 = new CollisionArea(v2.x, v2.y, PMap.tileWH * ww, PMap.tileWH * ww);
							TutorialManager.addTutorial(15, c3, (byte) 2, (byte) 2,
									(byte) 0, (byte) 0);
							// Step 15 is registered before it is started. When Start returns true,
							// the game is paused through the static instance.
							boolean isEx = LSDefenseGame.instance.turorial.Start((byte) 15);
							if (isEx) {
								instance.pause();
							}
							// The remaining steps are only registered here. They reuse c3 for the
							// tile, the full-screen area, two HUD hit areas from missControl, and
							// the fixed area c4.
							TutorialManager.addTutorial(16, c3, (byte) 2, (byte) 2,
									(byte) 0, (byte) 0);
							TutorialManager.addTutorial(24, full, (byte) 2, (byte) -1, (byte) 0,
									(byte) 0);

							TutorialManager.addTutorial(25, missControl[6], (byte) 2, (byte) 1,
									(byte) 0, (byte) 0);

							// A fixed pixel rectangle that does not scale with the screen size,
							// unlike c3.
							CollisionArea c4 = new CollisionArea(974, 598, 120, 120);

							TutorialManager.addTutorial(17, c4, (byte) 2, (byte) 1, (byte) 0, (byte) 0);
							TutorialManager.addTutorial(18, c3, (byte) 2, (byte) 0, (byte) 0,
									(byte) 0);

							TutorialManager.addTutorial(19, c3, (byte) 2, (byte) 2,
									(byte) 0, (byte) 0);
							TutorialManager.addTutorial(20, c3, (byte) 2, (byte) 0, (byte) 0,
									(byte) 0);
							TutorialManager.addTutorial(21, c3, (byte) 2, (byte) 2,
									(byte) 0, (byte) 0);
							TutorialManager.addTutorial(22, c3, (byte) 2, (byte) 2, (byte) 0,
									(byte) 0);
							TutorialManager.addTutorial(23, full, (byte) 2, (byte) 2, (byte) 0,
									(byte) 0);
							TutorialManager.addTutorial(29, missControl[4], (byte) 2,
									(byte) 0, (byte) 0, (byte) 0);
							isTutorialMission = true;
						}

					} else {
						// Reached only when the game is not local or the level is not 0. A local
						// level 0 with the guide already done leaves isTutorialMission at its
						// current value.
						isTutorialMission = false;
					}
					System.out.println("LSDefenseMapManager =====   loadResource");
				}

			}
		}

	}

   /**
    * Returns the battle UI to its starting point. Non-zero game types go to state 5, which keeps
    * the enemy handler halted until the state changes, and the camera is reset through setMapView.
    */
   protected void resetDatas() {
      System.out.println("LSDefenseMapManager =====   resetDatas");
      state = 0;
      if (gameType != 0)
         setState(5);
      isStartFight = false;

      menuIn = false;
      menuOffsetIndex = 0;
      selectedMenu = -1;
      selectedTurret = null;
      setTowerState(0);
      setMapView();
   }

   /**
    * Shows the whole map, enables pinch zoom with the settings shown, and sets the zoom target to
    * the minimum so the view opens fully zoomed out with the camera at half the screen width.
    */
   private void setMapView() {
      map.setViewport(0, 0, map.mapRealWidth, map.mapRealHeight);
      map.setForceMinRect(true);
      StageApplicationAdapter.instance.setPinchZoomSettings(StageApplicationAdapter.instance.minPinchZoom, 1.5f, 0.05f);
      StageApplicationAdapter.instance.setCameraPos(Global.scrWidth /2, 0);
      StageApplicationAdapter.instance.setEnablePinchZoom(true);
      StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
      initDecalStage();
      
   }

   @Override
   public void clear() {
      super.clear();
      System.out.println("LSDefenseMapManager =====   clear");

      effects.clear();
      effects = null;

      fire0.recycle();
      fire0 = null;
      fire1.recycle();
      fire1 = null;
      smoke0.recycle();
      smoke0 = null;
      smoke1.recycle();
      smoke1 = null;
      poison.recycle();
      poison = null;
      oil0.recycle();
      oil0 = null;
      s2.recycle();
      s2 = null;
      s3.recycle();
      s3 = null;
      cloud1.recycle();
      cloud1 = null;

      specialWeapon.clear();
      specialWeapon = null;
      aim.clear();
      aim = null;
      control.clear();
      control = null;
      armIcon.clear();
      armIcon = null;
      icon.clear();
      icon = null;
      hallPlayer.clear();
      hallPlayer = null;

      explo_cannon.clear();
      explo_cannon = null;
      explo_blood.clear();
      explo_blood = null;
      explo_bullet.clear();
      explo_bullet = null;
      explo_emp.clear();
      explo_emp = null;
      explo_v3.clear();
      explo_v3 = null;
      explo_vehicle.clear();
      explo_vehicle = null;
      explo_building.clear();
      explo_building = null;
      explo_ion.clear();
      explo_ion = null;
      explo_cannon1.clear();
      explo_cannon1 = null;
      hpAni.clear();
      hpAni = null;
      smoke.clear();
      smoke = null;
      flame.clear();
      flame = null;
      bullet.clear();
      bullet = null;
      dialogAni.clear();
      dialogAni = null;

      bulletRender.release();

      for (int i = 0; i < arrowsRed.length; i++) {
         arrowsRed[i].clear();
         arrowsRed[i] = null;
      }
      arrowsRed = null;
      for (int i = 0; i < arrowsBlue.length; i++) {
         arrowsBlue[i].clear();
         arrowsBlue[i] = null;
      }
      arrowsBlue = null;
      // Tower slots may be empty, so only non-null entries are cleared.
      for (int i = 0; i < towers.length; i++) {
         if (towers[i] != null) {
            towers[i].clear();
            towers[i] = null;
         }
      }
      towers = null;
      for (int i = 0; i < enemiesAni.length; i++) {
         enemiesAni[i].clear();
         enemiesAni[i] = null;
      }
      enemiesAni = null;
      showArrowsRed = null;
      mapEntranceArrowRed = null;
      showArrowsBlue = null;
      mapEntranceArrowBlue = null;

      handlerManager.clear();

      // These pools are static, so releasing them affects every user of these bullet types, not
      // just this battle.
      Animation.releasePool();
      AntiAirBullet.releasePool();
      BigCannonBullet.releasePool();
      BulletLine.releasePool();
      CannonBullet.releasePool();
      Coins.releasePool();
      Explo.releasePool();
      HotOilBullet.releasePool();
      Mine.releasePool();
      MineOnLand.releasePool();
      Missile.releasePool();
      Missile4Air.releasePool();
      PerfectRound.releasePool();
      Poison.releasePool();
      PoisonBullet.releasePool();
      PoisonGasMine.releasePool();
      PoisonGasMineOnLand.releasePool();
      SW_Bomb.releasePool();
      SW_SkyCrackBomb.releasePool();
      SW_Dog.releasePool();
      SW_AirShipBomb.releasePool();
      UIItemAccelerate.releasePool();
      UIItemMove.releasePool();
      V3MissileBullet.releasePool();

      stopBGM();
   }

   /**
    * Must run before play starts. It fills every counter, money value and the enemy handler, and
    * relies on bulletRender and notifyManager already existing. The colors arrive as ints and are
    * narrowed to bytes.
    */
   public void setLevel(int level, byte diff, byte gameType, int selfColor, int otherColor) {
      this.selfColor = (byte) selfColor;
      this.otherColor = (byte) otherColor;
      turrets.clear();
      enemies.clear();
      this.level = level;
      mode = 0;
      this.diff = diff;

      for (int i = 0; i < towerIds.length; i++) {
         towerIds[i] = LC2Client.gameData.towerConfig[i];
      }

      for (int i = 0; i < commandIds.length; i++) {
         commandIds[i] = LC2Client.gameData.commanderConfig[i];
      }

      this.gameType = gameType;

      if (gameType == 0) {
         missionType = Missions.datas[level].missionType;
         speedUpRate = new int[] { 1, 4, 6 };
      } else {
         missionType = 3;
         speedUpRate = new int[] { 1, 4, 18 };
      }

      isSpeMode = false;
      onlyGatling = true;

      putTowerbol = false;
      // only towers with id 1 configured switches to mode 1
      boolean isLuckMode = false;
      // Examples: {0, 1, 0, 1, 0, 0} ends with the flag true, so mode becomes 1. {1, 5, ...} sets
      // it true, then clears it and breaks at the 5. All zeros never set it, so mode stays 0.
      for (int i = 0; i < towerIds.length; i++) {
         if (towerIds[i] > 0) {
            if (towerIds[i] == 1) {
               isLuckMode = true;
            } else {
               isLuckMode = false;
               break;
            }
         }
      }
      if (isLuckMode) {
         mode = 1;
      }
      fromTower = TurretHandler.getTower(map, 1, true, (byte) 16, (byte) 0);

      // Static counter, so it is reset for each new level.
      CrackableBlock.totalDropTower = 0;
      restarted = false;
      showControls = true;
      isEndless = false;
      gameStepMM = 0;
      prepareStateRed = 0;
      prepareStateBlue = 0;
      aimedEnemy = null;
      aimedBlock = null;
      spellTimes = 0;

      putTowerLv = 2;
      putTowerSelect = 0;

      sellMoney = 0;

      finished = false;

      score.setValue(0);
      burshCrystal.setValue(0);

      buildTowers = 0;

      // Each array has one slot more than the count it is sized by, so an index equal to that
      // count still fits. tearDowns has a fixed 50 slots.
      kills = new int[Enemys.datas.length + 1];
      killsByTower = new int[Statics.TOWER_SUM + 1];
      towerBuild = new int[Statics.TOWER_SUM + 1];
      maxLvTowerBuild = new int[Statics.TOWER_SUM + 1];
      tearDowns = new int[50];
      tearBuildCount = 0;

      AchieveManager.resetData();

      // Created only after mode is settled, because the handler receives mode, level and game type
      // when it is set up.
      handlerManager = new EnemyHandlerManager();
      handlerManager.setLevel(this, level, mode, gameType);

      redWave = 0;
      blueWave = 0;

      burstCrack = new CrackableBurst();
      burstCrack.loadMission(level, gameType);

      weaponPoint = 100f;

      if (gameType == 0) {
         money.setValue(LevelGQ.datas[level].money);
      } else if (gameType == 2) {
         // The local addMoney shadows the field of the same name, so the field is not changed
         // here.
         money.setValue(Lc2DefHandler.getInstance().getLevelZbBean(level).BuildMoney);

         // VIP bonus on the starting money, as a percentage of it
         int addMoney = (int) ((VipHandler.getEmpireInitCoins(VipHandler.getVipLevel()) / 100f) * money.getIntValue());

         // Example: BuildMoney 1000 and a VIP value of 10 give 10 / 100 × 1000 = 100, so money
         // starts at 1100 before the tactics bonus is added.
         money.addValue(addMoney);
      } else if (gameType == 1) {
         money.setValue(100000f);
      }

      skillEnergyGetPercent = TacticsHandle.getSkill_Energy((byte) 16);
      supplyInitMoneyAdd = TacticsHandle.getInit_Coins((byte) 16);
      money.addValue(supplyInitMoneyAdd);

      supplyBuildBackPercent = TacticsHandle.getTower_Build((byte) 16);


      blockMapHandle = false;

      speedUpLv = 0;

      isPaused = false;

      showArrowsRed = null;
      mapEntranceArrowRed = null;
      showArrowsBlue = null;
      mapEntranceArrowBlue = null;

      bulletRender.clear();

      notifyManager.clear(this);

      setMapView();
      ClientStatics.updataBurstMaxValue();

      newDiff = false;

      System.out.println("LSDefenseMapManager.setLevel  == " + level + "  " + diff + "  " + gameType);
   }

   @Override
   public void logic() {

      notifyManager.stepNotifications();
      toastManager.stepToasts();

      if (dialog != null) {
         return;
      }

      switch (state) {
         case 0:
            logicNormal();
            break;
         case 4:
            logicNormal();

            // Play keeps running during the lightning. When it ends, the weapon is executed,
            // controls come back, the selection is dropped, state returns to 0 and the fire sound
            // stops.
            if (!sw_Light.isisLighting()) {
               sw_Light.execute();
               showControls = true;
               selectedWeapon = null;
               setState(0);
               MusicPlayer.stop(Sys.soundRoot + "fire");
            }
            break;
         default:
            break;

      }
      // size() is read on every pass, so callbacks added while the queue runs are also run in this
      // frame before it is cleared.
      for (int i = 0; i < laters.size(); i++) {
         laters.get(i).callback(0);
      }
      laters.clear();
   }

   /**
    * All prepare sub-steps run before the game sub-steps. For example, game type 1 at speedUpLv 2
    * runs 18 of each per frame. The held-key branch adds 20 × rate more game steps, 360 at that
    * rate. While paused, nothing advances, banners included.
    */
   private void logicNormal() {
      if (!isPaused) {
         for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
            stepPrepareInfo();
         }
         for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
            stepNormal();
         }

         // holding key code 52 runs twenty extra steps per frame
         if (Gdx.input.isKeyPressed(52)) {
            for (int index = 0; index < 20; index++) {
               for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
                  stepNormal();
               }
            }
         }
      }
   }

   /**
    * Red and blue banners step independently with the same rules. Phase 1 switches to 2 as soon as
    * its counter reaches prepareLimit, phase 2 takes one extra call past its limit before moving
    * on, and phase 3 does the same. With limits 10 and 60 a banner spends 10, 61 and 11 calls in
    * phases 1, 2 and 3.
    */
   private void stepPrepareInfo() {
      if (prepareStateRed == 1) {
         if (prepareStepRed < prepareLimit) {
            prepareStepRed++;
            if (prepareStepRed >= prepareLimit) {
               prepareStepRed = 0;
               prepareStateRed = 2;

               if (level == 10 && handlerManager.getRedWave() == 19) {
               }
            }
         }
      } else if (prepareStateRed == 2) {
         if (prepareStepRed < prepareStayLimit) {
            prepareStepRed++;
         } else {
            prepareStepRed = 0;
            prepareStateRed = 3;
         }
      } else if (prepareStateRed == 3) {
         if (prepareStepRed < prepareLimit) {
            prepareStepRed++;
         } else {
            prepareStepRed = 0;
            prepareStateRed = 0;
         }
      }

      if (prepareStateBlue == 1) {
         if (prepareStepBlue < prepareLimit) {
            prepareStepBlue++;
            if (prepareStepBlue >= prepareLimit) {
               prepareStepBlue = 0;
               prepareStateBlue = 2;
            }
         }
      } else if (prepareStateBlue == 2) {
         if (prepareStepBlue < prepareStayLimit) {
            prepareStepBlue++;
         } else {
            prepareStepBlue = 0;
            prepareStateBlue = 3;
         }
      } else if (prepareStateBlue == 3) {
         if (prepareStepBlue < prepareLimit) {
            prepareStepBlue++;
         } else {
            prepareStepBlue = 0;
            prepareStateBlue = 0;
         }
      }
   }

   /**
    * Static setter and getter for the shared plunderTime counter.
    */
   public static void setOnPlunder(int plunderTime) {
      LSDefenseMapManager.plunderTime = plunderTime;
   }

   public static int getOnPlunder() {
      return plunderTime;
   }

   /**
    * Nothing advances until loadFinish is set, not even the clock.
    */
   private void stepNormal() {
      if (loadFinish) {
         gameStepTic = (gameStepTic + 1) % 3;
         if (gameStepTic == 0) {
            gameStepMM += 100;
         }

         if (gameType == 0) {
         }

         if (state != 5) {
            handlerManager.logic();
         }
         plunderTime--;

         // Red arrows step in every game type; blue arrows step only when their array is set and
         // the game type is non-zero.
         for (int i = 0; i < showArrowsRed.length; i++) {
            if (showArrowsRed[i] > 0) {
               showArrowsRed[i]--;
               arrowsRed[i].playAction(mapEntranceArrowRed[i], -1);
            }
         }
         if (showArrowsBlue != null) {
            if (gameType != 0) {
               for (int i = 0; i < showArrowsBlue.length; i++) {
                  if (showArrowsBlue[i] > 0) {
                     showArrowsBlue[i]--;
                     arrowsBlue[i].playAction(mapEntranceArrowBlue[i], -1);
                  }
               }
            }
         }

         // Bullets step first and map logic second. roleMove comes last, so its rebuilt lists
         // reflect the roles left after this step's map logic.
         bulletRender.stepBullets();
         map.logic();
         roleMove();
      }
   }

   @Override
   public void roleMove() {
      turrets.clear();
      enemies.clear();
      for (Role start = map.roleList.start; start != null; start = start.next) {
         if (start instanceof BaseTurret) {
            BaseTurret t = (BaseTurret) start;
            turrets.add(t);
         } else if (start instanceof BaseEnemy) {
            BaseEnemy e = (BaseEnemy) start;
            enemies.add(e);
         }
      }
      for (Role start = map.roleList.start; start != null; start = start.next) {
         start.move(map);
      }
   }

   @Override
   public void paint(Graphics g, float offx, float offy) {
      drawNormal(g, offx, offy);
      int state = this.state;

      if (towerState == 2) {
         drawUpgrade(g);
      }
   }

   /**
    * When upgrade option 0 is selected and the level is below 2, the level is raised only to draw
    * the next level's range and then lowered again, so the turret's real level is unchanged
    * afterwards. Option 1 draws the range in red.
    */
   public void drawUpgrade(Graphics g) {
      // 升级塔的范围指示
      if (selectedTurret != null) {
         upgradeAlpha.step();
         g.setAlpha(upgradeAlpha.value);
         float x = selectedTurret.x;
         float y = selectedTurret.y;
         float f = selectedTurret.getMaxSight(selectedTurret.level);

         if (selectedUpgradeMenu == 0 && selectedTurret.level < 2) {
            selectedTurret.level++;
            selectedTurret.drawArea(g, 0, 0);
            selectedTurret.level--;
         } else if (selectedUpgradeMenu == 1) {
            g.setColor(1, 0, 0, 1);
            selectedTurret.drawArea(g, 0, 0);
            g.setColor(1, 1, 1, 1);
         } else {
            g.setColor(1, 1, 1, 1);
            selectedTurret.drawArea(g, 0, 0);
         }

         // The body is drawn twice: once tinted and once in white at the pulsing alpha. Prism and
         // radar turrets use their non-rotating draw. Alpha and color are reset to 1 so later
         // drawing is unaffected.
         g.setColor(0.8f, 0.5f, 0.5f, 1);
         if (selectedTurret instanceof T07_PrismTurret) {
            ((T07_PrismTurret) selectedTurret).drawBodyNoRotate(g, 0, 0);
         } else if (selectedTurret instanceof T04_RadarTurret) {
            ((T04_RadarTurret) selectedTurret).drawBodyNoRotate(g, 0, 0);
         } else {
            selectedTurret.drawBody(g, 0, 0);
         }
         g.setColor(1, 1, 1, 1);
         g.setAlpha(upgradeAlpha.value);
         if (selectedTurret instanceof T07_PrismTurret) {
            ((T07_PrismTurret) selectedTurret).drawBodyNoRotate(g, 0, 0);
         } else if (selectedTurret instanceof T04_RadarTurret) {
            ((T04_RadarTurret) selectedTurret).drawBodyNoRotate(g, 0, 0);
         } else {
            selectedTurret.drawBody(g, 0, 0);
         }
         g.setAlpha(1);
      }
   }

   /**
    * Case 3 draws the same upgrade menu as case 2, with tower details over it. Any other
    * towerState draws no build HUD.
    */
   private void drawBuildHUD(Graphics g) {
      switch (towerState) {
         case 1:
            drawBuildTower(g);
            break;
         case 2:
            drawUpgradeMenu(g);
            break;
         case 3:
            drawUpgradeMenu(g);
            drawTowerDetails(g);
            break;
         case 4:
            drawBuildCommand(g);
            break;
         default:
            break;
      }
   }
	
	/**
	 * Needs a non-null selectedTurret. Each call moves every icon by at most spreadSpeed toward
	 * its target, so the icons spread out over several frames. Example: at distance 3 with
	 * spreadSpeed 5 the icon snaps onto its target, so it never overshoots or jitters.
	 */
	private void drawBuildCommand(Graphics g) {
		Vector2 hudPt=StageApplicationAdapter.instance.convertPt2HUD(selectedTurret.x, selectedTurret.y);
				
		float centerX=hudPt.x;
		float centerY=hudPt.y;
		
		g.setAlpha(0.9f);
		control.getAction(6).getFrame(8).paintFrame(g,centerX,centerY, 0.8f);
		g.setAlpha(1);

		for(int i=0;i<commandBuildPos.length;i++){
			if(Tool.getDistance(commandBuildPos[i][0], commandBuildPos[i][1], commandBuildPos[i][2], commandBuildPos[i][3])<spreadSpeed){
				commandBuildPos[i][0]=commandBuildPos[i][2];
				commandBuildPos[i][1]=commandBuildPos[i][3];
			}else{
				float []speed=Tool.calcSpeed(commandBuildPos[i][0], commandBuildPos[i][1], commandBuildPos[i][2], commandBuildPos[i][3], spreadSpeed);
				commandBuildPos[i][0]+=speed[0];
				commandBuildPos[i][1]+=speed[1];
			}
			float offx=commandBuildPos[i][0];
			float offy=commandBuildPos[i][1];
			
			// Rows past the commandIds slots draw nothing, except the very last row, which gets a
			// fixed control button.
			if(i<commandIds.length){
				int id=commandIds[i];
				if(id>0){
					Commander.CommanderBean bean=Lc2DefHandler.getInstance().getCommanderBean(id);
					icon.getAction(14).getFrame(bean.Mid).paintFrame(g, offx, offy, 0.8f);
					
					// The highlighted icon is drawn a second time with a filtered half-alpha white
					// tint.
					if(selectCommandId==i){
						g.setFilter(true);
						g.setColor(1, 1, 1, 0.5f);
						icon.getAction(14).getFrame(bean.Mid).paintFrame(g, offx, offy, 0.8f);
						g.setColor(1, 1, 1, 1);
						g.setFilter(false);
					}
				}
			}else if(i==commandBuildPos.length-1){
				control.getAction(5).getFrame(5).paintFrame(g, offx, offy);
				
				if(selectCommandId==i){
					g.setFilter(true);
					g.setColor(1, 1, 1, 0.5f);
					control.getAction(5).getFrame(5).paintFrame(g, offx, offy);
					g.setColor(1, 1, 1, 1);
					g.setFilter(false);
				}
			}
		}
		
	}

	/**
	 * A null turret drops the menu by setting towerState to 0. The hudPt0..hudPt3 fields must
	 * already hold the button positions.
	 */
	private void drawUpgradeMenu(Graphics g) {
		if(selectedTurret==null){
			setTowerState(0);
		}else{
		
		upgradeHUDAlpha.step();
		if(upgradeHUDAlpha.value<=0){
		}else{
		
		g.setAlpha(upgradeHUDAlpha.value);
		
		final int UPGRADE=0,MAX_LEVEL=1,SELL=2,DETAILS=3,COMMAND=4,NO_MONEY=6;
		int drawIndex=0;
		// Price to go up from the current level.
		int upgradeMoney=getTowerLevelPrice(selectedTurret,selectedTurret.level);
		
		// Example: level 2 gives MAX_LEVEL. Level 1 with money 80 and a price of 100 gives
		// NO_MONEY; with money 120 it gives UPGRADE.
		drawIndex= selectedTurret.level==2?MAX_LEVEL:UPGRADE;
		drawIndex= selectedTurret.level!=2&&money.getValue()<upgradeMoney?NO_MONEY:drawIndex;
		
		control.getAction(5).getFrame(drawIndex).paintFrame(g, hudPt0.x, hudPt0.y);
		if(selectedUpgradeMenu==0){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(drawIndex).paintFrame(g, hudPt0.x, hudPt0.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		control.getAction(5).getFrame(DETAILS).paintFrame(g, hudPt1.x, hudPt1.y);
		if(selectedUpgradeMenu==2){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(DETAILS).paintFrame(g, hudPt1.x, hudPt1.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		control.getAction(5).getFrame(SELL).paintFrame(g, hudPt2.x, hudPt2.y);
		if(selectedUpgradeMenu==1){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(SELL).paintFrame(g, hudPt2.x, hudPt2.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		control.getAction(5).getFrame(COMMAND).paintFrame(g, hudPt3.x, hudPt3.y);
		if(selectedUpgradeMenu==3){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(COMMAND).paintFrame(g, hudPt3.x, hudPt3.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		LSDefenseGame.instance.font.setSize(16);
		
		// The price is printed only when an upgrade is still possible.
		if(drawIndex==UPGRADE||drawIndex==NO_MONEY)
		LSDefenseGame.instance.font.drawString(g,upgradeMoney+"",hudPt0.x, hudPt0.y+29,17, 0xffff00);
		
		// New builds show the refund in green, all others in yellow.
		if(selectedTurret.isNewBuildTower()){
			LSDefenseGame.instance.font.drawString(g,getSellMoney(selectedTurret)+"",hudPt2.x, hudPt2.y+29,17, 0x00ff00);
		}else{
			LSDefenseGame.instance.font.drawString(g,getSellMoney(selectedTurret)+"",hudPt2.x, hudPt2.y+29,17, 0xffff00);
		}
		
		g.setAlpha(1);
		}
		}
	}

	/**
	 * Draw order sets layering: planes cover bullets, explosions cover planes, and decals are
	 * drawn last.
	 */
	protected void drawNormal(Graphics g, float wX, float wY) {

		map.paint(g, wX, wY, true);
		
		if(state!=5){

			for(int i=0;i<showArrowsRed.length;i++)
			{
				if(showArrowsRed[i]<=0)continue;
				int[][] paths=handlerManager.getRedPath();
				// Tile coordinates are turned into the tile's centre pixel: with tileWH 40, tile 3
				// gives 3*40+20 = 140.
				arrowsRed[i].paint(g, paths[i][0]*PMap.tileWH+PMap.tileWH/2, paths[i][1]*PMap.tileWH+PMap.tileWH/2);
			}
			// Blue-path arrows appear only when gameType is not 0; the blue tint is reset to white
			// after each one.
			if(gameType!=0)
				for(int i=0;i<showArrowsBlue.length;i++)
				{
					if(showArrowsBlue[i]<=0)continue;
					g.setColor(0,0,1,1);
					int[][] paths=handlerManager.getBluePath();
					arrowsBlue[i].paint(g, paths[i][0]*PMap.tileWH+PMap.tileWH/2, paths[i][1]*PMap.tileWH+PMap.tileWH/2);
					g.setColor(1,1,1,1);
				}
		}
		
		bulletRender.drawBullets(g, wX, wY);
		 
		map.drawPlane(g, wX, wY);
		
		bulletRender.drawExplo(g, wX, wY);
		
		drawDecalStage(g);
		
	}
	
	@Override
	public void pointerPressed(float x, float y, int pointer){
		// Input is ignored until loading finishes and while a dialog is open.
		if(!loadFinish)return;
		if(dialog!=null)return;
		if(blockMapHandle)return;


		camX =StageApplicationAdapter.instance.camera.position.x;
		camY =StageApplicationAdapter.instance.camera.position.y;
		
		
		selectedUpgradeMenu=-1;

		pressX=x;pressY=y;
		isDragCamera=false;
		
		cameraX=StageApplicationAdapter.instance.camera.position.x;
		cameraY=StageApplicationAdapter.instance.camera.position.y;
		
		if(state==0){
			// A tap that no turret handles is tried against pickable bullet-layer items.
			if(!caseTowerPressed(x, y, pointer)){
				bulletRender.checkPickable(x,y);
			}
		}else if(state==5){
			caseTowerPressed(x, y, pointer);
		}else if(state==4){
			sw_Light.setLaserPos(x, y);
		}
		
	}
	
	/**
	 * Clears aim on every block and enemy, then aims at the nearest enemy closer than one tile,
	 * skipping enemyGround 16. Only when no enemy is close does it aim at the first live block
	 * that contains the point. Returns true when something was aimed.
	 */
	private boolean checkAim(float x,float y){
		boolean aimChanged=false;
		for (Iterator<CrackableBlock> iterator = map.crackSprList.iterator(); iterator.hasNext();) {
			CrackableBlock cb = iterator.next();
			cb.setAimed(false);
		}
		Role link=map.roleList.start;
		BaseEnemy minEnemy=null;
		float minDistance=PMap.tileWH;
		for(;link!=null;link=link.next){
			if(link instanceof BaseEnemy){
				BaseEnemy enemy=(BaseEnemy) link;
				if(enemy.enemyGround==16)continue;
				enemy.setAimed(false);
				float distance=enemy.getDistance(x, y);
				if(distance<minDistance){
					minDistance=distance;
					minEnemy=enemy;
				}
			}
		}
		//aim enemies first, blocks only when no enemy is near
		if(minEnemy==null){
			for(int i=0;i<map.crackSprList.size();i++){
				CrackableBlock cb=map.crackSprList.get(i);
				// AIM_CRACK_NONE returns false from inside the loop, so it only takes effect when
				// there is at least one block.
				if(contConfig.AIM_CRACK==MapControlConfig.AIM_CRACK_NONE)return false;
				// AIM_CRACK_HALF skips blocks on the right half: with tileXSum 30, startTileX 15
				// and above are skipped.
				if((contConfig.AIM_CRACK==MapControlConfig.AIM_CRACK_HALF&&cb.startTileX>=map.tileXSum/2)||
						(!contConfig.canAtkArmBuild&&cb instanceof BaseEnemyBuild)||
						cb.die)continue;
				if(cb.inside(x, y)){
					aimedBlock=cb;
					aimedBlock.setAimed(true);
					aimedEnemy=null;
					aimChanged=true;
					return aimChanged;
				}
			}
		}else{
			aimedEnemy=minEnemy;
			minEnemy.setAimed(true);
			aimedBlock=null;
			aimChanged=true;
			return aimChanged;
		}
		return aimChanged;
	}
	
	@Override
	public void pointerDragged(float x, float y, int pointer){
		if(!loadFinish)return;
		if(dialog!=null)return;

		
		float camX =StageApplicationAdapter.instance.camera.position.x;
		float camY =StageApplicationAdapter.instance.camera.position.y;
		
		if(Tool.getDistance(cameraX, cameraY, camX, camY)>20){
			isDragCamera=true;
		}
		
		// A second finger while the upgrade menu is open fades the menu out, returns the tower
		// state to 0 and turns pinch zoom back on.
		if(StageApplicationAdapter.instance.currPoints>1){
			if(towerState==2){
				setTowerState(0);
				upgradeHUDAlpha.startSub();
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				
			}
	
		}		

			if(state==0){
				if(!caseTowerDragged(x, y, pointer)){
					bulletRender.checkPickable(x,y);
					if(selectedWeapon!=null){
						weaponX=x;
						weaponY=y;
						if(selectedWeapon.id!=1){
							showControls=false;
						}
						// Weapon 7 previews its target tile, in one colour when it is on a path
						// and in another when it is not.
						if(selectedWeapon.id==7){
							int tileX = (int) x / PMap.tileWH;
							int tileY = (int) y / PMap.tileWH;
							
							if (onPath(tileX, tileY)) {
								map.setLightLine(tileX,tileY,1, 0x8867CD00);
							}else{
								map.setLightLine(tileX,tileY,1, 0x88FF0000);
							}
								
						}
						
					}else if(finishWeapon!=null){
						weaponX=x;
						weaponY=y;
					}
				}

			}else if(state==5){
				caseTowerDragged(x, y, pointer);
			}else if(state==4){
				sw_Light.setLaserPos(x, y);
			}
	}
	@Override
	public void pointerReleased(float x, float y, int pointer){
		if(!loadFinish)return;
		if(dialog!=null)return;
		
		// Clears the weapon-7 preview line on every release.
		map.setLightLine(-1,-1,1, 0);
		float camX =StageApplicationAdapter.instance.camera.position.x;
		float camY =StageApplicationAdapter.instance.camera.position.y;

		if(Math.abs(camX-this.camX)>PMap.tileWH||
				Math.abs(camY-this.camY)>PMap.tileWH){

		}
		// A blocked release is consumed once and clears the flag.
		if(blockMapHandle){
			blockMapHandle=false;
			return;
		}
		
		if (state == 0) {
			if(couldReleaseWeapon){
				
				if(selectedWeapon!=null){
					weaponX=x;
					weaponY=y;
					
					releaseSkillx=x;
					releaseSkilly=y;
					
					// When the cost exceeds the points held, a purchase dialog opens instead of
					// releasing the weapon.
					int weaponCost=selectedWeapon.getUseSkillPoint();
					if(weaponCost>weaponPoint){
						if(selectedWeapon.id!=9){
							showControls=true;
						}
						
						// Weapon 7 aimed off the path is cancelled with no dialog.
						if(selectedWeapon.id==7){
							
							int tileX = (int) x / PMap.tileWH;
							int tileY = (int) y / PMap.tileWH;
							if (!onPath(tileX, tileY)) {
								selectedWeapon=null;
								StageApplicationAdapter.instance.setEnablePinchZoom(true);
								
								return;
							}
						}
						
						// Crystal price of the skill. Both dialog answers clear selectedWeapon and
						// set stopPointerEvent; only answer 0 spends crystals, and only if enough
						// are held.
						final int needCrystal=Lc2DefHandler.getInstance().getCommanderBean(selectedWeapon.id).SkDiamond;
						
						Commander.CommanderBean bean=Lc2DefHandler.getInstance()
								.getCommanderBean(selectedWeapon.id);
	        			String skillName="";
	        			if(bean!=null)skillName=Lan.skillName[bean.Mid];
	        			
						showControls=true;
						dialog=Dialog.createDialog(selectedWeapon,new Dialog.DialogCallBack() {
							@Override
							public void callback(int option) {
								if(option==0){
									if(LC2Client.gameData.getCrystal()>=needCrystal){
									LC2Client.gameReleaseSkill(selectedWeapon.id);
									}else{
										LC2Client.showToast(Lan.youdonthavecrystals);
									}
									StageApplicationAdapter.instance.setEnablePinchZoom(true);
									
									selectedWeapon=null;
									LSDefenseGame.stopPointerEvent=true;
								}else if(option==1){
									selectedWeapon=null;
									LSDefenseGame.stopPointerEvent=true;
									StageApplicationAdapter.instance.setEnablePinchZoom(true);
									
								}
							}
						}, Lan.tipTitle, Lan.noEnoughPower+","+Lan.credits4Power0.replace("*", needCrystal+"")+skillName+"?", Lan.yes, Lan.no);
				        
					}else{
					if(selectedWeapon.id!=9){
						showControls=true;
					}
					// Points are deducted and the game unpaused only when the release reports
					// success.
					boolean success=releaseSpecialWeapon(selectedWeapon.id, x, y);
					if( success){
						weaponPoint-=weaponCost;
						isPaused=false;
					}
					}
					
					LSDefenseGame.stopPointerEvent=true;

				}else if(finishWeapon!=null){
					weaponX=x;
					weaponY=y;
					
					releaseSkillx=x;
					releaseSkilly=y;
					
					

					// The finish weapon always asks for confirmation at a fixed price of 50
					// crystals.
					dialog=Dialog.createDialog(null,new Dialog.DialogCallBack() {
						@Override
						public void callback(int option) {
							if(option==0){
								if(LC2Client.gameData.getCrystal()>=50){
									LC2Client.gameReleaseFinishSkill();
								}else{
									LC2Client.showToast(Lan.youdonthavecrystals);
								}
								
								finishWeapon=null;
								LSDefenseGame.stopPointerEvent=true;
								StageApplicationAdapter.instance.setEnablePinchZoom(true);
								
							}else if(option==1){
								finishWeapon=null;
								LSDefenseGame.stopPointerEvent=true;
								StageApplicationAdapter.instance.setEnablePinchZoom(true);

								
							}
						}
					}, Lan.tipTitle, Lan.noEnoughPower+","+Lan.creditsFinish.replace("*", 50+""), Lan.yes, Lan.no);
		        }
			}else{
				// Without a pending weapon release, any armed weapon is dropped and the tap goes
				// to turret handling.
				selectedWeapon=null;
				finishWeapon=null;
				caseTowerReleased(x,y,pointer);
			}
			
		}else if(state==5){
			// A gesture that moved the camera does not place or select anything.
			if(isDragCamera){
				return;
			}
			if(towerState==0){
				int selectTileX = (int) x / PMap.tileWH;
				int selectTileY = (int) y / PMap.tileWH;
				// Keeps a two-tile border: with tileXSum 20, only x values 2..17 can take a tower.
				if (selectTileX <= 1 || selectTileX >= map.tileXSum - 2
						|| selectTileY <= 1 || selectTileY >= map.tileYSum - 2) {
				} else {
					// A tower is built only on tiles whose pass value is 0 and only when the
					// config allows building; otherwise the tap goes to turret handling.
					if (contConfig.canBuildTower&&map.pass[selectTileY][selectTileX] == 0) {
						addTower(towerIds[putTowerSelect], putTowerLv, selectTileX, selectTileY);
					}else{
						caseTowerReleased(x, y, pointer);
					}
				}
			}else{
				caseTowerReleased(x,y,pointer);
			}
		}
		// Per-gesture selections are cleared whichever branch ran, except the early returns above.
		couldReleaseWeapon=false;
		blockMapHandle=false;
		selectedUpgradeMenu=-1;
		currHandleTurret=null;
		selectBuildTowerId=-1;
		selectCommandId=-1;
	}
	
	/**
	 * Runs on the render thread through postRunnable. It selects the skill, resumes the game and
	 * fires it at the last saved release point.
	 */
	public void releaseNetSkill(final int skillID){
		Gdx.app.postRunnable(new Runnable(){
			@Override
			public void run() {
				SpecialWeapon newWeaponSpe = new SpecialWeapon(skillID);
				instance.selectedWeapon = newWeaponSpe;
				resume();
				if(selectedWeapon.id!=9){
					showControls=true;
				}
				releaseSpecialWeapon(selectedWeapon.id, releaseSkillx, releaseSkilly);
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				
			}
			
		});
	}
	
	@Override
	public void pointerEnd(){
		pushButId=-1;
	}
	
	/**
	 * New builds refund the build price plus all level prices. Other turrets refund half of each
	 * price, scaled by the hp ratio. Example: build 100 and level-0 price 60 at level 1 give 50+30
	 * = 80; at hp 50 of 100 that becomes 40.
	 */
	private int getSellMoney(BaseTurret selectedTurret){
		int money=0;
		
		int buildMoney=getTowerBuildPrice(selectedTurret);
		
		if(selectedTurret.isNewBuildTower()){
			money+=buildMoney;
			for(int i=0;i<selectedTurret.level;i++){
				money+=getTowerLevelPrice(selectedTurret, i);
			}
		}else{//upgrade sell price *0.5, scaled by remaining hp
			// Compound assignment truncates: a build price of 101 adds 50.
			money+=buildMoney*0.5f;
			for(int i=0;i<selectedTurret.level;i++){
				money+=Math.round(getTowerLevelPrice(selectedTurret, i)*0.5f);
			}
			money=(int)(money*selectedTurret.hp/selectedTurret.maxHp);
		}
		
		// Never returns less than 0.
		if(money<0)money=0;
		return money;
	}

	/**
	 * Builds the turret through TurretHandler, places it with the overload, then refreshes the
	 * tower-mode ranges, since the new turret can change them.
	 */
	public BaseTurret addTower(int index, int tileX, int tileY, boolean useMoney, boolean testPath, byte fitGround,
			byte modeColor) {
		BaseTurret tower = TurretHandler.getTower(map, index, false, fitGround, modeColor);
		BaseTurret addTower=addTower(tower, tileX, tileY, useMoney, testPath);
		BaseTowerMode.updataModeRangeTower();
		return addTower;
	}

	/**
	 * Places a tower on pass, indexed [y][x], and returns it, or returns null when canBuild stays
	 * false. With checkBuildState, the trial marking sets canBuild for area 1 or 2 and then resets
	 * those tiles to 0, so the result depends on the area value alone; without it, canBuild starts
	 * true.
	 */
	private BaseTurret addTower(BaseTurret tower, int x, int y, boolean sub, boolean checkBuildState) {
		boolean canBuild = false;
		if (!checkBuildState) {
			canBuild = true;
		}

		if (checkBuildState) {
			if (tower.bean.area == 1) {
				map.pass[y][x] = 1;
				canBuild = true;
				map.pass[y][x] = 0;
			} else if (tower.bean.area == 2) {
				tower.setLocation(PMap.tileWH * x + (PMap.tileWH - 1), PMap.tileWH * y + (PMap.tileWH - 1));
				map.pass[y][x] = 1;
				map.pass[y][x + 1] = 1;
				map.pass[y + 1][x] = 1;
				map.pass[y + 1][x + 1] = 1;
				canBuild = true;
				map.pass[y][x] = 0;
				map.pass[y][x + 1] = 0;
				map.pass[y + 1][x] = 0;
				map.pass[y + 1][x + 1] = 0;
			}
		}

		if (canBuild) {
			if (tower.bean.area == 1) {
				// Area 1 covers one tile and centres the tower on it: if tileWH were 32, x = 3
				// gives 96 + 16 = 112.
				map.pass[y][x] = 1;
				tower.setLocation(PMap.tileWH * x + PMap.tileWH / 2, PMap.tileWH * y + PMap.tileWH / 2);
				map.addRole(tower);
			} else if (tower.bean.area == 2) {
				// Area 2 covers the 2x2 block starting at (x, y), so x + 1 and y + 1 must lie
				// inside pass; the tower sits at the block's shared corner, which gives 96 + 31 =
				// 127 with the same numbers.
				map.pass[y][x] = 1;
				map.pass[y][x + 1] = 1;
				map.pass[y + 1][x] = 1;
				map.pass[y + 1][x + 1] = 1;
				tower.setLocation(PMap.tileWH * x + (PMap.tileWH - 1), PMap.tileWH * y + (PMap.tileWH - 1));
				map.addRole(tower);
			}
			// Only paid builds deduct the tower's price from money and count toward buildTowers
			// and towerBuild.
			if (sub) {
				int needMoney = getTowerBuildPrice(tower.towerId);
				money.subValue(needMoney);
			}
			if (sub) {
				buildTowers++;
				towerBuild[tower.towerId]++;
			}
			tower.setNewBuildTower(true);
		} else {
			tower = null;
		}
		return tower;
	}

	@Override
	public void paintHUD(Graphics g) {
		switch (state) {
		case 4:
			drawNormalHUD(g);
			break;
		case 5:
			drawHudFightBefore(g);
			drawBuildHUD(g);
			bulletRender.drawPickableHUD(g);
			break;
		case 0:
			drawNormalHUD(g);
			drawBuildHUD(g);
			bulletRender.drawPickableHUD(g);
			break;
		case 2:
			gameFinish.paint(g, 0, 0);
			bulletRender.drawPickableHUD(g);
			break;
		default:
			break;
		}

		// Layers drawn later land on top, so notifications, any open dialog and finally toasts
		// always cover the state-specific HUD.
		notifyManager.drawNotifications(g);

		if (dialog != null) {
			dialog.paint(g, 0, 0);
		}
		toastManager.drawToasts(g);
	}

	/**
	 * Arms the red side for its next wave: it stores the enemies, sets the step counter to 0 and
	 * the state to 1, records the wave, and flags the entrance arrows to show.
	 */
	public void prepareRed(Vector<LevelWaveBean> nextEnemies, boolean isNextWave,int _wave) {
		// prepareArrows
		if (mapEntranceArrowRed == null) {
			showArrowsRed = new int[handlerManager.handlerRed.paths.length];
			mapEntranceArrowRed = new int[handlerManager.handlerRed.paths.length];
			for (int i = 0; i < mapEntranceArrowRed.length; i++) {
				// Each path's first point (indexes 0 and 1) is compared with its second (2 and 3):
				// a vertical step picks action 4 when y decreases and 5 otherwise, and a
				// horizontal step picks 7 when x decreases and 6 otherwise.
				if (handlerManager.handlerRed.paths[i][0] == handlerManager.handlerRed.paths[i][2]) { // same column
					if (handlerManager.handlerRed.paths[i][1] > handlerManager.handlerRed.paths[i][3]) {
						mapEntranceArrowRed[i] = 4;
					} else {
						mapEntranceArrowRed[i] = 5;
					}
				} else if (handlerManager.handlerRed.paths[i][0] > handlerManager.handlerRed.paths[i][2]) {
					mapEntranceArrowRed[i] = 7;
				} else {
					mapEntranceArrowRed[i] = 6;
				}
			}
		}
		nextEnemiesIdRed = nextEnemies;
		prepareStepRed = 0;
		prepareStateRed = 1;
		redWave = _wave;
		int i;
		// All flags are cleared first, so only the paths used by this wave show an arrow.
		for (i = 0; i < showArrowsRed.length; i++) {
			showArrowsRed[i] = 0;
		}

		int[] e_entrance = handlerManager.handlerRed.e_entrance;
		int pi = handlerManager.handlerRed.pathSum;
		for (i = 0; i < e_entrance.length; i++) {
			// Entrance values map onto paths modulo pathSum; for example, entrance 5 with pathSum
			// 3 flags path 2. pathSum must be non-zero and the result must be a valid index into
			// showArrowsRed.
			int driection = e_entrance[i] % (pi);
			showArrowsRed[driection] = 180 / 2;
		}

		// Arrow animations start only once the arrowsRed players exist, but the flags are set even
		// while those players are null.
		if (arrowsRed != null) {
			for (i = 0; i < showArrowsRed.length; i++) {
				if (showArrowsRed[i] > 0)
					arrowsRed[i].playAction(mapEntranceArrowRed[i], -1);
			}
		}
		// In the tutorial mission, the red side's wave 2 starts tutorial group 1 at step 29 and
		// pauses the game.
		if (isTutorialMission) {
			if (redWave == 2) {
				LSDefenseGame.instance.turorial.StartGroup((byte) 1);
				LSDefenseGame.instance.turorial.Start((byte) 29);
				pause();
			}
		}
	}

	/**
	 * Mirrors prepareRed using the blue handler and blue arrays, without the tutorial step.
	 */
	public void prepareBlue(Vector<LevelWaveBean> nextEnemies, boolean isNextWave,int _wave) {
		// prepareArrows
		if (mapEntranceArrowBlue == null) {
			showArrowsBlue = new int[handlerManager.handlerBlue.paths.length];
			mapEntranceArrowBlue = new int[handlerManager.handlerBlue.paths.length];
			for (int i = 0; i < mapEntranceArrowBlue.length; i++) {
				if (handlerManager.handlerBlue.paths[i][0] == handlerManager.handlerBlue.paths[i][2]) { // same column
					if (handlerManager.handlerBlue.paths[i][1] > handlerManager.handlerBlue.paths[i][3]) {
						mapEntranceArrowBlue[i] = 4;
					} else {
						mapEntranceArrowBlue[i] = 5;
					}
				} else if (handlerManager.handlerBlue.paths[i][0] > handlerManager.handlerBlue.paths[i][2]) {
					mapEntranceArrowBlue[i] = 7;
				} else {
					mapEntranceArrowBlue[i] = 6;
				}
			}
		}
		nextEnemiesIdBlue = nextEnemies;
		prepareStepBlue = 0;
		prepareStateBlue = 1;
		blueWave = _wave;
		int i;
		for (i = 0; i < showArrowsBlue.length; i++) {
			showArrowsBlue[i] = 0;
		}

		int[] e_entrance = handlerManager.handlerBlue.e_entrance;
		int pi = handlerManager.handlerBlue.pathSum;
		for (i = 0; i < e_entrance.length; i++) {
			int driection = e_entrance[i] % (pi);
			showArrowsBlue[driection] = 180 / 2;
		}

		if (arrowsBlue != null) {
			for (i = 0; i < showArrowsBlue.length; i++) {
				if (showArrowsBlue[i] > 0)
					arrowsBlue[i].playAction(mapEntranceArrowBlue[i], -1);
			}
		}
	}

	/**
	 * Used by states 0 and 4; the report is drawn after the controls, so it lands on top of them.
	 */
	private void drawNormalHUD(Graphics g) {
		drawControls(g);
		drawReport(g);
	}

    /**
     * Paints the whole panel in fixed order: background, bar backings, clipped fills, level
     * previews, level labels, name, stat rows, mode captions, then title. Everything after the
     * guard shares one offset, so the panel slides as a unit.
     */
    private void drawTowerDetails(Graphics g) {
        // Guard before any anim or bean access. Resetting towerState here means the next selection
        // starts its slide from the outward direction.
        if (selectedTurret == null) {
            setTowerState(0);
            return;
        } else if(selectedTurret.anim==null){
            setTowerState(0);
            return;
        }
        // Slide stepping. With towerState 3 starting at step 0, eight calls reach step 8, passing
        // offsets -250 through -50, then 30, 20, 10 and 0, which overshoots and settles. Any other
        // state walks back one step per call, and the panel is still drawn at step 0.
        if (towerState == 3) {
            if (showSelectedTowerStep < showSelectedTowerOffset.length - 1) {
                showSelectedTowerStep++;
            }
        } else if (showSelectedTowerStep > 0) {
            showSelectedTowerStep--;
        }
        // The offset is subtracted from every x. An offset of -250 therefore draws the panel 250
        // pixels right of its layout, and 30 draws it 30 pixels left.
        int offset = showSelectedTowerOffset[showSelectedTowerStep];

        int towerId = selectedTurret.towerId;
        // The background frame is centred on the screen centre and moved with the slide.
        control.getAction(1).getFrame(0).paintFrame(g, Global.halfScrW - offset, Global.halfScrH);

        Lc2DefHandler.getInstance().getTowerDef(towerId);

        // From here on, towerId is one lower than the turret's own id. Lan.towerName,
        // Lan.towerMode, the percentage tables and every later towerId test use this value. A
        // turret with id 5, for example, reads Lan.towerName[4] and enters the towerId == 4
        // branches.
        towerId--;
        String name = Lan.towerName[towerId];

        // base attribute bar
        control.getAction(1).getFrame(1).paintNinePatch(g,
                towerDetialArea[5].centerX() - offset, towerDetialArea[5].centerY(),
                towerDetialArea[5].width, towerDetialArea[5].height);
        // Speed bar backing, drawn like the attack one in area 6.
        control.getAction(1).getFrame(1).paintNinePatch(g,
                towerDetialArea[6].centerX() - offset, towerDetialArea[6].centerY(),
                towerDetialArea[6].width, towerDetialArea[6].height);
        // Range bar backing in area 7.
        control.getAction(1).getFrame(1).paintNinePatch(g,
                towerDetialArea[7].centerX() - offset, towerDetialArea[7].centerY(),
                towerDetialArea[7].width, towerDetialArea[7].height);

        // Default fill fractions. Attack is max attack over ten times base attack: bassatk 20 with
        // max attack 100 gives 100/200 = 0.5, a half bar. Speed is compared with 1.5 times
        // 30/delay[2], and range with five times maxsight[2]. The divisions are float and the
        // results are not clamped.
        float actProgress = selectedTurret.getMaxAtt(selectedTurret.level) / (selectedTurret.bean.bassatk * 10F);
        float spdProgress = selectedTurret.getAttSpeed(selectedTurret.level) / (30F / selectedTurret.bean.delay[2] * 1.5F);
        float rangeProgress = selectedTurret.getMaxSight(selectedTurret.level) / (selectedTurret.bean.maxsight[2] * 5F);

        // if has enhance ability
        if (towerId == 4) {// radar turret
            // The radar bar counts affected turrets against 20, so 5 turrets fill a quarter of the
            // bar.
            actProgress = ((T04_RadarTurret)selectedTurret).getEffectTurretSum() / 20F;
        } else if (towerId == 8 && !selectedTurret.isNormalMode()) { // machine gun
            // In its non-normal mode the machine gun's attack bar shows the headshot percentage as
            // a fraction, so 25 gives 0.25.
            actProgress = ((T08_MachineGunTurret)selectedTurret).getHeadshotPercent() / 100F;
        } else if (towerId == 9 && !selectedTurret.isNormalMode()) {
            // The speed bar becomes the slow-effect fraction itself, so a slow effect of 0.3 fills
            // 30 percent.
            spdProgress = selectedTurret.getSlowEff(selectedTurret.level) * 100 / 100F;
        } else if (towerId == 12) {
            // In normal mode, id 12 reuses getMaxAtt as a percentage on the speed bar, so 50 fills
            // half. In the other mode all three bars change: gold sum over 10, max attack over
            // 300, and allMoney over 1000, so 500 collected fills half the range bar.
            if (selectedTurret.isNormalMode()) {
                spdProgress = ((T12_EnhanceTurret)selectedTurret).getMaxAtt(selectedTurret.level) / 100F;
            } else {
                actProgress = ((T12_EnhanceTurret)selectedTurret).getEffectGoldSum() / 10F;
                spdProgress = selectedTurret.getMaxAtt(selectedTurret.level) / 300F;
                rangeProgress = ((T12_EnhanceTurret)selectedTurret).allMoney / 1000F;
            }
        }
        // Each fill frame is painted at full bar width, but the clip set just before it shows only
        // the left fraction. The clip also follows the slide offset.
        g.setClipF(towerDetialArea[5].x - offset, towerDetialArea[5].y,
                towerDetialArea[5].width * actProgress, towerDetialArea[5].height);
        control.getAction(1).getFrame(2).paintNinePatch(g,
                towerDetialArea[5].centerX() - offset, towerDetialArea[5].centerY(),
                towerDetialArea[5].width, towerDetialArea[5].height);
        // Same clipping for the speed fill in area 6.
        g.setClipF(towerDetialArea[6].x - offset, towerDetialArea[6].y,
                towerDetialArea[6].width * spdProgress, towerDetialArea[6].height);
        control.getAction(1).getFrame(3).paintNinePatch(g,
                towerDetialArea[6].centerX() - offset, towerDetialArea[6].centerY(),
                towerDetialArea[6].width, towerDetialArea[6].height);
        // Same clipping for the range fill in area 7.
        g.setClipF(towerDetialArea[7].x - offset, towerDetialArea[7].y,
                towerDetialArea[7].width * rangeProgress, towerDetialArea[7].height);
        control.getAction(1).getFrame(4).paintNinePatch(g,
                towerDetialArea[7].centerX() - offset, towerDetialArea[7].centerY(),
                towerDetialArea[7].width, towerDetialArea[7].height);
        // Clears the range-bar clip. Without this, every preview and text drawn later would be cut
        // to the range bar.
        g.resetClip();

        // offYt is the vertical nudge added to every preview and scalet their scale. Both stay at
        // their defaults unless the next test matches.
        float offYt = 0;
        float scalet = 1;

        // Turrets whose bean.area is 2 draw all four previews at 0.6 scale.
        if (selectedTurret.bean.area == 2) {
            offYt = 0;
            scalet = 0.6f;
        }

        // Ids 7 and 10 store level art at actions 0, 2 and 4. Every preview is shifted right by
        // the centre x of action 4's first frame and up by half its centre y.
        if (towerId == 7 ||
                towerId == 10) {
            Rectangle rect = selectedTurret.anim.getAction(4).getFrame(0).getRectangle();

            selectedTurret.anim.getAction(0).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Second level preview, using action 2.
            selectedTurret.anim.getAction(2).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Third level preview, using action 4.
            selectedTurret.anim.getAction(4).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // The current preview picks action level*2, so level 0 matches the first preview and
            // level 2 matches the third (action 4).
            selectedTurret.anim.getAction(selectedTurret.level * 2).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 11) {
            // Id 11 spaces its level art four actions apart (0, 4, 8). The offset rectangle comes
            // from action 0.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();
            selectedTurret.anim.getAction(0).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Second level preview, using action 4.
            selectedTurret.anim.getAction(4).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Third level preview, using action 8.
            selectedTurret.anim.getAction(8).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current level uses action level*4. Unlike the other branches, it is centred on area
            // 4 with no rectangle shift.
            selectedTurret.anim.getAction(selectedTurret.level * 4).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() - offset,
                            towerDetialArea[4].centerY() + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 14) {
            // Id 14 keeps two actions per level: the even one for normal mode, the next for the
            // other mode. For example, level 1 in the other mode paints action 3 in the current
            // slot.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();

            selectedTurret.anim.getAction(selectedTurret.isNormalMode() ? 0 : 1).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview: action 2, or 3 outside normal mode.
            selectedTurret.anim.getAction(2 + (selectedTurret.isNormalMode() ? 0 : 1)).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Level 3 preview: action 4, or 5 outside normal mode.
            selectedTurret.anim.getAction(4 + (selectedTurret.isNormalMode() ? 0 : 1)).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current preview: level*2 plus the mode step.
            selectedTurret.anim.getAction(selectedTurret.level * 2 + (selectedTurret.isNormalMode() ? 0 : 1)).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 15 || towerId == 18) {
            // Ids 15 and 18 use four actions per level, with the non-normal variant two actions
            // after the normal one. Level 2 in the other mode therefore paints action 10.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();

            selectedTurret.anim.getAction(selectedTurret.isNormalMode() ? 0 : 2).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview: action 4, or 6 outside normal mode.
            selectedTurret.anim.getAction(4 + (selectedTurret.isNormalMode() ? 0 : 2)).getFrame(0).paintFrame(g,
                    towerDetialArea[1].centerX() + rect.centerX() - offset,
                    towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Level 3 preview: action 8, or 10 outside normal mode.
            selectedTurret.anim.getAction(8 + (selectedTurret.isNormalMode() ? 0 : 2)).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current preview: level*4 plus 0 or 2.
            selectedTurret.anim.getAction(selectedTurret.level * 4 + (selectedTurret.isNormalMode() ? 0 : 2)).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 16 || towerId == 17) {
            // Ids 16 and 17 use one action per level: 0, 1 and 2, with the current preview at
            // action level.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();
            selectedTurret.anim.getAction(0).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview from action 1.
            selectedTurret.anim.getAction(1).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Level 3 preview from action 2.
            selectedTurret.anim.getAction(2).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current level picks the action with the same index as the zero-based level.
            selectedTurret.anim.getAction(selectedTurret.level).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else {
            // All other towers use one action per level, like the previous branch. Turrets with
            // needRotate take frame 15 of each action instead of frame 0.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();
            selectedTurret.anim.getAction(0).getFrame(selectedTurret.needRotate ? 15 : 0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview, same frame choice.
            selectedTurret.anim.getAction(1).getFrame(selectedTurret.needRotate ? 15 : 0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Level 3 preview, same frame choice.
            selectedTurret.anim.getAction(2).getFrame(selectedTurret.needRotate ? 15 : 0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current level preview, same frame choice.
            selectedTurret.anim.getAction(selectedTurret.level).getFrame(selectedTurret.needRotate ? 15 : 0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        }

        // level is zero-based, so level 2 is labelled Lv3. The three fixed labels under areas 0 to
        // 2 name the previews.
        LSDefenseGame.instance.font.setSize(18);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv" + (selectedTurret.level + 1), towerDetialArea[4].centerX() - offset, towerDetialArea[4].bottom(), 3, 0x333333, 0x03E9FC, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv1", towerDetialArea[0].centerX() - offset, towerDetialArea[0].bottom(), 3, 0x333333, 0x03E9FC, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv2", towerDetialArea[1].centerX() - offset, towerDetialArea[1].bottom(), 3, 0x333333, 0x03E9FC, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv3", towerDetialArea[2].centerX() - offset, towerDetialArea[2].bottom(), 3, 0x333333, 0x03E9FC, 3);

        LSDefenseGame.instance.font.setSize(25);
        // Tower name in larger text, centred in area 3, using a separate colour pair.
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, name, towerDetialArea[3].centerX() - offset, towerDetialArea[3].centerY(), 3, 0x4C2600, 0xF9D900, 3);

        // offy lifts every label and value 3 pixels above its area centre. offsetX is 0 and adds
        // nothing.
        int offy = 3;
        int offsetX = 0;

        // Id 1 replaces the speed row with slow effect, printed as a percent.
        if (towerId == 1) {
            LSDefenseGame.instance.font.setSize(18);
            // Labels end at the right edge of areas 8 to 10. Values start at the left edge of
            // areas 11 to 13.
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.slowEffect, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getSlowEff(selectedTurret.level) * 100) + "%",
                    towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            // Stores the slow effect as a whole percent, truncated, so 0.35 becomes 35.
            towerSpeedPct[towerId] = (int)(selectedTurret.getSlowEff(selectedTurret.level) * 100);
        } else
        if (towerId == 4) {// radar Turret
            // Radar rows: affected-turret count, attack speed and range.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.effectSum + Lan.m, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + ((T04_RadarTurret)selectedTurret).getEffectTurretSum(),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            // Attack speeds of 30 or more are shown as the text DOT instead of a per-second rate.
            if (Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) >= 30) {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            // The stored percentage is ten per affected turret, so 3 turrets give 30.
            towerAttPct[towerId] = ((T04_RadarTurret)selectedTurret).getEffectTurretSum() * 10;
        } else
        if (towerId == 8 && !selectedTurret.isNormalMode()) { // machine gun
            // Machine gun outside normal mode stores its headshot percent first, then prints it
            // from the table with a percent sign.
            towerAttPct[towerId] = ((T08_MachineGunTurret)selectedTurret).getHeadshotPercent();
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.headshot, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, towerAttPct[towerId] + "%",
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            // Same rule as the radar: 30 or more per second prints DOT.
            if (Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) >= 30) {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
        } else
        if (towerId == 9) {
            // Id 9 in normal mode shows damage, speed and range, and sets its speed percentage to
            // 50. The other mode shows slow effect instead and derives the percentage from it.
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.setSize(18);
                LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                        towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                if (selectedTurret.isNormalMode()) {
                    LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                            towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                } else {
                    LSDefenseGame.instance.font.drawString(g, "DOT",
                            towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                }
                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                        towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

                if (selectedTurret.isNormalMode()) {
                    towerSpeedPct[towerId] = 50;
                } else {
                    towerSpeedPct[towerId] = 100;
                }
            } else {
                // Non-normal id 9: the slow effect is printed as a percent in the middle row.
                LSDefenseGame.instance.font.setSize(18);
                LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.slowEffect, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                        towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getSlowEff(selectedTurret.level) * 100) + "%",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                        towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

                // The slow fraction becomes a truncated percent, so 0.42 gives 42.
                towerSpeedPct[towerId] = (int)(selectedTurret.getSlowEff(selectedTurret.level) * 100);
            }
        } else
        if (towerId == 11) {
            // Id 11 prints DOT for speed outside normal mode. Its speed percentage is 50 in normal
            // mode and 100 otherwise.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            if (selectedTurret.isNormalMode()) {
                towerSpeedPct[towerId] = 50;
            } else {
                towerSpeedPct[towerId] = 100;
            }
        } else
        if (towerId == 12) {
            // Id 12 uses different labels for its two modes. Its values are drawn without offsetX.
            LSDefenseGame.instance.font.setSize(18);
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.drawString(g, Lan.effectSum + Lan.m, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[0] + Lan.m, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);
            } else {
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[3], towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[1], towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[2], towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);
            }
            // Normal mode shows affected-turret count, getMaxAtt as a percent, and range.
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.drawString(g, "" + ((T12_EnhanceTurret)selectedTurret).getEffectTurretSum(),
                        towerDetialArea[11].x - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, ((T12_EnhanceTurret)selectedTurret).getMaxAtt(selectedTurret.level) + "%",
                        towerDetialArea[12].x - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                        towerDetialArea[13].x - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
            } else {
                // The other mode shows gold sum, a per-time collection rate and total collected
                // money.
                LSDefenseGame.instance.font.drawString(g, "" + ((T12_EnhanceTurret)selectedTurret).getEffectGoldSum(),
                        towerDetialArea[11].x - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                // getMoneyMaxDelay is divided by 30 and passed to Tool.scaleNum with 2. A delay of
                // 45, for example, gives 1.5, followed by s/ and Lan.ci.
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(2, ((T12_EnhanceTurret)selectedTurret).getMoneyMaxDelay() / 30F) + "s/" + Lan.ci,
                        towerDetialArea[12].x - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, "" + ((T12_EnhanceTurret)selectedTurret).allMoney,
                        towerDetialArea[13].x - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
            }

            if (selectedTurret.isNormalMode()) {
                towerSpeedPct[towerId] = 50;
            } else {
                // Integer division happens before the doubling, so a max attack of 100 gives 33 *
                // 2 = 66.
                towerSpeedPct[towerId] = ((T12_EnhanceTurret)selectedTurret).getMaxAtt(selectedTurret.level) / 3 * 2;
                int all = ((T12_EnhanceTurret)selectedTurret).allMoney;
                int price = 0;
                // price is the total spent on the turret: build price plus the level price for
                // every level below the current one. It must not be zero, or the integer division
                // below throws ArithmeticException.
                int buildMoney = getTowerBuildPrice(selectedTurret);
                price += buildMoney;
                for (int i = 0; i < selectedTurret.level; i++) {
                    price += getTowerLevelPrice(selectedTurret, i);
                }
                towerAttPct[towerId] = 0;
                // Money collected as a percent of total spend. Each full 100 above 100 moves to
                // the attack entry as 10. For example, 350 becomes range 50 and attack 30, and
                // exactly 200 stops at range 100 with attack 10.
                towerRangePct[towerId] = all * 100 / price;
                while (towerRangePct[towerId] > 100) {
                    towerRangePct[towerId] -= 100;
                    towerAttPct[towerId] += 10;
                }
            }
        } else
        if (towerId == 13) {
            // Id 13 prints damage, speed and range directly. Its attack and speed percentages are
            // fixed per mode: 40 and 30 in normal mode, 70 and 80 otherwise.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                    towerDetialArea[12].x - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            if (selectedTurret.isNormalMode()) {
                towerAttPct[towerId] = 40;
                towerSpeedPct[towerId] = 30;
            } else {
                towerAttPct[towerId] = 70;
                towerSpeedPct[towerId] = 80;
            }
        } else {
            // Default rows. Attack speed below 1 goes to Tool.scaleNum with 2, so a value like
            // 0.25 keeps both decimals. Speeds from 1 up to 30 use 1. Speeds of 30 or more print
            // DOT.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            if (selectedTurret.getAttSpeed(selectedTurret.level) < 30) {
                float ss;
                if (selectedTurret.getAttSpeed(selectedTurret.level) < 1) {
                    ss = Tool.scaleNum(2, selectedTurret.getAttSpeed(selectedTurret.level));
                } else {
                    ss = Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level));
                }
                LSDefenseGame.instance.font.drawString(g, ss + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
        }

        // Mode captions. For attMode 0, frame 5 highlights area 14 and caption 0 gets the first
        // colour pair while caption 1 gets the second. attMode 1 swaps them. Any other attMode
        // draws neither captions nor the area 16 frame.
        LSDefenseGame.instance.font.setSize(18);
        if (selectedTurret.attMode == 0) {
            control.getAction(1).getFrame(7).paintFrame(g, towerDetialArea[16].centerX() - offset, towerDetialArea[16].centerY());
            control.getAction(1).getFrame(5).paintFrame(g, towerDetialArea[14].centerX() - offset, towerDetialArea[14].centerY());

            // Each caption is split on spaces into one word per line, 25 pixels apart and centred
            // vertically. With three words, ((3-1)*25)/2 = 25, so the lines sit at centre -25, 0
            // and +25. Lan.towerMode[towerId] needs two entries.
            String[] mod = Lan.towerMode[towerId][0].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[14].centerX() - offset, towerDetialArea[14].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0x4C2600, 0xF9D900);
            }
            mod = Lan.towerMode[towerId][1].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[15].centerX() - offset, towerDetialArea[15].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0xE4E3E3, 0x555555);
            }
        } else
        if (selectedTurret.attMode == 1) {
            // attMode 1 draws frame 6 at area 16 and moves the highlight frame to area 15.
            control.getAction(1).getFrame(6).paintFrame(g, towerDetialArea[16].centerX() - offset, towerDetialArea[16].centerY());
            control.getAction(1).getFrame(5).paintFrame(g, towerDetialArea[15].centerX() - offset, towerDetialArea[15].centerY());

            String[] mod = Lan.towerMode[towerId][0].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[14].centerX() - offset, towerDetialArea[14].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0xE4E3E3, 0x555555);
            }
            mod = Lan.towerMode[towerId][1].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[15].centerX() - offset, towerDetialArea[15].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0x4C2600, 0xF9D900);
            }
        }

        // A null title draws no equipped line. Otherwise Lan.equped, a space and the title are
        // centred in area 17 at size 20.
        String modeTitle = selectedTurret.towerMode.getModeTitle();
        if (modeTitle != null) {
            LSDefenseGame.instance.font.setSize(20);
            LSDefenseGame.instance.font.drawBorderedString(g, Lan.equped + " " + modeTitle,
                    towerDetialArea[17].centerX() - offset, towerDetialArea[17].centerY() - offy, 3, 0x333333, 0xE5E5E5);
        }
    }
	

	public void showCommandBuild() {
		// Entries are spaced by 360 / (count + 1), leaving one extra angle for row 5 after the
		// last commander. With three commanders the step is 90 and the start is 180 - 270 = -90,
		// so commanders sit at -90, 0 and 90 degrees and row 5 sits at 180, each 100 HUD units
		// from the turret.
		selectCommandId = -1;
		int i;
		totleCommand = 0;
		for (i = 0; i < commandIds.length; i++) {
			if (commandIds[i] > 0) {
				totleCommand++;
			}
		}

		int Distance = 100;
		int anger = (360 / (totleCommand + 1));

		// This local shadows the hudPt0 field, so the upgrade button positions are left untouched.
		Vector2 hudPt0 = StageApplicationAdapter.instance.convertPt2HUD(
				selectedTurret.x, selectedTurret.y);
		float centerX = hudPt0.x;
		float centerY = hudPt0.y;

		int starAnger1 = 180 - (totleCommand * anger);
		for (i = 0; i < commandIds.length; i++) {
			if (commandIds[i] > 0) {
				commandBuildPos[i][0] = centerX;
				commandBuildPos[i][1] = centerY;
				commandBuildPos[i][2] = MathUtils.cosDeg(starAnger1)
						* Distance + centerX;
				commandBuildPos[i][3] = MathUtils.sinDeg(starAnger1)
						* Distance + centerY;
				starAnger1 += anger;
			}
		}
		

		commandBuildPos[5][0] = centerX;
		commandBuildPos[5][1] = centerY;
		commandBuildPos[5][2] = MathUtils.cosDeg(starAnger1)
				* Distance + centerX;
		commandBuildPos[5][3] = MathUtils.sinDeg(starAnger1)
				* Distance + centerY;

		setTowerState(4);

		// The tutorial action rectangle is a 100 by 100 box centred on row 0's target.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
			CollisionArea box = new CollisionArea(commandBuildPos[0][2] - 50,
					commandBuildPos[0][3] - 50, 100, 100);
			ActionManager.getInstance().setActionRect(1, 22, box, box);
		}
	}

	public void showTowerBuild(int selectTileX, int selectTileY) {
		// In modes other than 0, building is allowed only on the left half of the map.
		if (gameType==0||selectTileX < map.tileXSum / 2) {
			
			selectBuildTowerId = -1;

			// The tile centre is computed in map pixels and then converted, so the centerX and
			// centerY fields end up in HUD space for drawBuildTower.
			centerX = PMap.tileWH * selectTileX + PMap.tileWH
					/ 2;
			centerY = PMap.tileWH * selectTileY + PMap.tileWH
					/ 2;

			Vector2 vePoint = StageApplicationAdapter.instance.convertPt2HUD(
					centerX, centerY);
			centerX = (int) vePoint.x;
			centerY = (int) vePoint.y;

			int i;
			boolean isHaveArea2 = false;
			totleTower = 0;
			
			for (i = 0; i < towerIds.length; i++) {
				if (towerIds[i] > 0) {
					totleTower++;
					TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(towerIds[i]);
					if (bean.area==2) {
						isHaveArea2 = true;
					}
				}
			}

			int Distance = 125;
			// Needs at least one positive tower id, because the count divides 360.
			int anger = (360 / totleTower);

			// Slots are placed by array index rather than by count of valid towers. With four
			// towers the step is 90, so slot i sits at 90 * i - 90 degrees, 125 units from the
			// centre.
			for (i = 0; i < towerIds.length; i++) {
				if (towerIds[i] != -1) {
					towerBuildPos[i][0] = centerX;
					towerBuildPos[i][1] = centerY;
					towerBuildPos[i][2] = centerX
							+ MathUtils.cosDeg(anger * i - 90)
							* Distance;
					towerBuildPos[i][3] = centerY
							+ MathUtils.sinDeg(anger * i - 90)
							* Distance;
				}
			}

			caleBuildAnthor(isHaveArea2, selectTileX, selectTileY);
			setTowerState(1);
			
			if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
				CollisionArea box=new CollisionArea(towerBuildPos[0][2]-50,towerBuildPos[0][3]-50,100,100);
				ActionManager.getInstance().setActionRect(1, 16, box, box);
				LSDefenseGame.instance.turorial.Start((byte) 16);
			}
		}
	}

	/**
	 * Picks which 2x2 block around the tapped tile an area-2 tower would cover. Each branch needs
	 * the three neighbouring cells to have pass value 0 and the block to stay away from the outer
	 * two-tile border. Branches are tried in order, so the first fitting corner wins. Example:
	 * tile (5,5) gets code 1 when cells (6,5), (5,6) and (6,6) are 0, and 6 < tileXSum - 2 and 6 <
	 * tileYSum - 2.
	 */
	private void caleBuildAnthor(boolean isHaveArea2, int selectTileX,
			int selectTileY) {
		boolean isNearCenter = false;
		// In versus mode, the column just left of the middle line can only grow to the left
		if (gameType!=0&&selectTileX == map.tileXSum / 2 - 1) {
			isNearCenter = true;
		}
		buildAnthor = -1;
		if (isHaveArea2 && !isNearCenter) {
			if (map.pass[selectTileY + 1][selectTileX] == 0
					&& map.pass[selectTileY][selectTileX + 1] == 0
					&& map.pass[(selectTileY + 1)][(selectTileX + 1)] == 0
					&& (selectTileX + 1) < (this.map.tileXSum - 2)
					&& (selectTileY + 1) < (this.map.tileYSum - 2)) {
				buildAnthor = 1;
			} else if (map.pass[selectTileY][selectTileX - 1] == 0
					&& map.pass[(selectTileY + 1)][(selectTileX - 1)] == 0
					&& map.pass[selectTileY + 1][selectTileX] == 0
					&& (selectTileX - 1) > 1
					&& (selectTileY + 1) < (this.map.tileYSum - 2)) {

				buildAnthor = 2;
			} else if (map.pass[(selectTileY - 1)][selectTileX] == 0
					&& map.pass[(selectTileY - 1)][(selectTileX + 1)] == 0
					&& map.pass[selectTileY][selectTileX + 1] == 0
					&& (selectTileX + 1) < (this.map.tileXSum - 2)
					&& (selectTileY - 1) > 1) {

				buildAnthor = 4;
			} else if (map.pass[(selectTileY - 1)][(selectTileX - 1)] == 0
					&& map.pass[selectTileY - 1][selectTileX] == 0
					&& map.pass[selectTileY][selectTileX - 1] == 0
					&& (selectTileX - 1) > 1 && (selectTileY - 1) > 1) {

				buildAnthor = 3;
			}
		} else if (isNearCenter) {
			if (map.pass[selectTileY][selectTileX - 1] == 0
					&& map.pass[selectTileY + 1][selectTileX - 1] == 0
					&& map.pass[selectTileY + 1][selectTileX] == 0
					&& selectTileX - 1 > 1 && selectTileY + 1 < map.tileYSum - 2) {

				buildAnthor = 2;
			} else if (map.pass[selectTileY - 1][selectTileX - 1] == 0
					&& map.pass[selectTileY - 1][selectTileX] == 0
					&& map.pass[selectTileY][selectTileX - 1] == 0
					&& selectTileX - 1 > 1 && selectTileY - 1 > 1) {
				buildAnthor = 3;
			}
		}
	}

	public void showUpgrade() {
		
		// Upgrade buttons appear only when the config allows upgrades and the turret's fit-ground
		// value is 16.
		if (contConfig.canUpgradeTower && selectedTurret.getFitGround() == 16) {
			setTowerState(2);
			upgradeHUDAlpha.startAdd();
			float x = selectedTurret.x;
			float y = selectedTurret.y;
			float width = control.getAction(5).getFrame(0).getRectangle().width;
			// The offset is the button sprite width scaled by the inverse of the target pinch
			// zoom. The four points lie above, right of, below and left of the turret in map
			// coordinates and are converted to HUD space.
			float scale = 1 / StageApplicationAdapter.instance.targetPinchZoom;
			float dis = width * scale;

			hudPt0 = StageApplicationAdapter.instance.convertPt2HUD(x, y - dis);
			hudPt1 = StageApplicationAdapter.instance.convertPt2HUD(x + dis, y);
			hudPt2 = StageApplicationAdapter.instance.convertPt2HUD(x, y + dis);
			hudPt3 = StageApplicationAdapter.instance.convertPt2HUD(x - dis, y);
			
			
			// Tutorial step 19 targets the top button and step 21 the left one.
			if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
				CollisionArea box=new CollisionArea(hudPt0.x-50,hudPt0.y-50,100,100);
				ActionManager.getInstance().setActionRect(1, 19, box, box);
				
				CollisionArea box2=new CollisionArea(hudPt3.x-50,hudPt3.y-50,100,100);
				ActionManager.getInstance().setActionRect(1, 21, box2, box2);
			}
		}
	}

	/**
	 * Drawn in map pixels: tile3 marks the chosen tile, and tile2 marks the three extra cells of
	 * the footprint whose code caleBuildAnthor stored.
	 */
	public void drawBuildTile(Graphics g) {
		if (towerState == 1) {
			int centerX = selectTileX * LSDefenseMap.tileWH
					+ LSDefenseMap.tileWH / 2;
			int centerY = selectTileY * LSDefenseMap.tileWH
					+ LSDefenseMap.tileWH / 2;

			g.setFilter(true);
			map.tile3.paintFrame(g, centerX, centerY);
			g.setFilter(false);

			if (buildAnthor == 1) {
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX, centerY);
				map.tile2.paintFrame(g, centerX, LSDefenseMap.tileWH + centerY);
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX,
						LSDefenseMap.tileWH + centerY);
			} else if (buildAnthor == 2) {
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH, centerY);
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH,
						LSDefenseMap.tileWH + centerY);
				map.tile2.paintFrame(g, centerX, LSDefenseMap.tileWH + centerY);
			} else if (buildAnthor == 4) {
				map.tile2.paintFrame(g, centerX, centerY - LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX, centerY
						- LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX, centerY);
			} else if (buildAnthor == 3) {
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH, centerY
						- LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, centerX, centerY - LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH, centerY);
			}
		}
	}

	/**
	 * Advances each tower icon by spreadSpeed per call toward its target. The icon snaps to the
	 * target once it is closer than one step, so it never overshoots.
	 */
	private void drawBuildTower(Graphics g) {
		control.getAction(6).getFrame(8).paintFrame(g, centerX, centerY, 1.0f);
		for (int i = 0; i < towerIds.length; i++) {
			if (towerIds[i] > 0) {

				int buildMoney = getTowerBuildPrice(towerIds[i]);
				boolean moneyLess = false;

				if (money.getIntValue() < buildMoney) {
					moneyLess = true;
				}

				if (Tool.getDistance(towerBuildPos[i][0], towerBuildPos[i][1],
						towerBuildPos[i][2], towerBuildPos[i][3]) < spreadSpeed) {
					towerBuildPos[i][0] = towerBuildPos[i][2];
					towerBuildPos[i][1] = towerBuildPos[i][3];
				} else {
					float[] speed = Tool.calcSpeed(towerBuildPos[i][0],
							towerBuildPos[i][1], towerBuildPos[i][2],
							towerBuildPos[i][3], spreadSpeed);
					towerBuildPos[i][0] += speed[0];
					towerBuildPos[i][1] += speed[1];
				}
				float offx = towerBuildPos[i][0];
				float offy = towerBuildPos[i][1];

				// Towers the player cannot afford are tinted grey, and their price is drawn grey
				// instead of yellow.
				if (moneyLess) {
					g.setColor(0.5f, 0.5f, 0.5f, 1.0f);
				}
				// Frame index is id - 1, so tower ids start at 1.
				icon.getAction(2).getFrame(towerIds[i] - 1).paintFrame(g, offx,
						offy, 0.0f, true, 0.45f, 0.45f);
				g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

				// The selected entry is redrawn at half alpha with filtering to highlight it.
				if (selectBuildTowerId == i) {
					g.setFilter(true);
					g.setColor(1, 1, 1, 0.5f);
					icon.getAction(2).getFrame(towerIds[i] - 1).paintFrame(g,
							offx, offy, 0.0f, true, 0.45f, 0.45f);
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					g.setFilter(false);
				}

				control.getAction(8).getFrame(21)
						.paintFrame(g, offx, 37 + offy);

				LSDefenseGame.instance.font.setSize(18);
				if (moneyLess) {
					LSDefenseGame.instance.font.drawString(g, buildMoney + "",
							offx, offy + 37, 3, 0xe4e3e3);
				} else {
					LSDefenseGame.instance.font.drawString(g, buildMoney + "",
							offx, offy + 37, 3, 0xf9d900);
				}

			}
		}
	}

	private void drawControls(Graphics g) {
		// showControlsStep moves one index per frame, toward 0 when shown and toward the last
		// offset when hidden. It indexes showControlsOffset to slide the skill panel.
		if (showControls) {
			if (showControlsStep > 0) {
				showControlsStep--;
			}
		} else {
			if (showControlsStep < showControlsOffset.length - 1) {
				showControlsStep++;
			}
		}
		if (contConfig.canReleaseSkill) {
			drawHudCommandSkill(g);
		}

		// The toggle arrow turns 10 degrees per frame and is clamped at 0 when shown and 180 when
		// hidden.
		if (showControls && controlRotate != 0) {
			if (controlRotate - 10 <= 0) {
				controlRotate = 0;
			} else {
				controlRotate -= 10;
			}
		} else if (!showControls && controlRotate != 180) {
			if (controlRotate + 10 >= 180) {
				controlRotate = 180;
			} else {
				controlRotate += 10;
			}
		}

		if (showControls) {
			control.getAction(8).getFrame(10).paintFrame(g, missControl[13], 0.0f,
					0.0f);
			control.getAction(8).getFrame(11).paintFrame(g,
					missControl[13].centerX(), 2 + missControl[13].centerY(),
					controlRotate + 180, true, 1.0f, 1.0f);

		} else {
			control.getAction(8).getFrame(10).paintFrame(g, missControl[13], 0.0f,
					0.0f);
			control.getAction(8).getFrame(11).paintFrame(g,
					missControl[13].centerX() - 1,
					2 + missControl[13].centerY(), controlRotate + 180, true,
					1.0f, 1.0f);

			// The tween manager advances only while the controls are hidden. It drives the faint
			// pulsing copy of the toggle button drawn at tweenRole.a * 0.2 alpha.
			tweenManager.update(Gdx.graphics.getDeltaTime());
			g.setFilter(true);
			g.setAlpha(tweenRole.a * 0.2f);

			control.getAction(8).getFrame(10).paintFrame(g, missControl[13], 0.0f,
					0.0f);
			control.getAction(8).getFrame(11).paintFrame(g,
					missControl[13].centerX() - 1,
					2 + missControl[13].centerY(), controlRotate + 180, true,
					1.0f, 1.0f);

			g.setAlpha(1.0f);
			g.setFilter(false);
		}

		
			// Mode 0 draws the local HUD; other modes draw the control HUD and the ladder HUD.
			if (gameType==0) {
				drawHudLocal(g);
			}else {
				drawHudControl(g);
				drawHudBatterLadder(g);
			}
		
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		// Pending money is paid out once its countdown runs out
		if (addMoney > 0 && addMoneyLimit > 0) {
			// Once the countdown reaches zero the condition fails, so the payout happens once per
			// countdown.
			addMoneyLimit--;
			if (addMoneyLimit == 0) {
				addMoney(addMoney);
			}
		}

		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	private void drawHudCommandSkill(Graphics g) {
		// Buttons slide by twice the offset, while cost labels below use the offset once.
		float offsetY = showControlsOffset[showControlsStep] * 2;
		LSDefenseGame.instance.font.setSize(23);
		// Commander i is drawn in slot 11 - i, so up to five commanders fill slots 11 down to 7.
		for (int i = 0; i < commandIds.length && i < 5; i++) {
			if (commandIds[i] > 0) {
				int id = commandIds[i];
				int mid = Lc2DefHandler.getInstance()
						.getCommanderBean(commandIds[i]).Mid;
				// Fill fraction is capped at 1. With weaponPoint 100 and a skill cost of 200 it is
				// 0.5, so the clip shows the bottom half of the bar.
				float process = weaponPoint / SpecialWeapon.getSkillPoint(id);
				if (process > 1) {
					process = 1;
				}

				float height = skillUiArea[0].height * process;
				g.setClipF(missControl[11 - i].centerX() + skillUiArea[0].x,
						missControl[11 - i].centerY() + skillUiArea[0].bottom()
								- 1 - height + offsetY, skillUiArea[0].width,
						height);
				control.getAction(8).getFrame(8).paintFrame(g,
						missControl[11 - i].centerX() + skillUiArea[0].centerX(),
						missControl[11 - i].centerY() + skillUiArea[0].centerY()
								+ offsetY);
				// When fully charged, a highlight climbs 2 pixels per frame and restarts at the
				// bar bottom once it leaves the bar's vertical range.
				if (process >= 1) {
					if (skillCdAni[i] < skillUiArea[0].y
							|| skillCdAni[i] > skillUiArea[0].bottom()) {
						skillCdAni[i] = (int) skillUiArea[0].bottom();
					}
					skillCdAni[i] -= 2;
					g.setFilter(true);
					float barPro=Math.abs(skillCdAni[i])*0.3f;
					control.getAction(8).getFrame(23).paintFrame(g,
							missControl[11 - i].centerX() + skillUiArea[0].centerX()-10+barPro,
							missControl[11 - i].centerY() + skillCdAni[i]+ offsetY, 0.5f*Math.abs(skillCdAni[i]), true, 1.0f, 1.0f);
					g.setFilter(false);
				}
				// The clip is cleared before the frame, icon and cost label are drawn, so only the
				// fill bar is cut.
				g.resetClip();
				control.getAction(8).getFrame(2).paintFrame(g,
						missControl[11 - i], 0.0f, offsetY);
				icon.getAction(0).getFrame(mid).paintFrame(g,
						(6 + missControl[11 - i].centerX()),
						(missControl[11 - i].centerY() - 1) + offsetY, true,
						0.53f);
				if (pushButId == (11 - i)) {
					g.setFilter(true);
					g.setColor(1, 1, 1, 0.5f);
					icon.getAction(0).getFrame(mid).paintFrame(g,
							(6 + missControl[11 - i].centerX()),
							(missControl[11 - i].centerY() - 1) + offsetY,
							true, 0.53f);
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					g.setFilter(false);
				}
				

				g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

				control.getAction(8).getFrame(21).paintFrame(g,
						missControl[11 - i].centerX()
								+ skillUiArea[1].centerX(),
						missControl[11 - i].centerY()
								+ showControlsOffset[showControlsStep]
								+ skillUiArea[1].centerY());

				control.getAction(8).getFrame(5).paintFrame(
						g,
						missControl[11 - i].centerX()
								+ skillUiArea[1].centerX() - 25,
						missControl[11 - i].centerY()
								+ showControlsOffset[showControlsStep]
								+ skillUiArea[1].centerY() + 1, 0.5f);

				LSDefenseGame.instance.font.drawString(g, ""
						+ SpecialWeapon.getSkillPoint(id), missControl[11 - i]
						.centerX()
						+ 5
						+ skillUiArea[1].centerX(), missControl[11 - i]
						.centerY()
						+ showControlsOffset[showControlsStep]
						+ skillUiArea[1].centerY(), 3, 0xfc0c);

			}
		}

		// Slot 12 is a separate button with a fixed icon and the same press highlight.
		control.getAction(8).getFrame(22).paintFrame(g, missControl[12], 0.0f,
				offsetY);
		icon.getAction(0).getFrame(10).paintFrame(g,
				(missControl[12].centerX()),
				(missControl[12].centerY() - 1) + offsetY, true, 0.7f);
		if (pushButId == 12) {
			g.setFilter(true);
			
			g.setColor(1, 1, 1, 0.5f);
			icon.getAction(0).getFrame(10).paintFrame(g,
					(missControl[12].centerX()),
					(missControl[12].centerY() - 1) + offsetY, true, 0.7f);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			g.setFilter(false);
		}
		

		// Slot 17 holds a nine-patch panel showing the FIN_SKILL_SPEND value.
		control.getAction(8).getFrame(21).paintNinePatch(g,
				missControl[17].centerX(),
				missControl[17].centerY() + offsetY, missControl[17].width,
				missControl[17].height);
		control.getAction(8).getFrame(24).paintFrame(g, missControl[17], -25,
				5 + offsetY, 0.7f);

		LSDefenseGame.instance.font.setSize(25);
		
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, ""
				+ Statics.FIN_SKILL_SPEND, 45 + missControl[17].x,
				missControl[17].centerY() + showControlsOffset[showControlsStep],
				6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
	}
	
	/**
	 * Draws the speed button and the pre-fight panel. The button slides right by twice the offset
	 * and the panel slides left by the same amount.
	 */
	private void drawHudControl(Graphics g) {
		// Level 2 uses frame 3 plus a "Max" label, level 1 uses frame 2, and any other value falls
		// back to frame 1.
		if (speedUpLv == 2) {
			control.getAction(4)
				.getFrame(3)
				.paintFrame(g, controlArea[4], showControlsOffset[showControlsStep] * 2, 0);
			
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Max",
					controlArea[4].centerX() + 20 + showControlsOffset[showControlsStep] * 2, 
					controlArea[4].centerY(), 3, 0x4c2600, 0xf9d900, 3);
		}
		else if (speedUpLv == 1) {
			control.getAction(4)
				.getFrame(2)
				.paintFrame(g, controlArea[4], showControlsOffset[showControlsStep] * 2, 0);
		}
		else {
			control.getAction(4)
				.getFrame(1)
				.paintFrame(g, controlArea[4], showControlsOffset[showControlsStep] * 2, 0);
		}
		
		// The nine-patch is stretched to the area's own size, then the frame 11 button is drawn on
		// top of it.
		control.getAction(4)
		.getFrame(10)
		.paintNinePatch(g, fightBeforeArea[0].centerX() - showControlsOffset[showControlsStep] * 2, fightBeforeArea[0].centerY(), 
				fightBeforeArea[0].width, fightBeforeArea[0].height);
		
		control.getAction(4)
				.getFrame(11)
				.paintFrame(g, fightBeforeArea[0], -showControlsOffset[showControlsStep] * 2, 0, (pushButId == 5) ? 0.95f : 1f);
	}
	
	/**
	 * Renders the single-player HUD. Top panels move up by the offset, and the bottom icon moves
	 * left by 1.5 times the offset.
	 */
	private void drawHudLocal(Graphics g) {
		/*显示关卡信息*/
		control.getAction(8)
			.getFrame(7)
			.paintFrame(g, missControl[0].centerX(), missControl[0].centerY() - showControlsOffset[showControlsStep]);
		
		if (isPaused) {
			control.getAction(8)
			.getFrame(19)
			.paintFrame(g, missControl[0], 0, -showControlsOffset[showControlsStep]);
		}
		else {
			control.getAction(8)
			.getFrame(1)
			.paintFrame(g, missControl[0], 0, -showControlsOffset[showControlsStep]);
		}
		
		/*显示本地金钱*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[2].centerX(), missControl[2].centerY() - showControlsOffset[showControlsStep], 
					missControl[2].width, missControl[2].height);
		
		/*显示本地权利值*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[1].centerX(), missControl[1].centerY() - showControlsOffset[showControlsStep], 
					missControl[1].width, missControl[1].height);
		
		/*显示目标特殊信息*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[3].centerX(), missControl[3].centerY() - showControlsOffset[showControlsStep], 
					missControl[3].width, missControl[3].height);
		
		/*系统界面*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[4].centerX(), missControl[4].centerY() - showControlsOffset[showControlsStep], 
					missControl[4].width - 10, 51);
		
		// Frame 7 is drawn here at its natural size, not stretched, as the backing for the system
		// button painted later.
		control.getAction(8)
			.getFrame(7)
			.paintFrame(g, missControl[5].centerX(), missControl[5].centerY() - showControlsOffset[showControlsStep]);
		
		/*敌方生命*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[14].centerX(), missControl[4].centerY() - showControlsOffset[showControlsStep], 
					145, 51);
		
		// The icon sits 28 pixels inside the panel's left edge, and the number is centred just
		// left of the middle so they do not overlap.
		control.getAction(8)
			.getFrame(4)
			.paintFrame(g, missControl[2].x + 28, missControl[2].centerY() - showControlsOffset[showControlsStep]);
		
		// Size 23 set here also applies to the weapon-point, objective and enemy-life strings
		// below, because the next setSize comes only at the speed indicator.
		LSDefenseGame.instance.font.setSize(23);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, money.getIntValue() + "", missControl[2].centerX() - 3, 
				missControl[2].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		
		//暂停键
		control.getAction(12)
			.getFrame(2)
			.paintFrame(g, missControl[18], 3, 8 - showControlsOffset[showControlsStep], (pushButId == 18) ? 0.95f : 1f);
		
		//权利值图标
		control.getAction(8)
		   .getFrame(5)
		   .paintFrame(g, missControl[1].x + 28 , missControl[1].centerY() - showControlsOffset[showControlsStep]);
		
		//weaponPoint数值
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, (int) weaponPoint + "", 14 + missControl[1].centerX(), 
				missControl[1].centerY() - showControlsOffset[showControlsStep], 3, 0x0e935c, 0x00fc0c, 3);
		
		// The objective text is recomputed on every frame, so wave, time and kill changes show at
		// once.
		String missionTxt = getMissionClearInfo();
		float flagX = LSDefenseGame.instance.font.getWidth(missionTxt) + 25;
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, missionTxt, missControl[3].centerX(), 
				missControl[3].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		
		//敌方生命左侧
		control.getAction(8)
		   .getFrame(6)
		   .paintFrame(g, missControl[14].x + 28 , missControl[14].centerY() - showControlsOffset[showControlsStep]);
		
		//敌方生命数值
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, handlerManager.getRedLife() + "", 14 + missControl[14].centerX(), 
				missControl[14].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		
		// Each speed level pairs a frame (12, 13 or 14) with a label: 3x for level 2, 2x for level
		// 1, 1x for level 0. Any other value draws neither.
		LSDefenseGame.instance.font.setSize(35);
		if (speedUpLv == 2) {
			control.getAction(8)
				.getFrame(12)
				.paintFrame(g, missControl[4], 40, -showControlsOffset[showControlsStep]);
			
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "3x", missControl[4].centerX() - 30,
					missControl[4].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		}
		else if (speedUpLv == 1) {
			control.getAction(8)
				.getFrame(13)
				.paintFrame(g, missControl[4], 40, -showControlsOffset[showControlsStep]);
			
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "2x", missControl[4].centerX() - 30,
					missControl[4].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		}
		else if (speedUpLv == 0) {
			control.getAction(8)
				.getFrame(14)
				.paintFrame(g, missControl[4], 40, -showControlsOffset[showControlsStep]);
			
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "1x", missControl[4].centerX() - 30,
					missControl[4].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		}
		
		//显示系统界面按钮
		control.getAction(8)
			   .getFrame(3)
			   .paintFrame(g, missControl[5], 0, -showControlsOffset[showControlsStep], (pushButId == 5) ? 0.95f : 1f);
		
		/*底部图标显示及控制显示*/
		control.getAction(8)
			.getFrame(9)
			.paintFrame(g, missControl[6], -showControlsOffset[showControlsStep] * 1.5f, 0);
		
		// The label is tied to the icon's horizontal slide and sits 32 pixels below its centre.
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, 
				Lan.missionTitle[3], missControl[6].centerX() - showControlsOffset[showControlsStep] * 1.5f,
				missControl[6].centerY() + 32, 3, 0x333333, 0x03E9FC, 3);
		
		// While button 6 is held, the icon is drawn a second time with filtering switched on. The
		// filter is switched off straight after so later draws are not affected.
		if (pushButId == 6) {
			g.setFilter(true);
			control.getAction(8)
				.getFrame(9)
				.paintFrame(g, missControl[6], -showControlsOffset[showControlsStep] * 1.5f, 0);
			g.setFilter(false);
		}
	}
	
	/**
	 * Builds the objective line from missionType. Type 0 gives the wave number, type 1 gives time,
	 * type 2 gives the kill count, and any other type gives an empty string. Non-endless modes
	 * read their limit from LevelGQ.datas or Missions.datas indexed by level, so level must be a
	 * valid index.
	 */
	public String getMissionClearInfo () {
		String missionTxt = "";
		if (missionType == 0) {
			if (isEndless) {
				// The wave index is zero-based, so 1 is added. For example, getRedWave() returning
				// 2 with 10 waves shows "3/10" in the bounded case.
				missionTxt = Lan.defenseWaves[0]
						+ (handlerManager.getRedWave() + 1);
			}
			else {
				missionTxt = Lan.defenseWaves[0]
						+ (handlerManager.getRedWave() + 1)
						+ "/" + LevelGQ.datas[level].waves;
			}
		}
		else if (missionType == 1) {
			if (isEndless) {
				missionTxt = Lan.defenseWaves[3] + Tool.mmToTimeMMSS(gameStepMM);
			}
			else {
				// Remaining milliseconds are missionSum minutes minus elapsed time. For example,
				// missionSum 5 and gameStepMM 90000 give 300000 - 90000 = 210000 ms, formatted as
				// minutes and seconds.
				int time = Missions.datas[level].missionSum * 60 * 1000 - gameStepMM;
				if (time < 60 * 1000) {
					missionTxt = Lan.defenseWaves[1] + Tool.mmToTimeMMSS(Missions.datas[level].missionSum * 60 * 1000 - gameStepMM);
				}
				else {
					missionTxt = Lan.defenseWaves[1] + Tool.mmToTimeMMSS(Missions.datas[level].missionSum * 60 * 1000 - gameStepMM);
				}
			}
		}
		else if (missionType == 2) {
			// Kills are read from the shared AchieveManager.killEnemyCount counter, not from
			// handlerManager.
			int totalSum = Missions.datas[level].missionSum;
			if (isEndless) {
				missionTxt = Lan.defenseWaves[2] + AchieveManager.killEnemyCount;
			}
			else {
				missionTxt = Lan.defenseWaves[2] + AchieveManager.killEnemyCount + " /" + totalSum;
			}
		}
		return missionTxt;
	}
	
	/**
	 * Renders the versus HUD used when gameType is 1 or 2. Everything except the skill panel moves
	 * by twice the slide offset: avatars and bars move up, and the prepare panels move apart
	 * horizontally.
	 */
	private void drawHudBatterLadder(Graphics g) {
		int tmpOff = showControlsOffset[showControlsStep] * 2;
		
		LSDefenseGame.instance.font.setSize(18);
		
		/*左上角准备时间*/
		int offX = 0;
		// State 1 grows the offset by 6 pixels per step, state 2 holds it at the full 60, and
		// state 3 shrinks it back. For example, step 4 gives 24 pixels in state 1 and (10-4)*6 =
		// 36 in state 3.
		if (prepareStateBlue == 1) {
			offX = prepareStepBlue * 6;
		}
		else if (prepareStateBlue == 2) {
			offX = 60;
		}
		else if (prepareStateBlue == 3) {
			offX = (prepareLimit - prepareStepBlue) * 6;
		}
		control.getAction(6).getFrame(5).paintFrame(g, vsArea[2].centerX() + offX - tmpOff, vsArea[2].centerY());
		
		offX = 0;
		if (prepareStateRed == 1) {
			offX = prepareStepRed * 6;
		}
		else if (prepareStateRed == 2) {
			offX = 60;
		}
		else if (prepareStateRed == 3) {
			offX = (prepareLimit - prepareStepRed) * 6;
		}
		// The red panel is offset to the left, mirroring the blue panel on the right.
		control.getAction(6).getFrame(9).paintFrame(g, vsArea[3].centerX() - offX + tmpOff, vsArea[3].centerY());
		
		/*左上角己方头像或头像框*/
		if (LC2Client.gameData.getAvatar().equals("1")) {
			icon.getAction(12).getFrame(0).paintFrame(g, vsArea[0].centerX(), vsArea[0].centerY() - tmpOff, 0.6f);
		}
		else if (LC2Client.gameData.getAvatar().equals("2")) {
			icon.getAction(12).getFrame(1).paintFrame(g, vsArea[0].centerX(), vsArea[0].centerY() - tmpOff, 0.6f);
		}
		else {
			g.draw(AvaterHandler.selfAchieve, 4 + vsArea[0].x, 4 + vsArea[0].y - tmpOff, vsArea[0].width - 8, vsArea[0].height - 8);
			hallPlayer.getAction(0).getFrame(37).paintFrame(g, vsArea[0].centerX(), vsArea[0].centerY() - tmpOff, 0.68f);
		}
		
		// The opponent's avatar comes from the ladder rival when gameType is 1, or the empire data
		// when it is 2. For any other gameType the string stays empty and, with no texture, the
		// default frame 0 is drawn.
		String url = "";
		if (gameType == 1) url = BeanInstance.getInstance().getLadderPlayer().rivalBrief.avatar;
		else if (gameType == 2) url = BeanInstance.getInstance().getWorldPlayer().empireData.avatar;
		if (url.equals("1")) {
			icon.getAction(12).getFrame(0).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.6f);
		}
		else if (url.equals("2")) {
			icon.getAction(12).getFrame(1).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.6f);
		}
		else {
			Texture texture = null;
			if (gameType == 1) texture = BeanInstance.getInstance().getLadderPlayer().texture;
			else if (gameType == 2) texture = BeanInstance.getInstance().getWorldPlayer().texture;
			if (texture != null) {
				g.draw(texture, 4 + vsArea[1].x, 4 + vsArea[1].y - tmpOff, vsArea[1].width - 8, vsArea[1].height - 8);
				hallPlayer.getAction(0).getFrame(37).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.68f);
			}
			else {
				icon.getAction(12).getFrame(0).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.6f);
			}
		}
		
		/*叉魂按钮*/
		control.getAction(6).getFrame(4).paintNinePatch(g, vsArea[8].centerX(), vsArea[8].centerY() - tmpOff, vsArea[8].width, vsArea[8].height);
		control.getAction(6).getFrame(4).paintNinePatch(g, vsArea[9].centerX(), vsArea[9].centerY() - tmpOff, vsArea[9].width, vsArea[9].height);
		
		/*左上角生命条*/
		control.getAction(6).getFrame(1).paintFrame(g, vsArea[4].centerX(), vsArea[4].centerY() - tmpOff);
		control.getAction(6).getFrame(1).paintFrame(g, vsArea[5].centerX(), vsArea[5].centerY() - tmpOff);
		/*左上角叉魂*/
		control.getAction(6).getFrame(3).paintFrame(g, vsArea[6].centerX(), vsArea[6].centerY() - tmpOff);
		control.getAction(6).getFrame(3).paintFrame(g, vsArea[7].centerX(), vsArea[7].centerY() - tmpOff);
		
		// Each bar is clipped to a fraction of its width, so only part of the filled frame shows.
		// The clip is reset before the text so the number is not clipped. For example, 300 of 600
		// life on a 200-pixel area shows 100 pixels.
		LSDefenseGame.instance.font.setSize(23);
		//蓝色生命条
		g.setClipF(vsArea[5].x, vsArea[5].y - tmpOff, 
				(float) handlerManager.getBlueLife() / (float) handlerManager.getBlueMaxLife() * vsArea[5].width, vsArea[5].height);
		control.getAction(6).getFrame(0).paintFrame(g, vsArea[5].centerX(), vsArea[5].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, handlerManager.getBlueLife() + "/" + handlerManager.getBlueMaxLife(), vsArea[5].centerX(), vsArea[5].centerY() - tmpOff, 3, 0xffff00);
		
		//蓝色叉魂
		g.setClipF(vsArea[7].x, vsArea[7].y - tmpOff, 
				vsArea[7].width * (1 - handlerManager.getRedRaceTime() / (float) 1200), vsArea[7].height);
		control.getAction(6).getFrame(2).paintFrame(g, vsArea[7].centerX(), vsArea[7].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, 1200 - handlerManager.getRedRaceTime() + "/1200", vsArea[7].centerX(), vsArea[7].centerY() - tmpOff, 3, 0xffff00);
		
		//红色生命条
		g.setClipF(vsArea[4].x, vsArea[4].y - tmpOff, 
				(float) handlerManager.getRedLife() / (float) handlerManager.getRedMaxLife() * vsArea[4].width, vsArea[4].height);
		control.getAction(6).getFrame(0).paintFrame(g, vsArea[4].centerX(), vsArea[4].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, handlerManager.getRedLife() + "/" + handlerManager.getRedMaxLife(), vsArea[4].centerX(), vsArea[4].centerY() - tmpOff, 3, 0xffff00);
		
		//红色叉魂
		g.setClipF(vsArea[6].x, vsArea[6].y - tmpOff, 
				vsArea[6].width * (1 - handlerManager.getBlueRaceTime() / (float) 1200), vsArea[6].height);
		control.getAction(6).getFrame(2).paintFrame(g, vsArea[6].centerX(), vsArea[6].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, 1200 - handlerManager.getBlueRaceTime() + "/1200", vsArea[6].centerX(), vsArea[6].centerY() - tmpOff, 3, 0xffff00);
		
		control.getAction(6)
			.getFrame(6)
			.paintNinePatch(g, vsArea[10].centerX(), vsArea[10].centerY() - tmpOff, vsArea[10].width - 20, vsArea[10].height);
		
		// Counts down from a fixed 10-minute limit using the same elapsed time as the objective
		// text.
		String s = Tool.mmToTimeMMSS(10 * 60 * 1000 - gameStepMM);
		LSDefenseGame.instance.font.drawString(g, s, vsArea[10].centerX(), vsArea[10].centerY() - tmpOff, 3, -1);
		
		// The weapon-point panel appears only when skills can be released. Unlike the rest of this
		// HUD, it adds the plain offset, so it slides downward.
		if (contConfig.canReleaseSkill) {
			control.getAction(4).getFrame(10).paintNinePatch(g, vsArea[11].centerX(), vsArea[11].centerY() + showControlsOffset[showControlsStep], 
					vsArea[11].width, vsArea[11].height);
			
			LSDefenseGame.instance.font.setSize(23);
			
			//本地权利图标
			control.getAction(8).getFrame(5).paintFrame(g, vsArea[11].x + 28, vsArea[11].centerY() + showControlsOffset[showControlsStep]);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, (int) weaponPoint + "", vsArea[11].centerX() + 14, 
					vsArea[11].centerY() + showControlsOffset[showControlsStep], 3, 0x0e935c, 0x00fc0c, 3);
		}
		
		// The money panel is at fixed screen coordinates, not at a layout area. Only its vertical
		// position follows the slide offset.
		int posMonx = 80;
		int posMony = showControlsOffset[showControlsStep] + 690;
		hallPlayer.getAction(0).getFrame(23).paintNinePatch(g, posMonx, posMony, 150, 40);
		LSDefenseGame.instance.font.setSize(26);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, money.getIntValue() + "", 92, posMony, 3, 0x4c2600, 0xf9d900, 3);
		control.getAction(4).getFrame(7).paintFrame(g, 30, posMony, 0.9f);
	}


	// 戰鬥前的建築模式。
	private void drawHudFightBefore(Graphics ga) {
		// 錢
		control.getAction(4).getFrame(8).paint(ga);
		LSDefenseGame.instance.font.setSize(28);
		LSDefenseGame.instance.font.drawBorderedStringWidth(ga, money.getIntValue() + "",
				fightBeforeArea[1].centerX(), fightBeforeArea[1].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
		// 開始戰鬥
		control.getAction(4).getFrame(10).paintNinePatch(ga, fightBeforeArea[0]);
		// The start button shrinks to 0.95 while pressed. The back button drawn next grows to 1.05
		// instead.
		control.getAction(4).getFrame(11).paintFrame(ga, fightBeforeArea[0], pushButId == 0 ? 0.95f : 1f);
		control.getAction(4).getFrame(0).paintFrame(ga, fightBeforeArea[3], pushButId == 3 ? 1.05f : 1f);
		control.getAction(4).getFrame(5).paintFrame(ga, fightBeforeArea[2], pushButId == 2 ? 0.95f : 1f);
		// The reset label drops from 25 to 23 so it shrinks along with its pressed button.
		LSDefenseGame.instance.font.setSize(pushButId == 2 ? 23 : 25);
		LSDefenseGame.instance.font.drawBorderedStringWidth(ga, Lan.reset, fightBeforeArea[2].centerX(), fightBeforeArea[2].centerY(),
				Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
		// 選單按鈕
		{
			LSDefenseGame.instance.font.setSize(20);
			// Areas 7 to 12 map to slots 0 to 5. Only the selected slot draws at full alpha; the
			// others draw at 0.7.
			for (int i = 7; i <= 12; i++) {
				int pos = i - 7;
				if (putTowerSelect == pos) {
					ga.setColor(1f, 1f, 1f, 1f);
				} else {
					ga.setColor(1f, 1f, 1f, 0.7f);
				}
				// An empty slot draws no icon or price, but the selection marker below is still
				// drawn for it.
				if (towerIds[pos] > 0) {
					icon.getAction(2).getFrame(towerIds[pos] - 1).paintFrame(ga, fightBeforeArea[i].centerX(),
							fightBeforeArea[i].centerY(), 0f, true, 0.5f, 0.5f);
					control.getAction(8).getFrame(21).paintFrame(ga, fightBeforeArea[i].centerX(), fightBeforeArea[i].centerY() + 45);
					control.getAction(8).getFrame(4).paintFrame(ga, fightBeforeArea[i].centerX() - 30, fightBeforeArea[i].centerY() + 43,
							0.6f);
					int price = getTowerLevelPrice(towerIds[pos], putTowerLv);
					// An unaffordable price is drawn grey, otherwise yellow; with money 80 and
					// price 100 the label is grey.
					boolean flag = money.getIntValue() < price ? true : false;
					if (flag) {
						LSDefenseGame.instance.font.drawString(ga, price + "", fightBeforeArea[i].centerX() + 7,
								fightBeforeArea[i].centerY() + 45, Graphics.VCENTER | Graphics.HCENTER, 0xe4e3e3);
					} else {
						LSDefenseGame.instance.font.drawString(ga, price + "", fightBeforeArea[i].centerX() + 7,
								fightBeforeArea[i].centerY() + 45, Graphics.VCENTER | Graphics.HCENTER, 0xf9d900);
					}
				}
				if (putTowerSelect == pos) {
					control.getAction(8).getFrame(25).paintFrame(ga, fightBeforeArea[i].centerX() + 40,
							fightBeforeArea[i].centerY() - 40, 0.7f);
				}
			}
			// Restores opaque white so the level and mode drawing below is not left at 0.7 alpha.
			ga.setColor(1f, 1f, 1f, 1f);
		}
		// 強化等級
		control.getAction(8).getFrame(21).paintNinePatch(ga, fightBeforeArea[4].centerX() - 5, fightBeforeArea[4].centerY(), 170, 50);
		LSDefenseGame.instance.font.setSize(25);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(ga, "LV " + (putTowerLv + 1), fightBeforeArea[4].centerX() - 5,
				fightBeforeArea[4].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		// 升級A,降級B
		{
			control.getAction(8).getFrame(27).paintFrame(ga, fightBeforeArea[5].centerX(), fightBeforeArea[5].centerY(),
					pushButId == 5 ? 0.95f : 1f);
			control.getAction(8).getFrame(26).paintFrame(ga, fightBeforeArea[6].centerX(), fightBeforeArea[6].centerY(),
					pushButId == 6 ? 0.95f : 1f);
		}
		// 塔模式
		{
			// Uses the selected slot's tower id, less one, as the row in Lan.towerMode.
			int index = towerIds[putTowerSelect] - 1;
			LSDefenseGame.instance.font.setSize(18);
			// In normal mode frame 7 is drawn and the first text is yellow while the second is
			// grey; special mode draws frame 6 and swaps the colors.
			if (!isSpeMode) {
				control.getAction(1).getFrame(7).paintFrame(ga, fightBeforeArea[13].centerX(), fightBeforeArea[13].centerY(), 0.6f);
				// Each space-separated word goes on its own 25-pixel line, centred as a block:
				// three words start at -(2 * 25) / 2 = -25, giving lines at -25, 0 and +25.
				String str1[] = Lan.towerMode[index][0].split(" ");
				for (int i = 0; i < str1.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str1[i], fightBeforeArea[14].centerX(),
							fightBeforeArea[14].centerY() - (str1.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0x4c2600, 0xf9d900);
				}
				String str2[] = Lan.towerMode[index][1].split(" ");
				for (int i = 0; i < str2.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str2[i], fightBeforeArea[15].centerX(),
							fightBeforeArea[15].centerY() - (str2.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0xe4e3e3, 0x555555);
				}
			} else {
				control.getAction(1).getFrame(6).paintFrame(ga, fightBeforeArea[13].centerX(), fightBeforeArea[13].centerY(), 0.6f);
				String str1[] = Lan.towerMode[index][0].split(" ");
				for (int i = 0; i < str1.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str1[i], fightBeforeArea[14].centerX(),
							fightBeforeArea[14].centerY() - (str1.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0xe4e3e3, 0x555555);
				}
				String str2[] = Lan.towerMode[index][1].split(" ");
				for (int i = 0; i < str2.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str2[i], fightBeforeArea[15].centerX(),
							fightBeforeArea[15].centerY() - (str2.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0x4c2600, 0xf9d900);
				}
			}
		}
	}

	// 怪物即将來襲
	private void drawReport(Graphics ga) {
		int shiftX = 0;
		int shiftFont = 0;
		// State 1 slides in at step * 25, state 2 holds at 250, and state 3 slides out at (10 -
		// step) * 25; step 4 in state 3 gives 150.
		if (prepareStateRed == 1) {
			shiftX = prepareStepRed * prepareStepPixel;
		} else if (prepareStateRed == 2) {
			shiftX = prepareStepPixel * 10;
		} else if (prepareStateRed == 3) {
			shiftX = (prepareLimit - prepareStepRed) * prepareStepPixel;
		}
		int iconShiftFont = 0;
		// Outside gameType 0 the red panel is mirrored to the right edge: x becomes scrWidth -
		// shiftX + 330, icons move 95 right and text moves 95 left.
		if (gameType != 0) {
			shiftFont = -95;
			shiftX = Global.scrWidth - shiftX + 330;
			iconShiftFont = 95;
		}
		int baseY = 180;
		// 紅色
		if (prepareStateRed == 1 || prepareStateRed == 2 || prepareStateRed == 3) {
			int length = nextEnemiesIdRed.size();
			// 80 pixels per enemy plus 30; three enemies give 270, and the nine-patch centre sits
			// at 180 + 135 - 10 = 305.
			float h = length * 80 + 30;
			control.getAction(6).getFrame(7).paintNinePatch(ga, shiftX - 170, baseY + h / 2 - 10, 250, h + 15);
			LSDefenseGame.instance.font.setSize(20);
			// Language 0 puts the number after the wave word; other languages wrap it as Lan.di,
			// number, Lan.wave.
			if (Sys.lan == 0) {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.wave + " " + (redWave + 1), shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			} else {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.di + (redWave + 1) + Lan.wave, shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			}
			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdRed.get(i);
				{
					armIcon.getAction(0).getFrame(bean.enemyId).paintFrame(ga, shiftX - 210 + iconShiftFont, i * 80 + baseY + 55);
				}
			}
			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdRed.get(i);
				{
					// The #ffffff and #ffff00 prefixes switch colour inside the string for
					// drawStringMultiWithColor, so names are white and counts yellow.
					String name = "#ffffff" + Lan.enemyName[bean.enemyId] + "  #ffff00" + "x" + bean.sum;
					String hp = "#ffffff" + Lan.hp + "#ffff00" + (int) bean.hp;
					LSDefenseGame.instance.font.setSize(16);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, name, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, hp, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					Enemys.EnemysBean eb = Lc2DefHandler.getInstance().getEnemysBean(bean.enemyId);
					// Only while holding, and only for enemies with walkType 1, the fly label
					// blinks: on while step % 20 is below 10, off for the next 10 steps.
					if (prepareStateRed == 2 && eb.walkType == 1) {
						if (prepareStepRed % 20 < 10) {
							LSDefenseGame.instance.font.drawString(ga, Lan.fly, shiftX + shiftFont - 120, i * 80 + 100 + 27 + 60,
									Graphics.RIGHT | Graphics.TOP, 0xff0000);
						}
					}
				}
			}
		}
		// 藍色
		shiftX = 0;
		shiftFont = 0;
		if (prepareStateBlue == 1) {
			shiftX = prepareStepBlue * prepareStepPixel;
		} else if (prepareStateBlue == 2) {
			shiftX = prepareStepPixel * 10;
		} else if (prepareStateBlue == 3) {
			shiftX = (prepareLimit - prepareStepBlue) * prepareStepPixel;
		}
		if (prepareStateBlue == 1 || prepareStateBlue == 2 || prepareStateBlue == 3) {
			int length = nextEnemiesIdBlue.size();
			float h = length * 80 + 30;
			control.getAction(6).getFrame(7).paintNinePatch(ga, shiftX - 170, baseY + h / 2 - 10, 250, h + 15);
			LSDefenseGame.instance.font.setSize(20);
			if (Sys.lan == 0) {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.wave + " " + (blueWave + 1), shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			} else {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.di + (blueWave + 1) + Lan.wave, shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			}
			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdBlue.get(i);
				{
					armIcon.getAction(0).getFrame(bean.enemyId).paintFrame(ga, shiftX - 210, i * 80 + baseY + 55);
				}
			}

			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdBlue.get(i);
				{
					String name = "#ffffff" + Lan.enemyName[bean.enemyId] + "  #ffff00" + "x" + bean.sum;
					String hp = "#ffffff" + Lan.hp + "#ffff00" + (int) bean.hp;
					LSDefenseGame.instance.font.setSize(16);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, name, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, hp, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					Enemys.EnemysBean eb = Lc2DefHandler.getInstance().getEnemysBean(bean.enemyId);
					if (prepareStateBlue == 2 && eb.walkType == 1) {
						if (prepareStepBlue % 20 < 10) {
							LSDefenseGame.instance.font.drawString(ga, Lan.fly, shiftX + shiftFont - 120, i * 80 + 100 + 27 + 60,
									Graphics.RIGHT | Graphics.TOP, 0xff0000);
						}
					}
				}
			}

		}
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointerID) {
		// Touches are ignored until loading finishes.
		if (!loadFinish) {
			return;
		}
		// An open dialog takes every press, so nothing behind it reacts.
		if (dialog != null) {
			dialog.HUDPointerPressed(x, y, pointerID);
			return;
		}
		// A press handled by a notification stops here and leaves the press point and pushButId
		// unchanged.
		if (notifyManager.notificationPressed(x, y, pointerID)) {
			return;
		}
		HUDPressX = x;
		HUDPressY = y;
		selectedMenu = -1;
		if (state == 0) {
			// Tower HUD hits are handled first; when one is handled, no skill or button below is
			// tested.
			if (caseTowerHudPressed(x, y, pointerID)) {
				return;
			}
			// 招數
			if (showControls && contConfig.canReleaseSkill) {
				// Any earlier weapon choice is cleared on each press, so only the weapon picked by
				// this press stays selected.
				selectedWeapon = null;
				finishWeapon = null;
				Vector2 pt = StageApplicationAdapter.instance.convertHUD2Pt(x, y);
				weaponX = pt.x;
				weaponY = pt.y;
				// The finishing-move area is tested before the skill slots, so it wins where they
				// overlap.
				if (!skillArea[12].contains(x, y)) {
					for (int i = 7; i <= 11; i++) {
						if (skillArea[i].contains(x, y)) {
							pushButId = i;
							int skillID = commandIds[11 - i];
							if (skillID > 0) {
								selectedWeapon = SpecialWeapon.getSpecialWeapon(skillID);
								// The stage decal comes from frame Mid of action 10 of the
								// weapon's bean; the finishing move uses frame 0.
								setDecalStage(control.getAction(10).getFrame(selectedWeapon.getBean().Mid));
							}
							break;
						}
					}
				} else {// 必殺技
					pushButId = 12;
					finishWeapon = new SpecialWeaponFinish();
					setDecalStage(control.getAction(10).getFrame(0));
				}
				// Once a weapon is picked, pinch zoom is turned off and map handling blocked, so
				// later touches aim the weapon and do not move the map.
				if (selectedWeapon != null || finishWeapon != null) {
					couldReleaseWeapon = true;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
					blockMapHandle = true;
				}
			}
			// 介面按鈕
			if (showControls && (missControl[0].contains(x, y) || missControl[5].contains(x, y) || missControl[4].contains(x, y)
					|| missControl[8].contains(x, y) || (gameType == 0 && missControl[6].contains(x, y)))) {
				playBtn();
			}
			if (showControls) {
				// gameType 0 uses missControl buttons 6, 5 and 18; other types use the vs and
				// pause layout below.
				if (gameType == 0) {
					if (missControl[6].contains(x, y)) {
						pushButId = 6;// 下一波
					} else if (missControl[5].contains(x, y)) {
						pushButId = 5;// 設定
					} else {
						if (missControl[18].contains(x, y)) {
							pushButId = 18;// 召喚英雄
						}
					}
					// Pressing missControl area 6 also clears notification 45.
					if (missControl[6].contains(x, y)) {
						NotifyManager.getInstance().clearNotifycation(45);
					}
				} else {
					if (vsArea[2].contains(x, y)) {
						pushButId = 2;
						blockMapHandle = true;
						playBtn();
					} else if (vsArea[3].contains(x, y)) {
						pushButId = 3;
						blockMapHandle = true;
						playBtn();
					} else if (missControl[0].contains(x, y)) {
						pushButId = 0;// 暫停
					} else if (controlArea[5].contains(x, y)) {
						/** question button's pressed **/
						pushButId = 5;// 問號
					}
				}
			}
		} else if (state == 5) {
			/** Fight Before Press **/
			if (caseTowerHudPressed(x, y, pointerID)) {
				return;
			}
			// The loop below tests areas 5 to 13 after these checks, so where areas overlap, its
			// hit replaces the id set here.
			if (fightBeforeArea[2].contains(x, y)) {
				pushButId = 2;// 重置按鈕
			} else if (fightBeforeArea[3].contains(x, y)) {
				pushButId = 3;// 返回按鈕
			} else if (fightBeforeArea[0].contains(x, y)) {
				pushButId = 0;// 開始按鈕
			}
			for (int i = 5; i <= 13; i++) {
				if (fightBeforeArea[i].contains(x, y)) {
					pushButId = i;
					break;
				}
			}
		} else if (state == 2) {
			gameFinish.HUDPointerPressed(x, y, pointerID);
		}
	}

	/**
	 * Makes tur the selected turret, restarts the show step and starts upgradeHUDAlpha, stepping
	 * it once before tower state 3 is set.
	 */
	public void showTowerDetails(BaseTurret tur) {
		selectedTurret = tur;
		showSelectedTowerStep = 0;
		upgradeHUDAlpha.startAdd();
		upgradeHUDAlpha.step();
		setTowerState(3);
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointerID) {
		// Uses the same gate order as a press: loading, then dialog, then notifications.
		if (!loadFinish) {
			return;
		}
		if (dialog != null) {
			dialog.HUDPointerDragged(x, y, pointerID);
			return;
		}
		if (notifyManager.notificationDragged(x, y, pointerID)) {
			return;
		}
		// Any drag that reaches here clears cancelTower before the state checks.
		cancelTower = false;
		// States 0 and 5 both pass drags to caseTowerHudDrag; drags in other states change only
		// cancelTower.
		if (state == 0) {
			if (caseTowerHudDrag(x, y, pointerID)) {
				return;
			}

		} else if (state == 5) {
			if (caseTowerHudDrag(x, y, pointerID)) {
				return;
			}
		}
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		// Releases are ignored until loading has finished.
		if (!loadFinish) {
			return;
		}

		// An open dialog takes every release and stops the event from reaching anything else.
		if (dialog != null) {
			dialog.HUDPointerReleased(x, y, pointer);
			LSDefenseGame.stopPointerEvent = true;
			return;
		}

		if (notifyManager.notificationReleased(x, y, pointer)) {
			LSDefenseGame.stopPointerEvent = true;
			return;
		}

		// Cleared on each release; buttons below set it again so map-side touch handling skips a
		// release a button already used.
		blockMapHandle = false;

		if (state == 0) {
			if (caseTowerHudReleased(x, y, pointer)) {
				return;
			}
			// Button 13 toggles the panel only while towerState is 0. The hide branch falls
			// through, but showControls is then false, so no panel button fires. The show branch
			// returns so the panel it just opened cannot fire on the same release.
			if (showControls && missControl[13].contains(x, y)
					&& towerState == 0) {
				showControls = false;
				playBtn();
				LSDefenseGame.stopGamePointerEvent = true;
			} else if (!showControls && missControl[13].contains(x, y)
					&& towerState == 0) {
				showControls = true;
				playBtn();
				LSDefenseGame.stopGamePointerEvent = true;
				return;
			}

			if (showControls && towerState == 0) {
				// Local games (gameType 0) use missControl; the other types use controlArea and
				// vsArea.
				if (gameType == 0) {
					if (missControl[4].contains(x, y)) {
						blockMapHandle = true;
						int vipLv = VipHandler.getVipLevel();
						// VIP 4 or higher cycles 0→1→2→0; lower levels cycle 0→1→0. A stored 2
						// with a lower VIP gives (2+1)%2 = 1.
						if (vipLv >= 4) {
							speedUpLv = (speedUpLv + 1) % 3;
						} else {
							speedUpLv = (speedUpLv + 1) % 2;
						}
					} else if (missControl[0].contains(x, y)) {
						if (gameType == 0) {
							blockMapHandle = true;
							isPaused = !isPaused;
						}
					} else if (missControl[5].contains(x, y)) {
						blockMapHandle = true;
						NotifyManager.getInstance().addNotifycation(
								new Dialog_GamePause(this, 0));
						menuIn = true;
						menuOffsetIndex = 0;
						setTowerState(0);
					} else if (missControl[6].contains(x, y)) {
						Dialog_GameTask gameTask = new Dialog_GameTask();
						NotifyManager.getInstance().addNotifycation(gameTask);
					} else if (missControl[18].contains(x, y)
							&& pushButId == 18) {
						Dialog_Exchange ex = new Dialog_Exchange((short) level);
						NotifyManager.getInstance().addNotifycation(ex);
					}
				} else {
					if (controlArea[5].contains(x, y)) {
						NotifyManager.getInstance().addNotifycation(
								new Dialog_GamePause(this, 1));
						menuIn = true;
						menuOffsetIndex = 0;
						LSDefenseGame.stopPointerEvent = true;
					} else if (controlArea[4].contains(x, y)) {
						// Non-local types always get three speed steps, whatever the VIP level.
						speedUpLv = (speedUpLv + 1) % 3;
						LSDefenseGame.stopPointerEvent = true;
					} else if (vsArea[2].contains(x, y) && pushButId == 2) {
						// The two vsArea buttons call showNextPrepare with 16 and 1 respectively.
						handlerManager.showNextPrepare(16);
					} else if (vsArea[3].contains(x, y) && pushButId == 3) {
						handlerManager.showNextPrepare(1);
					}
				}
			}

		} else if (state == 5) {
			// The tower HUD gets first chance at the release in pre-fight as well.
			if (caseTowerHudReleased(x, y, pointer)) {
				return;
			}
			if (fightBeforeArea[5].contains(x, y) && pushButId == 5) {
				// Lowering from 0 stays at 0; raising from 2 stays at 2 (see the next branch).
				putTowerLv = putTowerLv <= 0 ? 0 : putTowerLv - 1;
				LSDefenseGame.stopGamePointerEvent = true;
			} else if (fightBeforeArea[6].contains(x, y) && pushButId == 6) {
				putTowerLv = putTowerLv >= 2 ? 2 : putTowerLv + 1;
				LSDefenseGame.stopGamePointerEvent = true;
			} else if (fightBeforeArea[13].contains(x, y) && pushButId == 13) {
				isSpeMode = !isSpeMode;
				LSDefenseGame.stopGamePointerEvent = true;
			}
			// Areas 7..12 map to slots 0..5, so area 9 selects index 2; an empty slot (id 0) is
			// skipped, and selecting a slot turns special mode off.
			for (int i = 7; i <= 12; i++) {
				int index = i - 7;
				if (fightBeforeArea[i].contains(x, y) && pushButId == i
						&& towerIds[index] > 0) {
					putTowerSelect = index;
					isSpeMode = false;
					LSDefenseGame.stopGamePointerEvent = true;
					break;
				}
			}
			if (fightBeforeArea[0].contains(x, y) && pushButId == 0) {
				blockMapHandle = true;
				NotifyManager.getInstance().addNotifycation(
						new Dialog_GamePause(this, 1));
				menuIn = true;
				menuOffsetIndex = 0;
				setTowerState(0);
			} else if (fightBeforeArea[2].contains(x, y) && pushButId == 2) {
				blockMapHandle = true;
				Role link = map.roleList.start;
				while (link != null) {
					BaseTurret turret = null;
					boolean isSelfTower = false;
					if (link instanceof BaseTurret) {
						turret = (BaseTurret) link;
						// 只回收自己种的塔
						if (turret.enemyGround == 16) {
							money.addValue(getSellMoney(turret));
							isSelfTower = true;
						}
					}
					// The list is advanced before the turret is removed, so the walk continues
					// from a node that is still linked.
					link = link.next;

					if (isSelfTower && turret != null) {
						int cellx = turret.xTile;
						int celly = turret.yTile;
						// Area 1 frees one pass cell; area 2 frees the 2×2 block starting at
						// (xTile, yTile). Other area values leave pass unchanged, though the
						// turret is still removed.
						if (turret.bean.area == 1) {
							map.pass[celly][cellx] = 0;
						} else if (turret.bean.area == 2) {
							map.pass[celly][cellx] = 0;
							map.pass[celly + 1][cellx] = 0;

							map.pass[celly][cellx + 1] = 0;
							map.pass[celly + 1][cellx + 1] = 0;
						}
						map.roleList.remove(turret);
					}
				}
				setTowerState(0);
				// Runs after all removals, so range data reflects the final set of towers.
				BaseTowerMode.updataModeRangeTower();
			} else if (fightBeforeArea[3].contains(x, y) && pushButId == 3) {
				// Starting the fight fills crack blocks over the whole map with 50, switches to
				// state 0 and configures controls. Types 1 and 2 get AIM_CRACK_NONE; type 1
				// differs from type 2 only in its first flag, and every other type gets
				// AIM_CRACK_FULL with the last flag true.
				isStartFight = true;
				map.fillCrackBlock(0, 0, map.tileXSum, map.tileYSum, 50);
				setState(0);
				setTowerState(0);
				if (gameType == 1) {
					contConfig.setConfig(false, true, true,
							MapControlConfig.AIM_CRACK_NONE, false);
				} else if (gameType == 2) {
					contConfig.setConfig(true, true, true,
							MapControlConfig.AIM_CRACK_NONE, false);
				} else {
					contConfig.setConfig(true, true, true,
							MapControlConfig.AIM_CRACK_FULL, true);
				}
			}
		} else if (state == 2) {
			gameFinish.HUDPointerReleased(x, y, pointer);
			LSDefenseGame.stopPointerEvent = true;
		}
		// Reached only by releases that did not return early.
		selectedMenu = -1;
	}

	/**
	 * Posted to the application thread, then switches to the scene; once that switch reports back,
	 * the layer and server entry call are chosen by gameType before the forced scene music plays.
	 */
	public void levelGame() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				game.setCurrSys(LSDefenseScene.instance, true, true,
						new Callback() {

							@Override
							public void callback(int code) {
								if (gameType == 0) {
									LSDefenseScene.instance
											.setShowLayerNow(LSDefenseScene.instance.layerLocal);
									game.scene.net_EnterLocalGame();
								} else if (gameType == 1) {

									LSDefenseScene.instance
											.setShowLayerNow(LSDefenseScene.instance.layerLadder);

									LC2Client.ladderEnter(false);
								} else if (gameType == 2) {
									LSDefenseScene.instance.setShowLayerNow(LSDefenseScene.instance.layerWorldWar);
									LC2Client.worldWarUpdateEnter(false);
								}
								LSDefenseScene.playForceBGM();
							}
						});
			}
		});
	}

	/**
	 * Continues the current map endlessly: clears burstCrack resources, zeroes burshCrystal,
	 * unpauses and returns to fight state.
	 */
	public void startEndless() {
		burstCrack.resourceList.clear();
		burshCrystal.setValue(0);
		isEndless = true;
		finished = false;
		resume();
		setState(0);
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
	}

	/**
	 * Posted to the application thread; rePlay runs before resetDatas, and the match resumes
	 * straight in fight state with the music restarted.
	 */
	public void excReplay() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				rePlay();
				resetDatas();
				setState(0);
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				stopBGM();
				playBGM();
			}
		});
	}

	/**
	 * Type 0 asks the client to start the level again; type 1 does nothing. Type 2 replays into
	 * pre-fight state 5 when energy is above zero, and otherwise shows a dialog built with the
	 * same callback.
	 */
	public void restartGame() {
		if (gameType == 0) {
			LC2Client.localGameStart((short) level, diff, true);
		} else if (gameType == 1) {

		} else if (gameType == 2) {
			Dialog.DialogCallBack callback = new Dialog.DialogCallBack() {

				@Override
				public void callback(int option) {
					rePlay();
					resetDatas();
					setState(5);
					StageApplicationAdapter.instance.setEnablePinchZoom(true);
					stopBGM();
					playBGM();

				}
			};
			if (LC2Client.gameData.getEnergy() > 0) {
				callback.callback(0);
			} else {
				dialog = Dialog.createDialog(null, callback,
						Lan.dialogTitle[1], Lan.youneedmoreactive, Lan.ok);
			}
		}
	}

	private void playBtn() {
		SoundPlayer.play(Sys.soundRoot + "ui_btn");
	}

	@Override
	public void pause() {
		isPaused = true;
	}

	@Override
	public void resume() {
		isPaused = false;
	}

	public void exitGame() {
		// Because && binds tighter than ||, this reads (isEndless && gameType == 0) || gameType ==
		// 1 || gameType == 2. Only non-endless local games go straight back to the scene; all
		// others go through readyFinishGame(false).
		if (isEndless && gameType == 0
				|| gameType == 1
				|| gameType == 2) {
			finished = false;
			readyFinishGame(false);
		} else {
			game.setCurrSys(game.scene, true, true, new Callback() {

				@Override
				public void callback(int code) {
					if (gameType == 0) {
						game.scene.net_EnterLocalGame();
						LSDefenseScene.playForceBGM();
					} else if (gameType == 1) {
						game.scene.net_EnterLadder(null, 0);
						LSDefenseScene.playForceBGM();
					} else if (gameType == 2) {
						game.scene.net_EnterWorldWar(null, -1);
						LSDefenseScene.playForceBGM();
					}
				}

			});
		}
		playBtn();
	}

	// Debug key handling, desktop builds only
	@Override
	public void keyUp(int keyCode) {
		// Every debug key is ignored outside desktop builds.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {

			// Key code 81 adds 100000 to money.
			if (keyCode == 81) {
				money.addValue(100000f);
			}

			// Reloads the current level in place: pickables run first, then level settings are
			// reapplied, the map is reloaded from its path, and pre-init and a data reset follow.
			if (keyCode == 7) {
				bulletRender.executePickable();
				setLevel(level, diff, gameType, selfColor, otherColor);
				String path = LSDefenseMapManager.getLoadMapPath(selectedLevel,
						gameType);
				map.loadMap(path, -1, -1, false, true);
				gamePreInit(anthor, selectedLevel, matchSelectLevel);
				resetDatas();
			} else if (keyCode == 8) {
				showTowerBuild(selectTileX, selectTileY);
			} else if (keyCode == 9) {

				// Counts the turret list by iterating it and prints the total.
				int turretCount = 0;
				for (BaseTurret turret : LSDefenseMapManager.instance.turrets) {
					turretCount++;
				}
				System.out.println("TurretCount== " + turretCount);
			} else if (keyCode == 10) {
				isPaused = isPaused ? false : true;
			} else if (keyCode == 29) {
				Coins exp = Coins.newObject(Sys.spriteRoot + "Bullet00", 8,
						300f, 300f, false, 1);
				BulletRender.addExplo(exp);
			}

			// Each press moves the target zoom by 0.1 and clamps it, so 0.15 minus 0.1 with a
			// minimum of 0.1 ends at 0.1. movingCamera is cleared afterwards.
			if (keyCode == 51) {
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
			}
			// Logs the pool size of each bullet type, then the size of each BulletRender list, the
			// notification count, the toast count and the role-list length.
			if (keyCode == 41) {
				Gdx.app.debug("lc2", Animation.class + " = "
						+ Animation.nodes.length);
				Gdx.app.debug("lc2", AntiAirBullet.class + " = "
						+ AntiAirBullet.nodes.length);
				Gdx.app.debug("lc2", BigCannonBullet.class + " = "
						+ BigCannonBullet.nodes.length);
				Gdx.app.debug("lc2", BulletLine.class + " = "
						+ BulletLine.nodes.length);
				Gdx.app.debug("lc2", CannonBullet.class + " = "
						+ CannonBullet.nodes.length);
				Gdx.app.debug("lc2", Coins.class + " = " + Coins.nodes.length);
				Gdx.app.debug("lc2", Explo.class + " = " + Explo.nodes.length);
				Gdx.app.debug("lc2", HotOilBullet.class + " = "
						+ HotOilBullet.nodes.length);
				Gdx.app.debug("lc2", Mine.class + " = " + Mine.nodes.length);
				Gdx.app.debug("lc2", MineOnLand.class + " = "
						+ MineOnLand.nodes.length);
				Gdx.app.debug("lc2", Missile.class + " = "
						+ Missile.nodes.length);
				Gdx.app.debug("lc2", Missile4Air.class + " = "
						+ Missile4Air.nodes.length);
				Gdx.app.debug("lc2", PerfectRound.class + " = "
						+ PerfectRound.nodes.length);
				Gdx.app.debug("lc2", Poison.class + " = "
						+ Poison.nodes.length);
				Gdx.app.debug("lc2", PoisonBullet.class + " = "
						+ PoisonBullet.nodes.length);
				Gdx.app.debug("lc2", PoisonGasMine.class + " = "
						+ PoisonGasMine.nodes.length);
				Gdx.app.debug("lc2", PoisonGasMineOnLand.class + " = "
						+ PoisonGasMineOnLand.nodes.length);
				Gdx.app.debug("lc2", SW_Bomb.class + " = "
						+ SW_Bomb.nodes.length);
				Gdx.app.debug("lc2", SW_SkyCrackBomb.class + " = "
						+ SW_SkyCrackBomb.nodes.length);
				Gdx.app.debug("lc2", SW_Dog.class + " = "
						+ SW_Dog.nodes.length);
				Gdx.app.debug("lc2", SW_AirShipBomb.class + " = "
						+ SW_AirShipBomb.nodes.length);
				Gdx.app.debug("lc2", UIItemAccelerate.class + " = "
						+ UIItemAccelerate.nodes.length);
				Gdx.app.debug("lc2", UIItemMove.class + " = "
						+ UIItemMove.nodes.length);
				Gdx.app.debug("lc2", V3MissileBullet.class + " = "
						+ V3MissileBullet.nodes.length);
				Gdx.app.debug("lc2", "\u5b50\u5f39\u6570\u91cf\ufffd?");

				Gdx.app.debug("lc2", "" + BulletRender.mines.size());
				Gdx.app.debug("lc2", "" + BulletRender.bullets.size());
				Gdx.app.debug("lc2", "" + BulletRender.explo_filter.size());
				Gdx.app.debug("lc2", "" + BulletRender.explo_normal.size());
				Gdx.app.debug("lc2", "" + BulletRender.explo_coins.size());
				Gdx.app.debug("lc2", "" + BulletRender.explo_single.size());
				Gdx.app.debug("lc2", "" + BulletRender.particles.size());
				Gdx.app.debug("lc2", "" + BulletRender.overSky.size());
				Gdx.app.debug("lc2", "" + BulletRender.pickable.size());
				Gdx.app.debug("lc2", "" + BulletRender.animBottom.size());
				Gdx.app.debug("lc2", "" + BulletRender.animHUD.size());
				Gdx.app.debug("lc2", ""
						+ NotifyManager.getInstance().getNotifySize());
				Gdx.app.debug("lc2", "" + ToastManager.toasts.size());
				Gdx.app.debug("lc2", "\u654c\u4eba\u70ae\u5854\u94fe\u8868\u957f\u5ea6\ufffd?" + map.roleList.size);
			}
		}
	}

	/**
	 * Builds the stage once, sized to the map's real width and height; later calls only clear it
	 * for reuse.
	 */
	private void initDecalStage() {
		if (ds == null) {
			ds = new DecalStage(map.mapRealWidth, map.mapRealHeight,
					StageApplicationAdapter.instance.camera);
			Gdx.app.debug("lc2", map.mapRealWidth + " - " + map.mapRealHeight);
		} else {
			ds.clear();
		}
	}

	/**
	 * Shows one frame as a tilted decal. A null frame or one with no modules leaves the stage
	 * empty. The first decal is tilted -50 on X and scaled to 0.8. The updater then turns it by 1
	 * on Z each update while dsRotate is set, and resets Z rotation to 0 otherwise.
	 */
	private void setDecalStage(Frame frame) {
		ds.clear();
		if (frame == null || frame.modules.length == 0) {
			return;
		}
		ds.addFrame(frame, false);

		ds.decals.get(0).rotateX(-50);
		ds.decals.get(0).setScale(0.8f);
		ds.addUpdater(new Updater() {

			@Override
			public void update() {
				if (dsRotate) {
					ds.decals.get(0).rotateZ(1f);
				} else {
					ds.decals.get(0).setRotationZ(0);
				}
			}
		});
	}
	/**
	 * Turns each module's top-left frame position into a decal centre in a y-up space. Example:
	 * locx 10 with width 40 and px 100 gives x = 10 + 20 + 100 = 130, while y is flipped as
	 * scrHeight - locy - height/2 - py. The blending is additive, at 70% of dsAlpha.
	 */
	private void setDecalPosition(float px, float py, float pscale, boolean rotate, float dsAlpha) {
		this.dsRotate = rotate;
		for (int i = 0; i < ds.decals.size(); i++) {
			Decal d = ds.decals.get(i);
			d.setColor(1F, 1F, 1F, 0.7F * dsAlpha);
			d.setScale(pscale);
			d.setBlending(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			d.setPosition(ds.frame.locx[i] + ds.frame.modules[i].width / 2 + px, -ds.frame.locy[i] - ds.frame.modules[i].height / 2 + Global.scrHeight - py, 0F);

		}
	}

	/**
	 * Fades over about ten draws once both weapons are cleared. The overlay itself is drawn only
	 * while selectedWeapon is non-null, so a finish weapon alone only keeps dsAlpha at 1.
	 */
	private void drawDecalStage(Graphics g) {
		if (selectedWeapon == null && finishWeapon == null) {
			dsAlpha -= 0.1F;
			if (dsAlpha < 0)
				dsAlpha = 0;
		} else {
			dsAlpha = 1;
		}

		if (dsAlpha > 0 && selectedWeapon != null) {// 绘制炸弹等瞄准物体
			if (selectedWeapon.id == 5) {
				// Cycles 4, 8, ..., 100 and then back to 4, sliding the bomb frame leftwards from
				// 500 px left of the aim point to make a moving marker.
				airship_BombX = airship_BombX > 98 ? 4 : airship_BombX + 4;
				control.getAction(10).getFrame(4).paintFrame(g, weaponX - 500 - airship_BombX, weaponY);
			} else {
				boolean rotate = true;
				float weaponOffy = 0;
				float scale = 3F;
				// Weapon 3 uses an unrotated overlay lifted 60 px; all other ids are drawn rotated
				// at scale 3.
				if (selectedWeapon.id == 3) {
					rotate = false;
					weaponOffy = -60;
				}
				// Pending Graphics drawing is flushed so it lands under the decals, and the batch
				// is ended and begun again afterwards so later drawing starts clean after the
				// decal render.
				g.flush();
				setDecalPosition(weaponX, weaponY + weaponOffy, scale, rotate, dsAlpha);
				ds.update();
				ds.render();
				g.end();
				g.begin();
			}
		}
	}

	/**
	 * sx and sy are map pixels, and tx and ty are their tile cells. Each id builds its effect,
	 * tags it with fromTower and adds it to a BulletRender list. The method returns false for an
	 * unknown id, or for mines when the tapped cell is not on a path. selectedWeapon is cleared
	 * either way, so ids that read it need it set on entry.
	 */
	public boolean releaseSpecialWeapon(int id, float sx, float sy) {
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
		int tx = (int) (sx / PMap.tileWH);
		int ty = (int) (sy / PMap.tileWH);
		boolean releaseSuccess = false;
		if (id == 1) {
			SW_DogBomber dbb = new SW_DogBomber(map, selectedWeapon);
			dbb.setFrom(fromTower);
			BulletRender.addBullet(dbb);
			releaseSuccess = true;
		} else if (id == 2) {
			SoundPlayer.play(Sys.soundRoot + "bomber", true, true);
			SW_Electric electric = new SW_Electric(map, sx - 20, sy - 1000, sx, sy, 2, 100, selectedWeapon);
			electric.setFrom(fromTower);
			BulletRender.addBullet(electric);
			SoundPlayer.play(Sys.soundRoot + "sw_electric_fire");
			releaseSuccess = true;
		} else if (id == 5) {
			SoundPlayer.play(Sys.soundRoot + "sw_fire_bomber", true, true);
			// Moves the flight line up one row before centring it. Example: a tap in row 5 gives
			// ty 4, so y = 4W - W/2 = 3.5W, where W is the tile size; that is the centre of row 3.
			ty--;
			SW_AirShip b = new SW_AirShip(map, map.mapRealWidth + 200, ty * PMap.tileWH - PMap.tileWH / 2, map.mapRealWidth + 450, ty * PMap.tileWH - PMap.tileWH / 2, -5, selectedWeapon);
			b.setFrom(fromTower);
			BulletRender.addOverSkyObject(b);
			releaseSuccess = true;
		} else if (id == 9) {
			sw_Light = new SW_Light(map, sx, sy, 0, 0, 0, 0, selectedWeapon);
			sw_Light.setFrom(fromTower);
			BulletRender.addBullet(sw_Light);
			SoundPlayer.play(Sys.soundRoot + "sw_laser0");
			// The laser hides the controls, resets the speed-up level and switches to state 4. The
			// method switches state only for this weapon.
			showControls = false;
			speedUpLv = 0;
			setState(4);
			releaseSuccess = true;
		} else if (id == 3) {
			SoundPlayer.play(Sys.soundRoot + "sw_fire_bomber", true, true);
			ty--;
			SW_Bomber b = new SW_Bomber(map, -800, ty * PMap.tileWH - PMap.tileWH / 2, map.mapRealWidth + 450, ty * PMap.tileWH - PMap.tileWH / 2, 200, selectedWeapon);
			b.setFrom(fromTower);
			BulletRender.addOverSkyObject(b);
			releaseSuccess = true;
		} else if (id == 6) {
			SW_Fanaticism b = new SW_Fanaticism(Global.halfScrW, Global.halfScrH, selectedWeapon, missControl[15], gameStepMM);
			b.setFrom(fromTower);
			BulletRender.addAnimHud(b);
			releaseSuccess = true;
		} else if (id == 8) {
			MusicPlayer.play(Sys.soundRoot + "sw_nuclear");
			SW_NuclearBomb nclb = new SW_NuclearBomb(map, sx, sy - 1000, sx, sy, 0, 10, selectedWeapon);
			nclb.setFrom(fromTower);
			BulletRender.addBullet(nclb);
			releaseSuccess = true;
		} else if (id == 7) {
			// The same buff value sets both the number of mines and how far past the tapped cell
			// the search may reach.
			int mineSum = (int) selectedWeapon.getBuffTimes();
			int posOffset = (int) selectedWeapon.getBuffTimes();
			// onPath also stores onPathNo and onPathIndex, which the loop below reads, so it must
			// run first.
			if (onPath(tx, ty)) {
				int[][] paths = Paths.getStepPathsCell(Paths.allPaths);
				// Path arrays hold x,y pairs, hence the step of 2. Example: a buff of 4 and
				// onPathIndex 10 gives i = 6, 8, 10, 12, and the loop stops once the fourth mine
				// makes mineSum 0. Negative indices are skipped without using up a mine.
				for (int i = onPathIndex - mineSum; i < onPathIndex + mineSum + posOffset && i < paths[onPathNo].length; i += 2) {
					if (i < 0)
						continue;
					int tx0 = paths[onPathNo][i] * PMap.tileWH + PMap.tileWH / 2;
					int ty0 = paths[onPathNo][i + 1] * PMap.tileWH + PMap.tileWH / 2;
					SW_Mine mol = new SW_Mine(map, tx0, ty0, selectedWeapon);
					mol.setFrom(fromTower);
					BulletRender.addMine(mol);
					mineSum--;
					if (mineSum <= 0)
						break;
				}
				releaseSuccess = true;
			}
		} else if (id == 4) {
			SW_RaderScan b = new SW_RaderScan(map, selectedWeapon);
			b.setFrom(fromTower);
			BulletRender.addOverSkyObject(b);
			releaseSuccess = true;
		} else if (id == 10) {
			SW_PoisonRocket b = new SW_PoisonRocket(map, sx, sy, sx - 100, sy - 1000, sx, sy, 1, 10, selectedWeapon, 0);
			b.setFrom(fromTower);
			BulletRender.addBullet(b);
			releaseSuccess = true;
		}

		selectedWeapon = null;
		return releaseSuccess;
	}

	/**
	 * Posts the work to the render thread, so the sky crack appears on a later frame and the
	 * return value is always true. It uses a fresh SpecialWeaponFinish rather than the
	 * finishWeapon field, and it adds to spellTimes only when asked to.
	 */
	public boolean releaseSpecialWeaponFinish(final boolean recordSpellTimes) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (recordSpellTimes)
					spellTimes++;
				SpecialWeaponFinish sw = new SpecialWeaponFinish();

				SW_SkyCrack skyCrack = new SW_SkyCrack(map, sw);
				skyCrack.setFrom(fromTower);
				BulletRender.addBullet(skyCrack);

				showControls = true;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);

				LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_SKILLFINISH, 0, 0);
			}
		});

		return true;
	}

	/**
	 * Scans each path's flat x,y list at even indices. The first cell that matches returns true
	 * and records the path number and the array index of its x; a miss returns false and leaves
	 * the earlier values in place.
	 */
	public boolean onPath(int gridX, int gridY) {
		int[][] paths = Paths.getStepPathsCell(Paths.allPaths);
		for (int i = 0; i < paths.length; i++) {
			for (int j = 0; j < paths[i].length; j++) {
				if (j % 2 == 1) {
					continue;
				}
				int tx0 = paths[i][j];
				int ty0 = paths[i][j + 1];
				if (gridX == tx0 && gridY == ty0) {
					onPathNo = i;
					onPathIndex = j;
					return true;
				}
			}
		}
		return false;
	}

	public void playBGM() {
		MusicPlayer.play(Sys.soundRoot + "theme0");
	}

	public void playBGMThemeDanger() {
		// Only theme0 is stopped before the danger track starts; the other tracks are stopped by
		// stopBGM.
		MusicPlayer.stop(Sys.soundRoot + "theme0");
		MusicPlayer.play(Sys.soundRoot + "theme_danger");
	}

	public void stopBGM() {
		MusicPlayer.stop(Sys.soundRoot + "theme0");
		MusicPlayer.stop(Sys.soundRoot + "theme_danger");
		MusicPlayer.stop(Sys.soundRoot + "ui_win");
		MusicPlayer.stop(Sys.soundRoot + "ui_lost");
	}

	/**
	 * Only state 0 turns pinch zoom back on; other states leave it as it was.
	 */
	public void setState(int state) {
		this.state = state;
		if (state == 0)
			StageApplicationAdapter.instance.setEnablePinchZoom(true);
	}

	public void setTowerState(int towerState) {
		this.towerState = towerState;
		if (this.towerState == 0)
			StageApplicationAdapter.instance.setEnablePinchZoom(true);
		else
			StageApplicationAdapter.instance.setEnablePinchZoom(false);
	}

	/**
	 * maxGameCoins keeps the highest balance seen, so spending with a negative amount never lowers
	 * it.
	 */
	public void addMoney(int money) {
		this.money.addValue(money);
		AchieveManager.maxGameCoins = this.money.getIntValue() > AchieveManager.maxGameCoins ? this.money.getIntValue() : AchieveManager.maxGameCoins;
	}

	/**
	 * In gameType 0 every kill counts. In the other modes a kill counts only when modeColor
	 * differs from selfColor, which keeps the player's own side's losses out of the score.
	 */
	public void addScore(int enemyId, int score, byte modeColor) {
		if (gameType == 0) {
			AchieveManager.killEnemyCount++;
			this.score.addValue(score);
			kills[enemyId]++;
		} else {
			if (modeColor != this.selfColor) {
				AchieveManager.killEnemyCount++;
				this.score.addValue(score);
				kills[enemyId]++;
			}
		}
	}

	/**
	 * Also adds the amount to the player's daily natural crystal total.
	 */
	public void addBurshCrystal(int value) {
		burshCrystal.addValue(value);
		LC2Client.gameData.playerData.todayNaturalCrystal += value;
	}

	public void addBuildTear(int id) {
		tearDowns[id]++;
		tearBuildCount++;
	}

	public static void addToast(Notification notify) {
		instance.toastManager.addToast(notify);
	}

	/**
	 * Example: with weaponPoint 250, skillEnergyGetPercent 0 and pts 80, the goal of 330 is not
	 * below 300, so weaponPoint becomes 300. Negative pts lower it with no floor.
	 */
	public void addWeaponPts(int pts) {
		float goalwP = weaponPoint + pts;
		if (goalwP < skillEnergyGetPercent + 300) {
			weaponPoint = goalwP;
		} else {
			weaponPoint = skillEnergyGetPercent + 300;
		}
	}

	/**
	 * win is updated on every call, but the report is built and sent only on the first. Score =
	 * score + destroy*10000 - sellMoney*400 + money*200 + redLife*10000. Example: 5000, 2, 10, 150
	 * and 3 give 5000 + 20000 - 4000 + 30000 + 30000 = 81000. The long terms are narrowed back to
	 * int by the compound assignments.
	 */
	public void readyFinishGame(boolean win) {
		this.win = win;
		if (!finished) {
			finished = true;
			pause();
			int scores = 0;
			scores += score.getValue() + destroy * 10000L;
			scores += -sellMoney * 400L;
			scores += (int) money.getValue() * 200L;
			scores += handlerManager.getRedLife() * 10000L;

			if (gameType == 0) {
				if (!isEndless) {// 是否是无尽模式
					MissionFinishCS f = new MissionFinishCS();
					f.playerId = LC2Client.gameData.playerData.playerId;
					f.secret = LC2Client.secret;
					f.missionId = (short) level;
					f.spellTimes = spellTimes;
					if (win) {
						f.status = diff;
					} else {
						f.status = 0;
					}
					boolean isUseSpeTower = false;
					// specifiedTower is true when any built turret's towerId equals the mission's
					// condition1.
					Missions.missionsBean bean = Lc2DefHandler.getInstance().getMissionBean(level);
					for (BaseTurret t : turrets) {
						if (bean.condition1 == t.towerId) {
							isUseSpeTower = true;
							break;
						}
					}
					f.specifiedTower = isUseSpeTower;
					// When no tower was ever built, the gatling-only flag is sent as false.
					if (!putTowerbol) {// 能否建造过塔
						onlyGatling = false;
					}
					f.machineGun = onlyGatling;
					f.destoryAll = map.crackSprList.size() == 0;
					f.destroyNumber = tearBuildCount;
					// True only when red life is still at its maximum.
					f.killAll = handlerManager.getRedLife() == handlerManager.getRedMaxLife();
					f.totalHp = (short) handlerManager.getRedMaxLife();
					f.restHp = (short) handlerManager.getRedLife();

					f.killNumber = AchieveManager.killEnemyCount;
					f.coinNumber = AchieveManager.maxGameCoins;

					f.totalScore = scores;
					f.internalResourceList.clear();
					// These totals are kept in fields for the endless branch to read.
					finishCoinNumber = (int) money.getValue();
					finishDestroyNumber = tearBuildCount;
					finishKillNumber = AchieveManager.killEnemyCount;
					for (BurstData data : burstCrack.resourceList) {
						ResourceBean res = new ResourceBean();
						res.id = (short) data.burstId;
						res.number = (short) data.burshNum;
						res.type = (byte) data.burshType;
						f.internalResourceList.add(res);
					}

					// The crystal total goes last, as a type 1, id 2 resource after the burst
					// resources.
					ResourceBean moneyBean = new ResourceBean();
					moneyBean.type = 1;
					moneyBean.id = 2;
					moneyBean.number = burshCrystal.getValue();
					f.internalResourceList.add(moneyBean);
					LC2Client.localGameFinish(f);
				} else {
					MissionInfiniteCS f = new MissionInfiniteCS();
					f.playerId = LC2Client.gameData.playerData.playerId;
					f.secret = LC2Client.secret;
					f.missionId = (short) level;
					f.killNumber = AchieveManager.killEnemyCount;
					f.destroyNumber = tearBuildCount;
					f.coinNumber = AchieveManager.maxGameCoins;

					f.totalScore = scores;
					f.totalWave = handlerManager.getRedWave();
					f.finishCoinNumber = finishCoinNumber;
					f.finishDestroyNumber = finishDestroyNumber;
					f.finishKillNumber = finishKillNumber;
					for (BurstData data : burstCrack.resourceList) {
						ResourceBean res = new ResourceBean();
						res.id = (short) data.burstId;
						res.number = (short) data.burshNum;
						res.type = (byte) data.burshType;
						f.internalResourceList.add(res);
					}
					ResourceBean moneyBean = new ResourceBean();
					moneyBean.type = 1;
					moneyBean.id = 2;
					moneyBean.number = burshCrystal.getValue();
					f.internalResourceList.add(moneyBean);
					LC2Client.localInfiniteGame(f);
				}
			} else if (gameType == 1) {
				// Ladder and empire reports both send the lineup of turrets whose enemyGround is
				// 16, tagged with selectedLevel as the map.
				PvpLineup ladderLine = new PvpLineup();
				ladderLine.map = (short) selectedLevel;
				putTowerDeploy(ladderLine.towerDeployList);
				AthleticsFinishCS f = new AthleticsFinishCS();
				f.playerId = LC2Client.gameData.playerData.playerId;
				f.secret = LC2Client.secret;
				f.victory = win;
				f.rivalPlayerId = BeanInstance.getInstance().getLadderPlayer().rivalDetail.playerId;
				f.spellTimes = spellTimes;
				f.defendTotalHp = handlerManager.getBlueMaxLife();
				f.defendRestHp = handlerManager.getBlueLife();
				f.attackTotalHp = handlerManager.getRedMaxLife();
				f.attackRestHp = handlerManager.getRedLife();
				f.destroyNumber = tearBuildCount;
				f.killNumber = AchieveManager.killEnemyCount;
				f.ladderLineup = ladderLine;
				LC2Client.ladderFinish(f);
			} else if (gameType == 2) {
				PvpLineup empireLine = new PvpLineup();
				empireLine.map = (short) selectedLevel;
				putTowerDeploy(empireLine.towerDeployList);

				EmpireFinishCS f = new EmpireFinishCS();
				f.playerId = LC2Client.gameData.playerData.playerId;
				f.secret = LC2Client.secret;
				f.empireDan = ClientStatics.empireDan;
				f.empireId = level;
				f.rivalPlayerId = BeanInstance.getInstance().getWorldPlayer().empireData.playerId;
				f.defendTotalHp = handlerManager.getBlueMaxLife();
				f.defendRestHp = handlerManager.getBlueLife();
				f.attackTotalHp = handlerManager.getRedMaxLife();
				f.attackRestHp = handlerManager.getRedLife();
				f.spellTimes = spellTimes;
				f.victory = win;
				f.pvpLineup = empireLine;
				f.destroyNumber = tearBuildCount;
				f.killNumber = AchieveManager.killEnemyCount;
				LC2Client.worldWarFinish(f);
			}
		}
	}

	/**
	 * Clears the list first, so a list reused across calls holds only the current turrets. Mode is
	 * 0 for normal mode and 1 otherwise.
	 */
	private void putTowerDeploy(ArrayList list) {
		list.clear();
		for (BaseTurret t : turrets) {
			if (t.enemyGround != 16)
				continue;
			TowerDeploy td = new TowerDeploy();
			td.stage = (byte) t.level;
			td.commanderId = (short) t.towerCommand.cmdID;
			td.x = (short) t.xTile;
			td.y = (short) t.yTile;
			td.towerId = (short) t.towerId;
			td.mode = (byte) (t.isNormalMode() ? 0 : 1);
			list.add(td);
		}
	}

	/**
	 * Walks the map's role linked list and returns true if any BaseTurret has enemyGround 16. The
	 * loop does not break early, so it always visits every role.
	 */
	private boolean isTowerDeploy() {
		boolean isHava = false;
		for (Role link = map.roleList.start; link != null; link = link.next) {
			if (!(link instanceof BaseTurret))
				continue;
			if (((BaseTurret) link).enemyGround != 16)
				continue;
			isHava = true;
		}
		return isHava;
	}

	/**
	 * Does nothing unless this manager is the current subsystem. Otherwise it fills the finish
	 * dialog, enters state 2 and turns pinch zoom off, all on the render thread. It then reports
	 * the level as one-based, with event 1 for a win and 2 for a loss.
	 */
	public void finishGameLocal(final MissionFinishSC rsp) {
		if (LSDefenseGame.instance.currSubSys.equals(this)) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					gameFinish.setFinishValue(gameType, isEndless, win);
					gameFinish.setMissionFinishSc(rsp);
					LSDefenseMapManager.instance.setState(2);
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
					if (win) {
						LSDefenseMain.instance.handler.umeng_uploadLevel(1, selectedLevel + 1, diff);
					} else {
						LSDefenseMain.instance.handler.umeng_uploadLevel(2, selectedLevel + 1, diff);
					}
				}
			});
		}
	}

	/**
	 * Acts only while this manager is the game's current subsystem. The work is posted with
	 * postRunnable so the dialog and state change run on the rendering thread; the round is then
	 * shown as finished in state 2 with pinch zoom off.
	 */
	public void finishGameLocalInflate(final MissionInfiniteSC rsp, final boolean isWin) {
		if (LSDefenseGame.instance.currSubSys.equals(this)) {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {

					instance.win = false;
					gameFinish.setFinishValue(gameType, isEndless, win);
					gameFinish.setMissionInfiniteSc(rsp);
					instance.setState(2);
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				}
			});
		}
	}

	/**
	 * Same flow as the local finish, but it keeps the current win flag and also passes addEmpire
	 * to the dialog.
	 */
	public void finishGameWorld(final EmpireFinishSC rsp, final int addEmpire) {
		if (LSDefenseGame.instance.currSubSys.equals(this)) {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					gameFinish.setFinishValue(gameType, isEndless, win);
					gameFinish.setEmpireFinishSc(rsp, addEmpire);
					instance.setState(2);
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				}
			});
		}
	}

	public void finishGameLadder(final AthleticsFinishSC rsp) {
		if (LSDefenseGame.instance.currSubSys.equals(this)) {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					gameFinish.setFinishValue(gameType, isEndless, win);
					gameFinish.setLadderFinishSc(rsp);
					instance.setState(2);
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				}
			});
		}
	}

	/**
	 * Looks up the slot holding this id; if several match, the last one wins. Its towerMode
	 * multiplier is applied to the discounted build money, and 1 is used when no slot matches.
	 * Example: buildMoney 100, discount 0.25, multiplier 1.2 gives round(75 × 1.2) = 90.
	 */
	public int getTowerBuildPrice(int id) {
		BaseTurret tower = null;
		for (int i = 0; i < towerIds.length; i++) {
			if (towerIds[i] == id) {
				tower = towers[i];
			}
		}
		TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(id);
		float f = bean.buildMoney * (1 - supplyBuildBackPercent);
		return Math.round(f * (tower != null ? tower.towerMode.doTowerPrice() : 1));
	}

	/**
	 * Same formula, but it reads the definition and mode straight from an existing turret.
	 */
	public int getTowerBuildPrice(BaseTurret turret) {
		return Math.round(turret.bean.buildMoney * (1 - supplyBuildBackPercent) * turret.towerMode.doTowerPrice());
	}

	/**
	 * Cost to place a tower directly at a level. The discounted, rounded build money is increased
	 * by the undiscounted money[0] for level 1, or by money[0] + money[1] for level 2. Example:
	 * buildMoney 100, discount 0.1, money {50, 80}, level 2 gives 90 + 50 + 80 = 220. Other levels
	 * add nothing.
	 */
	public int getTowerLevelPrice(int id, int level) {
		for (int i = 0; i < towerIds.length; i++) {
			if (towerIds[i] == id) {
				BaseTurret tower = towers[i];
			}
		}
		TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(id);
		int temp = Math.round(bean.buildMoney * (1 - supplyBuildBackPercent));
		if (level == 1) {
			temp += bean.money[0];
		}
		if (level == 2) {
			temp += bean.money[0];
			temp += bean.money[1];
		}
		return temp;
	}

	/**
	 * Discounted cost of the next upgrade from the given level; level must be a valid index into
	 * bean.money.
	 */
	public int getTowerLevelPrice(BaseTurret turret, int level) {
		return Math.round(turret.bean.money[level] * (1 - supplyBuildBackPercent));
	}

	/**
	 * Places a tower already at a given level, charging the cumulative level price. It returns
	 * false when money is short or a 2×2 tower has no anchor. It returns true without building or
	 * charging when a nonzero gameType puts the footprint in the right half of the map.
	 */
	private boolean addTower(int towerID, int level, int selectTileX, int selectTileY) {
		int buildMoney = getTowerLevelPrice(towerID, level);
		if (money.getIntValue() < buildMoney) {
			selectBuildTowerId = -1;
			LC2Client.showToast(Lan.printCurrencyLass);
			return false;
		}
		TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(towerID);
		// Called for both footprints, but the result is only used for 2×2 towers.
		caleBuildAnthor(bean.area == 2, selectTileX, selectTileY);
		if (bean.area == 2) {
			if (buildAnthor == -1) {
				return false;
			}

			if (buildAnthor == 1) {
			} else if (buildAnthor == 2) {
				selectTileX -= 1;
			} else if (buildAnthor == 4) {
				selectTileY -= 1;
			} else if (buildAnthor == 3) {
				selectTileX -= 1;
				selectTileY -= 1;
			}
			// For a 2×2 tower the right column selectTileX + 1 must stay left of the middle. With
			// tileXSum 20, a top-left x of 9 already covers column 10 and is refused.
			if (gameType != 0 && selectTileX + 1 >= map.tileXSum / 2) {

				return true;
			}
		} else {
			if (gameType != 0 && selectTileX >= map.tileXSum / 2) {

				return true;
			}
		}
		byte modeColor = TDRole.getFactionColor(LC2Client.gameData.getFaction());
		BaseTurret tower = addTower(towerID, selectTileX, selectTileY, false, false, (byte) 16, modeColor);
		tower.setLevel(level);
		if (isSpeMode) {
			tower.changeAttMode();
		}
		// Money is taken only after the turret has been created and levelled.
		money.subValue(buildMoney);
		if (towerID != 1) {
			if (onlyGatling) {
				onlyGatling = false;
			}
		}
		putTowerbol = true;
		// Placement effect: action 64 at the tower position, scaled 1.5 for 1×1 and 3 for 2×2
		// footprints.
		Animation anim = Animation.newObject(Sys.spriteRoot + "Bullet00", 64, true, tower.x, tower.y);
		if (bean.area == 1) {
			anim.ani.setScale(1.5f);
		} else {
			anim.ani.setScale(3f);
		}
		BulletRender.addAnimBottom(anim);
		if (bean.area == 1) {
			SoundPlayer.play(Sys.soundRoot + "tower_place0");
		} else {
			SoundPlayer.play(Sys.soundRoot + "tower_place1");
		}
		return true;
	}

	/**
	 * Returns true when the HUD consumes a press. State 1 finds the icon within radius 60, state 3
	 * toggles the attack mode, state 4 finds a command icon, and state 2 consumes the press with
	 * no action. Other states return false.
	 */
	private boolean caseTowerHudPressed(float x, float y, int pointer) {
		float radis;
		if (towerState == 1) {
			selectBuildTowerId = -1;
			radis = 60;
			for (int i = 0; i < towerIds.length; i++) {
				if (towerIds[i] != -1 && Tool.getDistance(x, y, towerBuildPos[i][2], towerBuildPos[i][3]) < radis) {
					selectBuildTowerId = i;
					return true;
				}
			}
			// True even when no icon was hit, so a press while the build menu is open never
			// reaches the map.
			return true;
		}
		if (towerState == 2) {

		} else if (towerState == 3) {
			if (towerDetialArea[16].contains(x, y)) {
				selectedTurret.changeAttMode();
				playBtn();
			}
		} else if (towerState == 4) {
			selectCommandId = -1;
			// Radius is half the width of frame 0 of icon action 14.
			radis = icon.getAction(14).getFrame(0).getRectangle().width / 2f;
			for (int i = 0; i < commandBuildPos.length; i++) {
				if (i < commandIds.length) {
					if (commandIds[i] > 0
							&& Tool.getDistance(x, y, commandBuildPos[i][2], commandBuildPos[i][3]) < radis) {
						selectCommandId = i;
						return true;
					}
				} else {
					if (Tool.getDistance(x, y, commandBuildPos[i][2], commandBuildPos[i][3]) < radis) {
						selectCommandId = i;
						return true;
					}
				}

			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Repeats the press hit tests so the highlight follows the finger. Unlike press, states 2 and
	 * 3 return false here and fall through to the map handlers.
	 */
	private boolean caseTowerHudDrag(float x, float y, int pointer) {
		float radis;
		if (towerState == 1) {
			selectBuildTowerId = -1;
			radis = 60;
			for (int i = 0; i < towerIds.length; i++) {
				if (towerIds[i] != -1 && Tool.getDistance(x, y, towerBuildPos[i][2], towerBuildPos[i][3]) < radis) {
					selectBuildTowerId = i;
					return true;
				}
			}
			return true;
		} else if (towerState == 4) {
			selectCommandId = -1;
			radis = icon.getAction(14).getFrame(0).getRectangle().width / 2f;
			for (int i = 0; i < commandBuildPos.length; i++) {
				if (i < commandIds.length) {
					if (commandIds[i] > 0
							&& Tool.getDistance(x, y, commandBuildPos[i][2], commandBuildPos[i][3]) < radis) {
						selectCommandId = i;
						return true;
					}
				} else {
					if (Tool.getDistance(x, y, commandBuildPos[i][2], commandBuildPos[i][3]) < radis) {
						selectCommandId = i;
						return true;
					}
				}

			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Consumes releases in states 2 and 3; other states return false.
	 */
	private boolean caseTowerHudReleased(float x, float y, int pointer) {
		if (towerState != 2) {
			if (towerState == 3) {
				// a release outside the mode switch button closes the details view
				if (!towerDetialArea[16].contains(x, y)) {
					if (x < 700) {
						setTowerState(0);

					}
				}
				// Set for every release in state 3, including releases on the mode button.
				LSDefenseGame.stopGamePointerEvent = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Press on the upgrade ring. A null selectedTurret resets to state 0 and returns false. The
	 * upgrade button is highlighted only when level is below 3 and the balance covers the price;
	 * otherwise selectedUpgradeMenu keeps its old value.
	 */
	private boolean caseTowerPressed(float x, float y, int pointer) {
		float radius;
		Vector2 hudPt;
		if (towerState == 2) {
			if (selectedTurret == null) {
				setTowerState(0);
			} else {

				radius = control.getAction(5).getFrame(0).getRectangle().width / 2f;
				hudPt = StageApplicationAdapter.instance.convertPt2HUD(x, y);
				if (Tool.getDistance(hudPt.x, hudPt.y, hudPt0.x, hudPt0.y) < radius) {// 升级按钮
					// This local shadows the field, so this.money below is the balance.
					int money = getTowerLevelPrice(selectedTurret, selectedTurret.level);
					if (selectedTurret.level < 3 && this.money.getValue() >= money) {
						selectedUpgradeMenu = 0;
					}
				} else if (Tool.getDistance(hudPt.x, hudPt.y, hudPt1.x, hudPt1.y) < radius) {// 展开按钮
					selectedUpgradeMenu = 2;
				} else if (Tool.getDistance(hudPt.x, hudPt.y, hudPt2.x, hudPt2.y) < radius) {// 售卖按钮
					selectedUpgradeMenu = 1;
				} else if (Tool.getDistance(hudPt.x, hudPt.y, hudPt3.x, hudPt3.y) < radius) {// 命令按钮
					selectedUpgradeMenu = 3;
				} else {
					selectedUpgradeMenu = -1;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Same hit tests as caseTowerPressed, so the ring highlight tracks a dragging finger.
	 */
	private boolean caseTowerDragged(float x, float y, int pointer) {
		float radius;
		Vector2 hudPt;
		if (towerState == 2) {
			if (selectedTurret == null) {
				setTowerState(0);
			} else {

				radius = control.getAction(5).getFrame(0).getRectangle().width / 2f;
				hudPt = StageApplicationAdapter.instance.convertPt2HUD(x, y);
				if (Tool.getDistance(hudPt.x, hudPt.y, hudPt0.x, hudPt0.y) < radius) {// 升级按钮
					int money = getTowerLevelPrice(selectedTurret, selectedTurret.level);
					if (selectedTurret.level < 3 && this.money.getValue() >= money) {
						selectedUpgradeMenu = 0;
					}
				} else if (Tool.getDistance(hudPt.x, hudPt.y, hudPt1.x, hudPt1.y) < radius) {// 展开按钮
					selectedUpgradeMenu = 2;
				} else if (Tool.getDistance(hudPt.x, hudPt.y, hudPt2.x, hudPt2.y) < radius) {// 售卖按钮
					selectedUpgradeMenu = 1;
				} else if (Tool.getDistance(hudPt.x, hudPt.y, hudPt3.x, hudPt3.y) < radius) {// 命令按钮
					selectedUpgradeMenu = 3;
				} else {
					selectedUpgradeMenu = -1;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Release performs the action. State 1 builds the icon that is both under the press point and
	 * still selected. State 2 fires a ring button only if the release lands on the button chosen
	 * at press time. State 4 applies the chosen command. Any other state handles a tap on the map.
	 */
	private boolean caseTowerReleased(float x, float y, int pointer) {
		float radis;
		if (towerState == 1) {
			radis = 60;
			for (int i = 0; i < towerIds.length; i++) {
				if (towerIds[i] != -1 && Tool.getDistance(HUDPressX, HUDPressY, towerBuildPos[i][2], towerBuildPos[i][3]) < radis
						&& selectBuildTowerId == i) {
					int buildMoney = getTowerBuildPrice(towerIds[i]);
					if (money.getIntValue() < buildMoney) {
						selectBuildTowerId = -1;
						return true;
					}

					TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(towerIds[selectBuildTowerId]);

					if (bean.area == 2) {
						if (buildAnthor == -1) {
							// No anchor leaves the loop without building, and the menu still
							// closes below.
							break;
						}

						if (buildAnthor == 1) {
						} else if (buildAnthor == 2) {
							selectTileX -= 1;
						} else if (buildAnthor == 4) {
							selectTileY -= 1;
						} else if (buildAnthor == 3) {
							selectTileX -= 1;
							selectTileY -= 1;
						}
						if (gameType != 0 && selectTileX + 1 >= map.tileXSum / 2) {

							return true;
						}
					}

					byte modeColor = TDRole.getFactionColor(LC2Client.gameData.getFaction());
					BaseTurret tower = addTower(towerIds[selectBuildTowerId], selectTileX, selectTileY, true, false,
							(byte) 16, modeColor);

					if (towerIds[selectBuildTowerId] != 1) {
						if (onlyGatling) {
							onlyGatling = false;
						}
					}
					putTowerbol = true;
					Animation anim = Animation.newObject(Sys.spriteRoot + "Bullet00", 64, true, tower.x, tower.y);
					if (towers[selectBuildTowerId].bean.area == 1) {
						anim.ani.setScale(1.5f);
					} else {
						anim.ani.setScale(3f);
					}
					BulletRender.addAnimBottom(anim);
					if (towers[selectBuildTowerId].bean.area == 1) {
						SoundPlayer.play(Sys.soundRoot + "tower_place0");
					} else {
						SoundPlayer.play(Sys.soundRoot + "tower_place1");
					}
					selectBuildTowerId = -1;
				}
			}
			// Any release closes the build menu, whether or not a tower was built.
			setTowerState(0);
			return true;
		} else if (towerState == 2) {
			if (selectedTurret == null) {
				setTowerState(0);
				return false;
			}

			float radius = control.getAction(5).getFrame(0).getRectangle().width / 2f;
			Vector2 hudPt = StageApplicationAdapter.instance.convertPt2HUD(x, y);
			if (selectedUpgradeMenu == 0 && selectedTurret.level < 2
					&& Tool.getDistance(hudPt.x, hudPt.y, hudPt0.x, hudPt0.y) < radius) {
				addTowerLevel();
			} else if (selectedUpgradeMenu == 1 && Tool.getDistance(hudPt.x, hudPt.y, hudPt2.x, hudPt2.y) < radius) {
				sellTower();
			} else if (selectedUpgradeMenu == 2 && Tool.getDistance(hudPt.x, hudPt.y, hudPt1.x, hudPt1.y) < radius) {
				showTowerDetails(selectedTurret);
				SoundPlayer.play(Sys.soundRoot + "ui_press");
			} else if (selectedUpgradeMenu == 3 && Tool.getDistance(hudPt.x, hudPt.y, hudPt3.x, hudPt3.y) < radius) {
				showCommandBuild();
			} else {
				// A release away from the chosen button dismisses the ring only when no turret is
				// being handled.
				if (currHandleTurret == null) {
					setTowerState(0);
					upgradeHUDAlpha.startSub();
					SoundPlayer.play(Sys.soundRoot + "ui_deselect_tower");
				}
			}

			return true;
		} else if (towerState == 4) {
			radis = icon.getAction(14).getFrame(0).getRectangle().width / 2f;
			for (int i = 0; i < commandBuildPos.length; i++) {
				if (i < commandIds.length) {
					if (commandIds[i] > 0
							&& Tool.getDistance(HUDPressX, HUDPressY, commandBuildPos[i][2], commandBuildPos[i][3]) < radis
							&& selectCommandId == i) {
						TowerCommander.setCommandToTower(selectedTurret, commandIds[i]);

						setTowerState(0);
						return true;
					}
				} else {
					// Entries past commandIds return to the upgrade ring instead of assigning a
					// command.
					if (Tool.getDistance(HUDPressX, HUDPressY, commandBuildPos[i][2], commandBuildPos[i][3]) < radis
							&& selectCommandId == i) {
						showUpgrade();
						return true;
					}
				}

			}
			selectCommandId = -1;
			setTowerState(0);
			return true;
		} else {
			float dragDistance = Tool.getDistanceF(pressX, pressY, x, y);
			// Tile from the world position; with tileWH 48, x = 150 gives tile 3.
			selectTileX = (int) x / PMap.tileWH;
			selectTileY = (int) y / PMap.tileWH;
			// look for a turret on the released tile; 2x2 turrets cover their neighbour tiles too
			for (Role link = map.roleList.start; link != null; link = link.next) {
				if (!(link instanceof BaseTurret)) {
					continue;

				}
				BaseTurret turret = (BaseTurret) link;
				if (turret.bean.area == 1) {
					if (link.xTile == selectTileX && link.yTile == selectTileY) {
						currHandleTurret = selectedTurret = (BaseTurret) link;
						if (currHandleTurret.towerId == 13) {
							SoundPlayer.play(Sys.soundRoot + "t12_energy");
						} else if (currHandleTurret.towerId == 5) {
							SoundPlayer.play(Sys.soundRoot + "t04_radar");
						} else if (currHandleTurret.towerId == 12) {
							SoundPlayer.play(Sys.soundRoot + "t11_poison1");
						}
						SoundPlayer.play(Sys.soundRoot + "ui_select_tower");
						break;
					}
				} else if (turret.bean.area == 2) {
					// A 2×2 turret is stored at its top-left tile, so the tapped tile may be any
					// of its four cells.
					if ((link.xTile == selectTileX && link.yTile == selectTileY)
							|| (link.xTile == selectTileX - 1 && link.yTile == selectTileY)
							|| (link.xTile == selectTileX && link.yTile == selectTileY - 1)
							|| (link.xTile == selectTileX - 1 && link.yTile == selectTileY - 1)) {
						currHandleTurret = selectedTurret = (BaseTurret) link;
						SoundPlayer.play(Sys.soundRoot + "ui_select_tower");
						break;
					}
				}
			}
			// A map tap counts as a click only if no turret was found, the touch moved less than
			// 20 and the camera was not being dragged. Building needs an inner tile outside the
			// two-tile border (x 2 to 17 when tileXSum is 20), pass value 0 and canBuildTower.
			if (currHandleTurret == null && dragDistance < 20 && !isDragCamera) {
				boolean isClickT = false;
				if (selectTileX > 1 && selectTileX < map.tileXSum - 2) {// 先判断是否选中地图
					if (selectTileY > 1 && selectTileY < map.tileYSum - 2) {
						if (contConfig.canBuildTower) {
							if (map.pass[selectTileY][selectTileX] == 0) {
								showTowerBuild(selectTileX, selectTileY);
								isClickT = true;
							}
						}
					}
				}
				if (!blockMapHandle) {
					if (!isClickT) {
						checkAim(x, y);// 瞄准
					}
				}
			} else {
				// Opens the ring for a found turret even after a long drag, resetting the
				// highlighted button first.
				if (currHandleTurret != null) {
					selectedUpgradeMenu = -1;

					showUpgrade();
					upgradeHUDAlpha.startAdd();
				}
			}
		}
		return false;
	}

	/**
	 * Charges money[level] for the current level and raises the level by one. It makes no money
	 * check itself and relies on the check callers make at press time. It then closes the ring and
	 * plays a ground effect plus a HUD badge (action 62 when the new level is 1, 63 otherwise) at
	 * the turret converted to HUD coordinates.
	 */
	public void addTowerLevel() {
		int upgradeMoney = getTowerLevelPrice(selectedTurret, selectedTurret.level);
		money.subValue(upgradeMoney);
		selectedTurret.setLevel(selectedTurret.level + 1);
		setTowerState(0);
		upgradeHUDAlpha.startSub();
		Animation anim = Animation.newObject(Sys.spriteRoot + "Bullet00", 64, true, selectedTurret.x, selectedTurret.y);
		if (selectedTurret.bean.area == 1) {
			anim.ani.setScale(1.5f);
		} else {
			anim.ani.setScale(3f);
		}
		BulletRender.addAnimBottom(anim);
		Vector2 pt = StageApplicationAdapter.instance.convertPt2HUD(selectedTurret.x, selectedTurret.y);
		anim = Animation.newObject(Sys.spriteRoot + "Bullet00", selectedTurret.level == 1 ? 62 : 63, true, pt.x, pt.y);
		if (selectedTurret.bean.area == 1) {
			anim.ani.setScale(0.4f);
		} else {
			anim.ani.setScale(0.5f);
		}
		BulletRender.addAnimHud(anim);
		SoundPlayer.play(Sys.soundRoot + "tower_upgrade");
	}
	
	public void gamePreInit(int anthor,int selectMapId,int matchMapId){
		this.anthor=anthor;
		this.selectedLevel=selectMapId;
		this.matchSelectLevel=matchMapId;
		// Routes and buildings are built before the rival towers are placed, and contConfig must
		// already be assigned because it is configured last.
		this.gamePreCombinMap();
		this.gamePreInitEnemy();
		
		// Ladder (1) and campaign (2) get identical settings with AIM_CRACK_NONE and a false last
		// flag; any other type gets AIM_CRACK_FULL and true.
		if (gameType==1) {//天梯控制器
			this.contConfig.setConfig(true, true,true, MapControlConfig.AIM_CRACK_NONE,false);
		} else if(gameType==2) {//征战控制器
			this.contConfig.setConfig(true, true,true, MapControlConfig.AIM_CRACK_NONE,false);
		}else {
			this.contConfig.setConfig(true, true,true, MapControlConfig.AIM_CRACK_FULL,true);
		}
		
	}
	
	/**
	 * 	加载地图路线, 需要时与匹配地图拼接, 并生成建筑和敌人路线
	 */
	private void gamePreCombinMap(){
		
		
		PathBeanLoader selfPathDef=null;
		
		PathBeanLoader matchPathDef=null;
		
		Vector<MatchBean> matchPathVector=null;
		
		int[][] paths=null;

		System.out.println("拼接方式  "+anthor+"  原始地图id  "+selectedLevel+"  匹配地图id  "+matchSelectLevel);
		// A combined map is built only for a nonzero gameType with anthor 1, center-aligned; the
		// map is aligned to the matched map before tileXSum and tileYSum are read for matching.
		if (anthor==1&&gameType!=0) {
			//需要匹配地图 
			this.map.axisCenterAlign(matchSelectLevel);//地图对准
			
			selfPathDef=PathBeanLoader.loadData(selectedLevel,gameType);
			matchPathDef=PathBeanLoader.loadData(matchSelectLevel,gameType);
			// getPathMatch pairs routes of both maps for mode 1, and SplitMapPath turns those
			// pairs into the merged route array.
			matchPathVector=PathHandler.getPathMatch(selfPathDef.paths,matchPathDef.paths,1,this.map.tileXSum,this.map.tileYSum);
			paths=PathHandler.SplitMapPath(matchPathVector, selfPathDef.paths, matchPathDef.paths, 1,this.map.tileXSum,this.map.tileYSum);
			
		}else if (anthor==0&&gameType!=0){
			//需要匹配地图 
			this.map.axisYAlign(matchSelectLevel);//地图对准
			
			selfPathDef=PathBeanLoader.loadData(selectedLevel,gameType);
			matchPathDef=PathBeanLoader.loadData(matchSelectLevel,gameType);
			matchPathVector=PathHandler.getPathMatch(selfPathDef.paths,matchPathDef.paths,0,this.map.tileXSum,this.map.tileYSum);
			paths=PathHandler.SplitMapPath(matchPathVector, selfPathDef.paths, matchPathDef.paths, 0,this.map.tileXSum,this.map.tileYSum);
			
		}else{//正常模式
			
			// Any other anthor, or gameType 0, uses the own map's routes unchanged, so
			// matchPathDef and matchPathVector stay null.
			selfPathDef=PathBeanLoader.loadData(selectedLevel,gameType);
			paths=selfPathDef.paths;
		}
		
		Paths.setPath(paths);//设置原始地图路线
		
		// This is the same condition as the first two branches, so matchPathVector is non-null
		// inside.
		if (((anthor == 1 || anthor == 0)&&gameType!=0)) {
			
			int[][] matchPaths=PathHandler.calePathHandler(anthor,paths,matchPathVector);
			
			int[][] tempStartPath=null;
			
			// When the map is matched against itself, end points come from each route's first two
			// values: kept as-is for anthor 1 and swapped for anthor 0. For example, {3,7} gives
			// {3,7} in mode 1 and {7,3} in mode 0. Every route must hold at least two values.
			if (selectedLevel==matchSelectLevel) {
				
				tempStartPath=new int[matchPaths.length][2];
				
				for (int i = 0; i < tempStartPath.length; i++) {
					
					int count=matchPaths[i].length;
					
					if(anthor==1)
						for (int j = 0; j < count; j++) {
							tempStartPath[i][0]=matchPaths[i][0];
							tempStartPath[i][1]=matchPaths[i][1];
						}
					else
						for (int j = 0; j < count; j++) {
							tempStartPath[i][0]=matchPaths[i][1];
							tempStartPath[i][1]=matchPaths[i][0];
						}
					
				}
				
			}else {
				
				tempStartPath=PathHandler.calePathHandler(anthor,paths,matchPathVector);
				
			}
			
			
			
			
			
			// There is one start route per entry of matchPaths and one end route per entry of
			// tempStartPath; each is resolved by getMatchPath from its pair of values.
			int[][] startPath=new int[matchPaths.length][];
			for (int i = 0; i < matchPaths.length; i++) {
				startPath[i]=PathHandler.getMatchPath(paths, matchPathVector, matchPaths[i][0], matchPaths[i][1]);
			}
			
			
			int[][] endPath=new int[tempStartPath.length][];
			
			for (int i = 0; i < tempStartPath.length; i++) {
				endPath[i]=PathHandler.getMatchPath(paths, matchPathVector, tempStartPath[i][0], tempStartPath[i][1]);
			}
			
			
			this.handlerManager.setPaths(startPath,endPath);
			
			
			
			// The opposing building takes otherColor and the alignment mode as its side, while the
			// own building is added as a crack block with no side or color.
			if (matchPathDef!=null&&matchPathDef.isbuilded) {//如果需要生成对面的建筑
				
				BaseEnemyBuild eb= this.map.addBuildBlock(matchPathDef.cellx, matchPathDef.celly, matchPathDef.buildType, anthor,otherColor);
				this.handlerManager.setRedBuildCell(matchPathDef.cellx, matchPathDef.celly, matchPathDef.buildType, anthor,eb);
			}
			
			
			if (selfPathDef!=null&&selfPathDef.isbuilded) {//生成自己的建筑
				this.map.addCrackBlock(selfPathDef.cellx, selfPathDef.celly, selfPathDef.buildType);
			}
			
			
			// Arrows are cleared before firsetRequest, and they are rebuilt by addBuildArrows
			// after either branch.
			this.map.pathManager.setArrows((PathArrow[][]) null);
			this.handlerManager.firsetRequest(true,true);
			
		}else{
			
			// In a single-map game the routes go in as start paths with no end paths, and the
			// building is placed with side 2 and color 1.
			this.handlerManager.setPaths(paths,null);
			
			if (selfPathDef!=null&&selfPathDef.isbuilded) {//如果需要生成建筑
				
				BaseEnemyBuild eb= this.map.addBuildBlock(selfPathDef.cellx, selfPathDef.celly, selfPathDef.buildType, 2,(byte)1);
				this.handlerManager.setRedBuildCell(selfPathDef.cellx, selfPathDef.celly, selfPathDef.buildType, 2,eb);
				
			}
			
			this.map.pathManager.setArrows((PathArrow[][]) null);
			this.handlerManager.firsetRequest(true,false);
		}
		
		
		//初始化路线
		this.map.pathManager.addBuildArrows();
		
		
		//修饰路障
		this.map.revisePathBlock();
		//修补掉路
		this.map.combineAllBlock();
		
		
		
		// The rival color is passed for both of the last two camps.
		this.handlerManager.setCampColor(selfColor,otherColor,otherColor);
			
	}
	
	/**
	 * Only ladder and campaign games place rival towers here. otherColor is read as it stands, so
	 * it must already hold the rival color.
	 */
	private void gamePreInitEnemy(){
		if (gameType==1) {
			gamePreInitLadderEnemy();
		}else if(gameType==2){
			gamePreInitWorldEnemy();
		}
		
		
	}
	
	private void gamePreInitLadderEnemy(){
		Player_Ladder rival=BeanInstance.getInstance().getLadderPlayer();
		// Robot rivals are built from their tower list and ladder ranking; real players are built
		// from their saved deployment lineup.
		if (rival.isRobot) {
			ArrayList<TowerData> allList=rival.rivalDetail.towerList;
			TurretHandler.addLadderTower(this.map,allList,rival.rivalDetail.faction,otherColor,rival.rivalBrief.ranking);
		}else {
			AthleticsDetail ld=rival.rivalDetail;
			PvpLineup v=ld.ladderLineup;
			ArrayList<TowerDeploy> list=v.towerDeployList;
			TurretHandler.addDeloyTower(v.towerDeployList,rival.rivalDetail.faction,otherColor);
		}
	}
	private void gamePreInitWorldEnemy(){
		Player_World rival=BeanInstance.getInstance().getWorldPlayer();
		if (rival.isRobot) {
			ArrayList<TowerData> allList=rival.empireData.towerList;
			// Campaign robots get the selected map id where ladder robots get a ranking.
			TurretHandler.addEmpireTower(this.map,allList,rival.empireData.faction,otherColor,selectedLevel);
		}else {
			EmpireDetail ld=rival.empireData;
			PvpLineup v=ld.pvpLineup;
			ArrayList<TowerDeploy> list=v.towerDeployList;
			TurretHandler.addDeloyTower(v.towerDeployList,rival.empireData.faction,otherColor);
		}
	}
	
	/**
	 * Resolves the map file name from the level table for the game type: 1 ladder, 2 campaign,
	 * anything else the regular level table.
	 */
	public static String getLoadMapPath( int id,int gameType ){
		String lpath="";
		if (gameType==1) {
			lpath=Lc2DefHandler.getInstance().getLevelTTBean(id).mapName;
		}else if (gameType==2){
			lpath=Lc2DefHandler.getInstance().getLevelZbBean(id).mapName;
		}else{
			lpath=Lc2DefHandler.getInstance().getLevelGqBean(id).mapName;
		}
		return lpath;
	}
	
	/*********************sell tower********************/
	public void sellTower(){
		
		// An area 1 tower occupies one tile, and an area 2 tower occupies a 2x2 block whose
		// top-left tile lies under the turret's x,y; setting pass to 0 frees those tiles. For
		// example, with tileWH 32 and a turret at (70,40), rows 1-2 and columns 2-3 are cleared.
		// Other area values clear nothing.
		if (selectedTurret.bean.area == 1) {
			map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH] = 0;
			
		} else if (selectedTurret.bean.area == 2) {
			map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH] = 0;
			map.pass[(int) selectedTurret.y / PMap.tileWH + 1][(int) selectedTurret.x / PMap.tileWH] = 0;
			map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH + 1] = 0;
			map.pass[(int) selectedTurret.y / PMap.tileWH + 1][(int) selectedTurret.x / PMap.tileWH + 1] = 0;
		}
		// The turret leaves roleList before the mode range update so it no longer counts, and its
		// refund is then credited to both money and sellMoney.
		map.roleList.remove(selectedTurret);
		BaseTowerMode.updataModeRangeTower();
		money.addValue(getSellMoney(selectedTurret));
		sellMoney += getSellMoney(selectedTurret);
		setTowerState(0);
		upgradeHUDAlpha.startSub();
		// selectedTurret must be non-null on entry, and it is cleared once the sale completes.
		selectedTurret = null;
		SoundPlayer.play(Sys.soundRoot + "ui_sell_tower");
	}
	
	
	protected void rePlay() {
		// setLevel gets the stored level, diff, type and colors; the map file for selectedLevel is
		// then reloaded before gamePreInit rebuilds everything with the saved anthor and match id.
		setLevel(level, diff, gameType, selfColor, otherColor);
		String path = getLoadMapPath(selectedLevel,gameType);
		map.loadMap(path, -1, -1, false, true);
		gamePreInit(anthor, selectedLevel, matchSelectLevel);
	}

}
