/*
 * Opens the hall's commander, tactics and leaderboard screens by tapping the hall's buildings,
 * then checks the archive the client holds after each server reply. `start` loads the hall
 * sprite's building areas, scaled to an 800 by 450 world, which `enter` taps once no pop-up covers
 * the hall. Most tests first reshape the player with the GM tool's `gm`. Some drive the screens by
 * taps; others call `LC2Client` request methods directly and wait on `replied`. All tests share
 * one logged-in player, so a test that changes commanders or tactics can leave that state for the
 * tests after it.
 */
package com.brivavan.stubs;

import static com.brivavan.stubs.CampaignMissionTest.field;
import static com.brivavan.stubs.CampaignMissionTest.tapWorld;
import static com.brivavan.stubs.CampaignMissionTest.top;
import static com.brivavan.stubs.GmToolTest.gm;
import static com.brivavan.stubs.LoginFlowTest.areas;
import static com.brivavan.stubs.LoginFlowTest.inHall;
import static com.brivavan.stubs.LoginFlowTest.replied;
import static com.brivavan.stubs.LoginFlowTest.shown;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.ToastNotification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LeaderItem;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.util.AvaterHandler;

import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hall's commander centre, tactics and leaderboards, used from their screens against the
 * stand-in server, and the rules it holds them to.
 */
public class HeadquartersTest {
	static CollisionArea[] buildings;

	@BeforeClass
	public static void start() throws Exception {
		CampaignMissionTest.start();
		// Frame 30 of action 0 is read in world coordinates (800 by 450), unlike the screen areas
		// that `areas` scales to 640 by 360; `tapWorld` takes these.
		buildings = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true).getAction(0).getFrame(30).getReformedCollisionAreas(800, 450);
		CampaignMissionTest.quietHall();
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	/** once the toasts, which keep taps from the world, are gone */
	static void enter(int building, Object layer) throws Exception {
		// Toasts take taps away from the world, so a tap made while one shows would be lost and
		// the screen wait below would time out.
		until("nothing over the hall", () -> top() == null);
		tapWorld(buildings[building].centerX(), buildings[building].centerY());
		until("the building's screen", () -> shown() == layer);
	}

	/** a new player held by the stand-in, beside the one logged in */
	static PlayerArchive rival(String name) {
		// The rival is created with faction 1 and a fixed password, and only its archive is kept,
		// for the tests to adjust directly.
		return ReturningUserTest.commander(name, "secret99", name, 1).playerArchive;
	}

