/*
 * Builds and places defense towers on the map. getTower maps a numeric tower id to a new turret
 * instance. The add* methods fill the map through LSDefenseMapManager.instance: from a saved
 * deployment list, by random scattering, or from level-driven robot lists. The robot methods first
 * collect candidate towerPit spots in the right half of the map. They then place two-by-two towers
 * before one-by-one towers, using removeCell to stop later picks from overlapping earlier ones.
 */
package com.brivavan.littlecommander2.tower;

import com.badlogic.gdx.utils.IntArray;
import com.brivavan.engine.util.Tool;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.archive.TowerDeploy;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.commander.TowerCommander;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.def.Tower_Levelup;
import com.brivavan.littlecommander2.def.ttrobot;
import com.brivavan.littlecommander2.def.zbrobot;

import java.util.ArrayList;

public class TurretHandler {

	/**
	 * Tower type ids switched on by getTower and used for the fallback robot lists; isArea2 treats
	 * ids 15 through 19 as two-by-two towers.
	 */
	public static final int TOWER_ID_1_Gatling = 1;
	public static final int TOWER_ID_2_Frost = 2;
	public static final int TOWER_ID_3_Missile = 3;
	public static final int TOWER_ID_4_Fire = 4;
	public static final int TOWER_ID_5_Rader = 5;
	public static final int TOWER_ID_6_AntiAir = 6;
	public static final int TOWER_ID_7_Cannon = 7;
	public static final int TOWER_ID_8_Prism = 8;
	public static final int TOWER_ID_9_Machine = 9;

	public static final int TOWER_ID_10_HotOil = 10;
	public static final int TOWER_ID_11_Landmine = 11;
	public static final int TOWER_ID_12_PoisonGas = 12;
	public static final int TOWER_ID_13_Enhance = 13;
	public static final int TOWER_ID_14_Condenser = 14;
	public static final int TOWER_ID_15_KineticCannon = 15;
	public static final int TOWER_ID_16_V3Missile = 16;
	public static final int TOWER_ID_17_Light = 17;
	public static final int TOWER_ID_18_Tesla = 18;

	public static final int TOWER_ID_19_Throw = 19;

	/**
	 * Returns null for any id outside 1 to 19. Only the Frost, Fire, HotOil and PoisonGas turrets
	 * also receive factionRight.
	 */
	public static BaseTurret getTower(LSDefenseMap map, int id, boolean factionRight, byte isRobot, byte modeColor) {
		BaseTurret turret = null;
		switch (id) {

		case TOWER_ID_1_Gatling:// 1 GatlingTurret
			turret = new T00_GatlingTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_2_Frost:// 2 FrostTurret
			turret = new T01_FrostTurret(id, map, factionRight, isRobot, modeColor);
			break;

		case TOWER_ID_3_Missile:// 3
			turret = new T02_MissileTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_4_Fire:// 4 火焰
			turret = new T03_FireTurret(id, map, factionRight, isRobot, modeColor);
			break;

		case TOWER_ID_5_Rader:// 5 雷达
			turret = new T04_RadarTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_6_AntiAir:// 6
			turret = new T05_AntiAirTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_7_Cannon:// 7
			turret = new T06_CannonTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_8_Prism:// 8 棱镜
			turret = new T07_PrismTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_9_Machine:// 9
			turret = new T08_MachineGunTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_10_HotOil:// 10
			turret = new T09_HotOilTurret(id, map, factionRight, isRobot, modeColor);
			break;

		case TOWER_ID_11_Landmine:// 11
			turret = new T10_LandmineTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_12_PoisonGas:// 12
			turret = new T11_PoisonGasTurret(id, map, factionRight, isRobot, modeColor);
			break;

		case TOWER_ID_13_Enhance:// 13
			turret = new T12_EnhanceTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_14_Condenser:// 14
			turret = new T13_CondenserTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_15_KineticCannon:// 15
			turret = new T14_KineticCannonTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_16_V3Missile:// 16
			turret = new T15_V3MissileTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_17_Light:// 17
			turret = new T16_LightTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_18_Tesla:// 18
			turret = new T17_TeslaTurret(id, map, isRobot, modeColor);
			break;

		case TOWER_ID_19_Throw:// 19
			turret = new T18_ThrowTurret(id, map, isRobot, modeColor);
			break;

		// Unknown ids fall through here, leaving turret null.
		default:
			break;
		}

		return turret;
	}

