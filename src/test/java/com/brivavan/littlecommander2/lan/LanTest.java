/*
 * Checks the three language tables. Each init must fill every non-final public static field of
 * Lan, and array keys must reach the shortest length their callers index. Texts whose '#' gets
 * replaced may hold no colour code, and every generated nickname must pass the nickname validator.
 * The inits all write into Lan's shared statics, so a check sees only the language inited last.
 * INITS, TYPES and NAMES line up by index.
 */
package com.brivavan.littlecommander2.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.lc2.helper.PropertyHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;

public class LanTest {
	private static final Runnable[] INITS = { Lan_En::init, Lan_Zh::init, Lan_Tw::init };
	private static final int[] TYPES = { Lan.TYPE_EN, Lan.TYPE_CN_ZH, Lan.TYPE_CN_TW };
	private static final String[] NAMES = { "en", "zh", "tw" };

	/** The shortest length the callers index every array key with; the data-driven ones match the def tables. */
	private static final Map<String, Integer> MIN = new HashMap<>();
	static {
		// Key and minimum-length pairs, flattened; the loop below splits them into MIN.
		Object[] min = { "actionFirstCharge", 2, "checkBu", 2, "empireDandownTo", 2, "hideString", 2, "medalInfo", 2, "payUpTo", 2,
				"setStatusStr", 2, "vipCard", 2, "taskType", 2, "danGrading", 3, "danGrading2", 3, "danGrading3", 3, "dialogTitle", 3,
				"diff", 3, "forceName", 3, "forceNameFS", 3, "forceDescription", 3, "forceNameWithColor", 3, "gameMode", 3,
				"informationName", 3, "ladderTitle", 3, "loadingInfo", 3, "stac_KIND", 3, "defenseWaves", 4, "enhance", 4, "towerInfo", 4,
				"devLopBut", 4, "missionTitle", 4, "serverStatus", 4, "danTip", 5, "iconName", 5, "labAttr", 5, "hallTitle", 6,
				"missionMedalOnly", 6, "setItemName", 6, "optionStrs", 7, "dollor", 7, "attrDesc", 9, "attrLevelDesc", 9, "stac_NAME", 9,
				"vipDest", 9, "itemStr", 11, "regLogin", 13, "tutorialTip", 45, "tip", 1, "towerName", 19, "towerDesc", 19,
				"towerDesc2", 19, "towerMode", 19, "commandName", 10, "skillName", 10, "skillDes", 10, "enemyName", 13, "medalName", 24,
				"medalDescript", 24, "moduleName", 80, "questNote", 13, "questDeilyNote", 8, "rankTitle", 16, "speModeDesc", 20,
				"typeName", 143, "typeEx", 143, "typeEx1", 143 };
		for (int i = 0; i < min.length; i += 2) {
			MIN.put((String) min[i], (Integer) min[i + 1]);
		}
	}

	/** Texts whose '#' the callers replace, so they may hold no colour code. */
	private static final String[] HASH_REPLACED = { "about", "creditsBuy", "creditsBuyTicket", "empireWelf", "towerUpgradeTo",
			"attrLevelDesc", "missionMedalOnly", "questNote", "questDeilyNote", "vipDest" };

	private static Field[] keys() {
		// Only non-final public fields count as keys, since an init cannot set a final one.
		return Arrays.stream(Lan.class.getFields()).filter(f -> !Modifier.isFinal(f.getModifiers())).toArray(Field[]::new);
	}

	@Test
	public void everyKeyIsSetAndLongEnough() throws Exception {
		for (int l = 0; l < INITS.length; l++) {
			// Each language is inited and checked in full before the next one overwrites the same
			// fields.
			INITS[l].run();
			for (Field f : keys()) {
				String where = NAMES[l] + " " + f.getName();
				Object value = f.get(null);
				assertNotNull(where, value);
				if (!value.getClass().isArray()) {
					continue;
				}
				// An array key missing from MIN fails, so a new array key needs an entry here.
				assertTrue(where + " has no minimum length", MIN.containsKey(f.getName()));
				assertTrue(where + " too short", Array.getLength(value) >= MIN.get(f.getName()));
				if (value instanceof Object[]) {
					for (Object e : (Object[]) value) {
						assertNotNull(where, e);
						if (e instanceof String[]) {
							// Nested string arrays must be pairs, and no cell may be null.
							assertEquals(where, 2, ((String[]) e).length);
							for (String cell : (String[]) e) {
								assertNotNull(where, cell);
							}
						}
					}
				}
			}
			// init also sets Lan.TYPE to its own language's code.
			assertEquals(NAMES[l], TYPES[l], Lan.TYPE);
			assertTrue(NAMES[l], Lan.tip.length >= 1);
		}
		// Checked on Lan_Zh itself, after all three inits have run.
		assertTrue(Lan_Zh.dollor.length >= 7);
	}

	@Test
	public void hashPlaceholdersCarryNoColourCodes() throws Exception {
		for (int l = 0; l < INITS.length; l++) {
			INITS[l].run();
			for (String key : HASH_REPLACED) {
				Object value = Lan.class.getField(key).get(null);
				// A key may hold one string or an array of them; either way, each string is
				// checked.
				for (String s : value instanceof String ? new String[] { (String) value } : (String[]) value) {
					// A '#' followed by six hex digits counts as a colour code; (?s) lets '.'
					// match across line breaks.
					assertFalse(NAMES[l] + " " + key + ": " + s, s.matches("(?s).*#[0-9a-fA-F]{6}.*"));
				}
			}
		}
	}

	@Test
	public void randomNicknamesAreValid() {
		@SuppressWarnings("unchecked")
		Supplier<String>[] makers = new Supplier[] { WorldName_EN::getWordName, WorldName_CN::getWordName, WorldName_TW::getWordName };
		for (Supplier<String> maker : makers) {
			// 500 draws per generator, since the names are random.
			for (int i = 0; i < 500; i++) {
				String nick = maker.get();
				assertTrue(nick, PropertyHelper.validateNickname(nick));
			}
		}
	}
}
