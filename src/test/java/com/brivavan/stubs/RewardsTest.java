/*
 * Exercises hall features after CampaignMissionTest.start has reached the hall. Each test taps
 * hall areas or calls LC2Client requests, sets currency, energy or progress with gm commands, and
 * checks player data and toasts. All tests share one client and server, so balances and state
 * carry from test to test; most tests set a known balance with gm before measuring one. The
 * @Before step clears notifications and the scene dialog so each test starts in a quiet hall.
 * rewarded and toasted are the common waits: the first dismisses the reward dialog, the second
 * looks for a toast with a given text.
 */
package com.brivavan.stubs;

import static com.brivavan.stubs.CampaignMissionTest.field;
import static com.brivavan.stubs.CampaignMissionTest.top;
import static com.brivavan.stubs.GmToolTest.gm;
import static com.brivavan.stubs.LoginFlowTest.areas;
import static com.brivavan.stubs.LoginFlowTest.frames;
import static com.brivavan.stubs.LoginFlowTest.replied;
import static com.brivavan.stubs.LoginFlowTest.showing;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.type;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.ShopData;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastNotification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.arms_dealers;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Exchange;
import com.brivavan.littlecommander2.dlc.notification.Dialog_FactionReward;
import com.brivavan.littlecommander2.dlc.notification.Dialog_RewardCommon;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hall's quests, check-in, energy, arms dealer, shop, events, redeem code and settings,
 * through the game's own screens and requests against the stand-in server.
 */
public class RewardsTest {
	/**
	 * Hit areas of the hall screen, read once after login and indexed by each test.
	 */
	static CollisionArea[] hall;

