/*
 * Runs one defence match: the aiming overlay and release of special weapons, the money, score,
 * kill and crystal counters, the background music, and the end-of-match report. A special weapon
 * goes out in three steps: the caller sets selectedWeapon and fromTower, drawDecalStage draws the
 * aim overlay while a weapon is selected, and releaseSpecialWeapon spawns the effect and clears
 * the selection. readyFinishGame runs its report once per match, guarded by finished, and picks
 * the request type from gameType and isEndless. finishGameLocal then moves the result to the
 * render thread and switches to state 2.
 */
package com.brivavan.littlecommander2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.DecalStage;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.archive.TowerDeploy;
import com.brivavan.lc2.cmd.cs.AthleticsFinishCS;
import com.brivavan.lc2.cmd.cs.EmpireFinishCS;
import com.brivavan.lc2.cmd.cs.MissionFinishCS;
import com.brivavan.lc2.cmd.cs.MissionFinishSC;
import com.brivavan.lc2.cmd.cs.MissionInfiniteCS;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.util.AntiCrackNum;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.bean.AchieveManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.bean.SpecialWeaponFinish;
import com.brivavan.littlecommander2.bullet.SW_AirShip;
import com.brivavan.littlecommander2.bullet.SW_Bomber;
import com.brivavan.littlecommander2.bullet.SW_DogBomber;
import com.brivavan.littlecommander2.bullet.SW_Electric;
import com.brivavan.littlecommander2.bullet.SW_Fanaticism;
import com.brivavan.littlecommander2.bullet.SW_Light;
import com.brivavan.littlecommander2.bullet.SW_Mine;
import com.brivavan.littlecommander2.bullet.SW_NuclearBomb;
import com.brivavan.littlecommander2.bullet.SW_PoisonRocket;
import com.brivavan.littlecommander2.bullet.SW_RaderScan;
import com.brivavan.littlecommander2.bullet.SW_SkyCrack;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameFinish;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.enemy.CrackableBurst;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.map.Paths;
import com.brivavan.littlecommander2.tower.BaseTurret;
import java.util.ArrayList;

public class LSDefenseMapManager extends MapManager {

	/**
	 * Its resourceList becomes part of the report in the gameType 0 branches of readyFinishGame,
	 * so it must be set before those branches run.
	 */
	public CrackableBurst burstCrack;
	public boolean onlyGatling;
	public boolean putTowerbol;
	/**
	 * 是否是无尽模式
	 */
	public boolean isEndless;
	/**
	 * Static handle used by addToast and by the runnable in finishGameLocal, so it must point at
	 * the running manager.
	 */
	public static LSDefenseMapManager instance;
	public LSDefenseMap map;
	protected int selectedLevel;
	/**
	 * Indexed by id in addBuildTear, so it must be sized for every id passed there; tearBuildCount
	 * counts every call regardless of id.
	 */
	public int[] tearDowns;
	public int tearBuildCount;
	public int level;

	public int destroy;
	/**
	 * Only index 15 is read here; it is passed to SW_Fanaticism.
	 */
	public CollisionArea[] missControl;
	/**
	 * 0 sends a mission or endless report, 1 an athletics report and 2 an empire report; addScore
	 * also counts every kill only when it is 0.
	 */
	public byte gameType;
	protected byte selfColor;
	public EnemyHandlerManager handlerManager;
	public int addMoney;
	public byte diff;
	private float weaponX, weaponY;
	/**
	 * Indexed by enemyId in addScore, so it must cover every enemy id that can score.
	 */
	public int[] kills;

	public int state = 0;
	public int towerState = 0;
	/**
	 * Opacity of the aim overlay: it snaps to 1 while a weapon is active and fades by 0.1 per draw
	 * otherwise.
	 */
	private float dsAlpha;
	public Playerr control;
	public int gameStepMM;
	public boolean finished;
	public boolean win;
	public AntiCrackNum score = new AntiCrackNum();
	public AntiCrackNumF money = new AntiCrackNumF();
	public AntiCrackNum burshCrystal = new AntiCrackNum();

	/**
	 * Capped at skillEnergyGetPercent + 300 by addWeaponPts.
	 */
	public float weaponPoint = 100F;
	public float skillEnergyGetPercent = 0F;
	public BaseTurret fromTower = null;

	private int spellTimes = 0;// 技能释放次数

	public SpecialWeapon selectedWeapon;
	protected Dialog_GameFinish gameFinish;

	public SpecialWeaponFinish finishWeapon;
	protected DecalStage ds;
	protected boolean dsRotate;
	protected boolean showControls;
	private SW_Light sw_Light;
	private int sellMoney;
	public int speedUpLv = 0;
	public ArrayList<BaseTurret> turrets = new ArrayList<>();
	/**
	 * Assigned only in the non-endless mission branch of readyFinishGame and read in the endless
	 * branch, so an endless report carries whatever an earlier mission finish on this instance
	 * left there, or 0.
	 */
	int finishCoinNumber, finishDestroyNumber, finishKillNumber;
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

	private int airship_BombX;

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
			SW_Electric ekj = new SW_Electric(map, sx - 20, sy - 1000, sx, sy, 2, 100, selectedWeapon);
			ekj.setFrom(fromTower);
			BulletRender.addBullet(ekj);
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

				LSDefenseMain.instance.handler.umeng_uploadEvent(7, 0, 0);
			}
		});

		return true;
	}

	private int onPathNo;
	private int onPathIndex;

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
}
