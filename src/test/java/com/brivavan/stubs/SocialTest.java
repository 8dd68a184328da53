/*
 * Checks mail, battle log, chat with favours, profile and inventory by mixing UI taps on the
 * client with direct Game requests. Setup reuses CampaignMissionTest's login and
 * ReturningUserTest's Game, then creates a second commander, bob01, on faction 3 and keeps his
 * player id and secret. bob sends requests as him; mine sends requests stamped with the client's
 * own id and secret, and the client never sees their replies. Screen state is read through field
 * and top, and several tests rely on a fresh commander's starting data, such as a single welcome
 * mail.
 */
package com.brivavan.stubs;

import static com.brivavan.stubs.CampaignMissionTest.field;
import static com.brivavan.stubs.CampaignMissionTest.top;
import static com.brivavan.stubs.GmToolTest.gm;
import static com.brivavan.stubs.LoginFlowTest.areas;
import static com.brivavan.stubs.LoginFlowTest.frames;
import static com.brivavan.stubs.LoginFlowTest.showing;
import static com.brivavan.stubs.LoginFlowTest.tap;
import static com.brivavan.stubs.LoginFlowTest.type;
import static com.brivavan.stubs.LoginFlowTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.util.Callback;
import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.cs.ChatMessageCS;
import com.brivavan.lc2.cmd.cs.FavorAnswerCS;
import com.brivavan.lc2.cmd.cs.FavorAnswerSC;
import com.brivavan.lc2.cmd.cs.MailFetchAllCS;
import com.brivavan.lc2.cmd.cs.MissionFinishCS;
import com.brivavan.lc2.cmd.cs.MissionStartCS;
import com.brivavan.lc2.cmd.cs.PlayerCreateSC;
import com.brivavan.lc2.cmd.cs.SyncChatMessageSC;
import com.brivavan.lc2.util.HttpUtil;
import com.brivavan.littlecommander2.chat.LSDChatMessage;
import com.brivavan.littlecommander2.chat.MessageManager;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LogRecordDetials;
import com.brivavan.littlecommander2.dlc.notification.Dialog_MailDetials;
import com.brivavan.littlecommander2.dlc.notification.Frame_Chat;
import com.brivavan.littlecommander2.dlc.notification.Frame_LogRecord;
import com.brivavan.littlecommander2.dlc.notification.Frame_Mail;
import com.brivavan.littlecommander2.dlc.notification.Frame_Package;
import com.brivavan.littlecommander2.dlc.notification.Frame_SeleCountry;
import com.brivavan.littlecommander2.dlc.notification.Frame_UserInfo;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hall's mail, battle log, chat with its favours, profile and inventory, through the game's
 * own screens against the stand-in; a second commander on the same server, Bob, plays through the
 * stand-in's requests.
 */
public class SocialTest {
	static Game game;
	/**
	 * Bob's player id and secret, stamped onto each of his requests.
	 */
	static int bob, bobSecret;
	static CollisionArea[] hall;

	@BeforeClass
	public static void start() throws Exception {
		CampaignMissionTest.start();
		game = ReturningUserTest.game;
		hall = areas("UI_GameHall", 0, 0);
		PlayerCreateSC created = ReturningUserTest.commander("bob01", "x", "BobTheBuilder", 3);
		bob = created.playerArchive.playerData.playerId;
		bobSecret = created.secret;
		CampaignMissionTest.quietHall();
	}

	@AfterClass
	public static void stop() {
		LoginFlowTest.stop();
	}

	/** a request of Bob's; its reply and the pushes that waited for him */
	static List<Message> bob(com.brivavan.lc2.cmd.ClientMessage req) {
		// Overwrites the identity fields in place, so a request object later passed to mine is
		// stamped again as the client's.
		req.playerId = bob;
		req.secret = bobSecret;
		return game.handle(req);
	}

	/** a request of the user's own, made by the stand-in as if the game had sent it */
	static Message mine(com.brivavan.lc2.cmd.ClientMessage req) {
		req.playerId = LC2Client.gameData.playerData.playerId;
		req.secret = LC2Client.secret;
		// Only the first reply is kept; it goes to the test, not through the client's own
		// handling.
		return game.handle(req).get(0);
	}

