package com.brivavan.stubs;

import static com.brivavan.stubs.CampaignMissionTest.field;
import static com.brivavan.stubs.CampaignMissionTest.tapWorld;
import static com.brivavan.stubs.CampaignMissionTest.top;
import static com.brivavan.stubs.GmToolTest.gm;
import static com.brivavan.stubs.LoginFlowTest.areas;
import static com.brivavan.stubs.LoginFlowTest.frames;
import static com.brivavan.stubs.LoginFlowTest.shown;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LadderItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EmpireReady;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EmpireSelect;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.ui.LC2List;

import com.badlogic.gdx.utils.Array;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The arena and the conquest, opened by the GM tool's missions: a battle won over a robot takes
 * its ranking, one in conquest costs energy and takes a city's defence; without a ticket or energy
 * the stand-in refuses and the client says so.
 */
public class PvpTest {
	@BeforeClass
	public static void start() throws Exception {
		CampaignMissionTest.start();
		for (int i = 0, quiet = 0; i < 40 && quiet < 3; i++) {
			if (top() == null) {
				quiet++;
			} else {
				quiet = 0;
				tap(640, 360);
			}
			frames(90);
		}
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
			until("out of the battle, back where it began", () -> LSDefenseGame.instance.currSubSys == scene
					&& (shown() == scene.layerLadder || shown() == scene.layerWorldWar) && LC2Client.sendTimes == 0);
			frames(30);
		}
		scene.net_EnterHall();
		until("the hall, nothing over it", () -> shown() == scene.layerHall && top() == null);
		frames(60);
	}

	/** from the loadout's START, the battle, won by the rival's base losing its lives */
	static LSDefenseMapManager win() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		until("the loadout", () -> shown() == scene.layerSeT);
		tap(((CollisionArea[]) field(scene.layerSeT, "towerSelectArea"))[23]);
		LSDefenseMapManager mm = LSDefenseGame.instance.mm;
		until("the battle", () -> LSDefenseGame.instance.currSubSys == mm && (Boolean) field(mm, "loadFinish"));
		frames(60);
		while (!mm.finished) {
			mm.handlerManager.handlerBlue.subLife((byte) 1);
		}
		until("the result", () -> mm.state == 2);
		return mm;
	}

	@Test
	public void anArenaWinOverARobotTakesItsRanking() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		hall();
		gm("/mission 4 1");
		tap(areas("UI_GameHall", 0, 0)[6]);
		until("the arena, with the day's tickets", () -> shown() == scene.layerLadder && LC2Client.gameData.ladderTickets == Pvp.TICKETS);
		assertEquals("a newcomer joins below the robots", Pvp.ROBOTS + 1, field(scene.layerLadder, "ownRanking"));
		// the first card, the one ranked 5 above: selected, then its START
		LadderItem card = ((Array<LadderItem>) field(scene.layerLadder, "lc2Item")).get(0);
		assertEquals(Pvp.ROBOTS - 4, card.rivalBrief.ranking);
		CollisionArea[] list = areas("UI_GameHall", 9, 0), item = areas("UI_GameHall", 9, 1);
		float x = list[9].x + 180 - 640, y = list[9].centerY() - 360;
		tap(x + item[12].centerX(), y + item[12].centerY());
		frames(60);
		tap(x + item[11].centerX(), y + item[11].centerY());
		int cash = LC2Client.userData.cash;
		LSDefenseMapManager mm = win();
		assertEquals("a ticket spent", Pvp.TICKETS - 1, LC2Client.gameData.ladderTickets);
		assertEquals(1, LC2Client.gameData.playerData.ladderWinNumber);
		assertEquals(cash + Pvp.ARENA_CASH, LC2Client.gameData.playerData.cash);
		assertEquals(Pvp.ROBOTS - 4, LC2Client.gameData.playerData.ladderHighestRanking);
		LC2Client.ladderEnter(false);
		until("back in the arena, ranked where the robot was", () -> (Integer) field(scene.layerLadder, "ownRanking") == Pvp.ROBOTS - 4);
		// without a ticket the stand-in refuses and the client says so
		server().ladderTickets = 0;
		int shownBefore = NotifyManager.getInstance().getNotifySize();
		LC2Client.ladderStart(Pvp.ROBOTS - 5);
		until("the refusal", () -> LC2Client.sendTimes == 0);
		frames(2);
		assertEquals(shownBefore + 1, NotifyManager.getInstance().getNotifySize());
	}

	@Test
	public void aConquestWinCostsEnergyAndTakesDefence() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		hall();
		gm("/mission 9 1");
		gm("/energy 0");
		tap(areas("UI_GameHall", 0, 0)[7]);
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
		assertEquals("without energy the client says so", shownBefore + 1, NotifyManager.getInstance().getNotifySize());
		gm("/energy 5");
		tap(attack);
		until("the choice of the attack", () -> top() instanceof Dialog_EmpireSelect);
		frames(60);
		tap(((CollisionArea[]) field(top(), "selectArea"))[3]);
		LSDefenseMapManager mm = win();
		assertEquals("one energy taken", 4, LC2Client.gameData.energy);
		assertEquals(Pvp.POINTS, LC2Client.gameData.playerData.empireScore);
		assertEquals("a quarter of the defence taken", 75, field(field(mm, "gameFinish"), "defenceAfter"));
	}
}
