package com.brivavan.littlecommander2.def;

/**
 * The wave tables of the defence levels. Enemy ids: 0-2 foot soldiers, 3-5 tanks, 6-7 fast
 * units, 8 the ground boss, 9-11 planes, 12 the plane boss. Orders are by level (100 levels),
 * -1 where a kind has not come yet.
 */
public class LevelData {
	/** units a wave by enemy id; the column moves on every 5 waves */
	public static int[][] sumDefine = { { 4, 5, 6, 8 }, { 4, 5, 6, 7 }, { 3, 4, 5, 6 }, { 2, 3, 4 }, { 2, 3, 4 }, { 2, 2, 3 }, { 3, 4, 5 },
			{ 3, 4, 5 }, { 1, 1, 2 }, { 1, 2, 3 }, { 1, 2, 2 }, { 1, 2, 3 }, { 1 } };
	public static int[][] normalEnemyOrders = new int[100][];
	public static int[][] hardEnemyOrder = new int[100][];
	public static int[][] speedEnemyOrder = new int[100][];
	public static int[][] bossOrders = new int[100][];
	public static int[][] planeOrders = new int[100][];
	public static int[][] planeBossOrders = new int[100][];
	/** per mille, by level and enemy id */
	public static int[][] superEnemyPercent1000 = new int[100][13];
	/** hp of a super enemy, by difficulty */
	public static float[] superEnemyHpPercent = { 2f, 2.5f, 3f };
	/** percent of an enemy's score, by level and difficulty */
	public static int[][] scoreRate = new int[100][];
	/** the budget of a wave by its number; past 99 it grows by levelPointAdd a wave */
	public static float[] levelDiffPoints = new float[100];
	public static float levelPointAdd = 12;
	/** percent on every hp */
	public static int baseDiff = 100;
	public static float[] diffFlyHpPercent = { 1f, 1.2f, 1.5f };
	/** screen side of each entrance for planes: 0 left, 1 right, 2 top, 3 bottom */
	public static int[][] horizontal = new int[100][];

	static {
		for (int level = 0; level < 100; level++) {
			normalEnemyOrders[level] = level < 5 ? new int[] { 0 } : level < 15 ? new int[] { 0, 1 } : new int[] { 0, 1, 2 };
			hardEnemyOrder[level] = level < 3 ? new int[] { -1 } : level < 20 ? new int[] { 3 } : new int[] { 3, 4, 5 };
			speedEnemyOrder[level] = level < 8 ? new int[] { -1 } : new int[] { 6, 7 };
			bossOrders[level] = level < 10 ? new int[] { -1 } : new int[] { 8 };
			planeOrders[level] = level < 6 ? new int[] { -1 } : level < 25 ? new int[] { 9 } : new int[] { 9, 10, 11 };
			planeBossOrders[level] = level < 30 ? new int[] { -1 } : new int[] { 12 };
			for (int e = 0; e < 13; e++) {
				superEnemyPercent1000[level][e] = e == 8 || e == 12 ? 0 : Math.min(10 + level * 2, 200);
			}
			scoreRate[level] = new int[] { 100, 150, 200 };
			horizontal[level] = new int[] { 0, 1, 2, 3 };
		}
		for (int wave = 0; wave < 100; wave++) {
			levelDiffPoints[wave] = 30 + levelPointAdd * wave;
		}
	}
}