	@Test
	public void aMailIsReadItsAttachmentTakenIntoTheInventoryAndTheMailDeleted() throws Exception {
		// a new commander holds module 1 for the guide
		gm("/module 1 0");
		tap(hall[4]);
		until("the mail", () -> top() instanceof Frame_Mail);
		@SuppressWarnings("unchecked")
		ArrayList<MailData> mails = (ArrayList<MailData>) field(top(), "arrayListMailDatas");
		assertEquals("the welcome mail", 1, mails.size());
		// Lets the mail list settle before its area is read; the first row is tapped 80 pixels
		// below the top of area 2.
		frames(120);
		CollisionArea list = ((CollisionArea[]) field(top(), "mailArea"))[2];
		tap(list.centerX(), list.y + 80);
		until("read", () -> top() instanceof Dialog_MailDetials && mails.get(0).status == MailData.STATUS_READ);
		CollisionArea[] mail = (CollisionArea[]) field(top(), "area");
		int crystal = LC2Client.gameData.playerData.crystal;
		tap(mail[7]);
		// The attachment grants 5 of material 1 and 100 crystals; dialog 56 shows them, and the
		// mail moves to the fetched status.
		until("its attachment taken", () -> LC2Client.gameData.getMaterialData(1) != null && showing(56));
		assertEquals(5, LC2Client.gameData.getMaterialData(1).number);
		assertEquals(crystal + 100, LC2Client.gameData.playerData.crystal);
		assertEquals(MailData.STATUS_FETCH, mails.get(0).status);
		tap(areas("UI_GameHall", 23, 0)[16]);
		until("the rewards seen", () -> !showing(56));
		tap(mail[8]);
		// mails is the frame's own list, so the deletion shows up as that list emptying.
		until("deleted", () -> mails.isEmpty() && top() instanceof Frame_Mail);
		tap(((CollisionArea[]) field(top(), "mailArea"))[4]);
		until("back in the hall", () -> top() == null);
		tap(hall[34]);
		until("the inventory", () -> top() instanceof Frame_Package);
		@SuppressWarnings("unchecked")
		ArrayList<BurstData> held = (ArrayList<BurstData>) field(top(), "array");
		// The steel appears as one BurstData: type 4, id 1, count 5.
		assertEquals("the steel in it", 1, held.size());
		assertEquals(4, held.get(0).burshType);
		assertEquals(1, held.get(0).burstId);
		assertEquals(5, held.get(0).burshNum);
		tap(areas("UI_GameHall", 20, 0)[1]);
		until("back in the hall", () -> top() == null);
	}

	@Test
	public void theBattleLogHoldsTheMissionsFoughtAndIsRead() throws Exception {
		// mission 1 won, then lost on Hard, as the battle would send them
		for (byte type = 1; type <= 2; type++) {
			MissionStartCS start = new MissionStartCS();
			start.missionId = 0;
			start.type = type;
			// Sent through mine, so the client receives no reply; missionId 0 is the log's
			// "mission 1".
			mine(start);
			MissionFinishCS finish = new MissionFinishCS();
			finish.missionId = 0;
			finish.status = (byte) (type == 1 ? 1 : 0);
			mine(finish);
		}
		tap(hall[3]);
		until("the battle log", () -> top() instanceof Frame_LogRecord);
		@SuppressWarnings("unchecked")
		ArrayList<DiaryData> log = (ArrayList<DiaryData>) field(top(), "arrayListMailDatas");
		assertEquals(2, log.size());
		assertTrue("the loss, newest first", log.get(0).title.equals("Battle: mission 1") && log.get(0).content.startsWith("Defeat"));
		assertTrue(log.get(1).content.startsWith("Victory"));
		frames(120);
		CollisionArea[] record = (CollisionArea[]) field(top(), "recordArea");
		// Taps the row of the older entry, the victory, which sits at index 1 since the loss is
		// listed first.
		tap(record[2].centerX(), record[2].y + 157 + 78);
		until("the victory read", () -> top() instanceof Dialog_LogRecordDetials && log.get(1).status == DiaryData.STATUS_READ);
		assertEquals(DiaryData.STATUS_RECV, log.get(0).status);
		tap(((CollisionArea[]) field(top(), "area"))[1]);
		until("closed", () -> top() instanceof Frame_LogRecord);
		// a drag from the list let go over "read all" reads nothing
		LoginFlowTest.main.touchDown((int) record[2].centerX(), (int) record[2].y + 157 + 78, 0, 0);
		LoginFlowTest.main.touchUp((int) record[5].centerX(), (int) record[5].centerY(), 0, 0);
		LoginFlowTest.replied("nothing asked");
		assertEquals(DiaryData.STATUS_RECV, log.get(0).status);
		tap(record[5]);
		until("all read", () -> log.get(0).status == DiaryData.STATUS_FETCH);
		tap(record[4]);
		until("back in the hall", () -> top() == null);
	}