	/**
	 * Returns the Price of the level-up entry for this id and level, or -1 when Lc2DefHandler has
	 * no such entry.
	 */
	public static int getTowerUpgrade(int id, int level) {

		Tower_Levelup.tower_levelupBean temp = Lc2DefHandler.getInstance().getTower_levelupBean(id, level);
		if (temp == null) {
			System.err.println("找不到塔的信\ufffd?." + id + "  " + level);
			return -1;
		}
		return temp.Price;
	}

	/**
	 * Rebuilds a stored layout: each entry's tower is added, given its saved stage as level and
	 * its commander, and switched to its other attack mode when mode is 1.
	 */
	public static void addDeloyTower(ArrayList<TowerDeploy> towerList, int faction, byte modeColor) {

		for (int i = 0; i < towerList.size(); i++) {
			TowerDeploy tower = towerList.get(i);
			int tilex = tower.x;
			int tiley = tower.y;
			TowerDef.TowerBean towerBean = Lc2DefHandler.getInstance().getTowerDef(tower.towerId);
			int tileSum = towerBean.area;

			// With mapDrection at 0, only the horizontal mirror runs, measured across 20 tiles and
			// offset by the footprint: x 3 with area 2 becomes 20 - 3 - 2 = 15.
			int mapDrection = 0;
			if (mapDrection == 1) {// 上下颠倒
				tilex = 20 - tilex - tileSum;
				tiley = 11 - tiley - tileSum;
			} else if (mapDrection == 0) {// 左右反转
				tilex = 20 - tilex - tileSum;
			}

			BaseTurret tt = LSDefenseMapManager.instance.addTower(tower.towerId, tilex, tiley, false, false, (byte) 1, modeColor);
			tt.setLevel(tower.stage);
			TowerCommander.setCommandToTower(tt, tower.commanderId);
			if (tower.mode == 1) {
				tt.changeAttMode();
			}
		}

	}

	/**
	 * Scans the right half of the map, keeping two tiles clear of the bottom, top and right edges.
	 * Each tile gets a chance at a random tower from TowerData, placed only if every tile of its
	 * footprint passes isPassType(…, 0).
	 */
	public static void addRandomTower(LSDefenseMap map, ArrayList<TowerData> TowerData, int faction, byte modeColor) {

		int startTileX = map.tileXSum / 2;

		for (int i = 2; i < map.tileYSum - 2; i++) {
			for (int j = startTileX; j < map.tileXSum - 2; j++) {

				// Only draws above 80 from Tool.getRandom(100) place a tower, so most tiles stay
				// empty.
				if (Tool.getRandom(100) > 80) {// 随机种草

					int index = Tool.getRandom(TowerData.size());
					int id = TowerData.get(index).id;
					boolean canBuild = false;
					TowerDef.TowerBean towerBean = Lc2DefHandler.getInstance().getTowerDef(id);
					if (towerBean.area == 2 && map.isPassType(j, i, 0) && map.isPassType(j + 1, i, 0) && map.isPassType(j, i + 1, 0) && map.isPassType(j + 1, i + 1, 0)) {
						canBuild = true;
					} else if (towerBean.area == 1 && map.isPassType(j, i, 0)) {
						canBuild = true;
					}

					if (canBuild) {
						LSDefenseMapManager.instance.addTower(id, j, i, false, true, (byte) 1, modeColor);
					}

				}

			}
		}
	}

