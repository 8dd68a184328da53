/*
 * Checks that server replies and saved archives survive being written and read back. A reply is
 * framed as gzip of a protocol number and a body, as built by reply and unpacked by open. The
 * tests cover the player-enter reply with a full PlayerArchive, the compressed archive blob, and
 * SerializableBean fields held in AntiCrackNum wrappers. The sample archive uses a non-ASCII
 * nickname, -1 slots, a long timestamp and a negative module id, so each of these encodings is
 * exercised.
 */
package com.brivavan.lc2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.ProtocalNo;
import com.brivavan.lc2.cmd.cs.PlayerEnterSC;
import com.brivavan.lc2.util.AntiCrackNum;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.lc2.util.AntiCrackNumL;
import com.brivavan.lc2.util.DataUtil;
import com.brivavan.lc2.util.GZipUtils;
import com.brivavan.lc2.util.SerializableBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import org.junit.Test;

public class ArchiveReplyTest {

	/** A reply as the server sends it: gzip of the type and the body. */
	static byte[] reply(Message msg) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bout);
		dos.writeShort(msg.procotal);
		// The body follows the two-byte type with nothing in between, which is how open reads it
		// back.
		msg.write(dos);
		return GZipUtils.compress(bout.toByteArray());
	}

	/** Read as MessageProcessor does: gunzip, the type, then the body. */
	static DataInputStream open(byte[] bytes, short type) throws Exception {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(GZipUtils.decompress(bytes)));
		// The type must match before the body is read, so a reply for the wrong protocol fails
		// here.
		assertEquals(type, dis.readShort());
		return dis;
	}

	static PlayerArchive archive() {
		PlayerArchive pa = new PlayerArchive();
		pa.playerData.playerId = 10000001;
		pa.playerData.nickname = "指挥官Ace";
		pa.playerData.crystal = 250;
		pa.playerData.cash = 12345;
		// Six tower slots where -1 marks an empty one; the array must come back with the same
		// length and values.
		pa.towerConfig = new short[] { 3, 1, -1, -1, -1, -1 };
		TowerData tower = new TowerData();
		tower.id = 3;
		tower.level = 2;
		tower.building = true;
		tower.startBuildTime = 1700000000123L;
		tower.modules = new short[] { 5, -1, -1, 7 };
		pa.towerDataList.add(tower);
		MissionData mission = new MissionData();
		mission.id = 1;
		mission.status = 2;
		// Medals as raw bytes, one per entry, compared element by element on the way back.
		mission.medals = new byte[] { 1, 0, 1, 0, 0, 1 };
		pa.missionDataList.add(mission);
		return pa;
	}

	static void assertSameArchive(PlayerArchive got) {
		assertEquals(10000001, got.playerData.playerId);
		assertEquals("指挥官Ace", got.playerData.nickname);
		assertEquals(250, got.getCrystal());
		assertEquals(12345, got.getCash());
		assertArrayEquals(new short[] { 3, 1, -1, -1, -1, -1 }, got.getAllTowerConfig());
		assertEquals(1, got.towerDataList.size());
		TowerData tower = got.towerDataList.get(0);
		assertEquals(2, tower.level);
		assertTrue(tower.building);
		assertEquals(1700000000123L, tower.startBuildTime);
		assertArrayEquals(new short[] { 5, -1, -1, 7 }, tower.modules);
		assertArrayEquals(new byte[] { 1, 0, 1, 0, 0, 1 }, got.missionDataList.get(0).medals);
	}

	@Test
	public void enterReplyCarriesTheWholeArchive() throws Exception {
		PlayerEnterSC sent = new PlayerEnterSC();
		sent.result = 1;
		sent.timezone = "Asia/Shanghai";
		sent.serverTime = 1700000005000L;
		sent.secret = 424242;
		sent.playerArchive = archive();
		sent.avatarDownloadUrlFormat = "http://127.0.0.1/avatar/%d/%s";

		PlayerEnterSC got = new PlayerEnterSC();
		// A reply is built from sent and read into a fresh object, so every field checked comes
		// from the stream.
		got.read(open(reply(sent), ProtocalNo.PN_CS_PLAYERENTER));
		assertEquals(1, got.result);
		assertEquals("Asia/Shanghai", got.timezone);
		assertEquals(1700000005000L, got.serverTime);
		assertEquals(424242, got.secret);
		assertEquals("http://127.0.0.1/avatar/%d/%s", got.avatarDownloadUrlFormat);
		assertSameArchive(got.playerArchive);

		// a field left unset is left out, and the ones after it arrive whole
		sent.timezone = null;
		got = new PlayerEnterSC();
		got.read(open(reply(sent), ProtocalNo.PN_CS_PLAYERENTER));
		// With timezone unset, the fields after it, secret and the whole archive, must still be
		// read correctly.
		assertEquals(424242, got.secret);
		assertSameArchive(got.playerArchive);
	}

	@Test
	public void archiveBlobRoundTrips() throws Exception {
		// The blob is compressed, so cutting it short is done on the decompressed bytes, which are
		// then compressed again.
		byte[] blob = DataUtil.serializePlayerArchive(archive());
		assertSameArchive(DataUtil.deserializePlayerArchive(blob));
		// a blob cut short is refused, not read in part
		byte[] raw = GZipUtils.decompress(blob);
		// Half the raw bytes give null rather than an archive filled in part.
		assertNull(DataUtil.deserializePlayerArchive(GZipUtils.compress(java.util.Arrays.copyOf(raw, raw.length / 2))));
	}

	/**
	 * A bean mixing a plain string with masked int, float and long values, an array and a list, so
	 * each kind goes through reflection-based writing.
	 */
	public static class Masked extends SerializableBean {
		public String name;
		public AntiCrackNum score = new AntiCrackNum();
		public AntiCrackNumF money = new AntiCrackNumF();
		public AntiCrackNumL time = new AntiCrackNumL();
		public AntiCrackNum[] lives = new AntiCrackNum[0];
		public ArrayList<AntiCrackNumF> rates = new ArrayList<AntiCrackNumF>();
	}

	@Test
	public void maskedNumbersTravelAsTheirValues() throws Exception {
		Masked sent = new Masked();
		sent.score.setValue(90);
		// 90 plus 10 and 50.5 minus 20 check that the values sent are the results of the
		// arithmetic, 100 and 30.5.
		sent.score.addValue(10);
		sent.money.setValue(50.5f);
		sent.money.subValue(20);
		// 1L << 40 does not fit in an int, so it checks that the long wrapper keeps all 64 bits.
		sent.time = new AntiCrackNumL(1L << 40);
		sent.lives = new AntiCrackNum[] { new AntiCrackNum(3), new AntiCrackNum(-7) };
		sent.rates.add(new AntiCrackNumF(0.25f));
		sent.name = "Ace";

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		sent.write(new DataOutputStream(bout));
		Masked got = new Masked();
		got.read(new DataInputStream(new ByteArrayInputStream(bout.toByteArray())));
		assertEquals(100, got.score.getValue());
		assertEquals(30.5f, got.money.getValue(), 0f);
		// getIntValue drops the fraction of 30.5, giving 30.
		assertEquals(30, got.money.getIntValue());
		assertEquals(1L << 40, got.time.getValue());
		assertEquals(2, got.lives.length);
		assertEquals(-7, got.lives[1].getValue());
		assertEquals(0.25f, got.rates.get(0).getValue(), 0f);

		// The second round trip uses serialize and deserialize on the same bean and also checks
		// the name.
		bout.reset();
		sent.serialize(new DataOutputStream(bout));
		got = new Masked();
		got.deserialize(new DataInputStream(new ByteArrayInputStream(bout.toByteArray())));
		assertEquals(100, got.score.getValue());
		assertEquals(30.5f, got.money.getValue(), 0f);
		assertEquals(-7, got.lives[1].getValue());
		assertEquals("Ace", got.name);
		assertEquals(0.25f, got.rates.get(0).getValue(), 0f);
	}
}
