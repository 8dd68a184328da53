/*
 * Opens the tower lab and the module company from the hall, and calls lab and module requests
 * directly to check refusals and stock rules. The hall's building areas load once in `start`, and
 * each UI test waits for the hall to be clear before it taps a building. `pa` always reads the
 * client's current `gameData`, since every reply replaces that object. `refused` clears old
 * toasts, runs a request and returns the text of the toast that the refusal raises. Each test then
 * checks that gold, crystals, blueprints or modules were left untouched.
 */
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastNotification;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_TowerUpgrade;
import com.brivavan.littlecommander2.dlc.item.LabItem;
import com.brivavan.littlecommander2.dlc.notification.Frame_ModuleEqu;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tower lab and the module company from the hall, against the stand-in server: a research
 * paid partly in crystals and sped up, a module bought, installed and taken off; the refusals
 * the client shows.
 */
public class LabTest {
	/** the hall's buildings, in the world */
	static CollisionArea[] world;

	@BeforeClass
	public static void start() throws Exception {
		CampaignMissionTest.start();
		// These areas are in the 800 by 450 world, used with `tapWorld`, unlike the 640 by 360
		// screen areas from `areas`.
		world = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true).getAction(0).getFrame(30).getReformedCollisionAreas(800, 450);
		CampaignMissionTest.quietHall();
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	static PlayerArchive pa() {
		// This must be a call, not a cached field: each reply replaces `LC2Client.gameData` with a
		// new archive.
		return LC2Client.gameData;
	}

