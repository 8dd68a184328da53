/*
 * Checks that the mail detail panel sends the right requests. Taking an attachment sends a mail
 * fetch with the mail's id. Once the mail is taken, the take button sends nothing and delete sends
 * a mail delete with that id. The test starts the game headless, points the client at a loopback
 * server socket, opens a mail's details through MailItem and taps the panel's areas. receive()
 * accepts one connection and decodes the request as the server would; it blocks on accept, so each
 * tap that should send must come before it.
 */
package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.HeadlessGdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.cmd.ProtocalNo;
import com.brivavan.lc2.cmd.cs.MailDeleteCS;
import com.brivavan.lc2.cmd.cs.MailFetchCS;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.lc2.statics.Statics;
import com.brivavan.lc2.util.DESUtils;
import com.brivavan.lc2.util.GZipUtils;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.item.MailItem;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class MailDetailsTest {

	/** One request as the game server gets it: a length, then gzip of DES of type and body. */
	static ClientMessage receive(ServerSocket server) throws Exception {
		// One connection per request; the socket is closed after a single message.
		try (Socket s = server.accept()) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] frame = in.readNBytes(in.readInt());
			// Decompressed first and then decrypted, the reverse of how the frame was built.
			DataInputStream body = new DataInputStream(new ByteArrayInputStream(DESUtils.decrypt(GZipUtils.decompress(frame), Statics.desKey)));
			short type = body.readShort();
			// Only the two expected request types are told apart. Any other type becomes a
			// MailDeleteCS whose procotal then fails the assert.
			ClientMessage msg = type == ProtocalNo.PN_CS_MAILFETCH ? new MailFetchCS() : new MailDeleteCS();
			assertEquals(msg.procotal, type);
			msg.read(body);
			return msg;
		}
	}

	static void tap(Notification n, CollisionArea a) {
		// Press and release at the same point, the area's centre, in HUD coordinates.
		n.HUDPointerPressed(a.centerX(), a.centerY(), 0);
		n.HUDPointerReleased(a.centerX(), a.centerY(), 0);
	}

	@Test
	public void takeAndDeleteSendTheMailsId() throws Exception {
		HeadlessGdx.start();
		ILSDefenseHandlerAdapter handler = new ILSDefenseHandlerAdapter();
		LSDefenseMain main = new LSDefenseMain(handler, handler);
		main.create();
		// past the logo, which starts the sounds
		for (int i = 0; i < 5; i++) {
			main.render();
		}
		// Port 0 lets the system pick a free port; the socket listens on loopback only.
		try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			ClientHelper.setGameServerIP("127.0.0.1", server.getLocalPort());
			MailData mail = new MailData();
			mail.id = 77;
			mail.title = "Supplies";
			mail.attachment = "1_1_100";
			// Read but not yet taken, so tapping take on the panel sends a fetch.
			mail.status = MailData.STATUS_READ;
			Playerr hall = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
			MailItem item = new MailItem();
			item.init(mail, hall);
			item.pointerReleased(0, 0, true);
			Notification details = NotifyManager.getInstance().getNotifycation(47);
			// These hit areas are the panel's taps, placed around the HUD centre: area 7 takes and
			// area 8 deletes.
			CollisionArea[] area = hall.getAction(2).getFrame(11).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

			tap(details, area[7]);
			MailFetchCS take = (MailFetchCS) receive(server);
			assertEquals(1, take.mailIdList.size());
			assertEquals(77L, (long) take.mailIdList.get(0));

			// Once the mail is taken, a tap on area 7 sends nothing, so the next connection the
			// server accepts is the delete.
			mail.status = MailData.STATUS_FETCH;
			tap(details, area[7]);
			tap(details, area[8]);
			ClientMessage delete = receive(server);
			assertTrue("a taken mail offers nothing to take", delete instanceof MailDeleteCS);
			assertEquals(77L, ((MailDeleteCS) delete).mailId);
		}
	}
}
