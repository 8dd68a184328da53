/*
 * Handles one tower-defense map session: it reacts to HUD touch releases, leaves or restarts the
 * match, offers desktop debug keys and shows a rotating decal. HUDPointerReleased picks its
 * behaviour from state. In state 0 it runs the in-fight buttons, in state 5 the pre-fight
 * placement buttons, and in state 2 it hands the release to the finish dialog. Each handled
 * release sets a static flag on LSDefenseGame so later handlers skip that event, and sets
 * blockMapHandle so the map does not also act on it. Scene changes (levelGame, excReplay, the
 * local exitGame path) run inside Gdx.app.postRunnable or setCurrSys callbacks rather than
 * directly in the input handler.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.DecalStage;
import com.brivavan.j2me.lcdui.Updater;
import com.brivavan.lc2.util.AntiCrackNum;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastManager;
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
import com.brivavan.littlecommander2.bullet.SW_SkyCrackBomb;
import com.brivavan.littlecommander2.bullet.UIItemAccelerate;
import com.brivavan.littlecommander2.bullet.UIItemMove;
import com.brivavan.littlecommander2.bullet.V3MissileBullet;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Exchange;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameFinish;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GamePause;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameTask;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.CrackableBurst;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;
import java.util.ArrayList;

public class LSDefenseMapManager extends MapManager {

	/**
	 * Static handle that keyUp uses to reach the turret list.
	 */
	public static LSDefenseMapManager instance;
	private int menuOffsetIndex;

	private boolean menuIn;
	/**
	 * Chosen in HUDPointerReleased: 0 runs in-fight controls, 5 runs pre-fight placement controls,
	 * 2 forwards releases to gameFinish, and any other value only clears selectedMenu.
	 */
	public int state = 0;
	/**
	 * Any non-zero value turns off the panel toggle and all state-0 panel buttons.
	 */
	public int towerState = 0;

	protected boolean showControls;

	private int selectTileX;
	private int selectTileY;

	/**
	 * Many buttons fire only when this equals their area index, so a release counts only over the
	 * button the press was recorded on; -1 matches none.
	 */
	private int pushButId = -1;
	private boolean loadFinish;

	protected boolean blockMapHandle;
	public boolean isEndless;

	protected int anthor;
	protected int selectedLevel;
	protected int matchSelectLevel;
	protected byte selfColor;
	protected byte otherColor;
	protected boolean isStartFight;
	public boolean finished;

	public MapControlConfig contConfig;
	public EnemyHandlerManager handlerManager;

	public BulletRender bulletRender;

	protected boolean dsRotate;
	protected DecalStage ds;

	public CrackableBurst burstCrack;

	private NotifyManager notifyManager;
	public int level;
	public byte diff;
	public byte gameType;

	public CollisionArea[] controlArea;
	public CollisionArea[] vsArea;
	public CollisionArea[] missControl;
	public CollisionArea[] fightBeforeArea;

	public LSDefenseMap map;
	public AntiCrackNumF money = new AntiCrackNumF();
	public AntiCrackNum burshCrystal = new AntiCrackNum();

	/**
	 * Six slots that match fightBeforeArea indices 7 to 12; a slot is selectable only when its id
	 * is above zero.
	 */
	public short[] towerIds = new short[6];

	public boolean isPaused;

	/**
	 * Cycles through 0..1, or 0..2 when the VIP level or game type allows a third step.
	 */
	public int speedUpLv = 0;

	public Dialog dialog;
	protected Dialog_GameFinish gameFinish;

	public ArrayList<BaseTurret> turrets = new ArrayList<BaseTurret>();
	public LSDefenseGame game;

	private int selectedMenu = -1;
	/**
	 * Kept within 0..2 by the pre-fight minus and plus buttons.
	 */
	private int putTowerLv;
	/**
	 * Index 0..5 into towerIds, set by the pre-fight slot buttons.
	 */
	private int putTowerSelect;
	private boolean isSpeMode;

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

}
