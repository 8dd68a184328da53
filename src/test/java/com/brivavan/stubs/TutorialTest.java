package com.brivavan.stubs;

import static com.brivavan.stubs.CampaignMissionTest.field;
import static com.brivavan.stubs.LoginFlowTest.frames;
import static com.brivavan.stubs.LoginFlowTest.shown;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tutorial.TutoAction;
import com.brivavan.littlecommander2.tutorial.Tutorial;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A new commander follows the guide from the hall, each step tapped where it points: the first
 * battle with a module fitted and a commander deployed, the quests, the lab, the profile and
 * medals, the tactics. (The arena's and conquest's groups: PvpTest.)
 */
public class TutorialTest {
	@BeforeClass
	public static void start() throws Exception {
		ReturningUserTest.start();
		CampaignMissionTest.logIn();
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	/** taps each step of the guide where it points, as it comes, until done */
	static void follow(String what, BooleanSupplier done) {
		Tutorial guide = LSDefenseGame.instance.turorial;
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			TutoAction step = guide.getCurAction();
			if (step != null && guide.isTutoring() && !(Boolean) field(guide, "isPause")) {
				tap(step.endArea);
			}
			frames(40);
		}
		assertTrue(what, done.getAsBoolean());
	}

	@Test
	public void aNewCommanderFollowsTheGuideToItsEnd() throws Exception {
		Tutorial guide = LSDefenseGame.instance.turorial;
		assertTrue("the guide greets a new commander", guide.isTutoGrouping(1));
		follow("the battle's steps, to the ultimate strike", () -> LC2Client.gameData.getGuide() == 1
				&& !BaseEnemy.isTutoTank && !guide.isTutoring());
		assertEquals("module 1 fitted to the Gatling", 1, LC2Client.gameData.getTowerData(1).modules[0]);
		assertEquals("commander 1 deployed", 1, LC2Client.gameData.commanderConfig[0]);
		LSDefenseMapManager mm = LSDefenseGame.instance.mm;
		BaseTurret first = mm.selectedTurret;
		assertEquals("the first tower upgraded in battle", 1, first.level);
		assertEquals("and given the commander", 1, first.towerCommand.cmdID);
		mm.readyFinishGame(true);
		until("the win", () -> mm.state == 2);
		follow("the quests, the lab, the profile and medals, the tactics", () -> LC2Client.gameData.getGuide() == 5 && !guide.isTutoring());
		assertTrue("the Flame Tower's research begun", LC2Client.gameData.getTowerData(4).building);
		assertEquals("on to the next battle's loadout", LSDefenseScene.instance.layerSeT, shown());
	}
}