	@Test
	public void aCommanderIsBoughtSetAndTakenOutOnItsScreen() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		gm("/cash 2500");
		// a new commander holds commander 1 for the guide
		gm("/commander 1 0");
		int power = LC2Client.gameData.playerData.power;
		enter(19, scene.layerCmd);
		CollisionArea[] cmd = areas("UI_GameHall", 4, 0);
		// The button comes from frame 1 of action 4, placed at area 7's centre x and at its top
		// plus 535 / 2. The division is an integer division, so the offset is 267. The same button
		// is tapped first to buy and then to set the commander.
		CollisionArea button = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true).getAction(4).getFrame(1).getReformedCollisionArea(7, cmd[7].centerX(), cmd[7].y + 535 / 2);
		tap(button);
		until("commander 1 bought for its 2000 gold", () -> LC2Client.gameData.getCommanderData(1) != null && LC2Client.userData.cash == 500);
		until("the power up by it", () -> LC2Client.gameData.playerData.power > power);
		tap(button);
		until("and set in the first place", () -> LC2Client.gameData.commanderConfig[0] == 1);
		tap(cmd[1]);
		// An empty place in `commanderConfig` holds −1.
		until("and taken out", () -> LC2Client.gameData.commanderConfig[0] == -1);
		tap(cmd[15]);
		until("back in the hall", LoginFlowTest::inHall);
	}

	@Test
	public void aTacticIsUpgradedAndResetOnItsScreen() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		gm("/tactic 3");
		gm("/crystal 600");
		enter(18, scene.layerStr);
		CollisionArea[] str = areas("UI_GameHall", 3, 0);
		tap(str[3]);
		tap(str[33]);
		// With 3 points, one tap on the tactic spends one point: level[3] goes 0→1 and the points
		// go 3→2.
		until("the second row's first tactic up a level, for a point", () -> LC2Client.gameData.tacticLevel[3] == 1 && LC2Client.gameData.tacticPoint == 2);
		int back = LC2Client.gameData.tacticPoint;
		// `back` adds the unspent points to every level held. A full reset must return exactly
		// this total, which is 2 + 1 = 3 when no other tactic has levels.
		for (byte level : LC2Client.gameData.tacticLevel) {
			back += level;
		}
		int all = back;
		tap(str[37]);
		until("the reset asked", () -> top() instanceof Dialog);
		tap(areas("UI_Dialog", 0, 0)[0]);
		// The reset costs 500 crystals, so 600 − 500 = 100 must remain.
		until("every point back for 500 crystals", () -> LC2Client.gameData.tacticPoint == all && LC2Client.userData.crystal == 100);
		assertEquals(0, LC2Client.gameData.tacticLevel[3]);
		tap(str[34]);
		until("back in the hall", LoginFlowTest::inHall);
	}

	@Test
	public void theBoardsRankThePlayersHeld() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		PlayerArchive rival = rival("rival1");
		// One more power than the logged-in player puts the rival at the top of the power board,
		// with the player second (`ownRanking` 2).
		rival.playerData.power = LC2Client.gameData.playerData.power + 1;
		// an uploaded avatar: the rows, which the reply builds off the render thread, wait for it
		rival.playerData.avatar = "rival1.jpg";
		ReturningUserTest.game.putAvatar(rival.playerData.avatar, Files.readAllBytes(Paths.get("Little DataArticles-Combine/img/range.png")));
		adTweens();
		enter(21, scene.layerLeader);
		// The rows are read from the layer's private `lc2Item` list by reflection, and their order
		// is the board's ranking.
		Array<LeaderItem> rows = (Array<LeaderItem>) field(scene.layerLeader, "lc2Item");
		String me = LC2Client.gameData.playerData.nickname;
		assertEquals("the strongest first", "rival1", rows.get(0).tempBrief.nickname);
		LeaderItem first = rows.get(0);
		until("his avatar shown", () -> first.avaterTexture != AvaterHandler.getDefineTexture());
		Array<LeaderItem> power = rows;
		// Each row's `TweenRole` must end at (0, 0). After `adTweens` has filled the pool with
		// finished tweens aimed at (640, 360), a row left at another position would show here.
		until("the rows in their places", () -> {
			for (LeaderItem row : power) {
				if (row.role.posx != 0 || row.role.posy != 0) {
					return false;
				}
			}
			return true;
		});
		assertEquals(me, rows.get(1).tempBrief.nickname);
		assertEquals(2, field(scene.layerLeader, "ownRanking"));
		// the conquest tab, second in the row
		CollisionArea[] leader = areas("UI_GameHall", 8, 0);
		float tab = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true).getAction(8).getFrame(13).getRectangle().width;
		// The tap lands on the second tab of the row, worked out from the width of frame 13's
		// rectangle, at the leaderboard area's vertical centre.
		tap(130 + tab + tab * 0.75f / 2, leader[0].centerY());
		until("the conquest board", () -> (Byte) field(scene.layerLeader, "type") == 1);
		rows = (Array<LeaderItem>) field(scene.layerLeader, "lc2Item");
		// On the conquest board both players tie, and the player created earlier is listed first;
		// the rival then shows ranking 2.
		assertEquals("on a tie the older player first", me, rows.get(0).tempBrief.nickname);
		assertEquals(2, rows.get(1).tempBrief.ranking);
		adTweens();
		tap(leader[7]);
		until("back in the hall", LoginFlowTest::inHall);
		TweenRole bar = (TweenRole) field(scene.layerHall, "tweenTop"), bottom = (TweenRole) field(scene.layerHall, "tweenBot");
		// The hall's top and bottom bars, which also use tweens, must be back at (0, 0) after the
		// pool was filled again before leaving the board.
		until("its bars at the window's top and bottom", () -> bar.posx == 0 && bar.posy == 0 && bottom.posx == 0 && bottom.posy == 0);
	}

	/** tweens to the window's middle, as an ad's, finished and back in the tween engine's pool */
	static void adTweens() {
		TweenManager ads = new TweenManager();
		for (int i = 0; i < 8; i++) {
			// Each tween runs for 1 time unit from a fresh `TweenRole` toward (640, 360). The two
			// updates below run past its end, so the tweens finish and return to the pool.
			Tween.to(new TweenRole(), 1, 0).target(640, 360).start(ads);
		}
		ads.update(1);
		ads.update(1);
	}

	@Test
	public void aCommanderIsSoldOnlyByItsRow() throws Exception {
		gm("/cash 100000");
		gm("/crystal 300");
		// 5 is another faction's, 3 needs mission 10, 4 rank 15; then 7 (this faction's) for a
		// crystal short of its 300
		for (short id : new short[] { 5, 3, 4, 0, 7 }) {
			if (id == 0) {
				gm("/crystal 299");
				continue;
			}
			Object before = top();
			LC2Client.commanderBuy(id);
			replied("the reply");
			// Each refusal must leave the commander unowned and push a new toast on top, which the
			// reference to the earlier top distinguishes.
			assertNull(LC2Client.gameData.getCommanderData(id));
			assertTrue("the refusal told", top() instanceof ToastNotification && top() != before);
		}
		// Cash unchanged at 100000 shows that no refused purchase took gold.
		assertEquals(100000, LC2Client.userData.cash);
		gm("/crystal 300");
		LC2Client.commanderBuy((short) 7);
		until("bought for crystals", () -> LC2Client.gameData.getCommanderData(7) != null && LC2Client.userData.crystal == 0);
	}

	@Test
	public void theLoadoutHoldsFiveDifferentCommanders() throws Exception {
		for (int id = 2; id <= 7; id++) {
			gm("/commander " + id + " 1");
		}
		for (short id = 2; id <= 7; id++) {
			LC2Client.commanderSet(id);
			replied("the reply");
		}
		LC2Client.commanderSet((short) 2);
		replied("the reply");
		// The loadout has five places. The sixth distinct commander (7) and a repeated 2 are both
		// refused, leaving 2 to 6 in the order they were set.
		assertArrayEquals("the sixth and a second 2 refused", new short[] { 2, 3, 4, 5, 6 }, LC2Client.gameData.commanderConfig);
		LC2Client.commanderClear((byte) 5);
		replied("the reply");
		LC2Client.commanderClear((byte) 1);
		replied("the reply");
		LC2Client.commanderSet((short) 7);
		replied("the reply");
		// The final array shows that clearing place 5 changed nothing, while clearing place 1
		// emptied the place holding 3, so places count from 0. The set then filled that freed
		// place.
		assertArrayEquals("7 in the place freed", new short[] { 2, 7, 4, 5, 6 }, LC2Client.gameData.commanderConfig);
		for (int id = 2; id <= 7; id++) {
			// The commanders are removed again so that later tests start without them.
			gm("/commander " + id + " 0");
		}
	}

	@Test
	public void aTacticNeedsAPointTheOneBeforeAtFiveAndStopsAtTen() throws Exception {
		gm("/tactic 20");
		// `strategyAdd` numbers tactics from 1: id 2 is `tacticLevel[1]` and id 1 is
		// `tacticLevel[0]`.
		LC2Client.strategyAdd((byte) 2);
		replied("the reply");
		assertEquals("the second of a row waits for the first at 5", 0, LC2Client.gameData.tacticLevel[1]);
		// Eleven adds with 20 points stop at level 10. Only ten points are spent, leaving 20 − 10
		// = 10, so the eleventh add is refused without cost.
		for (int i = 0; i < 11; i++) {
			LC2Client.strategyAdd((byte) 1);
			replied("the reply");
		}
		assertEquals("up to 10", 10, LC2Client.gameData.tacticLevel[0]);
		assertEquals(10, LC2Client.gameData.tacticPoint);
		LC2Client.strategyAdd((byte) 2);
		until("the second opened", () -> LC2Client.gameData.tacticLevel[1] == 1);
		// With no points left, the next add to the now-open second tactic leaves it at level 1.
		gm("/tactic 0");
		LC2Client.strategyAdd((byte) 2);
		replied("the reply");
		assertEquals("no point, no level", 1, LC2Client.gameData.tacticLevel[1]);
	}
}
