/*
 * Tests the string rules of ResourceHelper and PropertyHelper. Rewards are written as
 * type_id_number and joined with colons, and drops are a ResourceInfo with a number range, a count
 * of tries and a probability. The account and nickname validators are checked by length and
 * allowed characters.
 */
package com.brivavan.lc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.def.ResourceInfo;
import com.brivavan.lc2.helper.PropertyHelper;
import com.brivavan.lc2.helper.ResourceHelper;

import java.util.ArrayList;

import org.junit.Test;

public class HelperRulesTest {

	@Test
	public void rewardStringsParseAndCompose() {
		ArrayList<ResourceBean> list = ResourceHelper.parseResource("1_2_50:4_3_7");
		assertEquals(2, list.size());
		assertEquals(1, list.get(0).type);
		assertEquals(2, list.get(0).id);
		assertEquals(50, list.get(0).number);
		// Composing the parsed list gives back the exact input string.
		assertEquals("1_2_50:4_3_7", ResourceHelper.composeResource(list));
		// a bad type, id 0, no number, a wrong element count: each is dropped
		assertEquals(1, ResourceHelper.parseResource("9_1_5:1_0_5:1_1_0:1_1:1_1_1_1:6_2_1").size());
		// An empty list composes to an empty string, not null.
		assertEquals("", ResourceHelper.composeResource(new ArrayList<ResourceBean>()));
	}

	@Test
	public void dropsFollowProbabilityAndRange() {
		// The last two numbers of type_id_lower_upper become the drop range, here 2 to 5.
		ResourceInfo ri = ResourceHelper.parseResourceInfo("4_3_2_5");
		assertEquals(2, ri.lowerNumber);
		assertEquals(5, ri.upperNumber);
		ri.times = 200;
		// A probability of 10000 makes every one of the 200 tries drop, and 0 makes none drop.
		ri.probability = 10000;
		ArrayList<ResourceBean> drops = ResourceHelper.dropResource(ri);
		assertEquals(200, drops.size());
		boolean low = false, high = false;
		for (ResourceBean rb : drops) {
			// Each number lies in 2..5, and over 200 tries both 2 and 5 appear, so both ends of
			// the range can be drawn.
			assertTrue(rb.number >= 2 && rb.number <= 5);
			low |= rb.number == 2;
			high |= rb.number == 5;
		}
		assertTrue(low && high);
		ri.probability = 0;
		assertTrue(ResourceHelper.dropResource(ri).isEmpty());
		// A group given by id alone gets probability 10000.
		assertEquals(10000, ResourceHelper.parseResourceGroup("12").probability);
	}

	@Test
	public void accountRules() {
		// Usernames: 3 or 11 characters pass, while 2 or 13 fail, as do a leading digit or a
		// space; underscores and digits elsewhere are allowed.
		assertTrue(PropertyHelper.validateUsername("abc"));
		assertTrue(PropertyHelper.validateUsername("player_2024"));
		assertFalse(PropertyHelper.validateUsername("ab"));
		assertFalse(PropertyHelper.validateUsername("abcdefghijklm"));
		assertFalse(PropertyHelper.validateUsername("1abc"));
		assertFalse(PropertyHelper.validateUsername("ab c"));
		// Passwords: 8 characters with '-' and '.' pass, while 5 or 17 characters, or a space,
		// fail.
		assertTrue(PropertyHelper.validatePassword("pass-1.x"));
		assertFalse(PropertyHelper.validatePassword("12345"));
		assertFalse(PropertyHelper.validatePassword("12345678901234567"));
		assertFalse(PropertyHelper.validatePassword("pass word"));
	}

	@Test
	public void nicknameRules() {
		assertTrue(PropertyHelper.validateNickname("Ace"));
		assertTrue(PropertyHelper.validateNickname("指挥官"));
		// getStringLength counts each wide character as 2, so three of them count 6.
		assertEquals(6, PropertyHelper.getStringLength("指挥官"));
		// nine wide characters count 18
		assertFalse(PropertyHelper.validateNickname("指挥官指挥官指挥官"));
		// A colon or a space is refused, and so are all digits and a two-letter name, while three
		// letters pass.
		assertFalse(PropertyHelper.validateNickname("A:ce"));
		assertFalse(PropertyHelper.validateNickname("Ace Two"));
		assertFalse(PropertyHelper.validateNickname("1234"));
		assertFalse(PropertyHelper.validateNickname("Ab"));
	}
}
