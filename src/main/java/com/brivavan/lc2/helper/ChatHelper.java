/*
 * Static helpers for chat: group and channel codes with range checks, combined group ids, and the
 * "favor{...}" text format that embeds a favor request in a message. Favor strings are built by
 * getFavorString and later matched by their leading id through getFavorId. Players cannot send
 * favor text themselves, since isValidMessage rejects it.
 */
package com.brivavan.lc2.helper;

import com.brivavan.lc2.archive.FavorData;

public class ChatHelper {
	public static final int GROUP_WORLD = 1;
	public static final int GROUP_FACTION = 2;
	public static final int GROUP_LAST = GROUP_FACTION;

	public static final int CHANNEL_SYSTEM = 1;
	public static final int CHANNEL_NOTICE = 2;
	public static final int CHANNEL_MAINTOP = 3;
	public static final int CHANNEL_INFO = 4;
	public static final int CHANNEL_PLAYER = 5;
	public static final int CHANNEL_LAST = CHANNEL_PLAYER;

	/**
	 * Packs group and id into one int; group 2 with id 15 gives 2015. Results stay distinct only
	 * while id is below 1000, since group 1 with id 1000 also gives 2000.
	 */
	public static int calGroupId(int group, int id) {
		return group * 1000 + id;
	}

	/**
	 * True only for 1 or 2; GROUP_LAST must move if a group is added.
	 */
	public static boolean isValidGroup(int group) {
		return group >= GROUP_WORLD && group <= GROUP_LAST;
	}

	/**
	 * True for 1 through 5 inclusive, bounded by CHANNEL_LAST.
	 */
	public static boolean isValidChannel(int channel) {
		return channel >= CHANNEL_SYSTEM && channel <= CHANNEL_LAST;
	}

	/**
	 * Only CHANNEL_INFO and CHANNEL_PLAYER are cached; the other three channels are not.
	 */
	public static boolean isCachedChannel(int channel) {
		if (channel == CHANNEL_INFO)
			return true;
		if (channel == CHANNEL_PLAYER)
			return true;
		return false;
	}

	/**
	 * Any text not starting with "favor{" passes, so plain messages are never filtered here.
	 */
	public static boolean isValidMessage(String content) {
		return !isFavorString(content);
	}

	/**
	 * Only favor strings can count as the same; two identical plain texts still return false.
	 */
	public static boolean isSameMessage(String content1, String content2) {
		if (isFavorString(content1) && isFavorString(content2))
			return isSameFavorString(content1, content2);
		return false;
	}

	/**
	 * Content must be non-null, and the prefix check is case-sensitive.
	 */
	public static boolean isFavorString(String content) {
		return content.startsWith("favor{");
	}

	/**
	 * With id 7, ask player 10000001, nickname "Ann", time 0, resource 1, 2, 3 and 4 answers the
	 * result is "favor{7:10000001:Ann:0:1:2:3:4}". Fields are separated by ':', which
	 * PropertyHelper.validateNickname keeps out of nicknames.
	 */
	public static String getFavorString(FavorData favorData, int answerNumber) {
		String content = "";
		content = String.format("favor{%d:%d:%s:%d:%d:%d:%d:%d}", favorData.id, favorData.favorAsk.askPlayerId,
				favorData.favorAsk.askNickname, favorData.favorAsk.askTime, favorData.favorAsk.resType,
				favorData.favorAsk.resId, favorData.favorAsk.resNumber, answerNumber);
		return content;
	}

	/**
	 * Takes the text between the first "{" and the first "}", splits it on ':' and parses the
	 * first field; the example above yields 7. Without both braces substring throws, and a
	 * non-numeric first field throws NumberFormatException.
	 */
	public static int getFavorId(String content) {
		int favorId = 0;
		int start = content.indexOf("{");
		int end = content.indexOf("}");
		String favorString = content.substring(start + 1, end);
		String[] favorElements = favorString.split(":");
		favorId = Integer.parseInt(favorElements[0]);
		return favorId;
	}

	/**
	 * Compares ids only, so two favor strings for favor 7 with different answer counts are treated
	 * as the same message.
	 */
	public static boolean isSameFavorString(String content1, String content2) {
		int favorId1 = getFavorId(content1);
		int favorId2 = getFavorId(content2);
		return favorId1 == favorId2;
	}
}
