/*
 * Draws one mail row and opens its detail dialog on release. init must run before drawing, because
 * drawItem reads the areas of action 2, frame 1, and the stored MailData. openTween slides the row
 * in vertically. Each draw shows a status marker, the title in two colours, the sender, and the
 * send time shifted by LC2Client.zoneChaTime.
 */
package com.brivavan.littlecommander2.dlc.item;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quart;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_MailDetials;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MailItem extends LC2Item {

	private MailData mailData;
	private CollisionArea[] mailArea;
	private Playerr mail;
	private float pressedY;

	public void init(MailData data, Playerr mail) {
		this.mail = mail;

		mailArea = this.mail.getAction(2).getFrame(1).getReformedCollisionAreas(0, 0);

		mailData = data;

	}

	@Override
	public Tween openTween(int i, float offWidth) {
		// The row starts offWidth away vertically and eases to 0,0 in 1 second. The delay grows
		// with the square root of the index, so rows 1, 4 and 9 wait 0.6, 1.2 and 1.8 s, and later
		// rows arrive closer together.
		this.role.posy = offWidth;
		Tween t = Tween.to(role, 1, 1).target(0, 0).start(tweenManager).ease(Quart.OUT).delay(0.6f * (float) Math.sqrt(i));
		return t;
	}

	@Override
	public void drawItem(Graphics g, float posx, float posy) {
		super.drawItem(g, posx, posy);
		float sx = posx + role.posx;
		float sy = posy + role.posy;

		// Status 1 uses marker frame 4 and any other status uses frame 5, always over background
		// frame 1.
		if (mailData.status == 1) {
			mail.getAction(2).getFrame(1).paintFrame(g, sx , sy);
			mail.getAction(2).getFrame(4).paintFrame(g, sx + mailArea[4].centerX(), sy + mailArea[4].centerY());
		} else {
			mail.getAction(2).getFrame(1).paintFrame(g, sx , sy);
			mail.getAction(2).getFrame(5).paintFrame(g, sx + mailArea[4].centerX(), sy + mailArea[4].centerY());
		}
		
		LSDefenseGame.instance.font.setSize(25);
		// The title is drawn at size 25 with a two-entry colour array, while sender and time below
		// use size 22 with single-colour bordered text.
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.title + Lan.m + mailData.title, sx + mailArea[0].x, sy
				+ mailArea[0].centerY(), Graphics.VCENTER | Graphics.LEFT, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 1,true);
		
		LSDefenseGame.instance.font.setSize(22);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.from + Lan.m + mailData.srcName, sx + mailArea[1].x, sy
				+ mailArea[1].centerY(), Graphics.VCENTER | Graphics.LEFT, 0x333333, 0xe5e5e5, 3);
		
		// The send time is shifted by the client's zone offset and then formatted in the device's
		// default time zone.
		Date d = new Date(mailData.sendTime + LC2Client.zoneChaTime);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getDefault());
		String myDate = formatter.format(d);
		
		LSDefenseGame.instance.font.setSize(22);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.time + Lan.m + myDate, sx + mailArea[2].x, sy
				+ mailArea[2].centerY(), Graphics.VCENTER | Graphics.LEFT,  0x333333, 0xe5e5e5, 3);
	
		
	}

	@Override
	public void pointerPressed(float x, float y) {
		pressedY = y;

		super.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, boolean inRect) {
		// The detail dialog is queued first, and a status 1 mail is then reported read to the
		// server; the local status is not changed here.
		NotifyManager.getInstance().addNotifycation(new Dialog_MailDetials(mailData, mail));
		
		if (mailData.status == 1) {
			LC2Client.mail_readMail(mailData.id);
		}
	}

}
