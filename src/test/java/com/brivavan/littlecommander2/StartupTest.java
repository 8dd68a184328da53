/*
 * Starts the game headless once for the class and checks its first screens. The def tables are
 * loaded, the logo gives way to the cover, and a tap on START opens the login dialog. The item and
 * tower detail panel stays inside the 1280×720 window for taps near each edge. Both tests share
 * main and the notification manager.
 */
package com.brivavan.littlecommander2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.HeadlessGdx;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Login;
import com.brivavan.littlecommander2.dlc.notification.PressOnShow;

import com.badlogic.gdx.math.Rectangle;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartupTest {
	/**
	 * Def classes whose static datas array must hold rows after create(); the def package is
	 * prefixed below.
	 */
	static final String[] TABLES = { "Commander", "Enemys", "LevelGQ", "LevelTT", "LevelZB", "Missions", "Module", "RankTitle", "TowerDef", "Tower_Levelup",
			"TypeIdItems", "Achieve", "reward", "quest", "questdeily", "vip", "empire_dan", "gq_blueprint_index", "award", "drop", "drop_group", "signin",
			"arms_dealers", "recharge", "activity", "activity_seven", "activity_gamble", "activity_first", "activity_rebate", "activity_mall", "collect",
			"ttrobot", "zbrobot", "reinforce", "ServerInfo" };

	static LSDefenseMain main;

	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
		ILSDefenseHandlerAdapter handler = new ILSDefenseHandlerAdapter();
		main = new LSDefenseMain(handler, handler);
		main.create();
	}

	@Test
	public void desktopProgramShowsTheCoverAndStartOpensTheLogin() throws Exception {
		for (String table : TABLES) {
			// datas is read by reflection as a public static field, so a class without it fails
			// the test.
			Object datas = Class.forName("com.brivavan.littlecommander2.def." + table).getField("datas").get(null);
			assertNotNull(table, datas);
			assertTrue(table, Array.getLength(datas) > 0);
		}
		// the logo gives way to the cover within 45 frames
		for (int i = 0; i < 50; i++) {
			main.render();
			// Posted runnables run after each frame, so screen changes queued during render take
			// effect.
			HeadlessGdx.runPosted();
		}
		// Notification 3 is the login dialog, which must not be open yet.
		assertNull(NotifyManager.getInstance().getNotifycation(3));
		// START, under the title in the lower middle of the 1280×720 cover
		main.touchDown(640, 550, 0, 0);
		main.touchUp(640, 550, 0, 0);
		main.render();
		assertTrue(NotifyManager.getInstance().getNotifycation(3) instanceof Dialog_Login);
	}

	/** an item's detail (steel) and a tower's info, for a tap near each edge and in the middle */
	@Test
	public void theDetailPanelAndWhatItHoldsStayInTheWindow() throws Exception {
		// showX and showY are the panel's screen offset, and area holds its hit areas relative to
		// that offset. All three are private, hence reflection.
		Field showX = PressOnShow.class.getDeclaredField("showX"), showY = PressOnShow.class.getDeclaredField("showY");
		Field areas = PressOnShow.class.getDeclaredField("area");
		showX.setAccessible(true);
		showY.setAccessible(true);
		areas.setAccessible(true);
		for (int tower = 0; tower < 2; tower++) {
			// 40 px in from the left, at the middle and 40 px in from the right, each with 40 px
			// from the top and bottom, so each tap pushes the panel toward a different side.
			for (int x : new int[] { 40, 640, 1240 }) {
				for (int y : new int[] { 40, 680 }) {
					PressOnShow panel = new PressOnShow();
					if (tower == 1) {
						panel.showTower(x, y);
					} else {
						panel.show(4, 1, x, y);
					}
					CollisionArea[] area = (CollisionArea[]) areas.get(panel);
					for (CollisionArea a : area) {
						// Area 4 is the panel's frame: every area, the frame included, must lie
						// within it.
						assertTrue(x + "," + y + ": inside the panel", inside(a, area[4].x, area[4].y, area[4].width, area[4].height));
						// Moved by the panel's offset, each area must also fit in 0..1280 ×
						// 0..720.
						assertTrue(x + "," + y + ": inside the window", inside(new Rectangle(a).setPosition(a.x + showX.getInt(panel), a.y + showY.getInt(panel)), 0, 0, 1280, 720));
					}
				}
			}
		}
	}

	static boolean inside(Rectangle r, float x, float y, float width, float height) {
		// Edges count as inside, so a rectangle equal to the bounds passes.
		return r.x >= x && r.y >= y && r.x + r.width <= x + width && r.y + r.height <= y + height;
	}
}
