package com.brivavan.stubs;

import static com.brivavan.stubs.LoginFlowTest.areas;
import static com.brivavan.stubs.LoginFlowTest.frames;
import static com.brivavan.stubs.LoginFlowTest.shown;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.type;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.cmd.cs.PlayerGuideCompleteCS;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalReady;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.tower.BaseTurret;

import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mission 1 from the hall: the campaign map, the briefing, the tower loadout, the battle with a
 * tower built and upgraded, the result from the stand-in server, back on the map.
 */
public class CampaignMissionTest {
	@BeforeClass
	public static void start() throws Exception {
		ReturningUserTest.start();
		// a commander who has been through the guide
		PlayerGuideCompleteCS guide = new PlayerGuideCompleteCS();
		guide.playerId = ReturningUserTest.created.playerArchive.playerData.playerId;
		guide.secret = ReturningUserTest.created.secret;
		guide.guide = 99;
		ReturningUserTest.game.handle(guide);
		logIn();
	}

	/** pilot7 logs in from the cover to the hall */
	static void logIn() throws Exception {
		CollisionArea[] cover = areas("UI_Cover", 0, 0), service = areas("UI_Cover", 0, 1), login = areas("UI_CoverDialog", 0, 0);
		tap(cover[0]);
		until("the login dialog", () -> LoginFlowTest.showing(3));
		type(login[3], "pilot7");
		type(login[4], "secret77");
		tap(login[6]);
		until("logged in", () -> !LoginFlowTest.showing(3));
		tap(service[1]);
		until("the hall", LoginFlowTest::inHall);
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static Object top() {
		java.util.Vector<?> shown = NotifyManager.getInstance().notifications;
		return shown.isEmpty() ? null : shown.lastElement();
	}

	/** the hall's pop-ups, each sent away with a tap until none comes for a while */
	static void quietHall() {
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

	/** a tap on a point of the world */
	static void tapWorld(float x, float y) {
		Vector2 p = StageApplicationAdapter.instance.convertPt2HUD(x, y);
		tap(p.x, p.y);
	}

	/** the n-th free cell beside the road, counted along the rows from the top, where it enters */
	static int[] roadside(LSDefenseMapManager mm, int n) {
		for (int y = 2; y < mm.map.tileYSum - 2; y++) {
			for (int x = 2; x < mm.map.tileXSum - 2; x++) {
				if (mm.map.pass[y][x] == 0 && (mm.map.pass[y][x + 1] == 1 || mm.map.pass[y][x - 1] == 1 || mm.map.pass[y + 1][x] == 1 || mm.map.pass[y - 1][x] == 1) && n-- == 0) {
					return new int[] { x, y };
				}
			}
		}
		return null;
	}

	/** a tap on a cell, then on the first tower of the build ring */
	static void build(LSDefenseMapManager mm, int[] cell) {
		tapWorld((cell[0] + 0.5f) * PMap.tileWH, (cell[1] + 0.5f) * PMap.tileWH);
		float[][] ring = (float[][]) field(mm, "towerBuildPos");
		tap(ring[0][2], ring[0][3]);
	}

	@Test
	public void missionOneIsPlayedToItsResult() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		quietHall();
		tap(areas("UI_GameHall", 0, 0)[8]);
		until("the campaign map, on mission 1", () -> shown() == scene.layerLocal && !StageApplicationAdapter.instance.movingCamera);
		CollisionArea[] missions = (CollisionArea[]) field(scene.layerLocal, "area");
		tapWorld(missions[0].centerX(), missions[0].centerY());
		until("the briefing", () -> top() instanceof Dialog_LocalReady);
		CollisionArea[] ready = (CollisionArea[]) field(top(), "readyArea");
		tap(ready[24]);
		until("the loadout", () -> shown() == scene.layerSeT);
		CollisionArea[] loadout = (CollisionArea[]) field(scene.layerSeT, "towerSelectArea");
		tap(loadout[11]);
		until("the Gatling tower taken out", () -> LC2Client.gameData.towerConfig[0] == -1);
		scene.layerSeT.aniMovePos((short) 1);
		until("and set again", () -> LC2Client.gameData.towerConfig[0] == 1);
		tap(loadout[23]);
		LSDefenseMapManager mm = LSDefenseGame.instance.mm;
		until("the battle", () -> LSDefenseGame.instance.currSubSys == mm && (Boolean) field(mm, "loadFinish"));
		frames(60);
		// the first free cell left of the road, where it turns: a Gatling tower from the build
		// ring, then its upgrade
		int[] cell = null;
		for (int n = 0; cell == null || mm.map.pass[cell[1]][cell[0] + 1] != 1; n++) {
			cell = roadside(mm, n);
		}
		int gold = mm.money.getIntValue();
		build(mm, cell);
		BaseTurret tower = null;
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseTurret) {
				tower = (BaseTurret) r;
			}
		}
		assertTrue("a tower is built", tower != null && tower.xTile == cell[0] && tower.yTile == cell[1]);
		assertTrue("for its price", mm.money.getIntValue() < gold);
		tapWorld((cell[0] + 0.5f) * PMap.tileWH, (cell[1] + 0.5f) * PMap.tileWH);
		Vector2 up = (Vector2) field(mm, "hudPt0");
		tap(up.x, up.y);
		assertEquals("and upgraded", 1, tower.level);
		// faster, then the waves until the battle ends
		CollisionArea[] hud = (CollisionArea[]) field(mm, "missControl");
		tap(hud[4]);
		int built = 1;
		for (int i = 0; i < 100000 && mm.state != 2; i++) {
			frames(1);
			if (i % 60 == 0 && mm.money.getIntValue() >= mm.getTowerBuildPrice(1)) {
				// more towers along the road while the money lasts
				build(mm, roadside(mm, built++));
			}
		}
		assertEquals("the battle is over", 2, mm.state);
		int life = mm.handlerManager.getRedLife(), full = mm.handlerManager.getRedMaxLife();
		assertTrue("and won", (Boolean) field(mm, "win") && life > 0);
		// the result: award.bin's 20 exp and its certain 200 gold for mission 1; stars by the
		// base's life left (all: 3, half: 2)
		Object result = field(mm, "gameFinish");
		assertEquals(20, field(result, "rewardExp"));
		assertEquals(life == full ? 3 : life * 2 >= full ? 2 : 1, field(result, "star"));
		assertEquals(20, LC2Client.gameData.playerData.exp);
		assertEquals(2200, LC2Client.gameData.playerData.cash);
		MissionData done = LC2Client.gameData.getMissionData(0);
		assertEquals("cleared on Normal", 1, done.status);
		assertEquals("the medal for no life lost", life == full ? 1 : 0, done.medals[3]);
		assertEquals("the medal for Gatling towers only", 1, done.medals[1]);
		frames(120);
		tap(((CollisionArea[]) field(result, "winArea"))[6]);
		until("back on the campaign map", () -> LSDefenseGame.instance.currSubSys == scene && shown() == scene.layerLocal);
		assertEquals("with mission 2 open", 1, field(scene.layerLocal, "atkMaxMission"));
	}
}
