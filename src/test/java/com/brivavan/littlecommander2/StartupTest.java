package com.brivavan.littlecommander2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.HeadlessGdx;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Login;

import java.lang.reflect.Array;

import org.junit.Test;

public class StartupTest {
	static final String[] TABLES = { "Commander", "Enemys", "LevelGQ", "LevelTT", "LevelZB", "Missions", "Module", "RankTitle", "TowerDef", "Tower_Levelup",
			"TypeIdItems", "Achieve", "reward", "quest", "questdeily", "vip", "empire_dan", "gq_blueprint_index", "award", "drop", "drop_group", "signin",
			"arms_dealers", "recharge", "activity", "activity_seven", "activity_gamble", "activity_first", "activity_rebate", "activity_mall", "collect",
			"ttrobot", "zbrobot", "reinforce", "ServerInfo" };

	@Test
	public void desktopProgramShowsTheCoverAndStartOpensTheLogin() throws Exception {
		HeadlessGdx.start();
		ILSDefenseHandlerAdapter handler = new ILSDefenseHandlerAdapter();
		LSDefenseMain main = new LSDefenseMain(handler, handler);
		main.create();
		for (String table : TABLES) {
			Object datas = Class.forName("com.brivavan.littlecommander2.def." + table).getField("datas").get(null);
			assertNotNull(table, datas);
			assertTrue(table, Array.getLength(datas) > 0);
		}
		// the logo gives way to the cover within 45 frames
		for (int i = 0; i < 50; i++) {
			main.render();
			HeadlessGdx.runPosted();
		}
		assertNull(NotifyManager.getInstance().getNotifycation(3));
		// START, under the title in the lower middle of the 1280×720 cover
		main.touchDown(640, 550, 0, 0);
		main.touchUp(640, 550, 0, 0);
		main.render();
		assertTrue(NotifyManager.getInstance().getNotifycation(3) instanceof Dialog_Login);
	}
}
