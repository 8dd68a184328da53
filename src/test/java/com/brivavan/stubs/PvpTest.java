/*
 * Runs the arena, the conquest, the campaign's endless mode, medal rewards and the arena and
 * conquest guides through the client, against the server's `Game`. `start` first plays a rival
 * commander's arena win straight through `Game.handle`, so the arena has a real lineup to meet.
 * Every test begins with `hall`, which leaves any battle and waits until the hall shows with
 * nothing over it. `press` taps hall buttons, and `win` starts the loadout's battle and ends it in
 * a win. Rankings, tickets, cash and energy are then checked against the archive, and `server`
 * reads the server's copy so a test can change it directly.
 */
package com.brivavan.stubs;

import static com.brivavan.stubs.CampaignMissionTest.field;
import static com.brivavan.stubs.CampaignMissionTest.tapWorld;
import static com.brivavan.stubs.CampaignMissionTest.top;
import static com.brivavan.stubs.GmToolTest.gm;
import static com.brivavan.stubs.LoginFlowTest.areas;
import static com.brivavan.stubs.LoginFlowTest.frames;
import static com.brivavan.stubs.LoginFlowTest.replied;
import static com.brivavan.stubs.LoginFlowTest.shown;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.TowerDeploy;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.cmd.cs.AthleticsFinishCS;
import com.brivavan.lc2.cmd.cs.AthleticsSearchCS;
import com.brivavan.lc2.cmd.cs.AthleticsStartCS;
import com.brivavan.lc2.cmd.cs.GmCommandCS;
import com.brivavan.lc2.cmd.cs.MissionCollectCS;
import com.brivavan.lc2.cmd.cs.PlayerCreateSC;
import com.brivavan.lc2.helper.IdHelper;
import com.brivavan.lc2.cmd.cs.MissionCollectSC;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastNotification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LadderItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EmpireReady;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EmpireSelect;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalReady;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalSkeleton;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;

import com.badlogic.gdx.utils.Array;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The arena and the conquest, opened by the GM tool's missions: a battle won over another
 * commander's lineup or a robot takes his ranking, one in conquest costs energy and takes a city's defence; without a ticket or energy
 * the stand-in refuses and the client says so. The campaign's endless mode and medal rewards.
 */
public class PvpTest {
	/** another commander in the arena: he beat the robot ranked 197 with a Gatling tower */
	static PlayerArchive rival;

	@BeforeClass
	public static void start() throws Exception {
		CampaignMissionTest.start();
		Game game = ReturningUserTest.game;
		PlayerCreateSC created = ReturningUserTest.commander("rival8", "x", "IronWolf", 2);
		rival = created.playerArchive;
		// The four messages are the rival's arena path in order: open the arena by mission,
		// search, start against the ranking `Pvp.ROBOTS` − 3, and finish as a win.
		ClientMessage[] steps = { new GmCommandCS(), new AthleticsSearchCS(), new AthleticsStartCS(), new AthleticsFinishCS() };
		((GmCommandCS) steps[0]).content = "/mission 4 1";
		((AthleticsStartCS) steps[2]).rivalRanking = Pvp.ROBOTS - 3;
		AthleticsFinishCS finish = (AthleticsFinishCS) steps[3];
		// The robot id is built from `ROBOTS` − 4. The arena test's first card expects
		// `IdHelper.getRobotId(ranking − 1)`, so this is the robot at `ROBOTS` − 3, the ranking
		// the start message names.
		finish.rivalPlayerId = IdHelper.getRobotId(Pvp.ROBOTS - 4);
		finish.victory = true;
		finish.attackTotalHp = finish.attackRestHp = 10;
		TowerDeploy gatling = new TowerDeploy();
		gatling.towerId = 1;
		gatling.stage = 1;
		gatling.x = 3;
		gatling.y = 3;
		// The lineup holds a single Gatling tower (id 1, stage 1, at 3, 3). It is stored with the
		// rival's win and met by the player in the arena test.
		finish.ladderLineup.map = (short) ((Pvp.ROBOTS - 4) % 100);
		finish.ladderLineup.towerDeployList.add(gatling);
		for (ClientMessage step : steps) {
			step.playerId = rival.playerData.playerId;
			step.secret = created.secret;
			// Each step carries the rival's id and the secret from his creation, so the server
			// accepts it as his own request.
			game.handle(step);
		}
		// The archive is read again after the handling, so that the later checks on the rival see
		// the server's current object.
		rival = game.archive(rival.playerData.playerId);
		// an uploaded avatar: the arena's rival cards, which the reply builds off the render thread, wait for it
		rival.playerData.avatar = "rival8.jpg";
		game.putAvatar(rival.playerData.avatar, Files.readAllBytes(Paths.get("Little DataArticles-Combine/img/range.png")));
		CampaignMissionTest.quietHall();
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	static PlayerArchive server() {
		return ReturningUserTest.game.archive(LC2Client.gameData.playerData.playerId);
	}

	/** back in the hall, from a battle's result if need be */
	static void hall() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		if (LSDefenseGame.instance.currSubSys != scene) {
			LSDefenseGame.instance.mm.levelGame();
			// Leaving a battle returns to the scene on the layer the battle began from, not the
			// hall. The hall is therefore entered separately after no request is pending.
			until("out of the battle, back where it began", () -> LSDefenseGame.instance.currSubSys == scene
					&& shown() != scene.layerHall && LC2Client.sendTimes == 0);
			frames(30);
		}
		scene.net_EnterHall();
		// `blackAlpha` is read by reflection. At 0 the fade is over; before that the hall may not
		// yet take taps.
		until("the hall, nothing over it", () -> shown() == scene.layerHall && top() == null && scene.dialog == null
				&& (Float) field(scene, "blackAlpha") == 0);
		frames(60);
	}

