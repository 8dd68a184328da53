/*
 * Shows one diary record in a modal notification. The constructor takes layout rectangles from one
 * sprite frame, and paint draws at those rectangles, shifted by offsetY: the frame, a close
 * button, the record's title, its formatted timestamp, the remaining validity and the wrapped
 * content. Pressing inside the close rectangle arms it by setting selectButID to 1. Releasing
 * inside it closes the notification, so both the press and the release must land on the button.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Dialog_LogRecordDetials extends Notification {

    private DiaryData       diaryData;
    private Playerr         player;
    private CollisionArea[] area;

    private Playerr         iconPlayer;

    public Dialog_LogRecordDetials(DiaryData diaryData, Playerr player) {
        super(-1, 51);
        this.diaryData = diaryData;
        animationOn = false;
        this.player = player;
        // Rectangles are indexed as used below: 0 heading, 1 close button, 2 and 3 labels, 4
        // title, 5 time, 6 validity, 7 content. They are laid out around the HUD centre once and
        // never recomputed, so this frame must supply at least eight areas.
        area = player.getAction(19).getFrame(9).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        super.paint(g, offx, offy);
        if (finished) return;
        player.getAction(19).getFrame(9).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
        // The armed close button is drawn at 0.95 scale to look pressed; otherwise it is drawn at
        // full size.
        if (selectButID == 1) player.getAction(19).getFrame(6).paintFrame(g, area[1].centerX(), area[1].centerY() + offsetY, 0.95f);
        else
            player.getAction(19).getFrame(6).paintFrame(g, area[1].centerX(), area[1].centerY() + offsetY);
        LSDefenseGame.instance.font.setSize(31);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.logRecord, area[0].centerX(), area[0].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
        
        LSDefenseGame.instance.font.setSize(25);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.title+"：", area[2].x, area[2].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0x03e9fc, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.time+"：", area[3].x, area[3].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0x03e9fc, 3);
        
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, diaryData.title, area[4].x, area[4].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xfc6b00, 3);
        
        // The stored time is shifted by LC2Client.zoneChaTime before formatting. The same shift is
        // applied to serverTime when computing remainTime, so the shown time and the remaining
        // time agree.
        Date currentTime = new Date(diaryData.time + LC2Client.zoneChaTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getDefault());
        String dateString = formatter.format(currentTime);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, dateString + "", area[5].x, area[5].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xfc6b00, 3);
        
        // records stay valid for seven days (in milliseconds)
        long remainTime = 604800000L-((LC2Client.serverTime + LC2Client.zoneChaTime)-diaryData.time);
        // Worked example: a record stamped two days before the shifted server time gives 604800000
        // - 172800000 = 432000000 ms. That value is split into a day count and an hour count and
        // right-aligned to area 6.
        LSDefenseGame.instance.font.drawString(g, Lan.validTime+"："+Tool.mmToDay(remainTime)+Lan.day+Tool.mmToTimeHH(remainTime)+Lan.hour, area[6].right(), area[6].centerY()+offsetY, Graphics.RIGHT|Graphics.VCENTER,0xffffff);
        
        g.setColor(0x03e9fc);
        // The colour set just before drives the content text, which wraps inside area 7's width
        // and starts 20 pixels below that area's top.
        LSDefenseGame.instance.font.drawStringMultiWithColor(g, diaryData.content, area[7].x, area[7].y + offsetY + 20, Graphics.LEFT|Graphics.TOP, area[7].width, 30);
        
        // Resets the graphics colour to opaque white so later painters do not inherit the content
        // colour.
        g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public boolean HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        if (area[1].contains(x, y)) {
            selectButID = 1;
            BaseLayer.playBtn();
        }
        return true;
    }

    @Override
    public boolean HUDPointerReleased(float x, float y, int pointer) {
        if (area[1].contains(x, y)) {
            if (selectButID == 1) {
                closeNotify();
            }
        }
        // Base release handling runs after the close check, whether or not the button fired.
        return super.HUDPointerReleased(x, y, pointer);
    }

    /**
     * No cleanup is done here; neither sprite player is cleared when the dialog is cleared.
     */
    @Override
    public void clear() {
    }
}