	@BeforeClass
	public static void start() throws Exception {
		CampaignMissionTest.start();
		hall = areas("UI_GameHall", 0, 0);
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	/** the hall's pop-ups and dialogs sent away */
	@Before
	public void quiet() {
		// Frames run before the release so pending replies and pop-ups land first, and again after
		// it so the cleared screen settles before the test taps.
		frames(60);
		NotifyManager.getInstance().release();
		// The scene's modal dialog is held outside NotifyManager, so release does not clear it and
		// it is nulled separately.
		LSDefenseScene.instance.dialog = null;
		frames(30);
	}

	/** the reward dialog the client shows for what was granted, sent away */
	static void rewarded() throws Exception {
		until("the reward dialog", () -> top() instanceof Dialog_RewardCommon);
		replied("the reply");
		// OK is area 16 of layout 23; it is tapped only after the dialog is up and the reply has
		// been waited for.
		tap(areas("UI_GameHall", 23, 0)[16]);
		until("and its OK", () -> !(top() instanceof Dialog_RewardCommon));
	}

	/** the client's message shown */
	static void toasted(String text) throws Exception {
		until("the message " + text, () -> {
			// Scans the live notification list on every poll, so a toast counts only while it is
			// still listed, and the text must match exactly.
			for (Object n : NotifyManager.getInstance().notifications) {
				if (n instanceof ToastNotification && ((ToastNotification) n).info.equals(text)) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void aQuestIsCompletedAndClaimed() throws Exception {
		tap(hall[1]);
		until("the quests", () -> showing(10));
		// Slot 0 holds the mission-clearing quest: id 1001 before the claim, 1002 after it.
		assertEquals("clear mission 1", 1001, LC2Client.gameData.questDataList.get(0).id);
		gm("/mission 0 1");
		// The gm command changes only the server; questPull(false) refreshes the client's list so
		// status 1 can be read.
		LC2Client.questPull(false);
		replied("the quests again");
		assertEquals("done", 1, LC2Client.gameData.questDataList.get(0).status);
		int cash = LC2Client.gameData.playerData.cash;
		// Claims type 1, id 1001; the identical second claim after the quest has moved on must be
		// refused with the no-logic toast.
		LC2Client.questAwardReceive((short) 1, (short) 1001);
		rewarded();
		assertEquals("its 500 gold", cash + 500, LC2Client.gameData.playerData.cash);
		assertEquals("and the next quest of its kind", 1002, LC2Client.gameData.questDataList.get(0).id);
		LC2Client.questAwardReceive((short) 1, (short) 1001);
		toasted(Lan.printNoLogicData);
	}

	@Test
	public void aDayIsCheckedInOnce() throws Exception {
		tap(hall[2]);
		until("the check-in", () -> showing(39));
		CollisionArea[] checkin = (CollisionArea[]) field(NotifyManager.getInstance().getNotifycation(39), "area");
		int cash = LC2Client.gameData.playerData.cash;
		tap(checkin[5]);
		rewarded();
		int day = Calendar.getInstance().get(Calendar.DATE);
		// dailyCheckin is read as a month bitmask with bit day-1 per day, so on the 5th the test
		// checks 1 << 4, mask 16.
		assertTrue("today checked in", (LC2Client.gameData.playerData.dailyCheckin & 1 << (day - 1)) != 0);
		assertTrue("with the month's first gift", LC2Client.gameData.playerData.cash > cash);
		// A second check-in on the same day gives the already-checked-in toast.
		LC2Client.checkIn();
		toasted(Lan.printCheckedIn);
	}

	@Test
	public void energyAndTheArmsDealerCostWhatTheySay() throws Exception {
		// Known start of energy 0 and 25 crystals: the first refill at 10 leaves 15, and the
		// second, at 20, is refused with 15 still held.
		gm("/energy 0");
		gm("/crystal 25");
		gm("/mission 4 1");
		frames(30);
		tap(hall[27]);
		until("the energy", () -> showing(46));
		CollisionArea[] energy = (CollisionArea[]) field(NotifyManager.getInstance().getNotifycation(46), "energyArea");
		tap(energy[8]);
		replied("energy bought");
		assertEquals("for 10 crystals", 15, LC2Client.gameData.playerData.crystal);
		assertEquals("filled up", 10, LC2Client.gameData.energy);
		gm("/energy 0");
		tap(energy[8]);
		toasted(Lan.printCurrencyLass);
		assertEquals("20 crystals are wanted", 15, LC2Client.gameData.playerData.crystal);
		// Clears the energy dialog and its toast so the arms dealer opens on an empty screen.
		NotifyManager.getInstance().release();

		LC2Client.armStore_Enter();
		until("the arms dealer", () -> showing(54));
		short[] offers = ((ShopData) field(NotifyManager.getInstance().getNotifycation(54), "shopData")).itemArray;
		// the hour's offers: the first, for gold (Type 1) or crystals
		arms_dealers.arms_dealersBean bean = Lc2DefHandler.getInstance().getarms_dealersBean(offers[0]);
		// gm sets the balance to exactly the offer's price in its currency, so a successful buy
		// must leave that balance at 0.
		gm((bean.Type == 1 ? "/cash " : "/crystal ") + bean.Price);
		LC2Client.armStore_Buy((byte) 0);
		replied("bought");
		assertEquals("its price taken", 0, bean.Type == 1 ? LC2Client.gameData.playerData.cash : LC2Client.gameData.playerData.crystal);
		// canItem tests slot 0 against the refresh time; false means the bought offer is spent.
		assertFalse("sold once", LC2Client.gameData.getShopData().canItem(LC2Client.arm_RefreshTime, 0));
		// the offers' refresh answered after the dealer is closed
		gm("/crystal 10");
		// The refresh is requested only after the dealer dialog has gone; the 10 crystals granted
		// just before are its whole price, so 0 must remain.
		NotifyManager.getInstance().getNotifycation(54).closeNotify();
		until("the dealer closed", () -> !showing(54));
		LC2Client.armStore_Refresh();
		replied("refreshed");
		assertEquals("for 10 crystals", 0, LC2Client.gameData.playerData.crystal);
	}

	@Test
	public void aShopPurchaseEndsUnpaid() throws Exception {
		int crystal = LC2Client.gameData.playerData.crystal;
		tap(hall[31]);
		until("the shop", () -> showing(48));
		CollisionArea[] shop = areas("UI_GameHall", 18, 0);
		// Shop entry 9 only toasts that it is not on sale; entry 10 places an order.
		tap(shop[9]);
		toasted(Lan.printnotStore);
		tap(shop[10]);
		replied("an order for 60 crystals");
		// Verifying the order with empty receipt fields must fail, so neither crystals nor
		// totalPaidCrystal may change.
		assertFalse("no payment passes", LC2Client.billing_OrderVerify("none", "", "", ""));
		assertEquals("nothing granted", crystal, LC2Client.gameData.playerData.crystal);
		assertEquals(0, LC2Client.gameData.playerData.totalPaidCrystal);
	}

	@Test
	public void eachEventGivesItsReward() throws Exception {
		// 500 crystals make the later sums exact: rating adds 50 for 550, the mall item costs 50
		// back to 500, and the lucky cat costs 50, so 450 is the base its 50 to 100 win is
		// measured from.
		gm("/crystal 500");
		LC2Client.activity7Day();
		rewarded();
		// Activity 8's value holds one bit per claimed day; after the first claim exactly one bit
		// is set.
		assertEquals("the first of seven days", 1, Integer.bitCount(LC2Client.gameData.getActivityData(8).value));
		LC2Client.activitySuggest();
		rewarded();
		assertEquals("rating the game: 50 crystals", 550, LC2Client.gameData.playerData.crystal);
		LC2Client.activityMall(12, 1);
		rewarded();
		assertEquals("a mall item for 50 crystals", 500, LC2Client.gameData.playerData.crystal);
		LC2Client.activityGambleSend();
		replied("the lucky cat");
		int won = LC2Client.gameData.playerData.crystal - 450;
		assertTrue("50 crystals for 50 to 100", won >= 50 && won <= 100);
		// With no crystals paid, the first-charge reward fails its condition and only toasts.
		LC2Client.activityFirstCharger();
		toasted(Lan.ERROR_CONDITIONVALUE);
		LC2Client.activityBuy(4, 8);
		toasted(Lan.ERROR_NOTSTORE);
	}

	@Test
	public void aCodeIsRedeemedOnceAndTheSettingsChange() throws Exception {
		tap(hall[5]);
		until("the settings", () -> showing(9));
		CollisionArea[] setting = areas("UI_GameHall", 1, 0);
		int crystal = LC2Client.gameData.playerData.crystal;
		type(setting[2], "WELCOME100");
		rewarded();
		assertEquals(crystal + 100, LC2Client.gameData.playerData.crystal);
		LC2Client.redeemCode("WELCOME100");
		toasted(Lan.redeemCodeUsed);
		// Clears the first toast so the next wait can only pass on a new one; an unknown code
		// shows the same text as a used one.
		NotifyManager.getInstance().release();
		LC2Client.redeemCode("NOSUCHCODE");
		toasted(Lan.redeemCodeUsed);
		tap(hall[5]);
		until("the settings again", () -> showing(9));
		assertEquals(crystal + 100, LC2Client.gameData.playerData.crystal);

		// Volumes are read back from gameData after the request: bgm 40 and sfx 60.
		LC2Client.settingChange(40, 60);
		until("the volumes", () -> LC2Client.gameData.bgm == 40);
		assertEquals(60, LC2Client.gameData.sfx);
		tap(setting[6]);
		until("log out?", () -> LSDefenseScene.instance.dialog != null);
		// Button 0 of the scene dialog confirms the log-out.
		tap(areas("UI_Dialog", 0, 0)[0]);
		until("back on the cover", () -> LoginFlowTest.shown() == LSDefenseScene.instance.layerCover);
		// and in again, as the same commander
		CollisionArea[] cover = areas("UI_Cover", 0, 0), service = areas("UI_Cover", 0, 1), login = areas("UI_CoverDialog", 0, 0);
		tap(cover[0]);
		until("the login dialog", () -> showing(3));
		type(login[3], "pilot7");
		type(login[4], "secret77");
		tap(login[6]);
		until("logged in", () -> !showing(3));
		tap(service[1]);
		until("the hall", LoginFlowTest::inHall);
	}

	@Test
	public void crystalsBuyGoldInBattle() throws Exception {
		gm("/crystal 15");
		// Adds the exchange dialog directly; the gold it credits is LSDefenseMapManager's money,
		// not the player's cash.
		NotifyManager.getInstance().addNotifycation(new Dialog_Exchange((short) 0));
		frames(30);
		CollisionArea[] exchange = areas("UI_Control", 12, 0);
		int gold = LSDefenseMapManager.instance.money.getIntValue();
		tap(exchange[0]);
		replied("gold bought");
		// 15 crystals allow one exchange at 10; the second, with 5 left, fails and the gold stays
		// at +500.
		assertEquals("for 10 crystals", 5, LC2Client.gameData.playerData.crystal);
		assertEquals("500 gold", gold + 500, LSDefenseMapManager.instance.money.getIntValue());
		tap(exchange[0]);
		toasted(Lan.crystalLass);
		assertEquals(gold + 500, LSDefenseMapManager.instance.money.getIntValue());
	}

	@Test
	public void theFactionWelfareIsTakenOnceADay() throws Exception {
		MaterialData steel = LC2Client.gameData.getMaterialData(1);
		// Material 1 may not be held yet, so null counts as 0.
		int held = steel == null ? 0 : steel.number;
		LC2Client.armStore_Enter();
		// Entering the arms dealer brings the day's faction welfare; rsp being set marks that it
		// arrived.
		until("the day's welfare offered", () -> Dialog_FactionReward.rsp != null);
		assertEquals("2 common steel for each of the faction's 3 cities, at once", held + 6, LC2Client.gameData.getMaterialData(1).number);
		// Setting cash to a fresh value and waiting for the client to show it confirms the
		// server's archive has reached the client, so the steel count checked next reflects the
		// server.
		gm("/cash 1001");
		until("the server's archive", () -> LC2Client.gameData.playerData.cash == 1001);
		assertEquals("and kept", held + 6, LC2Client.gameData.getMaterialData(1).number);
		NotifyManager.getInstance().release();
		Dialog_FactionReward.showReward();
		until("shown in the hall", () -> showing(65));
		// Taking the shown reward, asking again through empireWelf and entering the dealer again
		// must add nothing beyond the first 6 steel.
		tap(areas("UI_FactionReward", 0, 0)[13]);
		replied("taken");
		LC2Client.empireWelf();
		replied("and again");
		LC2Client.armStore_Enter();
		replied("the arms dealer again");
		gm("/cash 1002");
		until("the server's archive", () -> LC2Client.gameData.playerData.cash == 1002);
		assertEquals("once a day", held + 6, LC2Client.gameData.getMaterialData(1).number);
	}
}
