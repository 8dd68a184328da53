/*
 * Builds a random nickname from one FIRST entry, an optional MIDDLE joiner and one SECOND entry,
 * using one shared static Random.
 */
package com.brivavan.littlecommander2.lan;

import java.util.Random;

/**
 * Random simplified Chinese nicknames: two words of two Han characters, sometimes joined by a third word.
 */
public class WorldName_CN {
	private static final Random RANDOM = new Random();
	private static final String[] FIRST = { "钢铁", "无敌", "沉默", "疾风", "勇敢", "孤独", "烈火", "寒冰", "闪电", "暗夜", "黄金", "雷霆",
			"铁血", "不败", "飞翔", "狂野", "冷酷", "传奇", "神秘", "霸气", "荒原", "北方", "深海", "天空" };
	private static final String[] MIDDLE = { "之", "的", "小", "老" };
	private static final String[] SECOND = { "雄鹰", "猛虎", "孤狼", "猎豹", "战神", "将军", "狙击手", "炮手", "骑士", "游侠", "哨兵",
			"猎人", "指挥官", "坦克", "飞鹰", "战士", "先锋", "铁拳", "利剑", "盾牌" };

	public static String getWordName() {
		String name = FIRST[RANDOM.nextInt(FIRST.length)];
		// nextInt(3) yields 0, 1 or 2, so about one name in three gets a joiner; for example 钢铁 +
		// 之 + 雄鹰 gives 钢铁之雄鹰.
		if (RANDOM.nextInt(3) == 0) {
			name += MIDDLE[RANDOM.nextInt(MIDDLE.length)];
		}
		return name + SECOND[RANDOM.nextInt(SECOND.length)];
	}
}
