/*
 * Represents one chat entry, either plain text or a gift request parsed from the content by
 * FavorMsg.parseFavor, and measures its text ahead of time so the chat list can size and draw it.
 * The constructor parses the content, computes the VIP level, then runs defalut or tranlate, which
 * wrap the text (or its translation) for three layouts: the full chat panel, the compact panel and
 * a one-line tip. drawItem, drawSmallItem and drawTip render those layouts from the cached lines
 * and heights, and pointerPressed and pointerReleased handle the send button on another player's
 * gift request. All measuring and drawing share the single font object on LSDefenseGame.instance,
 * so each step sets the font size it needs before using it.
 */
package com.brivavan.littlecommander2.chat;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.bean.FavorMsg;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Frame_Chat;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2ChatItem;

import java.util.ArrayList;

import zxd.util.TranslateUtil;

public class LSDChatMessage extends LC2ChatItem {
    /**
     * Line height and wrapped lines for the full layout, filled by initFontValue; strList stays
     * null until then, and drawItem checks for that.
     */
    private int fontHeight;
    private ArrayList<String> strList;
    public int srcId = 0;
    public String srcName = "";
    public int totalPaidCrystal = 0;
    public byte group = 0;
    public byte channel = 0;
    public String content = "";
    /**
     * Null until a translation arrives; once it is set, tranlate reuses it instead of requesting
     * it again.
     */
    public String tranlateContent = null;
    public int vipLv = 0;
    private int fontSize = 18;
    /**
     * Bubble width of the full layout. initFontValue wraps at this width minus the font size,
     * which is 296 px at size 18, and drawItem sizes and places the bubble from the same 314.
     */
    private final int cotentWidth = 314;
    private int smallFontHeight;
    private ArrayList<String> smallStrList;
    public int smallContentHeight;
    private int smallFontSize = 15;
    /**
     * The compact layout wraps at this width minus 10, which is 270 px.
     */
    private final int smallcotentWidth = 280;
    public int tipFontSize = 20;
    /**
     * Set by initTipFontValue from the content measured at tipFontSize. tipDrawX is reset to the
     * screen width on every call, so drawTip starts the text at the right edge of the screen.
     */
    public int tipWidth = 0;
    public int tipDrawX = 0;

    public boolean isAddMessage = false;

    /**
     * Hit box of the gift send button, relative to the item. drawItem paints the button at its
     * centre, and both pointer handlers test it with y shifted by 10.
     */
    CollisionArea area = new CollisionArea(115, 40, 90, 40);

    public FavorMsg favorMsg;

    /**
     * favorMsg is parsed before any layout call because defalut and tranlate both branch on it.
     * vipLv is derived from the paid crystal total, and Statics.isTrans decides whether the
     * translated path is used.
     */
    public LSDChatMessage(int srcId, String strName, int totlePaidCrystal, byte group, byte channel, String content) {
        super();
        favorMsg = isFavorMsg(content);
        this.srcId = srcId;
        srcName = strName;
        totalPaidCrystal = totlePaidCrystal;
        this.group = group;
        this.channel = channel;
        this.content = content;
        this.vipLv = VipHandler.getVipLevel(totalPaidCrystal);
        if (Statics.isTrans) {
            tranlate();
        } else {
            defalut();
        }
    }

    /**
     * Lays out the original content. Gift requests get fixed heights (130 for the full layout, 120
     * for the compact one) instead of measured text. For plain messages, channels 2 and 1 replace
     * the sender name with the localized system labels before the text is measured.
     */
    public void defalut() {
        if (favorMsg != null) {
            contentHeight = 130;
            smallFontHeight = 20;
            smallContentHeight = 120;
        } else {
            if (channel == 2) {
                srcName = Lan.systemTip;
            } else if (channel == 1) {
                srcName = Lan.systemMsg;
            }
            initFontValue(this.content);
            initSmallFontValue(this.content);
            initTipFontValue(this.content);
        }
    }


