/*
 * Runs one defense-map session: it owns the map, the bullet renderer, the notification and toast
 * managers, the HUD hit areas, the sprite players and the per-level counters, and it publishes
 * itself through a static instance. The constructor registers the instance and starts an endless
 * yoyo tween on a TweenRole. After that, initMap builds the map and its helpers, and init resets
 * the data and clears the load flag. loadResource is then polled with a progress value and loads
 * one asset group per qualifying call. Its last step marks loading done, sets the map view and, on
 * the first local level with the guide not yet seen, queues the tutorial steps.
 */
package com.brivavan.littlecommander2;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.CallBackLater;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Tool;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.DecalStage;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.lc2.util.AntiCrackNum;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.bean.SpecialWeaponFinish;
import com.brivavan.littlecommander2.bullet.SW_Light;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.LevelWaveBean;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameFinish;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.enemy.CrackableBurst;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tower.TurretHandler;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

import java.util.ArrayList;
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

}
