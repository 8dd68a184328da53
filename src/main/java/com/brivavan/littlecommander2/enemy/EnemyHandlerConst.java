/*
 * Tables that drive enemy waves: walkable area sizes, per-stage wave counts, the LevelData stage
 * counts and enemy orders, and per-plane delays and x offsets for group plane spawns, where row k
 * lists k + 1 planes. It also rolls whether a spawned enemy is a super enemy.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.def.LevelData;

/**
 * sumDefine and the rows of enemyDefine are the LevelData arrays themselves, not copies, so a
 * change through either name is seen through both.
 */
public class EnemyHandlerConst {
	/*** 敌人寻路可用的区域 */
	public static final int[] area = { 2 * 60, 2 * 60, 2 * 60, 4 * 40, 3 * 60, 5 * 40, 3 * 40, 10 * 30, 10 * 25,
			5 * 20, 5 * 40, 5 * 50, 4 * 75 };

	/**
	 * 各阶段波数配置
	 * */
	public static int[][] waveDefine = new int[][] { { 1, 3, 8, 9, 10, 20 }, { 2, 6, 12, 14, 15, 30 },
			{ 3, 7, 13, 16, 25, 35 }, { 2, 8, 14, 20, 10, 20 } };

	/**
	 * 阶段数预定义
	 * */
	public static int[][] sumDefine = LevelData.sumDefine;

	/*** 敌人的顺序定义 */
	public static int[][][] enemyDefine = {
			LevelData.normalEnemyOrders,
			LevelData.hardEnemyOrder,
			LevelData.speedEnemyOrder,
			// boss
			LevelData.bossOrders,
			// plane
			LevelData.planeOrders,
			// plane boss
			LevelData.planeBossOrders };

	/*** 飞机同时召唤数量间隔 **/
	public final int[][] planeDelay = { { 1 }, { 1, 1 }, { 1, 250, 250 }, { 1, 250, 250, 250 }, { 1, 1, 250, 250, 250 },
			{ 1, 250, 250, 500, 500, 500 }, { 1, 250, 250, 500, 500, 500, 500 }, { 1, 250, 250, 500, 500, 500, 750, 750 },

			{ 1, 1, 250, 250, 250, 500, 500, 500, 500 }, { 1, 250, 250, 500, 500, 500, 750, 750, 750, 750 } };

	/*** 飞机同时召唤 x偏移量 **/
	public final int[][] planeOffX = { { 0 }, { -100, 100 }, { 0, -100, 100 }, { 0, -200, 0, 200 },
			{ -100, 100, -200, 0, 200 }, { 0, -100, 100, -200, 0, 200 }, { 0, -100, 100, -300, -100, 100, 300 },
			{ 0, -100, 100, -200, 0, 200, -100, 100 },
			{ -100, 100, -200, 0, 200, -300, -100, 100, 300 },
			{ 0, -100, 100, -200, 0, 200, -300, -100, 100, 300 } };
	/*** 延迟偏移 */
	public final int[] delayffset = { 0, 50, 0, 50 };
	/*** 位置偏移 X轴 **/
	public final int[] locOffset = { 0, 100, 0, 50 };

	/** 是否是超级怪兽 */
	public boolean rollSuperEnemy(int mapId, int diff) {
		// Takes the chance for this map and difficulty from LevelData.superEnemyPercent1000 and
		// tests it against 1000 with Tool.getProb; an out-of-range mapId or diff throws.
		boolean superEnemy = Tool.getProb(LevelData.superEnemyPercent1000[mapId][diff], 1000);
		return superEnemy;
	}
}
