/*
 * Shows one mail in a dialog and turns taps on its buttons into client requests. The constructor
 * takes the panel sprite, whose action 2 frame 11 gives both the panel and its hit areas, and
 * parses the attachment string once. paint draws the panel, the texts, the attachment icons and
 * the buttons, shifting each by offsetY. A press marks the button under the finger in selectButID
 * and plays the click, and a release acts only on that same button. canTake is shared by paint,
 * press and release, so the take button is hidden and inert together.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.helper.ResourceHelper;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Shows one mail (title, sender, time, content, attachments) with a close button at area[1], a
 * take button at area[7] while the attachments are not yet taken, and a delete button at
 * area[8]. Deleting closes it once the server confirms (notification 47).
 */
public class Dialog_MailDetials extends Notification {

	private MailData mailData;
	private Playerr player;
	private CollisionArea[] area;
	private Playerr iconPlayer;
	private ArrayList<ResourceBean> attachments;

	public Dialog_MailDetials(MailData mailData, Playerr player) {
		super(-1, 47);
		this.mailData = mailData;
		animationOn = false;
		this.player = player;
		// Hit areas come from frame 11 of action 2 centred on the HUD; indices 0 to 8 are used.
		area = player.getAction(2).getFrame(11).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		// Parsed once here, but canTake reads mailData.status on every call, so a later change of
		// status is seen without rebuilding this list.
		attachments = ResourceHelper.parseResource(mailData.attachment);
	}

	/**
	 * False for a mail without attachments or one already fetched; in both cases the take button
	 * is neither drawn nor pressable.
	 */
	private boolean canTake() {
		return !attachments.isEmpty() && mailData.status != MailData.STATUS_FETCH;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// Once the dialog is finished, only the superclass's drawing is left.
		if (finished) return;
		// Every element adds offsetY to its y, so the whole panel moves together when the dialog's
		// offset changes.
		player.getAction(2).getFrame(11).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
		// A held button is drawn at 0.95 scale as the pressed look.
		player.getAction(2).getFrame(6).paintFrame(g, area[1], 0, offsetY, selectButID == 1 ? 0.95f : 1);
		LSDefenseGame.instance.font.setSize(31);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.mail, area[0].centerX(), area[0].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);

		LSDefenseGame.instance.font.setSize(25);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.title + Lan.m + mailData.title, area[2].x, area[2].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xfc6b00, 3);
		LSDefenseGame.instance.font.setSize(22);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.from + Lan.m + mailData.srcName, area[3].x, area[3].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);
		// As in the mail list, the send time is shifted by zoneChaTime and shown in the device's zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getDefault());
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.time + Lan.m + formatter.format(new Date(mailData.sendTime + LC2Client.zoneChaTime)), area[4].x,
				area[4].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);

		g.setColor(0x03e9fc);
		LSDefenseGame.instance.font.drawStringMultiWithColor(g, mailData.content, area[5].x, area[5].y + offsetY, Graphics.LEFT | Graphics.TOP, area[5].width, 30);
		// Restores opaque white after the content's text colour, so that colour is not carried on
		// to the icons and buttons drawn after it.
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		// Attachments sit side by side along area[6], one icon each.
		for (int i = 0; i < attachments.size(); i++) {
			ResourceBean rb = attachments.get(i);
			// Icons are 90 px apart from 50 px into area[6], at 0.6 scale: the first at x+50, the
			// second at x+140, the third at x+230. The y offset goes in as its own argument rather
			// than being added here.
			TypePainter.drawTypeItem(g, 0.6f, iconPlayer, rb.type, rb.id, rb.number, area[6].x + 50 + i * 90, area[6].centerY(), 0, 0, offsetY, (byte) 0);
		}
		LSDefenseGame.instance.font.setSize(23);
		if (canTake()) {
			player.getAction(2).getFrame(10).paintFrame(g, area[7], 0, offsetY, selectButID == 7 ? 0.95f : 1);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.receive, area[7].centerX(), area[7].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600,
					Statics.colorRGBA, 1, true);
		}
		player.getAction(2).getFrame(10).paintFrame(g, area[8], 0, offsetY, selectButID == 8 ? 0.95f : 1);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.delete, area[8].centerX(), area[8].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600,
				Statics.colorRGBA, 1, true);
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		// The superclass sees the press first. The result is always true, so the touch is taken
		// even outside every button.
		super.HUDPointerPressed(x, y, pointer);
		if (area[1].contains(x, y)) {
			selectButID = 1;
			BaseLayer.playBtn();
		} else if (canTake() && area[7].contains(x, y)) {
			selectButID = 7;
			BaseLayer.playBtn();
		} else if (area[8].contains(x, y)) {
			selectButID = 8;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// An action needs the release inside the same button that was pressed; pressing one button
		// and releasing on another does nothing.
		if (area[1].contains(x, y) && selectButID == 1) {
			closeNotify();
		} else if (area[7].contains(x, y) && selectButID == 7 && canTake()) {
			ArrayList<Long> ids = new ArrayList<Long>();
			ids.add(mailData.id);
			// Only this mail's id is sent; nothing local changes here.
			LC2Client.mail_receiveAttachment(ids);
		} else if (area[8].contains(x, y) && selectButID == 8) {
			// Only the request is sent; the dialog stays open for now.
			LC2Client.mail_delect(mailData.id);
		}
		// The superclass handles the release last, after any action above, and its answer is
		// returned.
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		// The null check and reset make a second clear do nothing.
		if (iconPlayer != null) {
			iconPlayer.clear();
			iconPlayer = null;
		}
	}
}
