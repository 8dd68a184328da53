/*
 * Runs one defense battle on an LSDefenseMap, from level setup through per-frame stepping to
 * drawing and teardown. setLevel configures mode, starting money, counters and a fresh
 * EnemyHandlerManager for the chosen level and game type. Each frame, logic steps notifications
 * and toasts, then, unless a dialog is open, runs a number of prepare and game sub-steps picked by
 * speedUpLv. Each game sub-step drives the enemy handler, the entrance arrows, bullets, map logic
 * and role movement, and rebuilds the turret and enemy lists. paint draws the normal view plus an
 * upgrade-range overlay, and clear releases images, animations and the static bullet pools.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.CallBackLater;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.lc2.util.AntiCrackNum;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastManager;
import com.brivavan.littlecommander2.bean.AchieveManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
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
import com.brivavan.littlecommander2.bullet.Missile;
import com.brivavan.littlecommander2.bullet.Missile4Air;
import com.brivavan.littlecommander2.bullet.PerfectRound;
import com.brivavan.littlecommander2.bullet.Poison;
import com.brivavan.littlecommander2.bullet.PoisonBullet;
import com.brivavan.littlecommander2.bullet.PoisonGasMine;
import com.brivavan.littlecommander2.bullet.PoisonGasMineOnLand;
import com.brivavan.littlecommander2.bullet.SW_AirShipBomb;
import com.brivavan.littlecommander2.bullet.SW_Bomb;
import com.brivavan.littlecommander2.bullet.SW_Dog;
import com.brivavan.littlecommander2.bullet.SW_Light;
import com.brivavan.littlecommander2.bullet.SW_SkyCrackBomb;
import com.brivavan.littlecommander2.bullet.UIItemAccelerate;
import com.brivavan.littlecommander2.bullet.UIItemMove;
import com.brivavan.littlecommander2.bullet.V3MissileBullet;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.enemy.CrackableBurst;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.tower.T07_PrismTurret;
import com.brivavan.littlecommander2.tower.TurretHandler;
import java.util.ArrayList;
import java.util.Vector;

public class LSDefenseMapManager extends MapManager {
   /**
    * Values used here: 0 is normal play; 4 keeps play running until the lightning weapon finishes
    * and then drops back to 0; 5 is set for non-zero game types by resetDatas and stops
    * handlerManager.logic in stepNormal. Any other value makes logic skip stepping entirely.
    */
   public int                             state                     = 0;

   /**
    * Chooses the HUD in drawBuildHUD: 1 draws the build menu, 2 the upgrade menu plus the range
    * overlay in paint, 3 the upgrade menu with tower details, and 4 the command menu.
    */
   public int                             towerState                = 0;

   /**
    * Static, so every manager shares it; stepNormal decrements it once per sub-step, so a higher
    * speedUpLv drains it several times per frame.
    */
   public static int                      plunderTime;

   /**
    * 0 takes mission type and money from level tables; 1 starts with 100000 money; 2 takes money
    * from the level bean plus a VIP bonus. Non-zero types always use mission type 3.
    */
   public byte                            gameType;

   /**
    * Reset to 0 by setLevel and raised to 1 only when every configured tower slot holds id 1;
    * passed into handlerManager.setLevel.
    */
   public int                             mode;

   public boolean                         putTowerbol;

   public int                             missionType;

   public int                             level;

   /**
    * Filled from LC2Client.gameData.towerConfig in setLevel; an entry of 0 or less is an empty
    * slot that the mode check ignores.
    */
   public short[]                         towerIds                  = new short[6];

   public short[]                         commandIds                = new short[5];

   public byte                            diff;

   protected byte                         selfColor;
   protected byte                         otherColor;

   /**
    * gameStepTic cycles 0, 1, 2, and gameStepMM gains 100 each time it wraps to 0, so nine
    * sub-steps add 300. setLevel resets gameStepMM but not gameStepTic.
    */
   public int                             gameStepMM;
   public int                             gameStepTic;

   public Playerr                         effects;

   public LSDefenseMap                    map;

   public BulletRender                    bulletRender;

   public AntiCrackNum                    score                     = new AntiCrackNum();

   public AntiCrackNumF                   money                     = new AntiCrackNumF();

   public AntiCrackNum                    burshCrystal              = new AntiCrackNum();

   public BaseTurret[]                    towers;

   public int[]                           kills;
   public int[]                           killsByTower;

   public int[]                           towerBuild;
   public int[]                           maxLvTowerBuild;

   public int[]                           tearDowns;
   public int                             tearBuildCount;

   /**
    * Reset to 100 by every setLevel.
    */
   public float                           weaponPoint               = 100f;

   /**
    * These three come from TacticsHandle, queried with the byte 16. supplyInitMoneyAdd is added to
    * the starting money for every game type.
    */
   public float                           skillEnergyGetPercent     = 0f;
   public float                           supplyInitMoneyAdd        = 0f;
   public float                           supplyBuildBackPercent    = 0f;

   public boolean                         newDiff                   = false;

   public BaseTurret                      fromTower                 = null;

   protected boolean                      blockMapHandle;

   private int                            spellTimes                = 0;

   /**
    * Number of prepare and game sub-steps per frame, indexed by speedUpLv, so speedUpLv must stay
    * within 0 to 2. setLevel swaps in {1, 4, 6} for game type 0 and {1, 4, 18} for the others.
    */
   private int[]                          speedUpRate               = { 1, 4, 18 };
   public int                             speedUpLv                 = 0;

   public Image                           fire0;
   public Image                           fire1;
   public Image                           smoke0;
   public Image                           smoke1;
   public Image                           oil0;
   public Image                           poison;
   public Image                           s2;
   public Image                           s3;
   public Image                           cloud1;

   public Playerr                         specialWeapon;
   public Playerr                         aim;
   public Playerr                         control;
   public Playerr                         armIcon;
   public Playerr                         icon;

   public Playerr                         explo_cannon;
   public Playerr                         explo_blood;
   public Playerr                         explo_bullet;
   public Playerr                         explo_emp;
   public Playerr                         explo_v3;
   public Playerr                         explo_vehicle;
   public Playerr                         explo_building;
   public Playerr                         explo_ion;
   public Playerr                         explo_cannon1;
   public Playerr                         hpAni;
   public Playerr                         smoke;
   public Playerr                         flame;
   public Playerr                         bullet;
   public Playerr                         dialogAni;

   public Playerr[]                       arrowsRed;
   public Playerr[]                       arrowsBlue;

   public Playerr[]                       enemiesAni;

   public BaseEnemy                       aimedEnemy;
   public CrackableBlock                  aimedBlock;

   /**
    * Callbacks queued for the end of the frame. logic runs each with argument 0 and then clears
    * the queue. While a dialog is open logic returns early, so queued callbacks wait until it
    * closes.
    */
   public Vector<CallBackLater>           laters                    = new Vector<CallBackLater>();

   /**
    * Snapshots rebuilt from map.roleList at the start of every roleMove; they are not kept up to
    * date between steps.
    */
   public ArrayList<BaseTurret>           turrets                   = new ArrayList<BaseTurret>();
   public ArrayList<BaseEnemy>            enemies                   = new ArrayList<BaseEnemy>();

   private int                            putTowerLv;
   private int                            putTowerSelect;

   private int                            selectedMenu              = -1;

   /**
    * Sub-step counts for the wave-banner phases: prepareLimit for the in and out phases,
    * prepareStayLimit for the hold phase.
    */
   private int                            prepareLimit              = 10;
   private int                            prepareStayLimit          = 60;

   private int                            redWave                   = 0;
   private int                            blueWave                  = 0;

   /**
    * Phase of each banner: 1 counting in, 2 holding, 3 counting out, 0 idle. stepPrepareInfo
    * advances the phases and only returns them to 0.
    */
   private int                            prepareStateRed;
   private int                            prepareStateBlue;
   private int                            prepareStepRed;
   private int                            prepareStepBlue;

   public boolean                         isEndless;

   public boolean                         isPaused;

   public boolean                         onlyGatling;

   public boolean                         finished;

   /**
    * Per-entrance countdowns. While an entry is positive, each stepNormal decrements it and plays
    * the arrow action stored at the same index in the matching mapEntranceArrow array.
    */
   private int[]                          showArrowsRed;
   private int[]                          mapEntranceArrowRed;
   private int[]                          showArrowsBlue;
   private int[]                          mapEntranceArrowBlue;

   public BaseTurret                      selectedTurret;

   public int                             selectedUpgradeMenu;

   protected boolean                      restarted;
   protected boolean                      isStartFight;

   protected boolean                      showControls;

   public SpecialWeapon                   selectedWeapon;

   public Dialog                          dialog;

   private int                            sellMoney;

   public int                             buildTowers;

   public int                             addMoney;

   public EnemyHandlerManager             handlerManager;

   /**
    * Pulses between 0 and 1 in steps of 0.05. It is stepped once per drawUpgrade call, so the
    * pulse speed follows the frame rate, not game speed.
    */
   public CycleNumF                       upgradeAlpha              = new CycleNumF(true, true, 0, 0, 1, 0.05f);

   private boolean                        menuIn;
   private int                            menuOffsetIndex;

   public CrackableBurst                  burstCrack;

   private boolean                        isSpeMode;

   private boolean                        loadFinish;

   private NotifyManager                  notifyManager;
   private ToastManager                   toastManager;

   private SW_Light                       sw_Light;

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


}
