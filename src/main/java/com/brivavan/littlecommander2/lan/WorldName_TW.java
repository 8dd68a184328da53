/*
 * Builds a random nickname from one FIRST entry, an optional MIDDLE joiner and one SECOND entry,
 * using one shared static Random.
 */
package com.brivavan.littlecommander2.lan;

import java.util.Random;

/**
 * Random traditional Chinese nicknames: two words of two Han characters, sometimes joined by a third word.
 */
public class WorldName_TW {
	private static final Random RANDOM = new Random();
	private static final String[] FIRST = { "鋼鐵", "無敵", "沉默", "疾風", "勇敢", "孤獨", "烈火", "寒冰", "閃電", "暗夜", "黃金", "雷霆",
			"鐵血", "不敗", "飛翔", "狂野", "冷酷", "傳奇", "神秘", "霸氣", "荒原", "北方", "深海", "天空" };
	private static final String[] MIDDLE = { "之", "的", "小", "老" };
	private static final String[] SECOND = { "雄鷹", "猛虎", "孤狼", "獵豹", "戰神", "將軍", "狙擊手", "砲手", "騎士", "遊俠", "哨兵",
			"獵人", "指揮官", "坦克", "飛鷹", "戰士", "先鋒", "鐵拳", "利劍", "盾牌" };

	public static String getWordName() {
		String name = FIRST[RANDOM.nextInt(FIRST.length)];
		// nextInt(3) yields 0, 1 or 2, so about one name in three gets a joiner; for example 鋼鐵 +
		// 之 + 雄鷹 gives 鋼鐵之雄鷹.
		if (RANDOM.nextInt(3) == 0) {
			name += MIDDLE[RANDOM.nextInt(MIDDLE.length)];
		}
		return name + SECOND[RANDOM.nextInt(SECOND.length)];
	}
}
