/*
 * Starts the whole test environment that the other test classes reuse, and walks a new user from
 * the cover screen to the hall. `start` reserves three ports, starts `StandInServer` on them,
 * points the client's login at it through system properties, and creates the game headlessly with
 * `Keyboard` as its input handler. The tests then drive it only through the helpers here. `frames`
 * renders and runs posted tasks. `until` polls a condition while rendering, and `tap` waits out
 * the wait sign before touching. `type` queues text that `Keyboard` hands to the next input field
 * opened. `areas` gives a sprite frame's touch areas on the 640 by 360 screen.
 */
package com.brivavan.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.HeadlessGdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.littlecommander2.ILSDefenseHandlerAdapter;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.ui.FairyTextField;

import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A new user through the game's own dialogs against the stand-in server: register, log in,
 * choose a server, a faction and a name, reach the hall.
 */
public class LoginFlowTest {
	static StandInServer server;
	static LSDefenseMain main;
	/**
	 * This queue is shared with `Keyboard`. Each opened input field takes the oldest text, so
	 * texts must be queued in the order the fields will open.
	 */
	static final ArrayDeque<String> typed = new ArrayDeque<String>();

	/** The desktop program's text input, typing the next queued text. */
	static class Keyboard extends ILSDefenseHandlerAdapter {
		@Override
		public void openInput(FairyTextField field, int style, int maxLength, String... texts) {
			// `poll` returns null when nothing is queued, so a field opened without a `type` call
			// gets null.
			String text = typed.poll();
			field.setString(text);
			if (field.callBack != null) {
				// The callback receives the same text, as if the user had confirmed the input.
				field.callBack.callback(text);
			}
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		int login, game, http;
		// three free ports, held together so that none is handed out twice
		try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0); ServerSocket c = new ServerSocket(0)) {
			login = a.getLocalPort();
			game = b.getLocalPort();
			http = c.getLocalPort();
		}
		server = new StandInServer(new Game(game, http));
		server.start(login, game, http);
		System.setProperty("lc2.login.host", StandInServer.HOST);
		System.setProperty("lc2.login.port", "" + login);
		HeadlessGdx.start();
		Keyboard keyboard = new Keyboard();
		main = new LSDefenseMain(keyboard, keyboard);
		main.create();
		frames(50);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			main.render();
			// Posted runnables run after each frame, so work that other threads hand to the render
			// thread is carried out during these loops.
			HeadlessGdx.runPosted();
		}
	}

	static void until(String what, BooleanSupplier done) throws Exception {
		// The condition is polled for up to 3000 frames with a 10 ms sleep each, so a wait lasts
		// at least about 30 s before the assert fails with `what`.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			frames(1);
			Thread.sleep(10);
		}
		assertTrue(what, done.getAsBoolean());
		// Twelve more frames after success let the screen play on from the state just reached
		// before the next step.
		frames(12);
	}

	/**
	 * a request's reply handled: none waiting, and the wait sign gone (a heartbeat's reply also
	 * clears the count, but leaves the sign)
	 */
	static void replied(String what) throws Exception {
		// The reply count alone is not enough: a heartbeat's reply also brings it to 0 but leaves
		// the wait sign. Both conditions together mean the request's own reply was handled.
		until(what, () -> LC2Client.sendTimes == 0 && LSDefenseGame.instance.fetch.finished);
		Thread.sleep(200);
		frames(5);
	}

	static CollisionArea[] areas(String sprite, int action, int frame) {
		// The areas are scaled to 640 by 360, the screen size that `tap` passes to `touchDown` and
		// `touchUp`.
		return new Playerr(Sys.spriteRoot + sprite, true, true).getAction(action).getFrame(frame).getReformedCollisionAreas(640, 360);
	}

	static void tap(CollisionArea a) {
		tap(a.centerX(), a.centerY());
	}

	/** once the wait sign, which takes every touch, is gone */
	static void tap(float x, float y) {
		// The touch is not sent while the wait sign shows, because the sign would take it. This
		// wait is bounded to 3000 frames of 10 ms each, and after that the tap goes ahead anyway.
		for (int i = 0; i < 3000 && !LSDefenseGame.instance.fetch.finished; i++) {
			frames(1);
			LockSupport.parkNanos(10000000L);
		}
		main.touchDown((int) x, (int) y, 0, 0);
		main.touchUp((int) x, (int) y, 0, 0);
		frames(2);
	}

	static void type(CollisionArea field, String text) {
		typed.add(text);
		tap(field);
	}

	static boolean showing(int id) {
		return NotifyManager.getInstance().getNotifycation(id) != null;
	}

	/** the layer the scene shows */
	static Object shown() {
		try {
			// `baseLayer` is private, so it is read by reflection. Any failure is rethrown
			// unchecked, so a renamed field fails every caller at once.
			java.lang.reflect.Field f = LSDefenseScene.class.getDeclaredField("baseLayer");
			f.setAccessible(true);
			return f.get(LSDefenseScene.instance);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static boolean inHall() {
		// The hall counts only once the faction (8) and naming (40) dialogs are gone, since either
		// can show over the hall layer.
		return shown() == LSDefenseScene.instance.layerHall && !showing(40) && !showing(8);
	}

	@Test
	public void newUserReachesTheHall() throws Exception {
		CollisionArea[] cover = areas("UI_Cover", 0, 0), service = areas("UI_Cover", 0, 1);
		CollisionArea[] login = areas("UI_CoverDialog", 0, 0), reg = areas("UI_CoverDialog", 1, 0);
		CollisionArea[] faction = areas("UI_CoverDialog", 3, 0), role = areas("UI_CoverDialog", 4, 0);

		tap(cover[0]);
		until("the login dialog", () -> showing(3));
		tap(login[5]);
		until("the register dialog", () -> showing(7));
		// Each `type` queues the text and then taps the field, so the input opened by that tap
		// receives exactly this text.
		type(reg[3], "pilot7");
		type(reg[4], "secret77");
		tap(reg[6]);
		until("registered", () -> !showing(7));

		type(login[3], "pilot7");
		type(login[4], "secret77");
		tap(login[6]);
		until("logged in, on the servers", () -> !showing(3));
		tap(service[1]);
		until("a new account chooses a faction", () -> showing(8));
		tap(faction[7]);
		tap(faction[1]);
		until("then names its commander", () -> showing(40));
		type(role[1], "AceFalcon");
		tap(role[4]);
		until("the hall", LoginFlowTest::inHall);
		assertEquals("AceFalcon", LC2Client.gameData.playerData.nickname);
		// Faction 2 follows from the two taps on the faction dialog's areas 7 and 1.
		assertEquals(2, LC2Client.gameData.playerData.faction);
	}
}
