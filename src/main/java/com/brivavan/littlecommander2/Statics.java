package com.brivavan.littlecommander2;

import com.brivavan.littlecommander2.dlc.client.LC2Client;

/**
 * The client's constants and the names of the coloured sprite sets.
 */
public class Statics {
	/** tower kinds, ids 1 to 19 */
	public static final int TOWER_SUM = 19;
	/** crystals the finishing skill costs */
	public static final int FIN_SKILL_SPEND = 50;
	/** the gold of titles, top to bottom */
	public static int[] colorRGBA = { 0xf9d900, 0xeb9a02 };
	/** { columns, rows } a scene obstacle covers, by its frame: five kinds, 0-17, 18-25, 26-29, 30-34, 35 */
	public static int[][] crackContent = new int[36][];
	public static boolean showTile;
	public static boolean isTrans;
	public static boolean useSysFont;
	public static String levelRecUserInfo = "userinfo";

	static {
		for (int i = 0; i < crackContent.length; i++) {
			crackContent[i] = i <= 17 ? new int[] { 1, 1 } : i <= 25 ? new int[] { 2, 1 } : i <= 29 ? new int[] { 1, 2 } : i <= 34 ? new int[] { 2, 2 } : new int[] { 3, 2 };
		}
	}

	/**
	 * The prefix of the enemy sets of a colour: 0 blue, 1 red, 2 green.
	 */
	public static String getColorEnemy(byte color) {
		return new String[] { "EB", "ER", "EG" }[color];
	}

	/**
	 * The enemy sets of a faction (1, 2 or 3) are those of its colour.
	 */
	public static String getFactionEnemy(int faction) {
		return getColorEnemy((byte) (faction - 1));
	}

	/**
	 * { own colour, the other side's }: blue against red in the campaign (mode 0), otherwise the
	 * colour of the player's faction against the next one.
	 */
	public static int[] getPlayerColor(int mode) {
		if (mode == 0) {
			return new int[] { 0, 1 };
		}
		int self = LC2Client.gameData.getFaction() - 1;
		return new int[] { self, (self + 1) % 3 };
	}
}