	/**
	 * The ttrobot entry for level chooses the tower types. Each two-by-two type is repeated
	 * Tool.getRandomIn(1, 2) times and each other type Tool.getRandomIn(3, 5) times. For example,
	 * ids {1, 17} give 1–2 copies of 17 and 3–5 copies of 1. A missing entry falls back to Tesla
	 * and Light plus four small types.
	 */
	public static void addLadderTower(LSDefenseMap map, ArrayList<TowerData> TowerData, int faction, byte modeColor, int level) {

		int startTileX = map.tileXSum / 2;

		ttrobot.ttrobotBean bean = ttrobot.getBean(level);
		IntArray fourTowerList = new IntArray();
		IntArray oneTowerList = new IntArray();
		if (bean != null) {
			for (int i = 0; i < bean.towerID.length; i++) {
				if (isArea2(bean.towerID[i])) {
					int count = Tool.getRandomIn(1, 2);
					for (int z = 0; z < count; z++) {
						fourTowerList.add(bean.towerID[i]);
					}
				} else {
					int count = Tool.getRandomIn(3, 5);
					for (int z = 0; z < count; z++) {
						oneTowerList.add(bean.towerID[i]);
					}
				}
			}
		} else {
			fourTowerList.add(TOWER_ID_18_Tesla);
			fourTowerList.add(TOWER_ID_17_Light);
			oneTowerList.add(TOWER_ID_1_Gatling);
			oneTowerList.add(TOWER_ID_2_Frost);
			oneTowerList.add(TOWER_ID_3_Missile);
			oneTowerList.add(TOWER_ID_4_Fire);
		}

		// Every passable tile yields a one-by-one pit. A tile whose right, lower and diagonal
		// neighbours also pass yields a two-by-two pit as well, so the two lists overlap.
		ArrayList<towerPit> pitOneArray = new ArrayList<towerPit>();
		ArrayList<towerPit> pitFourArray = new ArrayList<towerPit>();
		for (int i = 2; i < map.tileYSum - 2; i++) {
			for (int j = startTileX; j < map.tileXSum - 2; j++) {
				if (map.isPassType(j, i, 0) && map.isPassType(j + 1, i, 0) && map.isPassType(j, i + 1, 0) && map.isPassType(j + 1, i + 1, 0)) {
					pitFourArray.add(new towerPit(j, i, 2, 2));
				}

				if (map.isPassType(j, i, 0)) {
					pitOneArray.add(new towerPit(j, i, 1, 1));
				}
			}
		}

		// Big towers go first so they claim the two-by-two spots before small towers fragment
		// them. Walking the list from its end lets removeIndex drop the current entry without
		// shifting unvisited ones. When pits run out, the remaining ids are simply not placed.
		if (pitFourArray.size() > 0) {
			for (int i = fourTowerList.size - 1; i >= 0 && pitFourArray.size() > 0; i--) {
				int towerID = fourTowerList.get(i);
				towerPit pt = pitFourArray.get(Tool.getRandom(pitFourArray.size()));
				addRobotTower(towerID, pt.startCellx, pt.srattCelly, modeColor);
				fourTowerList.removeIndex(i);
				// Removes every pit of either size that overlaps the chosen spot, so no later
				// tower lands on this footprint.
				removeCell(pt, pitFourArray, pitOneArray);
			}
		} else {
			System.err.println("找不到坑点 2x2");
		}

		if (pitOneArray.size() > 0) {

			for (int i = oneTowerList.size - 1; i >= 0 && pitOneArray.size() > 0; i--) {
				int towerID = oneTowerList.get(i);
				towerPit pt = pitOneArray.get(Tool.getRandom(pitOneArray.size()));// 随机选择一个坑点-
				addRobotTower(towerID, pt.startCellx, pt.srattCelly, modeColor);
				oneTowerList.removeIndex(i);
				// Passing pitOneArray twice removes the overlapping one-by-one pits; the second
				// scan finds none left.
				removeCell(pt, pitOneArray, pitOneArray);
			}
		} else {
			System.err.println("找不到坑点 1x1");
		}

	}