	@Test
	public void theLabResearchesWithCrystalsForWhatIsMissingAndSpeedsItUp() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		until("nothing over the hall", () -> top() == null);
		tapWorld(world[20].centerX(), world[20].centerY());
		until("the lab", () -> shown() == scene.layerLab);
		// Two hundred frames let the lab's rows slide in. The next assert checks that the first
		// row has settled at y 0, within 0.5.
		frames(200);
		assertEquals("the first row in its place", 0, ((LabItem[]) field(scene.layerLab, "laboratoryItems"))[0].role.posy, 0.5f);
		CollisionArea[] lab = (CollisionArea[]) field(scene.layerLab, "labArea");
		int cash = pa().playerData.cash, crystal = pa().playerData.crystal;
		assertEquals("a new commander's Gatling tower", 1, pa().getTowerData(1).level);
		// Gatling's next level lacks its blueprint and steel: the lab offers them for crystals
		gm("/blueprint 1 0");
		gm("/material 1 0");
		gm("/material 5 0");
		tap(lab[29]);
		until("the offer", () -> scene.dialog != null);
		tap(areas("UI_Dialog", 0, 0)[0]);
		until("the research", () -> pa().getTowerData(1).building);
		// level 2 wants a blueprint at 10 crystals, 4 steel at 2 and a coal at 3, and its gold
		assertEquals(crystal - 21, pa().playerData.crystal);
		assertEquals(cash - 530, pa().playerData.cash);
		until("under way", () -> BeanInstance.getInstance().getTowerHandleData(1).getBuildProgress() > 0);
		crystal = pa().playerData.crystal;
		tap(lab[36]);
		// The speed-up finishes the research at once, raising the tower to level 2 and taking
		// crystals.
		until("done at once", () -> top() instanceof Dialog_TowerUpgrade);
		assertEquals(2, pa().getTowerData(1).level);
		assertTrue("for crystals", pa().playerData.crystal < crystal);
		tap(((CollisionArea[]) field(top(), "area"))[17]);
		tap(lab[8]);
		until("back in the hall", LoginFlowTest::inHall);
	}

	@Test
	public void theModuleCompanyBuysInstallsAndTakesOffAModule() throws Exception {
		LSDefenseScene scene = LSDefenseScene.instance;
		// a new commander holds module 1 for the guide
		gm("/module 1 0");
		until("nothing over the hall", () -> top() == null);
		tapWorld(world[22].centerX(), world[22].centerY());
		until("the module company", () -> shown() == scene.layerEqu);
		frames(200);
		LC2List towers = (LC2List) field(scene.layerEqu, "lc2List");
		CollisionArea[] row = areas("UI_GameHall", 6, 1);
		// The tower row's button area (`row[14]`) is laid out around the screen centre (640, 360).
		// Subtracting the centre gives its offset inside one list item, which is added to the
		// list's centre x and to its first item's middle.
		tap(towers.listArea.centerX() + row[14].centerX() - 640, towers.listArea.y + towers.itemHeight / 2 + row[14].centerY() - 360);
		until("the Gatling tower's modules", () -> top() instanceof Frame_ModuleEqu);
		frames(200);
		Frame_ModuleEqu frame = (Frame_ModuleEqu) top();
		LC2List modules = (LC2List) field(frame, "lc2List");
		CollisionArea button = areas("UI_GameHall", 7, 1)[6];
		// The module row's buy button is placed the same way: as an offset from the centre, added
		// to the first item of the module list.
		float x = modules.listArea.centerX() + button.centerX() - 640, y = modules.listArea.y + modules.itemHeight / 2 + button.centerY() - 360;
		int cash = pa().playerData.cash;
		// The same position first buys the module and then, once one is in stock, installs it.
		tap(x, y);
		until("asked to buy", () -> scene.dialog != null);
		tap(areas("UI_Dialog", 0, 0)[0]);
		// A purchase adds one to stock, and the next assert shows that it cost 250 gold.
		until("bought", () -> pa().getModuleData(1) != null && pa().getModuleData(1).number == 1);
		assertEquals(cash - 250, pa().playerData.cash);
		tap(x, y);
		// Installing moves the module out of stock (number 0) and into the tower's slot 0; taking
		// it off reverses both.
		until("installed", () -> pa().getModuleData(1).number == 0);
		assertEquals(1, pa().getTowerData(1).modules[0]);
		CollisionArea[] slots = (CollisionArea[]) field(frame, "towerEquArea");
		tap(slots[25]);
		until("taken off", () -> pa().getModuleData(1).number == 1);
		assertEquals(-1, pa().getTowerData(1).modules[0]);
		tap(slots[7]);
		tap(((CollisionArea[]) field(scene.layerEqu, "towerEquArea"))[7]);
		until("back in the hall", LoginFlowTest::inHall);
	}

	/** the words of the toast the client shows last */
	static String toast() {
		// The loop searches from the end of the list, so the newest toast wins over older ones
		// still showing.
		for (int i = NotifyManager.getInstance().notifications.size() - 1; i >= 0; i--) {
			if (NotifyManager.getInstance().notifications.get(i) instanceof ToastNotification) {
				return ((ToastNotification) NotifyManager.getInstance().notifications.get(i)).info;
			}
		}
		return null;
	}

	/** a request sent by the game's own method, refused: the toast the client shows for it */
	static String refused(Runnable send) throws Exception {
		// Old toasts are removed first. Otherwise one left by an earlier step would end the wait
		// below before the refusal had arrived.
		NotifyManager.getInstance().notifications.removeIf(n -> n instanceof ToastNotification);
		send.run();
		until("the client's message", () -> toast() != null);
		return toast();
	}

	@Test
	public void aRefusedResearchOrPurchaseTakesNothingAndTheClientSaysWhy() throws Exception {
		gm("/cash 100");
		gm("/blueprint 3 1");
		gm("/material 1 2");
		// With 100 gold and research costing 220, the refusal must leave the tower absent and the
		// single blueprint unspent.
		assertEquals("220 gold wanted", Lan.printCurrencyLass, refused(() -> LC2Client.tower_Build(3)));
		assertNull(pa().getTowerData(3));
		assertEquals(1, pa().getBlueprintData(3).number);
		gm("/cash 1000");
		LC2Client.tower_Build(3);
		until("researched", () -> pa().getTowerData(3) != null);
		// 1000 − 220 = 780, and the blueprint goes from 1 to 0.
		assertEquals(780, pa().playerData.cash);
		assertEquals(0, pa().getBlueprintData(3).number);
		// its minute is not over: the client's countdown is set to run on to the server's end
		LC2Client.tower_completeFinish(3);
		// Asking to finish before the research time is over does not raise the tower. It only sets
		// the client's countdown to more than 60000 ms, so progress stays below 1 and the level
		// stays 0.
		until("set", () -> BeanInstance.getInstance().getTowerHandleData(3).remainTime > 60000);
		assertEquals(0, pa().getTowerData(3).level);
		assertTrue(BeanInstance.getInstance().getTowerHandleData(3).getBuildProgress() < 1);
		// While that research runs, a fill-up of the same tower is refused with
		// `Lan.printBuilded`.
		assertEquals("already under research", Lan.printBuilded, refused(() -> LC2Client.tower_fillup(3)));
		gm("/crystal 50");
		assertEquals("a module of 100 crystals", Lan.printCurrencyLass, refused(() -> LC2Client.moduleBuy(13)));
		assertNull(pa().getModuleData(13));
		assertEquals(50, pa().playerData.crystal);
	}

	@Test
	public void modulesGoBackToStockAndStayWithinTheTowersTech() throws Exception {
		// Frost at level 1: 10 tech
		gm("/tower 2 1");
		for (int id : new int[] { 4, 5, 6, 25 }) {
			gm("/module " + id + " 1");
		}
		// Arguments: tower 2, slot 0, module 5. The next call puts module 25 in slot 1.
		LC2Client.moduleInstall((short) 2, (byte) 0, 5);
		until("one", () -> pa().getTowerData(2).modules[0] == 5);
		LC2Client.moduleInstall((short) 2, (byte) 1, 25);
		until("two", () -> pa().getTowerData(2).modules[1] == 25);
		// Both refusals leave the installed modules as they were, since the later asserts expect 5
		// and 25 to come back to stock.
		assertEquals("5 + 6 is over 10", Lan.printTowerFZLass, refused(() -> LC2Client.moduleInstall((short) 2, (byte) 0, 6)));
		assertEquals("an attack module in the speed slot", Lan.printItemTypeError, refused(() -> LC2Client.moduleInstall((short) 2, (byte) 1, 4)));
		// Installing into a filled slot swaps: module 4 takes slot 0, and module 5 goes back to
		// stock (0 → 1).
		LC2Client.moduleInstall((short) 2, (byte) 0, 4);
		until("4 in place of 5", () -> pa().getModuleData(5).number == 1);
		assertEquals(4, pa().getTowerData(2).modules[0]);
		assertEquals(0, pa().getModuleData(4).number);
		// After uninstall, every slot reads −1 and each module is back in stock at 1.
		LC2Client.moduleUninstallAll(2);
		until("all off", () -> pa().getModuleData(25).number == 1);
		assertEquals(-1, pa().getTowerData(2).modules[0]);
		assertEquals(-1, pa().getTowerData(2).modules[1]);
		assertEquals(1, pa().getModuleData(4).number);
	}
}