	/** a tap on one of the hall's buttons, once any pop-up that came up meanwhile is sent away */
	static void press(int button) {
		// The loop stops as soon as a tap sent a request or left the hall. A pop-up raised in the
		// meantime is dismissed by a tap at the centre, and at most five tries are made.
		for (int i = 0; i < 5 && LC2Client.sendTimes == 0 && shown() == LSDefenseScene.instance.layerHall; i++) {
			if (top() != null) {
				tap(640, 360);
				frames(60);
			}
			tap(areas("UI_GameHall", 0, 0)[button]);
			frames(30);
		}
	}

	/** from the loadout's START, the battle, won by the rival's base losing its lives */
	static LSDefenseMapManager win() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		until("the loadout", () -> shown() == scene.layerSeT);
		tap(((CollisionArea[]) field(scene.layerSeT, "towerSelectArea"))[23]);
		LSDefenseMapManager mm = LSDefenseGame.instance.mm;
		// The state and `finished` checks exclude the previous battle's result screen, which would
		// otherwise match while `mm` is still current.
		until("the battle, a new one", () -> LSDefenseGame.instance.currSubSys == mm && (Boolean) field(mm, "loadFinish") && !mm.finished && mm.state != 2);
		frames(60);
		while (!mm.finished) {
			// Taking lives one at a time from the blue side ends the battle as the player's win;
			// the endless test takes them from red to make the run end.
			mm.handlerManager.handlerBlue.subLife((byte) 1);
		}
		until("the result", () -> mm.state == 2);
		return mm;
	}

	@Test
	public void arenaWinsOverAnotherCommandersLineupAndARobotTakeTheirRankings() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		hall();
		gm("/mission 4 1");
		until("the arena open", () -> ClientStatics.ladderOpening);
		press(6);
		until("the arena, with the day's tickets", () -> shown() == scene.layerLadder && LC2Client.gameData.ladderTickets == Pvp.TICKETS);
		assertEquals("a newcomer joins below the robots and the rival", Pvp.ROBOTS + 2, field(scene.layerLadder, "ownRanking"));
		int cash = LC2Client.userData.cash;
		// the first card, the one ranked 5 above, is the rival with his lineup; then a robot's
		for (int fight = 1; fight <= 2; fight++) {
			// The first fight is at ranking `ROBOTS` + 2 − 5 = `ROBOTS` − 3, the rival's place
			// after his win. The second, at `ROBOTS` + 2 − 10 = `ROBOTS` − 8, is a robot whose id
			// is built from its ranking − 1.
			int above = Pvp.ROBOTS + 2 - 5 * fight;
			LadderItem card = ((Array<LadderItem>) field(scene.layerLadder, "lc2Item")).get(0);
			assertEquals(above, card.rivalBrief.ranking);
			assertEquals(fight == 1 ? rival.playerData.playerId : IdHelper.getRobotId(above - 1), card.rivalBrief.playerId);
			CollisionArea[] list = areas("UI_GameHall", 9, 0), item = areas("UI_GameHall", 9, 1);
			// The card list's areas are taken relative to the screen centre (640, 360). Adding
			// item areas 12 and 11 to that offset gives the two taps on the first card.
			float x = list[9].x + 180 - 640, y = list[9].centerY() - 360;
			frames(60);
			tap(x + item[12].centerX(), y + item[12].centerY());
			frames(60);
			tap(x + item[11].centerX(), y + item[11].centerY());
			win();
			assertEquals("a ticket spent", Pvp.TICKETS - fight, LC2Client.gameData.ladderTickets);
			assertEquals(fight, LC2Client.gameData.playerData.ladderWinNumber);
			// Each win adds `Pvp.ARENA_CASH`, so after the second fight the cash is the starting
			// cash plus 2 × `ARENA_CASH`.
			assertEquals(cash + fight * Pvp.ARENA_CASH, LC2Client.gameData.playerData.cash);
			assertEquals(above, LC2Client.gameData.playerData.ladderHighestRanking);
			// the result's exit: back in the arena, ranked where the rival was
			LSDefenseGame.instance.mm.levelGame();
			until("back in the arena, ranked where the rival was", () -> LSDefenseGame.instance.currSubSys == scene && shown() == scene.layerLadder
					&& LC2Client.sendTimes == 0 && (Integer) field(scene.layerLadder, "ownRanking") == above);
		}
		assertEquals("the rival lost, and his place", 1, rival.playerData.ladderLoseNumber);
		// without a ticket the stand-in refuses and the client says so
		server().ladderTickets = 0;
		Object before = top();
		LC2Client.ladderStart(Pvp.ROBOTS - 9);
		replied("the refusal");
		assertTrue("the refusal told", top() instanceof ToastNotification && top() != before);
	}

	@Test
	public void aConquestWinCostsEnergyAndTakesDefence() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		hall();
		gm("/mission 9 1");
		until("the conquest open", () -> ClientStatics.empireOpening);
		gm("/energy 0");
		until("no energy", () -> LC2Client.gameData.energy == 0);
		press(7);
		until("the conquest", () -> shown() == scene.layerWorldWar);
		frames(120);
		// faction 3's capital is city 27; city 26 borders it
		CollisionArea[] cities = areas("worldmap", 0, 0);
		CollisionArea city = cities[26];
		tapWorld(city.centerX() + 640, city.centerY() + 360);
		until("the city's dialog", () -> top() instanceof Dialog_EmpireReady);
		frames(60);
		CollisionArea attack = ((CollisionArea[]) field(top(), "readyArea"))[1];
		int shownBefore = NotifyManager.getInstance().getNotifySize();
		tap(attack);
		frames(2);
		// With no energy, the tap adds exactly one notification on the client and no dialog opens.
		assertEquals("without energy the client says so", shownBefore + 1, NotifyManager.getInstance().getNotifySize());
		gm("/energy 5");
		until("five energy", () -> LC2Client.gameData.energy == 5);
		tap(attack);
		until("the choice of the attack", () -> top() instanceof Dialog_EmpireSelect);
		frames(60);
		tap(((CollisionArea[]) field(top(), "selectArea"))[3]);
		LSDefenseMapManager mm = win();
		assertEquals("one energy taken", 4, LC2Client.gameData.energy);
		assertEquals(Pvp.POINTS, LC2Client.gameData.playerData.empireScore);
		// The win leaves the city at 75 defence, which the result reads into `defenceAfter`.
		assertEquals("a quarter of the defence taken", 75, field(field(mm, "gameFinish"), "defenceAfter"));
	}

	@Test
	public void anEndlessRunGoesOnAfterAWinToItsEnd() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		hall();
		press(8);
		until("the campaign map", () -> shown() == scene.layerLocal && !StageApplicationAdapter.instance.movingCamera);
		CollisionArea[] missions = (CollisionArea[]) field(scene.layerLocal, "area");
		tapWorld(missions[0].centerX(), missions[0].centerY());
		until("the briefing", () -> top() instanceof Dialog_LocalReady);
		tap(((CollisionArea[]) field(top(), "readyArea"))[24]);
		until("the loadout", () -> shown() == scene.layerSeT);
		tap(((CollisionArea[]) field(scene.layerSeT, "towerSelectArea"))[23]);
		LSDefenseMapManager mm = LSDefenseGame.instance.mm;
		until("the battle, a new one", () -> LSDefenseGame.instance.currSubSys == mm && (Boolean) field(mm, "loadFinish") && !mm.finished && mm.state != 2);
		frames(60);
		// the last wave cleared: the win, then on in endless mode until the base falls
		mm.readyFinishGame(true);
		until("the win", () -> mm.state == 2);
		frames(120);
		tap(((CollisionArea[]) field(field(mm, "gameFinish"), "winArea"))[5]);
		until("endless mode", () -> mm.state == 0 && (Boolean) field(mm, "isEndless"));
		frames(60);
		PlayerArchive before = LC2Client.gameData;
		while (!mm.finished) {
			mm.handlerManager.handlerRed.subLife((byte) 1);
		}
		until("its end", () -> mm.state == 2);
		assertTrue("the stand-in took it: the archive it sent", LC2Client.gameData != before);
		// The expected experience is the red waves reached beyond level 0's wave count, and never
		// below 0. For example, wave 12 in a level of 10 waves gives 2.
		assertEquals(Math.max(0, mm.handlerManager.getRedWave() - Lc2DefHandler.getInstance().getLevelGqBean(0).waves),
				field(field(mm, "gameFinish"), "rewardExp"));
	}

	@Test
	public void aMedalRewardIsCollectedOnce() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		hall();
		// four missions cleared on Hell: 12 stars, the first tier's 10
		for (int id = 0; id < 4; id++) {
			gm("/mission " + id + " 3");
		}
		until("the missions cleared", () -> LC2Client.gameData.getMissionData(3) != null && LC2Client.gameData.getMissionData(3).status == 3);
		press(8);
		until("the campaign map", () -> shown() == scene.layerLocal && !StageApplicationAdapter.instance.movingCamera);
		tap(areas("UI_GameHall", 22, 0)[1]);
		until("the medal rewards", () -> top() instanceof Dialog_LocalSkeleton);
		frames(90);
		CollisionArea list = areas("UI_GameHall", 22, 4)[2], claim = areas("UI_GameHall", 22, 5)[0];
		float height = areas("UI_GameHall", 22, 5)[6].height;
		int cash = LC2Client.userData.cash;
		tap(list.centerX() + claim.centerX() - 640, list.y + height / 2 + claim.centerY() - 360);
		// Collect id 1 sets bit 1 of `missionCollection`, the value 2.
		until("the reward", () -> (LC2Client.gameData.missionCollection & 2) != 0);
		assertEquals("drop group 44's cash", cash + 2000, LC2Client.gameData.playerData.cash);
		frames(120);
		tap(areas("UI_GameHall", 23, 0)[16]);
		frames(30);
		tap(areas("UI_GameHall", 22, 4)[0]);
		until("both dialogs closed", () -> top() == null);
		MissionCollectCS again = new MissionCollectCS();
		again.playerId = LC2Client.gameData.playerData.playerId;
		again.secret = LC2Client.secret;
		again.collectId = 1;
		// The second claim is sent straight to `Game.handle`, which returns the replies as a list.
		// Its first reply must report the reward as already taken.
		assertEquals("not twice", MissionCollectSC.ERROR_ALREADYTAKE, ((MissionCollectSC) ReturningUserTest.game.handle(again).get(0)).result);
	}

	@Test
	public void theArenaAndConquestGuidesRunToTheirEnds() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		hall();
		LC2Client.playerGuide((short) 5);
		// the guide's reply first: the GM tool's reply carries the whole archive
		until("at the arena's guide", () -> LC2Client.gameData.getGuide() == 5);
		gm("/mission 4 1");
		// The guide must still read 5 after the GM reply, since that reply replaces the whole
		// archive.
		until("the arena open", () -> LC2Client.gameData.getGuide() == 5 && ClientStatics.ladderOpening);
		// back in the hall, the arena's guide: the arena button, the ranking, the tickets, refresh
		press(8);
		until("the campaign map", () -> shown() == scene.layerLocal);
		frames(30);
		tap(areas("UI_GameHall", 22, 0)[0]);
		until("the arena's guide", () -> LSDefenseGame.instance.turorial.isTutoGrouping(7));
		TutorialTest.follow("the guide ended", () -> !LSDefenseGame.instance.turorial.isTutoring());
		// Following the arena's tutorial group 7 to its end moves the guide from 5 to 6 and leaves
		// the arena showing. The conquest's group 6 then moves it to 7.
		assertEquals(6, LC2Client.gameData.getGuide());
		assertEquals(scene.layerLadder, shown());
		gm("/mission 9 1");
		until("the conquest open", () -> ClientStatics.empireOpening);
		tap(areas("UI_GameHall", 9, 0)[1]);
		until("the conquest's guide", () -> LSDefenseGame.instance.turorial.isTutoGrouping(6));
		TutorialTest.follow("the guide ended", () -> !LSDefenseGame.instance.turorial.isTutoring());
		assertEquals("its end", 7, LC2Client.gameData.getGuide());
		assertEquals(scene.layerWorldWar, shown());
	}
}