    /**
     * Works like defalut but lays out a translation into the language picked by Sys.lan: 1 gives
     * zh-CN, 2 gives zh-TW and any other value gives en.
     */
    public void tranlate() {
        if (favorMsg != null) {
            contentHeight = 130;
            smallFontHeight = 20;
            smallContentHeight = 120;
        } else {
            if (channel == 2) {
                srcName = Lan.systemTip;
            } else if (channel == 1) {
                srcName = Lan.systemMsg;
            }
            String targetLan = "";
            if (Sys.lan == 1) {
                targetLan = "zh-CN";
            } else if (Sys.lan == 2) {
                targetLan = "zh-TW";
            } else {
                targetLan = "en";
            }

            // The first call sends the request. The callback hands its work to
            // Gdx.app.postRunnable, so the fields and the shared font are changed on the rendering
            // thread. Until that runs, strList is null and drawItem draws only the title row.
            if (tranlateContent == null) {
                TranslateUtil.translate(content, targetLan, new Callback() {
                    @Override
                    public void callback(Object obj) {
                        String objS = (String) obj;
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                tranlateContent = objS;
                                initFontValue(tranlateContent);
                                // An empty translation still runs initFontValue, but it skips the
                                // compact and tip layouts and does not flag the chat frame.
                                if (tranlateContent.length() > 0) {
                                    initSmallFontValue(tranlateContent);
                                    initTipFontValue(tranlateContent);
                                    // The chat frame is flagged only after all the new layout
                                    // values are in place.
                                    Frame_Chat.getInstance().setNewMessage();

                                }
                            }
                        });
                    }
                });
            } else {
                if (tranlateContent.length() > 0) {
                    initFontValue(tranlateContent);
                    initSmallFontValue(tranlateContent);
                    initTipFontValue(tranlateContent);
                }
            }
        }
    }

    /**
     * Sets the shared font to 18 before reading its height, wraps the text, and derives the bubble
     * height as line count times line height plus 50. For example, 3 lines at a height of 20 give
     * 110.
     */
    private void initFontValue(String content) {
        LSDefenseGame.instance.font.setSize(fontSize);
        fontHeight = (int) LSDefenseGame.instance.font.getHeight();
        strList = LSDefenseGame.instance.font.cutLine(content, cotentWidth - fontSize, false);
        contentHeight = (int) (strList.size() * LSDefenseGame.instance.font.getHeight()) + 50;
    }

    /**
     * Compact counterpart of initFontValue: size 15, wrapping at 270, and a height of lines times
     * line height plus 30. For example, 2 lines at a height of 17 give 64.
     */
    private void initSmallFontValue(String content) {
        LSDefenseGame.instance.font.setSize(smallFontSize);
        smallFontHeight = (int) LSDefenseGame.instance.font.getHeight();
        smallStrList = LSDefenseGame.instance.font.cutLine(content, smallcotentWidth - 10, false);
        smallContentHeight = (int) (smallStrList.size() * LSDefenseGame.instance.font.getHeight()) + 30;
    }

    /**
     * Measures the whole content on one line at size 20 for the tip.
     */
    private void initTipFontValue(String content) {
        LSDefenseGame.instance.font.setSize(tipFontSize);
        tipWidth = (int) LSDefenseGame.instance.font.getWidth(content);
        tipDrawX = Global.scrWidth;
    }

    @Override
    public void drawItem(Graphics g, float x, float y, float zoneWidth, Playerr player) {
        if (favorMsg != null) {
            y -= 10;
            player.getAction(0).getFrame(5).paintNinePatch(g, x, (y + contentHeight / 2) - 2, 434, contentHeight - 10);
            TypePainter.drawTypeItem(g, 0.6f, Frame_Chat.getInstance().iconPlayer, favorMsg.type, favorMsg.id, 0, x - 150, y + contentHeight / 2, 0, 0, 0, (byte) 0);
            String title = Lan.requestGift;
            if (favorMsg.playID == LC2Client.gameData.playerData.playerId) {
                if (Sys.lan == 0) {
                    title = Lan.you + "are requesting";
                } else {
                    title = Lan.you + title;
                }
            } else {
                title = favorMsg.playName + title;
            }

            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, title, x - 187, y + 17, 6, 0x333333, 0xf9d900, 3);
            if (favorMsg.isValid()) {
                // Remaining time is the valid window minus the time that has passed on the server
                // clock since the request was made.
                long mm = ClientStatics.validFavorTime - (LC2Client.serverTime - favorMsg.time);
                String time = Tool.mmToTimeHHMMSS(mm);
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.remainTime + Lan.m + " " + time, x + 200, y + 17, 10, 0x333333, 0xf9d900, 3);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.timeOld, x + 200, y + 17, 10, 0x333333, 0xf9d900, 3);
            }

            LSDefenseGame.instance.font.setSize(16);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.alreadyRevice, x, (y + contentHeight / 2) - 14, 3, 0x333333, 0xe5e5e5, 3);

            // The progress bar frame is first painted in black as the empty track, then painted
            // again in normal colour, clipped to 160 * process pixels. For example, 3 of 4
            // received fills 120 of the 160 pixels.
            g.setColor(0, 0, 0, 1);
            Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(5).paintFrame(g, x, y + contentHeight / 2 + 8);
            g.setColor(1, 1, 1, 1);
            float process = (float) favorMsg.curNum / favorMsg.num;
            g.clipRectF(x - 80, (y + contentHeight / 2), 160 * process, 16);
            Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(5).paintFrame(g, x, y + contentHeight / 2 + 8);
            g.clipBack();

            LSDefenseGame.instance.font.setSize(16);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, favorMsg.curNum + "/" + favorMsg.num, x, y + contentHeight / 2 + 8, 3, 0x333333, 0xe5e5e5, 3);

            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.youHave + Lan.m + favorMsg.selfNum, x + 200, y + contentHeight / 2 + 40, 10, 0x333333, 0xe5e5e5, 3);

            // The reward line appears only on other players' requests. burstId 1 picks frame 11;
            // any other value picks frame 12, drawn with a different y offset and scale.
            if (favorMsg.playID != LC2Client.gameData.playerData.playerId) {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.giftGet, x - 187, y + contentHeight / 2 + 43, 6, 0x333333, 0xe5e5e5, 3);

                float fontwidth = LSDefenseGame.instance.font.getWidth(Lan.giftGet);
                if (favorMsg.data.burstId == 1) {
                    Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(11).paintFrame(g, x - 187 + fontwidth + 20, y + contentHeight / 2 + 43, 0.6f);
                } else {
                    Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(12).paintFrame(g, x - 187 + fontwidth + 20, y + contentHeight / 2 + 39, 0.5f);
                }
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + favorMsg.data.burshNum, x - 187 + fontwidth + 40, y + contentHeight / 2 + 43, 6, 0x333333, 0xe5e5e5, 3);

            }

            // The send button appears only on someone else's request that is still valid and not
            // yet full, and pointerReleased checks the same conditions. While it is pressed, the
            // button and its label are drawn smaller (scale 0.56, font size 14).
            if (favorMsg.playID != LC2Client.gameData.playerData.playerId && favorMsg.isValid() && favorMsg.curNum < favorMsg.num) {
                if (pushBtnId == 1) {
                    Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(22).paintFrame(g, area.centerX() + x, area.centerY() + y, 0.56f);

                    LSDefenseGame.instance.font.setSize(14);
                    LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.giftSend, area.centerX() + x, area.centerY() + y, 3, 0x333333, 0xe5e5e5, 3);
                } else {
                    Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(22).paintFrame(g, area.centerX() + x, area.centerY() + y, 0.6f);

                    LSDefenseGame.instance.font.setSize(15);
                    LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.giftSend, area.centerX() + x, area.centerY() + y, 3, 0x333333, 0xe5e5e5, 3);
                }
            }

        } else {
            // Own messages go on the right: the bubble spans x - 12 to x + 302, so with a zone
            // width of 600 and x at 0 its right edge lands at 288. Other players' messages start
            // 20 px in from the zone's left edge.
            if (srcId == LC2Client.gameData.playerData.playerId) {
                x = zoneWidth / 2 + x - 314;
            } else {
                x = x - zoneWidth / 2 + 20;
            }
            // The size must be set before the getWidth calls below so that the measured title and
            // name widths match the drawn text.
            LSDefenseGame.instance.font.setSize(fontSize);
            player.getAction(0).getFrame(5).paintNinePatch(g, (x - 12) + 157, (y - 12) + contentHeight / 2, 314, contentHeight - 4);
            y += 9;
            String str = "";
            if (group == 1) {
                str = Lan.chatTitle1;
            } else if (group == 2) {
                str = Lan.chatTitle2;
            }
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, str, x, y, 6, 0x333333, 0xd6eb, 3);
            int strWidth = (int) LSDefenseGame.instance.font.getWidth(str) + 10;
            // Channel 5 draws the name in the same plain style as the title; other channels use
            // the two-colour gold style.
            if (channel != 5) {
                LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, srcName, x + strWidth, y, 6, 0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1, true);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, srcName, x + strWidth, y, 6, 0x333333, 0xd6eb, 3);
            }
            // The VIP tag is placed after the name, at the title width plus the name width plus 5.
            if (vipLv > 0) {
                int nameWidth = (int) LSDefenseGame.instance.font.getWidth(srcName);
                LSDefenseMain.numberVip.drawString(g, "vip" + vipLv, x + 5 + nameWidth + strWidth, y, 6);
            }

            // Each wrapped line sits one fontHeight lower than the one before, with the first line
            // one row below the name.
            if (strList != null) {
                for (int i = 0; i < strList.size(); i++) {
                    LSDefenseGame.instance.font.drawBorderedStringWidth(g, strList.get(i), x, y + 5 + (fontHeight) * (i + 1), 6, 0x333333, 0xe5e5e5, 3);
                }
            }
        }
    }

    /**
     * Compact version for the smaller panel, drawn from smallStrList and the 280-wide layout. Gift
     * requests are drawn as a half-transparent card with no reward line or send button, and alpha
     * goes back to 1 after the card is drawn.
     */
    public void drawSmallItem(Graphics g, float x, float y, Playerr player) {
        if (favorMsg != null) {
            // Moves x and y to the card centre, because paintNinePatch takes the centre point, as
            // it does in drawItem.
            x += 140;
            y += (contentHeight - 15) / 2;

            float width = 280;
            float height = contentHeight - 15;
            g.setAlpha(0.5f);
            player.getAction(0).getFrame(5).paintNinePatch(g, x, y, width, height);

            g.setAlpha(0.75f);
            TypePainter.drawTypeItem(g, 0.6f, Frame_Chat.getInstance().iconPlayer, favorMsg.type, favorMsg.id, 0, x - 110, y + 15, 0, 0, 0, (byte) 0);
            String title = Lan.requestGift;
            if (favorMsg.playID == LC2Client.gameData.playerData.playerId) {
                if (Sys.lan == 0) {
                    title = Lan.you + "are requesting";
                } else {
                    title = Lan.you + title;
                }
            } else {
                title = favorMsg.playName + title;
            }

            LSDefenseGame.instance.font.setSize(16);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, title, x - 140, y - 38, 6, 0x333333, 0xf9d900, 3);
            if (favorMsg.isValid()) {
                long mm = ClientStatics.validFavorTime - (LC2Client.serverTime - favorMsg.time);
                String time = Tool.mmToTimeHHMMSS(mm);
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.remainTime + Lan.m + " " + time, x + 130, y - 35, 10, 0x333333, 0xf9d900, 3);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.timeOld, x + 130, y - 35, 10, 0x333333, 0xf9d900, 3);
            }

            LSDefenseGame.instance.font.setSize(15);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.alreadyRevice, x + 15, y - 10, 3, 0x333333, 0xe5e5e5, 3);

            g.setColor(0, 0, 0, 1);
            Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(5).paintFrame(g, x + 15, y + 10);
            g.setColor(1, 1, 1, 1);
            float process = (float) favorMsg.curNum / favorMsg.num;
            g.clipRectF(x + 15 - 80, y + 2, 160 * process, 16);
            Frame_Chat.getInstance().hallPlayer.getAction(5).getFrame(5).paintFrame(g, x + 15, y + 10);
            g.clipBack();

            LSDefenseGame.instance.font.setSize(15);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, favorMsg.curNum + "/" + favorMsg.num, x + 15, y + 10, 3, 0x333333, 0xe5e5e5, 3);
            g.setAlpha(1);
        } else {
            LSDefenseGame.instance.font.setSize(smallFontSize);
            y += 9;
            String str = "";
            if (group == 1) {
                str = Lan.chatTitle1;
            } else if (group == 2) {
                str = Lan.chatTitle2;
            }
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, str, x, y, 6, 0x333333, 0xd6eb, 3);
            int strWidth = (int) LSDefenseGame.instance.font.getWidth(str) + 10;
            if (channel != 5) {
                LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, srcName, x + strWidth, y, 6, 0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1, true);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, srcName, x + strWidth, y, 6, 0x333333, 0xd6eb, 3);
            }
            if (vipLv > 0) {
                int nameWidth = (int) LSDefenseGame.instance.font.getWidth(srcName);
                LSDefenseMain.numberVip.drawString(g, "vip" + vipLv, x + 5 + nameWidth + strWidth, y, 6);
            }
            if (smallStrList != null) {
                for (int i = 0; i < smallStrList.size(); i++) {
                    LSDefenseGame.instance.font.drawBorderedStringWidth(g, smallStrList.get(i), x, y + 5 + (smallFontHeight) * (i + 1), 6, 0x333333, 0xe5e5e5, 3);
                }
            }
        }
    }


    /**
     * Draws the original content, not the translation, at tipDrawX, and channel 5 prefixes the
     * sender name. Nothing is drawn for gift requests or for cleared messages whose content is
     * null.
     */
    public void drawTip(Graphics g, float y) {
        if (favorMsg == null) {
            LSDefenseGame.instance.font.setSize(tipFontSize);
            if (channel != 5) {
                if (this.content != null) {
                    LSDefenseGame.instance.font.drawString(g, this.content, tipDrawX, y, 6, 0xffffdb6d);
                }
            } else {
                if (this.content != null) {
                    LSDefenseGame.instance.font.drawString(g, this.srcName + Lan.m + this.content, tipDrawX, y, 6, 0xffffdb6d);
                }
            }
        }
    }

    @Override
    public void pointerPressed(float x, float y) {
        super.pointerPressed(x, y);
        if (area.contains(x, y - 10)) {
            pushBtnId = 1;
        }
    }

    @Override
    public void pointerReleased(float x, float y, boolean actionPerformed) {
        // An answer is sent only when the release is inside the button after a press on it, and
        // the request still passes the same checks used when the button is drawn.
        if (area.contains(x, y - 10)) {
            if (pushBtnId == 1) {
                if (favorMsg != null && favorMsg.playID != LC2Client.gameData.playerData.playerId && favorMsg.isValid() && favorMsg.curNum < favorMsg.num) {
                    LC2Client.favorAnswer(favorMsg.key);
                }
            }
        }
        super.pointerReleased(x, y, actionPerformed);
    }

    @Override
    public void clear() {
        srcName = null;
        content = null;
    }

    /**
     * Returns the parsed gift request, or null when FavorMsg.parseFavor returns null, which marks
     * the message as plain text.
     */
    private FavorMsg isFavorMsg(String content) {
        if (content.length() > 0) {

        }
        FavorMsg mm = FavorMsg.parseFavor(content);
        if (mm == null) {
            mm = null;
        }
        return mm;
    }

}
