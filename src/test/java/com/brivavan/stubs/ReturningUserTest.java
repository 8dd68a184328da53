/*
 * Drives the client through a second start for an account made directly against the Game object.
 * Setup registers pilot7, logs in, selects server 2 and creates a commander through game.handle.
 * The test then taps the cover, types into the login dialog and checks what the client shows. It
 * uses LoginFlowTest's static helpers and shared server, so LoginFlowTest.start must run before
 * game is read, and stop tears that shared state down again.
 */
package com.brivavan.stubs;

import static com.brivavan.stubs.LoginFlowTest.areas;
import static com.brivavan.stubs.LoginFlowTest.inHall;
import static com.brivavan.stubs.LoginFlowTest.showing;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.type;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.lc2.cmd.cl.SelectServerCL;
import com.brivavan.lc2.cmd.cl.UserLoginCL;
import com.brivavan.lc2.cmd.cl.UserLoginLC;
import com.brivavan.lc2.cmd.cl.UserRegisterCL;
import com.brivavan.lc2.cmd.cs.PlayerCreateCS;
import com.brivavan.lc2.cmd.cs.PlayerCreateSC;
import com.brivavan.lc2.util.CatBase64;
import com.brivavan.lc2.util.CatMD5;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A user with a commander starts the game again: a wrong password is refused, the right one leads
 * straight to the hall.
 */
public class ReturningUserTest {
	/**
	 * The Game behind LoginFlowTest's server; SocialTest also reuses it, and commander, to add a
	 * second player.
	 */
	static Game game;
	/**
	 * Reply to creating pilot7's commander in start.
	 */
	static PlayerCreateSC created;

	@BeforeClass
	public static void start() throws Exception {
		LoginFlowTest.start();
		game = LoginFlowTest.server.game;
		// Stores Base64 of the MD5 of the plain text; the UI login later types secret77 and is
		// expected to match this value, while faction 3 is what the hall check waits for.
		created = commander("pilot7", CatBase64.encode(CatMD5.getMD5("secret77")), "AceFalcon", 3);
	}

	/** a user registered, logged in and with a commander of the faction on server 2 */
	static PlayerCreateSC commander(String username, String password, String nickname, int faction) {
		UserRegisterCL reg = new UserRegisterCL();
		reg.username = username;
		reg.password = password;
		game.handle(reg);
		UserLoginCL login = new UserLoginCL();
		login.username = username;
		login.password = password;
		// Only the first reply is used; its userId and token carry the session into the server
		// selection, and its userId into commander creation.
		UserLoginLC in = (UserLoginLC) game.handle(login).get(0);
		SelectServerCL select = new SelectServerCL();
		select.userId = in.userId;
		select.token = in.token;
		select.serverId = 2;
		game.handle(select);
		PlayerCreateCS create = new PlayerCreateCS();
		create.userId = in.userId;
		create.nickname = nickname;
		create.avatar = "1";
		create.gender = 3;
		create.faction = faction;
		// The first reply is cast straight to PlayerCreateSC, so any other first reply fails here
		// with a ClassCastException.
		return (PlayerCreateSC) game.handle(create).get(0);
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	@Test
	public void wrongPasswordIsRefusedAndTheRightOneLeadsToTheHall() throws Exception {
		CollisionArea[] cover = areas("UI_Cover", 0, 0), service = areas("UI_Cover", 0, 1), login = areas("UI_CoverDialog", 0, 0);
		tap(cover[0]);
		until("the login dialog", () -> showing(3));
		type(login[3], "pilot7");
		type(login[4], "wrong77");
		tap(login[6]);
		// The notification count rises to 2 while the toast sits over the open login dialog, then
		// drops back to 1; waiting for both keeps the next typing from overlapping the toast.
		until("a toast says the password is wrong", () -> NotifyManager.getInstance().getNotifySize() == 2);
		until("and goes", () -> NotifyManager.getInstance().getNotifySize() == 1);
		assertTrue("a wrong password is refused", showing(3));
		type(login[4], "secret77");
		tap(login[6]);
		until("logged in", () -> !showing(3));
		tap(service[1]);
		until("straight to the hall", () -> inHall() && LC2Client.gameData.playerData.faction == 3);
		// Dialogs 8 and 40 are the faction and name choices the assertion rules out for a
		// commander that already exists.
		assertTrue("no faction or name to choose", !showing(8) && !showing(40));
		assertEquals("AceFalcon", LC2Client.gameData.playerData.nickname);
	}
}
