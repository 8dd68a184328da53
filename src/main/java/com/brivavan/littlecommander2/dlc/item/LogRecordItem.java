/*
 * Draws one diary record row and opens its detail dialog on release. init must run before the
 * first drawItem, because drawing reads the areas of action 19, frame 1, and the DiaryData stored
 * there. Each draw shows a status marker, the title, the record time shifted by
 * LC2Client.zoneChaTime, and the time left before the record expires.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LogRecordDetials;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LogRecordItem extends LC2Item {

	private Playerr recordPlayer;
	private CollisionArea[] recordArea;
	private DiaryData diaryData;
	private float pressedY;

	public void init(DiaryData diaryData, Playerr recordPlayer) {
		this.recordPlayer = recordPlayer;

		recordArea = this.recordPlayer.getAction(19).getFrame(1).getReformedCollisionAreas(0, 0);

		this.diaryData = diaryData;

	}

	@Override
	public void drawItem(Graphics g, float posx, float posy) {
		super.drawItem(g, posx, posy);
		float sx = posx + role.posx;
		float sy = posy + role.posy;

		// Status 1 picks marker frame 4 and any other status picks frame 5; background frame 1 is
		// drawn in both cases.
		if (diaryData.status == 1) {
			recordPlayer.getAction(19).getFrame(1).paintFrame(g, sx , sy);
			recordPlayer.getAction(19).getFrame(4).paintFrame(g, sx + recordArea[4].centerX(), sy + recordArea[4].centerY());
		} else {
			recordPlayer.getAction(19).getFrame(1).paintFrame(g, sx , sy);
			recordPlayer.getAction(19).getFrame(5).paintFrame(g, sx + recordArea[4].centerX(), sy + recordArea[4].centerY());
		}
		
		LSDefenseGame.instance.font.setSize(25);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.title + Lan.m + diaryData.title, sx + recordArea[0].x, sy
				+ recordArea[0].centerY(), Graphics.VCENTER | Graphics.LEFT, 0x074e50, 0x14d5dc, 3);
		
		LSDefenseGame.instance.font.setSize(25);
		// The record time is shifted by the client's zone offset and then formatted in the
		// device's default time zone.
		Date d = new Date(diaryData.time + LC2Client.zoneChaTime);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getDefault());
		String myDate = formatter.format(d);

		LSDefenseGame.instance.font.drawString(g, Lan.time + Lan.m + myDate, sx + recordArea[1].x, sy
				+ recordArea[1].centerY(), Graphics.VCENTER | Graphics.LEFT, 0xffffff);

		// records stay valid for seven days (in milliseconds)
		long validTime = 604800000L - (LC2Client.serverTime + LC2Client.zoneChaTime - diaryData.time);
		
		// The remaining time is the seven days minus the age taken against serverTime plus the
		// zone offset, so a record two days old leaves 432000000 ms, which is printed with the
		// Tool helpers as a day part and an hour part.
		LSDefenseGame.instance.font.drawString(g, Lan.validTime + Lan.m + Tool.mmToDay(validTime) + Lan.day + Tool.mmToTimeHH(validTime) + Lan.hour,
				sx + recordArea[3].right(), sy + recordArea[3].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xffffff);
		
	}

	@Override
	public void pointerPressed(float x, float y) {
		pressedY = y;

		super.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, boolean inRect) {
		// Only a status 1 record reports the read to the server before its dialog opens; the local
		// status is not changed here, and the superclass handler is not called.
		if (diaryData.status == 1) {
			LC2Client.logRecord_Read(diaryData.id);
		}
		NotifyManager.getInstance().addNotifycation(new Dialog_LogRecordDetials(diaryData, recordPlayer));

	}

}
