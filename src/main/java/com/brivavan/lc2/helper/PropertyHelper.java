/*
 * Player property codes and checks: locale, social login and account types, gender, faction,
 * tactic codes and length limits. Usernames, passwords and nicknames are checked by length first,
 * through getStringLength, which counts characters from U+0391 to U+FFE5 double, then by a
 * whole-string regex. Locale and social codes convert to short text tags, falling back to a
 * default for unknown input.
 */
package com.brivavan.lc2.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyHelper {
	/**
	 * Converted to and from tags by getLocaleName and getLocaleType.
	 */
	public static final byte LOCALE_EN = 1;
	public static final byte LOCALE_ZH = 2;
	public static final byte LOCALE_TW = 3;
	public static final byte LOCALE_JP = 4;

	public static final byte SOCIAL_FACEBOOK = 1;
	public static final byte SOCIAL_GOOGLE = 2;

	public static final int TYPE_NOMAL = 1;
	public static final int TYPE_VIP = 2;
	public static final int TYPE_MASTER = 3;

	public static final int MALE = 1;
	public static final int FEMALE = 2;
	public static final int NOTDECIDE = 3;

	public static final int FACTION_US = 1;
	public static final int FACTION_CN = 2;
	public static final int FACTION_GA = 3;

	/**
	 * Limits are in getStringLength units, so a 16 unit nickname fits 8 CJK characters.
	 */
	public static final int USERNAMELENGTHMIN = 3;
	public static final int USERNAMELENGTHMAX = 12;
	public static final int PASSWORDLENGTHMIN = 6;
	public static final int PASSWORDLENGTHMAX = 16;
	public static final int NICKNAMELENGTHMIN = 3;
	public static final int NICKNAMELENGTHMAX = 16;

	public static final int FLAG_EMPIREWELFARE = 1;

	public static final int TACTIC_SKILLPOWER = 1;
	public static final int TACTIC_TOWERHP = 2;
	public static final int TACTIC_TOWERATTACK = 3;
	public static final int TACTIC_SKILLCOST = 4;
	public static final int TACTIC_BUILDCOST = 5;
	public static final int TACTIC_INITIALCOIN = 6;
	public static final int TACTIC_VIGORGAIN = 7;
	public static final int TACTIC_TOWERSPEED = 8;
	public static final int TACTIC_TOWERRANGE = 9;

	public static boolean isTypeMatch(int playerType, int dstType) {
		return playerType == dstType;
	}

	/**
	 * Types rise from NOMAL to MASTER, so a master passes a VIP requirement but not the reverse.
	 */
	public static boolean isTypeSuperior(int playerType, int dstType) {
		return playerType >= dstType;
	}

	/**
	 * Only rejects empty text; a null avatar throws.
	 */
	public static boolean isValidAvatar(String avatar) {
		return !avatar.isEmpty();
	}

	public static boolean isValidGender(int gender) {
		return gender >= MALE && gender <= NOTDECIDE;
	}

	public static boolean isValidFaction(int faction) {
		return faction >= FACTION_US && faction <= FACTION_GA;
	}

	/**
	 * 0 through 100 inclusive.
	 */
	public static boolean isValidSoundValue(int value) {
		return value >= 0 && value <= 100;
	}

	/**
	 * After the length check, the first character must be a non-digit and the rest word
	 * characters; "a1b" passes, "1ab" fails, and "-ab" passes since \D allows any non-digit first.
	 */
	public static boolean validateUsername(String username) {
		int len = getStringLength(username);
		if (len < USERNAMELENGTHMIN)
			return false;
		if (len > USERNAMELENGTHMAX)
			return false;
		if (!matcher("^\\D[\\w]+$", username))
			return false;
		return true;
	}

	/**
	 * Allows letters, digits, underscore, hyphen and dot only, 6 to 16 units long.
	 */
	public static boolean validatePassword(String password) {
		int len = getStringLength(password);
		if (len < PASSWORDLENGTHMIN)
			return false;
		if (len > PASSWORDLENGTHMAX)
			return false;
		if (!matcher("^[\\w\\-\\.]+$", password))
			return false;
		return true;
	}

	/**
	 * Needs at least two letters in a row from Latin, accented Latin or CJK ranges, with any
	 * non-whitespace around them. "ab1" passes, "x1y" fails for lacking two adjacent letters, and
	 * a plain space anywhere fails the whole match.
	 */
	public static boolean validateNickname(String nickname) {
		int len = getStringLength(nickname);
		if (len < NICKNAMELENGTHMIN)
			return false;
		if (len > NICKNAMELENGTHMAX)
			return false;
		if (nickname.contains(":"))
			return false;
		if (!matcher("[\\w\u0391-\uffe5\\S\\p{P}]*[A-Za-z\u00c0-\u023f\u2e80-\u2fff\u3040-\u9fff]{2,}[\\w\u0391-\uffe5\\S\\p{P}]*", nickname))
			return false;
		return true;
	}

	/**
	 * Checks each UTF-16 unit alone; "ab中" gives 4. The range starts at Greek capital alpha, so
	 * Greek and other non-Latin letters in it count 2, and a surrogate pair counts 4.
	 */
	public static int getStringLength(String value) {
		int valueLength = 0;
		String chinese = "[\u0391-\uffe5]";
		for (int i = 0; i < value.length(); i++) {
			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * Prefixes the social id with a two-letter tag; SOCIAL_GOOGLE and "123" give "GG123", an
	 * unknown type gives "UK123".
	 */
	public static String generateSocailUsername(int socialType, String socialId) {
		String socialName = getSocialName(socialType);
		String username = String.format("%s%s", socialName, socialId);
		return username;
	}

	/**
	 * Compiles the pattern on each call; matches() requires the whole string to fit, not just a
	 * part.
	 */
	@SuppressWarnings("unused")
	private static boolean matcher(String reg, String string) {
		boolean tem = false;
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(string);
		tem = matcher.matches();
		return tem;
	}

	/**
	 * Any type other than the two social codes falls back to "UK".
	 */
	private static String getSocialName(int socialType) {
		String name = "UK";
		switch (socialType) {
		case SOCIAL_FACEBOOK:
			name = "FB";
			break;
		case SOCIAL_GOOGLE:
			name = "GG";
			break;
		}
		return name;
	}

	/**
	 * LOCALE_EN and any unknown code both give "EN".
	 */
	public static String getLocaleName(int localeType) {
		String name = "EN";
		switch (localeType) {
		case LOCALE_ZH:
			name = "ZH";
			break;
		case LOCALE_TW:
			name = "TW";
			break;
		case LOCALE_JP:
			name = "JP";
			break;
		}
		return name;
	}

	/**
	 * Case-insensitive, so "jp" gives 4; unknown names give LOCALE_EN, and null throws.
	 */
	public static int getLocaleType(String localeName) {
		int localeType = LOCALE_EN;
		if (localeName.equalsIgnoreCase("ZH")) {
			localeType = LOCALE_ZH;
		} else if (localeName.equalsIgnoreCase("TW")) {
			localeType = LOCALE_TW;
		} else if (localeName.equalsIgnoreCase("JP")) {
			localeType = LOCALE_JP;
		}
		return localeType;
	}
}
