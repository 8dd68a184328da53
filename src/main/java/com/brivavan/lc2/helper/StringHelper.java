/*
 * Maps resources, towers, commodities, ranks and monsters to numeric text ids by fixed offsets;
 * resource ids add type times 100, so type 4, id 12 gives name 20412, description 22412 and
 * explanation 24412.
 */
package com.brivavan.lc2.helper;

public class StringHelper {

	public static int getResourceNameId(int type, int id) {
		return type * 100 + 20000 + id;
	}

	public static int getResourceDescriptionId(int type, int id) {
		return type * 100 + 22000 + id;
	}

	public static int getResourceExplanationId(int type, int id) {
		return type * 100 + 24000 + id;
	}

	public static int getTowerNameId(int id) {
		return 26000 + id;
	}

	public static int getCommodityNameId(int id) {
		return 30000 + id;
	}

	public static int getRankNameId(int id) {
		return 31000 + id;
	}

	public static int getMonsterNameId(int id) {
		return 32000 + id;
	}

}
