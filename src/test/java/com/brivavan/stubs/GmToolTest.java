/*
 * Drives the GM command path end to end from a logged-in client. `send` builds a `GmCommandCS`
 * stamped with the logged-in player's id and secret. `gm` sends it and then renders frames until
 * `LC2Client.gameData` points to a different archive object. The tests rely on that reply
 * replacing the whole archive, so a command that brings no archive makes `gm` fail on its wait.
 * Setup and teardown reuse the campaign test's start and the login test's server stop, so every
 * test here runs against that one shared session.
 */
package com.brivavan.stubs;

import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.cs.GmCommandCS;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastNotification;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.lan.Lan;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The GM tool's commands, sent the way its window sends them, change the player's archive in the
 * stand-in server and in the game.
 */
public class GmToolTest {
	@BeforeClass
	public static void start() throws Exception {
		CampaignMissionTest.start();
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	/** sends a command as the tool's window does */
	static void send(String content) {
		GmCommandCS cmdCs = new GmCommandCS();
		cmdCs.content = content;
		// The id and secret are read at call time, so a command can only be sent after login has
		// filled `gameData` and `secret`.
		cmdCs.playerId = LC2Client.gameData.playerData.playerId;
		cmdCs.secret = LC2Client.secret;
		LC2Client.sendRequest(cmdCs, true);
	}

	/** sends a command and waits for the archive it brings */
	static void gm(String content) throws Exception {
		PlayerArchive before = LC2Client.gameData;
		send(content);
		// The comparison is by reference: a reply that changed fields inside the same archive
		// object would not end this wait.
		until("the archive after " + content, () -> LC2Client.gameData != before);
	}

	@Test
	public void eachRowChangesWhatThePlayerHolds() throws Exception {
		// The rows run in order, each waiting for its own archive. The asserts after the loop
		// therefore see all ten changes together, and a later row sees the earlier ones already
		// applied.
		for (String row : new String[] { "/cash 5000", "/crystal 777", "/energy 55", "/tactic 9", "/commander 2 1", "/tower 3 2",
				"/blueprint 20 7", "/material 5 3", "/module 61 2", "/mission 4 1" }) {
			gm(row);
		}
		PlayerArchive pa = LC2Client.gameData;
		assertEquals(5000, pa.playerData.cash);
		assertEquals(777, pa.playerData.crystal);
		assertEquals(55, pa.energy);
		assertEquals(9, pa.tacticPoint);
		assertEquals(1, pa.getCommanderData(2).level);
		assertEquals(2, pa.getTowerData(3).level);
		assertEquals(7, pa.getBlueprintData(20).number);
		assertEquals(3, pa.getMaterialData(5).number);
		assertEquals(2, pa.getModuleData(61).number);
		assertEquals(1, pa.getMissionData(4).status);
		assertTrue("mission 5 cleared opens the arena", ClientStatics.ladderOpening);
		gm("/tower 3 0");
		// A count of 0 removes the tower entirely instead of keeping an entry at level 0, so the
		// lookup returns null.
		assertNull("a tower set to 0 is taken away", LC2Client.gameData.getTowerData(3));
	}

	@Test
	public void anUnknownCommandIsRefusedWithTheClientsMessage() throws Exception {
		// The reference is kept to prove that the refusal brought no new archive; only the toast
		// with `Lan.printnoPremision` answers the unknown command.
		PlayerArchive before = LC2Client.gameData;
		send("/fly 1");
		until("the client says it is not allowed", () -> NotifyManager.getInstance().notifications.stream()
				.anyMatch(n -> n instanceof ToastNotification && Lan.printnoPremision.equals(((ToastNotification) n).info)));
		assertTrue("the archive stays", LC2Client.gameData == before);
	}
}