	@Test
	public void chatLinesGoBothWaysAndAFavourAskedIsAnswered() throws Exception {
		Frame_Chat chat = Frame_Chat.getInstance();
		tap(hall[39]);
		until("the chat", () -> !chat.finished);
		CollisionArea[] area = (CollisionArea[]) field(chat, "chatArea");
		frames(30);
		int sent = LC2Client.sendTimes;
		tap(area[4]);
		// sendTimes counts chat sends; an unchanged count shows the empty line was dropped before
		// sending.
		assertEquals("an empty line is not sent", sent, LC2Client.sendTimes);
		type(area[0], "Hello Bob");
		tap(area[4]);
		ArrayList<SyncChatMessageSC> heard = new ArrayList<SyncChatMessageSC>();
		// Bob's heartbeats return pushes queued for him; polling continues until a chat sync has
		// arrived.
		until("Bob hears the line", () -> {
			for (Message m : bob(new com.brivavan.lc2.cmd.cs.HeartBeatCS())) {
				if (m instanceof SyncChatMessageSC) {
					heard.add((SyncChatMessageSC) m);
				}
			}
			return !heard.isEmpty();
		});
		assertEquals("Hello Bob", heard.get(0).content);
		assertEquals(LC2Client.gameData.playerData.nickname, heard.get(0).srcName);
		ChatMessageCS line = new ChatMessageCS();
		line.group = 1;
		// Group 1, channel 5 is checked as arriving in the client's world list.
		line.channel = 5;
		line.content = "Hello from Bob";
		bob(line);
		until("and answers", () -> said(MessageManager.getInstance().getWorldMsgArray(), "Hello from Bob") != null);

		// a favour in the faction's chat, as the lab's mission item asks it, given by Bob
		game.archive(bob).playerData.faction = LC2Client.gameData.playerData.faction;
		MailFetchAllCS steel = new MailFetchAllCS();
		// Fetching all Bob's mail gives him his welcome steel, 5 pieces, one of which he then
		// gives.
		bob(steel);
		LC2Client.favorAsk((byte) 4, (short) 1, 2);
		ArrayList<LSDChatMessage> faction = MessageManager.getInstance().getFactionMsgArray();
		// The favour is ready once the faction list has a line with favorMsg set and favorTime has
		// started.
		until("the favour asked", () -> !faction.isEmpty() && faction.get(0).favorMsg != null && LC2Client.gameData.favorTime > 0);
		FavorAnswerCS give = new FavorAnswerCS();
		give.favorId = faction.get(0).favorMsg.key;
		int cash = game.archive(bob).playerData.cash;
		FavorAnswerSC given = (FavorAnswerSC) bob(give).get(0);
		assertEquals(1, given.result);
		assertEquals("one steel less", 4, game.archive(bob).getMaterialData(1).number);
		assertEquals("for the reinforce price", cash + 100, game.archive(bob).playerData.cash);
		until("the asker sees it given", () -> faction.get(0).favorMsg.curNum == 1);
		// mine restamps give with the client's own id, the asker's, so the same favour is refused
		// with the self-forbidden result.
		assertEquals("one can't give to oneself", FavorAnswerSC.ERROR_SELFFORBIDDEN, ((FavorAnswerSC) mine(give)).result);
		tap(1200, 360);
		until("the chat closed", () -> chat.finished);
	}

	static LSDChatMessage said(ArrayList<LSDChatMessage> lines, String content) {
		for (LSDChatMessage m : lines) {
			if (content.equals(m.content)) {
				return m;
			}
		}
		return null;
	}

	@Test
	public void theFactionAndTheAvatarAreChangedAndKept() throws Exception {
		// Sent through mine to grant 500 crystals; the faction change costs 200, leaving 300.
		com.brivavan.lc2.cmd.cs.GmCommandCS gm = new com.brivavan.lc2.cmd.cs.GmCommandCS();
		gm.content = "/crystal 500";
		mine(gm);
		tap(hall[9]);
		until("the profile", () -> top() instanceof Frame_UserInfo);
		CollisionArea[] info = (CollisionArea[]) field(top(), "infoArea");
		tap(info[10]);
		until("the factions", () -> top() instanceof Frame_SeleCountry);
		// Picks a faction other than the current one: 2 if now 1, otherwise 1.
		int to = LC2Client.gameData.playerData.faction == 1 ? 2 : 1;
		CollisionArea[] factions = (CollisionArea[]) field(top(), "reg1Area");
		// Faction buttons are indexed as 5 plus the faction, so faction 2 is area 7; area 1 then
		// confirms the choice.
		tap(factions[5 + to]);
		tap(factions[1]);
		until("asked to confirm", () -> LSDefenseScene.instance.dialog != null);
		frames(20);
		tap(areas("UI_Dialog", 0, 0)[0]);
		until("changed", () -> LC2Client.gameData.playerData.faction == to);
		assertEquals("for 200 crystals", 300, LC2Client.gameData.playerData.crystal);
		until("the profile closed", () -> top() == null);

		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		img.setRGB(3, 3, 0xff8c1a);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		// Replaces the platform handler so that picking an avatar hands back the 8x8 PNG at once.
		LoginFlowTest.main.handler = new LoginFlowTest.Keyboard() {
			@Override
			public void selectAvatar(Callback callback) {
				callback.callback(png.toByteArray());
			}
		};
		tap(hall[9]);
		until("the profile", () -> top() instanceof Frame_UserInfo);
		tap(info[9]);
		// The stored name ends in .jpg although PNG bytes were sent; the download check compares
		// raw bytes, so the file comes back exactly as uploaded.
		until("the picture stored as the avatar", () -> LC2Client.gameData.playerData.avatar.endsWith(".jpg"));
		String avatar = LC2Client.gameData.playerData.avatar;
		assertEquals(avatar, game.archive(LC2Client.gameData.playerData.playerId).playerData.avatar);
		assertArrayEquals("where a new log-in fetches it", png.toByteArray(), HttpUtil.downloadFile(ClientStatics.getDownUrl(LC2Client.gameData.playerData.playerId, avatar)));
		tap(info[12]);
		until("back in the hall", () -> top() == null);
	}
}
