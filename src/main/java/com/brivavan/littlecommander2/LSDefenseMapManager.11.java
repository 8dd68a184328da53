/*
 * Runs one defense-map session: it holds the player's money, the tower and command slots chosen
 * for the match, and a towerState value that decides which touch handler acts on input. Touches go
 * through paired HUD and map handlers for press, drag and release. Press and drag only record a
 * highlighted target (selectBuildTowerId, selectCommandId, selectedUpgradeMenu). Release acts only
 * if the finger is still on that same target. Prices come from Lc2DefHandler tower definitions
 * scaled by supplyBuildBackPercent, and the finish methods hand a result object to the game-finish
 * dialog on the rendering thread.
 */
package com.brivavan.littlecommander2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Tool;
import com.brivavan.lc2.cmd.cs.AthleticsFinishSC;
import com.brivavan.lc2.cmd.cs.EmpireFinishSC;
import com.brivavan.lc2.cmd.cs.MissionInfiniteSC;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.commander.TowerCommander;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameFinish;
import com.brivavan.littlecommander2.enemy.TDRole;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class LSDefenseMapManager extends MapManager {
	/**
	 * Static reference to the active manager; the finish runnables call setState through it rather
	 * than through this.
	 */
	public static LSDefenseMapManager instance;
	public LSDefenseMap map;
	/**
	 * HUD-space centres of the four buttons around the selected turret in towerState 2. Hit tests
	 * compare a converted touch point against them, using half the width of frame 0 of control
	 * action 5 as the radius.
	 */
	Vector2 hudPt0, hudPt1, hudPt2, hudPt3;
	/**
	 * Selects the input handling: 1 tests build-menu icons, 2 tests the button ring of
	 * selectedTurret, 3 tests the detail view, 4 tests command icons, and any other value treats a
	 * release as a map tap.
	 */
	public int towerState = 0;
	public BaseTurret[] towers;
	public MapControlConfig contConfig;
	/**
	 * Balance is read with getIntValue or getValue and reduced with subValue when building or
	 * upgrading.
	 */
	public AntiCrackNumF money = new AntiCrackNumF();
	/**
	 * Slot list for the build menu, parallel to towers and towerBuildPos by index; -1 marks an
	 * empty slot that is never hit-tested.
	 */
	public short[] towerIds = new short[6];
	/**
	 * A slot counts only when its id is above 0. commandBuildPos may have more entries than this
	 * array, and those extra entries are always active.
	 */
	public short[] commandIds = new short[5];
	public Playerr control;
	public Playerr icon;
	/**
	 * Fraction removed from build prices; 0.25 makes a tower with buildMoney 100 cost 75 before
	 * any mode multiplier.
	 */
	public float supplyBuildBackPercent = 0;
	public boolean isEndless;
	/**
	 * Drives the fade of the upgrade ring: startAdd when the ring opens, startSub when it is
	 * dismissed.
	 */
	public CycleNumF upgradeHUDAlpha = new CycleNumF(true, false, 0, 0, 1, 0.1f);
	public BaseTurret currHandleTurret = null;
	/**
	 * Cleared the first time any tower whose id is not 1 is placed.
	 */
	public boolean onlyGatling;
	public boolean win;
	protected Dialog_GameFinish gameFinish;
	public boolean putTowerbol;
	public BaseTurret selectedTurret;
	/**
	 * Button chosen at press time in towerState 2: -1 none, 0 upgrade, 1 sell, 2 details, 3
	 * command.
	 */
	public int selectedUpgradeMenu;
	/**
	 * Index 16 is the attack-mode switch button of the detail view.
	 */
	public CollisionArea[] towerDetialArea;

	public byte gameType;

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
	 * When true, a map tap that does not open the build menu is not passed to checkAim.
	 */
	protected boolean blockMapHandle;

	private boolean isDragCamera = false;

	/**
	 * For each icon, columns 2 and 3 hold the HUD centre used in hit tests; no other column is
	 * read here.
	 */
	private float[][] commandBuildPos;
	private float[][] towerBuildPos;
	private int selectBuildTowerId;
	private int selectCommandId;
	/**
	 * Press position that releases in states 1 and 4 test instead of the release position.
	 */
	private float HUDPressX, HUDPressY;
	/**
	 * Press position used to measure how far a map touch moved before release.
	 */
	private float pressX, pressY;
	private int selectTileX, selectTileY;
	/**
	 * Build anchor for 2×2 towers, set by caleBuildAnthor: -1 means no valid spot, 1 keeps the
	 * tile, 2 shifts one tile left, 4 one tile up, 3 both.
	 */
	private int buildAnthor;
	/**
	 * When set, newly placed towers are switched to their alternate attack mode.
	 */
	private boolean isSpeMode;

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
}