	/**
	 * Same placement as addLadderTower, except the tower types come from the zbrobot entry for
	 * level.
	 */
	public static void addEmpireTower(LSDefenseMap map, ArrayList<TowerData> TowerData, int faction, byte modeColor, int level) {

		int startTileX = map.tileXSum / 2;

		IntArray fourTowerList = new IntArray();
		IntArray oneTowerList = new IntArray();

		zbrobot.zbrobotBean bean = zbrobot.getBean(level);
		if (bean != null) {
			for (int i = 0; i < bean.towerID.length; i++) {
				if (isArea2(bean.towerID[i])) {
					int count = Tool.getRandomIn(1, 2);
					for (int z = 0; z < count; z++) {
						fourTowerList.add(bean.towerID[i]);
					}
				} else {
					int count = Tool.getRandomIn(3, 5);
					for (int z = 0; z < count; z++) {
						oneTowerList.add(bean.towerID[i]);
					}
				}
			}
		} else {
			fourTowerList.add(TOWER_ID_18_Tesla);
			fourTowerList.add(TOWER_ID_17_Light);
			oneTowerList.add(TOWER_ID_1_Gatling);
			oneTowerList.add(TOWER_ID_2_Frost);
			oneTowerList.add(TOWER_ID_3_Missile);
			oneTowerList.add(TOWER_ID_4_Fire);
		}

		ArrayList<towerPit> pitOneArray = new ArrayList<towerPit>();
		ArrayList<towerPit> pitFourArray = new ArrayList<towerPit>();
		for (int i = 2; i < map.tileYSum - 2; i++) {
			for (int j = startTileX; j < map.tileXSum - 2; j++) {
				if (map.isPassType(j, i, 0) && map.isPassType(j + 1, i, 0) && map.isPassType(j, i + 1, 0) && map.isPassType(j + 1, i + 1, 0)) {
					pitFourArray.add(new towerPit(j, i, 2, 2));
				}

				if (map.isPassType(j, i, 0)) {
					pitOneArray.add(new towerPit(j, i, 1, 1));
				}
			}
		}

		if (pitFourArray.size() > 0) {
			for (int i = fourTowerList.size - 1; i >= 0 && pitFourArray.size() > 0; i--) {
				int towerID = fourTowerList.get(i);
				towerPit pt = pitFourArray.get(Tool.getRandom(pitFourArray.size()));
				addRobotTower(towerID, pt.startCellx, pt.srattCelly, modeColor);
				fourTowerList.removeIndex(i);
				removeCell(pt, pitFourArray, pitOneArray);
			}
		} else {
			System.err.println("找不到坑点 2x2");
		}

		if (pitOneArray.size() > 0) {

			for (int i = oneTowerList.size - 1; i >= 0 && pitOneArray.size() > 0; i--) {
				int towerID = oneTowerList.get(i);
				towerPit pt = pitOneArray.get(Tool.getRandom(pitOneArray.size()));// 随机选择一个坑点-
				addRobotTower(towerID, pt.startCellx, pt.srattCelly, modeColor);
				oneTowerList.removeIndex(i);
				removeCell(pt, pitOneArray, pitOneArray);
			}
		} else {
			System.err.println("找不到坑点 1x1");
		}

	}

	/**
	 * Unlike addDeloyTower, this passes true as the fifth addTower argument and gives the tower a
	 * random level from Tool.getRandom(3).
	 */
	public static void addRobotTower(int towerID, int cellx, int celly, byte modeColor) {
		BaseTurret tt = LSDefenseMapManager.instance.addTower(towerID, cellx, celly, false, true, (byte) 1, modeColor);
		tt.setLevel(Tool.getRandom(3));
	}

	/**
	 * Matches are gathered first and removed afterwards, because removing inside the index loop
	 * would skip the element after each removal.
	 */
	public static void removeCell(towerPit pit, ArrayList<towerPit> pitFourArray, ArrayList<towerPit> pitOneArray) {
		ArrayList<towerPit> removeList = new ArrayList<towerPit>();
		for (int i = 0; i < pitFourArray.size(); i++) {
			towerPit p = pitFourArray.get(i);
			if (p.isIntersect(pit)) {
				removeList.add(p);
			}
		}
		for (int i = 0; i < removeList.size(); i++) {
			pitFourArray.remove(removeList.get(i));
		}
		removeList.clear();

		for (int i = 0; i < pitOneArray.size(); i++) {
			towerPit p = pitOneArray.get(i);
			if (p.isIntersect(pit)) {
				removeList.add(p);
			}
		}
		for (int i = 0; i < removeList.size(); i++) {
			pitOneArray.remove(removeList.get(i));
		}
	}

	/**
	 * The footprint size here is hard-coded by id, not read from TowerDef's area as the other
	 * methods do.
	 */
	public static boolean isArea2(int towerID) {
		return towerID == TOWER_ID_15_KineticCannon || towerID == TOWER_ID_16_V3Missile || towerID == TOWER_ID_17_Light || towerID == TOWER_ID_18_Tesla || towerID == TOWER_ID_19_Throw;
	}
}
