/*
 * A wave handler whose enemies come out of a BaseEnemyBuild rather than the map's entrances.
 * setBuildCell mirrors the building cell and computes flying spawn offsets for the build size. For
 * sizes 0 and 1 it also builds ground routes: caleBuildPath and onPath search downward for
 * existing routes, setPaths copies the result and readyTurnPath smooths it. logic runs only while
 * isRunBuild is set. On each tick logicThisWave creates the enemies whose delay matches the step,
 * scales their HP, gives each a path or a flight target, and queues it on the building, which
 * releases it. getEnemyId_Entrance picks one kind per wave from the build type's list, and
 * getEnemyHP_Sum sets its count and HP.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Point;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelTT;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.map.Paths;

import java.util.Vector;

public class CopyOfEnemyHandlerRedBuild extends EnemyHandlerRed {
	private int buildType;
	private int anthor;
	private BaseEnemyBuild build;
	/**
	 * For build types 0 and 1 this holds one tile cell; for type 2 it holds three pixel positions.
	 */
	private int[][] flyPosOff;
	public boolean isRunBuild = false;

	/**
	 * Rows are indexed by buildType and hold 3, 6 and 4 enemy ids.
	 */
	private int[][] enemyKind = { { 0, 1, 2 }, { 3, 4, 5, 6, 7, 8 }, { 9, 10, 11, 12 } };
	/**
	 * Counts the enemies queued on the building; its parity switches between the two ground path
	 * sets and between the first two flying offsets.
	 */
	private int outIndex;

	public CopyOfEnemyHandlerRedBuild(LSDefenseMapManager mm, EnemyHandlerManager handlerManager, int level, int mode) {
		super(mm, handlerManager, level, mode);
		isRunBuild = false;
		setGroundFit((byte) 1);
	}

	@Override
	public void firstRequest() {
		turnPaths = new float[pathSum][][];
		for (int i = 0; i < pathSum; i++)
			turnPaths[i] = Paths.getExactPaths(paths, i, true);// 平缓路径

		request(level, wave);
		showPrepare(level, wave, false);

	}

	private int[][] pathsTwo;
	private int path2Sum;
	private float[][][] turn2Paths;// 平缓路径

	/**
	 * 设置抵达点位置,将数据进行写入.
	 * 
	 * @param buildCellx
	 * @param buildCelly
	 * @param buildType
	 *            0 小极光 1中极光 2大极光
	 * @param anthor
	 *            0抵达点在左边,从右方攻击下来的.1抵达点在右边,从左边攻击下来的
	 * @param build
	 */
	public void setBuildCell(int buildCellx, int buildCelly, int buildType, int anthor, BaseEnemyBuild build) {
		this.buildType = buildType;
		this.anthor = anthor;
		this.build = build;

		// 根据不同位置进行细调
		int row = 3, line = 3;// x,y偏移 ,小极光进行细调
		if (buildType == 0) {
			row = 2;
			line = 2;
		}

		if (anthor == 1) {// 右边
			buildCellx = mm.map.tileXSum - buildCellx - 1 - (row - 1);
			buildCelly = mm.map.tileYSum - buildCelly - 1 + (line - 1);
		} else if (anthor == 0) {
			buildCellx = mm.map.tileXSum - buildCellx - 1 - (row - 1);
		}

		if (buildType == 0) {
			flyPosOff = new int[1][2];
			flyPosOff[0][0] = buildCellx;
			flyPosOff[0][1] = buildCelly;

		} else if (buildType == 1) {
			flyPosOff = new int[1][2];
			flyPosOff[0][0] = buildCellx + 1;
			flyPosOff[0][1] = buildCelly;

		} else if (buildType == 2) {
			// Pixel positions, e.g. tileWH 32 and cell (13,5) give (448,128), (480,128) and
			// (464,80).
			flyPosOff = new int[3][2];
			flyPosOff[0][0] = PMap.tileWH * buildCellx + PMap.tileWH;
			flyPosOff[0][1] = PMap.tileWH * buildCelly - PMap.tileWH;

			flyPosOff[1][0] = ((buildCellx + 1) * PMap.tileWH) + PMap.tileWH;
			flyPosOff[1][1] = PMap.tileWH * buildCelly - PMap.tileWH;

			flyPosOff[2][0] = ((buildCellx + 1) * PMap.tileWH) + PMap.tileWH / 2;
			flyPosOff[2][1] = ((buildCelly - 2) * PMap.tileWH) - PMap.tileWH / 2;
		}

		outIndex = 0;
		isRunBuild = true;
		// Only types 0 and 1 get routes from caleBuildPath; type 2 keeps the paths the handler
		// already had.
		if (buildType == 0) {
			int[][] setPaths = caleBuildPath(flyPosOff[0][0], flyPosOff[0][1], 32, mm.gameType);
			if (setPaths != null)
				setPaths(setPaths, null);
		} else if (buildType == 1) {
			int[][] setPaths = caleBuildPath(flyPosOff[0][0], flyPosOff[0][1], 32, mm.gameType);
			if (setPaths != null)
				setPaths(setPaths, null);
		}

		// 读入平缓路径信息.
		readyTurnPath();

	}

	/**
	 * 计算起跑之后的出怪路线.没有符合要求的路线就返回null.
	 * 
	 * @param buildCellx
	 * @param buildCelly
	 */
	public int[][] caleBuildPath(int buildCellx, int buildCelly, int ori, int gameType) {
		int[][] paths = Paths.getStepPathsCell(Paths.allPaths);
		int botCellx = buildCellx;
		int botCelly = buildCelly;
		Vector<CutBody> cutVector = new Vector<CutBody>();
		// Scans the column downward from the row below the cell and stops at the first row where
		// any route passes; if none does, botCelly ends on the last map row.
		for (int i = buildCelly + 1; i < mm.map.tileYSum; i++) {
			onPath(cutVector, buildCellx, i);

			botCelly = i;// 需要画抵达点.
			if (cutVector.size() > 0)
				break;
		}

		int[][] endPath;
		// No route crosses the column, so the handler stops and the caller keeps its paths.
		if (cutVector.size() == 0) {
			isRunBuild = false;// 不用再跑业务了.
			endPath = null;
		} else {
			// Crossings are grouped by the first cell of their route, so routes that start at the
			// same cell count as one entrance.
			Vector<Point>[] finishPath = new Vector[4];// 最多是4条路线.
			for (int i = 0; i < finishPath.length; i++) {
				finishPath[i] = new Vector<Point>();
			}

			int addIndex = 0;
			for (int i = 0; i < cutVector.size(); i++) {
				boolean isHave = false;
				CutBody checkLineIndex = cutVector.get(i);
				for (int j = 0; j < finishPath.length; j++) {
					if (finishPath[j].size() > 0) {
						Point lineIndex = finishPath[j].get(0);// 是否有重复的路线ID

						if (paths[checkLineIndex.index][0] == paths[lineIndex.x][0]
								&& paths[checkLineIndex.index][1] == paths[lineIndex.x][1]) {
							isHave = true;
							finishPath[j].add(new Point(checkLineIndex.index, i));
							break;
						}
					}
				}

				if (!isHave) {
					finishPath[addIndex].add(new Point(checkLineIndex.index, i));
					addIndex++;
					if (addIndex > finishPath.length) {
						System.out.println("路线错误  发现第五条路线 " + addIndex);
						addIndex = finishPath.length - 1;
					}
				}
			}
			// One path per group, built from a crossing picked at random within the group.
			endPath = new int[addIndex][];// 有几条路就用新建几条.
			for (int i = 0; i < addIndex; i++) {
				int index = Tool.getRandom(finishPath[i].size());
				Point lineIndex = finishPath[i].get(index);
				CutBody cutBody = cutVector.get(lineIndex.y);
				// Mode 0: the path goes from the building to the crossing cell and then follows
				// the route to its end, e.g. a 20-int route cut at 6 gives 14+4 = 18 ints.
				if (gameType == 0) {
					int laterPathLength = paths[cutBody.index].length - cutBody.cutIndex;
					endPath[i] = new int[laterPathLength + 4];

					endPath[i][0] = buildCellx;
					endPath[i][1] = buildCelly;
					endPath[i][2] = botCellx;// 盒子显示的点.
					endPath[i][3] = botCelly;// 盒子显示的点.
					for (int j = 4; j < endPath[i].length; j++) {
						endPath[i][j] = paths[cutBody.index][cutBody.cutIndex + j - 4];
					}
				} else {
					// Other modes: the route's cells before the crossing come first, then the
					// crossing cell, then the building; setPaths reverses this so the path starts
					// at the building.
					endPath[i] = new int[cutBody.cutIndex + 4];
					for (int j = 0; j < cutBody.cutIndex; j++) {
						endPath[i][j] = paths[cutBody.index][j];
					}
					endPath[i][cutBody.cutIndex] = botCellx;// 盒子显示的点.
					endPath[i][cutBody.cutIndex + 1] = botCelly;// 盒子显示的点.
					endPath[i][cutBody.cutIndex + 2] = buildCellx;
					endPath[i][cutBody.cutIndex + 3] = buildCelly;
				}
			}

			System.out.println("---------------------------------------------------");
			for (int i = 0; i < endPath.length; i++) {
				for (int j = 0; j < endPath[i].length; j++) {
					System.out.print(endPath[i][j] + " ");
				}
				System.out.println();
			}
		}

		return endPath;
	}

	/**
	 * 设定出怪的路线,以及可选的另外一条路线.
	 * 
	 * @param paths
	 * @param _paths
	 */
	public void setPaths(int[][] paths, int[][] _paths) {
		// Each route is copied, so the reversal below changes only this handler's arrays.
		this.paths = new int[paths.length][];
		int line = paths.length;
		for (int i = 0; i < line; i++) {
			int row = paths[i].length;
			this.paths[i] = new int[row];
			for (int j = 0; j < row; j++) {
				this.paths[i][j] = paths[i][j];
			}
		}
		pathSum = this.paths.length;

		if (_paths != null) {
			pathsTwo = new int[_paths.length][];
			line = _paths.length;
			for (int i = 0; i < line; i++) {
				int row = _paths[i].length;
				pathsTwo[i] = new int[row];
				for (int j = 0; j < row; j++) {
					pathsTwo[i][j] = _paths[i][j];
				}
			}
			path2Sum = pathsTwo.length;
		}

		// Outside mode 0, each route's (x,y) pairs are reversed in place, e.g. 10 ints (5 points)
		// take 10/4 = 2 swaps, points 0↔4 and 1↔3, and the middle point stays.
		if (mm.gameType != 0) {
			int length = this.paths.length;

			for (int i = 0; i < length; i++) {
				int cellPoint = this.paths[i].length;
				for (int j = 0; j < cellPoint / 4;

				j++) {// 交换路线顺序
					int cellx = this.paths[i][j * 2];
					int celly = this.paths[i][j * 2 + 1];
					this.paths[i][j * 2] = this.paths[i][cellPoint - j * 2 - 2];
					this.paths[i][j * 2 + 1] = this.paths[i][cellPoint - j * 2 - 1];
					this.paths[i][cellPoint - j * 2 - 2] = cellx;
					this.paths[i][cellPoint - j * 2 - 1] = celly;
				}
			}

			if (_paths != null) {
				length = this.pathsTwo.length;
				for (int i = 0; i < length; i++) {
					int cellPoint = this.pathsTwo[i].length;
					for (int j = 0; j < cellPoint / 4;

					j++) {
						int cellx = pathsTwo[i][j * 2];
						int celly = pathsTwo[i][j * 2 + 1];
						pathsTwo[i][j * 2] = pathsTwo[i][cellPoint - j * 2 - 2];
						pathsTwo[i][j * 2 + 1] = pathsTwo[i][cellPoint - j * 2 - 1];
						pathsTwo[i][cellPoint - j * 2 - 2] = cellx;
						pathsTwo[i][cellPoint - j * 2 - 1] = celly;
					}
				}

			}
		}
	}

	public void readyTurnPath() {
		turnPaths = new float[pathSum][][];
		for (int i = 0; i < pathSum; i++)
			turnPaths[i] = Paths.getExactPaths(paths, i, false);// 平缓路径
		if (pathsTwo != null) {
			turn2Paths = new float[path2Sum][][];
			for (int i = 0; i < path2Sum; i++)
				turn2Paths[i] = Paths.getExactPaths(pathsTwo, i, false);// 平缓路径
		}
	}

	/**
	 * Route index and the array index of the crossing cell's x value within that route.
	 */
	class CutBody {
		int index;// 路线id
		int cutIndex;// 路线的拐点.

		public CutBody(int index, int cutIndex) {
			super();
			this.index = index;
			this.cutIndex = cutIndex;
		}

	}

	/**
	 * Adds one entry for each route point equal to the tile, so a route that passes the tile twice
	 * is added twice.
	 */
	public void onPath(Vector<CutBody> cutVector, int tileX, int tileY) {

		int[][] paths = Paths.getStepPathsCell(Paths.allPaths);

		for (int i = 0; i < paths.length; i++) {
			for (int j = 0; j < paths[i].length; j += 2) {
				int tx0 = paths[i][j];
				int ty0 = paths[i][j + 1];
				if (tileX == tx0 && tileY == ty0) {
					cutVector.add(new CutBody(i, j));
				}
			}
		}
	}

	@Override
	public void logicThisWave() {
		freshStep++;
		for (int i = 0; i < delays.length; i++) {
			// Each delay fires once, when freshStep reaches it, and is then marked -1.
			if (delays[i] == freshStep) {
				delays[i] = -1;
				BaseEnemy enemy = BaseEnemy.getEnemy(ids[i], mm.map, super.getModeColor());
				enemy.setFitGround(super.getGroundFit());
				playBornSound(ids[i]);
				enemy.wave = wave;
				double percent = 0;
				if (mm.gameType == 0) {
					percent = LevelGQ.datas[mm.level].hpcoe[mm.diff];
				} else if (mm.gameType == 2) {
					percent = LevelZB.datas[LSDefenseMapManager.instance.level].hpcoe;
				} else if (mm.gameType == 1) {
					percent = LevelTT.datas[LSDefenseMapManager.instance.level].hpcoe;
				}
				// Final HP is hp[i] × the mode's hpcoe × baseDiff / 100.
				enemy.initHp((double) hp[i] * percent * LevelData.baseDiff / 100);

				if (enemy.bean.walkType == 0) {// 地上生物
					float[][] selectPath;

					// With a second path set, even outIndex uses the primary paths and odd uses
					// the second set; the modulo keeps the entrance inside each set.
					if (turn2Paths != null) {
						if (outIndex % 2 == 0) {
							int entranceIndex = entrance[i] % pathSum;
							selectPath = turnPaths[entranceIndex];
						} else {
							int entranceIndex = entrance[i] % path2Sum;
							selectPath = turn2Paths[entranceIndex];// 平缓路径
						}
					} else {
						int entranceIndex = entrance[i] % pathSum;
						selectPath = turnPaths[entranceIndex];
					}
					enemy.setPath(selectPath);
				} else if (enemy.bean.walkType == 1) {// 飞行生物
					// 飞行的出怪朝向点
					int halfW = mm.map.mapRealWidth / 2;
					int planeOff = planeOffset[i];
					// Always uses flyPosOff[2], which setBuildCell fills only for build type 2.
					if (enemy.enemyId == 12) {// 舰队.三个偏移.
						int pathId = 2;
						enemy.setLocation(flyPosOff[pathId][0], flyPosOff[pathId][1]);
						if (mm.gameType == 0) {
							// In mode 0 flying enemies head past the right edge (mapRealWidth +
							// width); in other modes they head to -width, past the left edge.
							enemy.setFlyTarget(halfW * 2 + enemy.width, flyPosOff[pathId][1]);
						} else {
							enemy.setFlyTarget(-enemy.width, flyPosOff[pathId][1]);
						}
					} else {
						// With one offset this is always 0; with three it alternates between 0 and
						// 1.
						int pathId = (outIndex % 2 % flyPosOff.length);

						enemy.setLocation(flyPosOff[pathId][0], flyPosOff[pathId][1]);
						if (mm.gameType == 0) {
							enemy.setFlyTarget(halfW * 2 + enemy.width, flyPosOff[pathId][1]);// 飞行目标点.
						} else {
							enemy.setFlyTarget(-enemy.width, flyPosOff[pathId][1]);
						}
					}
				}
				// The building holds the enemy and adds it to the map from its own logic.
				build.addEnemy(enemy);// 添加到建筑上,由建筑放出

				outIndex++;

			}
		}

	}

	@Override
	public void getEnemyId_Entrance(int wave) {
		// Example for build type 1: 6 kinds give kindGap 32/6 = 5; wave 12 becomes 13, 13/5 = 2,
		// so the enemy is enemyKind[1][2] = 5.
		wave++;
		int pathSum = this.pathSum;

		Vector<Integer> pIds = new Vector<Integer>();
		Vector<Integer> pEntrances = new Vector<Integer>();

		int enemyKindCount = enemyKind[buildType].length;
		int kindGap = 32 / enemyKindCount;
		if (Tool.getRandom(100) < 90) {
			// 90%按波数选怪
			int kind = enemyKind[buildType][(wave / kindGap) % enemyKindCount];
			pIds.add(kind);
			pEntrances.add(Tool.getRandom(this.pathSum));
		} else {
			// 10%随机选怪
			int kind = enemyKind[buildType][Tool.getRandom(enemyKindCount)];
			pIds.add(kind);
			pEntrances.add(Tool.getRandom(this.pathSum));
		}

		e_ids = new int[pIds.size()];
		e_entrance = new int[pIds.size()];

		// Counts distinct entrances in use; with the single enemy picked above, e_pathSum is 1.
		boolean[] usedEntrance = new boolean[4];
		for (int i = 0; i < pIds.size(); i++) {
			e_ids[i] = pIds.get(i);
			e_entrance[i] = pEntrances.get(i);

			usedEntrance[e_entrance[i]] = true;
		}
		e_pathSum = 0;
		for (int i = 0; i < usedEntrance.length; i++) {
			if (usedEntrance[i]) {
				e_pathSum++;
			}
		}

	}

	@Override
	public void getEnemyHP_Sum(int[] ids, int wave) {
		e_sums = new int[ids.length];
		e_hp = new int[ids.length];
		e_delays = new int[ids.length];

		float waveValue;
		// Past wave 99 the points grow linearly, e.g. wave 105 gives levelDiffPoints[99] + 6 ×
		// levelPointAdd.
		if (wave >= 100) {
			waveValue = LevelData.levelDiffPoints[99];
			waveValue += ((wave - 99) * LevelData.levelPointAdd);
		} else {
			waveValue = LevelData.levelDiffPoints[wave];
		}
		waveValue = waveValue + e_pathSum * waveValue * .5f;// 假设，总hp平均分配的情况下，多一条路径，总hp就多系统分配出来的hp的一半

		double percent = 0;
		if (mm.gameType == 0) {
			percent = LevelGQ.datas[mm.level].hpcoe[mm.diff];
		} else if (mm.gameType == 2) {
			percent = LevelZB.datas[LSDefenseMapManager.instance.level].hpcoe;
		} else if (mm.gameType == 1) {
			percent = LevelTT.datas[LSDefenseMapManager.instance.level].hpcoe;
		}
		// Scaled by the mode's hpcoe and baseDiff percentage, then cut to a fifth.
		waveValue = (float) (waveValue * percent * LevelData.baseDiff * .01f);
		waveValue /= 5;

		for (int i = 0; i < ids.length; i++) {
			float totalValue = waveValue / ids.length;
			float enemyValue = Enemys.datas[ids[i]].score;
			if (Enemys.datas[ids[i]].walkType == 1) {
				enemyValue *= LevelData.diffFlyHpPercent[mm.diff];
			}
			// The count comes from the kind's sumDefine row, which moves on every 5 waves, and is
			// then halved by integer division, e.g. 9 becomes 4.
			int enemySum = sumDefine[ids[i]][(wave / 5) % sumDefine[ids[i]].length];// 出怪的数量
			enemySum /= 2;
			float enemyHpRate = totalValue / enemySum / enemyValue;// 小怪的时候,血量会很高
			if (enemyHpRate < 0.25f) {
				enemyHpRate = 0.25f;
			}
			e_sums[i] = enemySum;
			// The rate has a floor of 0.25 and HP is rounded down to a multiple of 10, e.g. base
			// 430 × 0.25 = 107.5, which becomes 107 and then 100.
			e_hp[i] = ((int) (Enemys.datas[ids[i]].hp * enemyHpRate)) / 10 * 10;// 血量取十的倍数
			e_delays[i] = 0;

		}

		// Adjacent ground enemies that share an entrance: the earlier one gets half its
		// area-crossing time as a delay, at least 100; with a single entry in e_entrance the loop
		// does not run.
		for (int i = e_entrance.length - 2; i > -1; i--) {
			if (e_entrance[i] == e_entrance[i + 1]) {// 有相同的出怪入口
				if (Enemys.datas[ids[i]].walkType == 0 && Enemys.datas[ids[i + 1]].walkType == 0) {// 都是地面敌人
					int totalDelay = (int) ((e_sums[i] + 1) * (area[ids[i]] / Enemys.datas[ids[i]].speed));// 敌人区域进入时间
					if (totalDelay < 200) {
						totalDelay = 200;
					}
					e_delays[i] = totalDelay / 2;
				}
			}
		}

	}

	@Override
	public void logic() {
		// The order per tick is: spawn this wave's enemies, advance wave handling, then tick the
		// building so it can release the ones it holds.
		if (!isRunBuild) {
			return;
		}

		logicThisWave();
		logicNextWave();
		build.logic();
	}

}
