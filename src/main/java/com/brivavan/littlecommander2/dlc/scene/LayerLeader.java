/*
 * Draws a leaderboard screen with three tabs (power, empire, ladder), a scrolling list of entries,
 * the player's own summary row and a detail panel for the selected entry. setLeaderMsg and
 * initList turn a list of LeaderboardDetail into LeaderItem rows, hand them to an LC2List bounded
 * by layout area 13, and store the first row in the static LeaderItem.seleItem that paintHUD reads
 * for the detail panel. All placement comes from the collision areas of action 8, frame 0 of the
 * UI_GameHall sprite. The pointer handlers track the pressed control in selectBtnID, and a release
 * either returns to the hall or asks LC2Client to load another tab's board. lc2List exists only
 * after initList has run, so input on the list area and clearLayer expect that call first.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.utils.Array;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.MedalData;
import com.brivavan.lc2.def.LeaderboardDetail;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Achieve;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LeaderItem;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class LayerLeader extends BaseLayer {
    private LC2List lc2List;
    /**
     * Reused row buffer, cleared at the start of every initList, so rows never carry over between
     * boards.
     */
    private Array<LeaderItem> lc2Item = new Array<LeaderItem>();

    private Playerr player;
    private Playerr iconPlayer;
    private Playerr medalsPlayer;
    /**
     * Layout rectangles re-centred on the screen: 0 is the tab row, 1 and 4 the cash and crystal
     * boxes, 3, 6 and 7 buttons, 13 the list, 14 to 18 the player's own row and 19 to 32 the
     * detail panel.
     */
    private CollisionArea[] ladderArea;
    public LeaderItem seleItem;
    /**
     * One of the LEADER_TYPE_ constants; it picks the highlighted tab and which score columns and
     * detail lines are drawn.
     */
    private byte type;
    private int ownRanking;
    public static final byte LEADER_TYPE_POWER = 0;
    public static final byte LEADER_TYPE_EMPIRE = 1;
    public static final byte LEADER_TYPE_LADDER = 2;

    /**
     * Full-size bounds of the tab frame; the tab layout in paintHUD and the tab hit tests in
     * HUDPointerReleased are both derived from it and must stay in step.
     */
    private Rectangle titleRect;

    public LayerLeader() {
        player = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
        // Frame 0 of action 8 holds the whole screen layout, and frame 13 of the same action is
        // the tab graphic measured below.
        ladderArea = player.getAction(8).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
        iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
        medalsPlayer = new Playerr(Sys.spriteRoot + "UI_Medals", true, true);

        titleRect = player.getAction(8).getFrame(13).getRectangle();

    }

    /**
     * Stores the player's own ranking for the summary row, then rebuilds the list from the board
     * data.
     */
    public void setLeaderMsg(ArrayList<LeaderboardDetail> leaderboardList, int ownRanking, final byte type) {
        this.ownRanking = ownRanking;
        initList(leaderboardList, type);
    }

    /**
     * Builds one LeaderItem per entry, with id equal to its index and its open tween staggered by
     * that index across the list width, then replaces lc2List with a new list over area 13.
     */
    public void initList(ArrayList<LeaderboardDetail> rivalList, final byte type) {
        lc2Item.clear();

        this.type = type;
        int count = rivalList.size();
        for (int i = 0; i < count; i++) {

            LeaderboardDetail tempBrief = rivalList.get(i);
            LeaderItem item = new LeaderItem(tempBrief, type, player, iconPlayer);
            item.id = i;
            item.openTween(i, ladderArea[13].width);
            lc2Item.add(item);

        }
        lc2List = new LC2List(ladderArea[13]);
        lc2List.setListItems(lc2Item.toArray(LeaderItem.class), 50, true);

        // The first entry becomes the selection shown in the detail panel. An empty list clears
        // LeaderItem.seleItem.
        if (rivalList.size() >= 1) {
            LeaderItem.seleItem = lc2Item.get(0);
        } else {
            LeaderItem.seleItem = null;
        }

    }

    @Override
    public void logic() {

    }

    @Override
    public void paintHUD(Graphics g) {
        player.getAction(8).getFrame(0).paintFrame(g);
        // Tabs are laid left to right from x = 130; the active tab uses full width and the others
        // 0.75 of it. For a tab width of 200 with type 1: tab 0 spans 130 to 280, tab 1 spans 280
        // to 480, tab 2 starts at 480.
        float posX = 130;
        for (int i = 0; i <= 2; i++) {
            if (i == type) {
                player.getAction(8).getFrame(13).paintFrame(g, posX + titleRect.width / 2, ladderArea[0].centerY());
                LSDefenseGame.instance.font.setSize(33);
                LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.ladderTitle[i], posX + titleRect.width / 2, ladderArea[0].centerY(), 3, 0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1, true);
                posX += titleRect.width;
            } else {
                // Inactive tabs are tinted grey, and the colour is reset to white before the label
                // so the text is not tinted.
                g.setColor(0.7f, 0.7f, 0.7f, 1);
                player.getAction(8).getFrame(13).paintFrame(g, posX + titleRect.width * 0.75f / 2, ladderArea[0].centerY(), 0.75f);
                g.setColor(1, 1, 1, 1);
                LSDefenseGame.instance.font.setSize(25);
                LSDefenseGame.instance.font.drawString(g, Lan.ladderTitle[i], posX + titleRect.width * 0.75f / 2, 2 + ladderArea[0].centerY(), 3, 0xe4e3e3);
                posX += titleRect.width * 0.75f;
            }
        }
        // Nine-patch boxes stretched to the cash and crystal areas, with their values drawn
        // centred over them below.
        player.getAction(8).getFrame(3).paintNinePatch(g, ladderArea[1].centerX(), ladderArea[1].centerY(), ladderArea[1].width, ladderArea[1].height);
        player.getAction(8).getFrame(3).paintNinePatch(g, ladderArea[4].centerX(), ladderArea[4].centerY(), ladderArea[4].width, ladderArea[4].height);
        player.getAction(8).getFrame(4).paintFrame(g, ladderArea[2]);
        player.getAction(8).getFrame(5).paintFrame(g, ladderArea[5]);

        LSDefenseGame.instance.font.setSize(24);
        LSDefenseGame.instance.font.drawString(g, "" + LC2Client.userData.cash, ladderArea[1].centerX(), ladderArea[1].centerY(), 3, 0x4aafe5);
        LSDefenseGame.instance.font.drawString(g, "" + LC2Client.userData.crystal, ladderArea[4].centerX(), ladderArea[4].centerY(), 3, 0x4aafe5);

        // A button held under the pointer is drawn at 0.95 scale as press feedback; selectBtnID is
        // set in HUDPointerPressed.
        if (selectBtnID == 3) {
            player.getAction(8).getFrame(6).paintFrame(g, ladderArea[3], 0.95f);
        } else {
            player.getAction(8).getFrame(6).paintFrame(g, ladderArea[3]);
        }
        if (selectBtnID == 6) {
            player.getAction(8).getFrame(6).paintFrame(g, ladderArea[6], 0.95f);
        } else {
            player.getAction(8).getFrame(6).paintFrame(g, ladderArea[6]);
        }
        if (selectBtnID == 7) {
            player.getAction(8).getFrame(2).paintFrame(g, ladderArea[7], 0.95f);
        } else {
            player.getAction(8).getFrame(2).paintFrame(g, ladderArea[7]);
        }

        // Column headers; the last one reads empire score only for type 1, and power for both the
        // power and ladder tabs.
        player.getAction(8).getFrame(1).paintNinePatch(g, ladderArea[29]);
        LSDefenseGame.instance.font.setSize(21);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.rank, ladderArea[8].centerX(), ladderArea[8].centerY(), 3, 0x333333, 0xd6eb, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.faction, ladderArea[9].centerX(), ladderArea[9].centerY(), 3, 0x333333, 0xd6eb, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.nick, ladderArea[10].centerX(), ladderArea[10].centerY(), 3, 0x333333, 0xd6eb, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.mrank, ladderArea[11].centerX(), ladderArea[11].centerY(), 3, 0x333333, 0xd6eb, 3);
        if (type == 1) {
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.jScore, ladderArea[12].centerX(), ladderArea[12].centerY(), 3, 0x333333, 0xd6eb, 3);
        } else {
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.power, ladderArea[12].centerX(), ladderArea[12].centerY(), 3, 0x333333, 0xd6eb, 3);
        }

        // Null until initList has run.
        if (lc2List != null) {
            lc2List.paint(g, 0, 0);
        }
        // The player's own row uses local data from LC2Client, not an entry of the board.
        LSDefenseGame.instance.font.setSize(18);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + ownRanking, ladderArea[14].centerX(), ladderArea[14].centerY(), 3, 0x333333, 0xd6eb, 3);

        // Factions 1 to 3 map to emblem frames 10 to 12; any other value draws no emblem.
        if (LC2Client.gameData.playerData.faction == 1) {
            player.getAction(8).getFrame(10).paintFrame(g, ladderArea[15].centerX(), ladderArea[15].centerY(), 0.25f);
        } else if (LC2Client.gameData.playerData.faction == 2) {
            player.getAction(8).getFrame(11).paintFrame(g, ladderArea[15].centerX(), ladderArea[15].centerY(), 0.25f);
        } else if (LC2Client.gameData.playerData.faction == 3) {
            player.getAction(8).getFrame(12).paintFrame(g, ladderArea[15].centerX(), ladderArea[15].centerY(), 0.25f);
        }
        // The VIP tag is drawn only for a level above 0.
        int vipLv = VipHandler.getVipLevel();
        if (vipLv > 0) {
            LSDefenseMain.numberVip.drawString(g, "v" + vipLv, ladderArea[31].centerX(), ladderArea[31].centerY(), 6);
        }

        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.gameData.playerData.nickname, ladderArea[16].centerX(), ladderArea[16].centerY(), 3, 0x333333, 0xd6eb, 3);
        // The rank bean's Military value is the frame index in the icon sprite's action 1.
        int rankIndex = Lc2DefHandler.getInstance().getRankTitleBean(LC2Client.gameData.playerData.rank).Military;
        iconPlayer.getAction(1).getFrame(rankIndex).paintFrame(g, ladderArea[17].centerX(), ladderArea[17].centerY(), true, 0.5f);
        if (type == 1) {
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.gameData.playerData.empireScore, ladderArea[18].centerX(), ladderArea[18].centerY(), 3, 0x333333, 0xd6eb, 3);
        } else {
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.gameData.playerData.power, ladderArea[18].centerX(), ladderArea[18].centerY(), 3, 0x333333, 0xd6eb, 3);
        }

        if (LeaderItem.seleItem != null) {
            LeaderboardDetail detail = LeaderItem.seleItem.tempBrief;
            // Win rate is truncated to one decimal: 7 wins and 2 losses give 7/9*1000 = 777.7,
            // cast to 777, then 77.7. With no games the float division yields NaN, which the int
            // cast turns into 0, so 0.0 is shown.
            int totleLadder = detail.ladderWinNumber + detail.ladderLoseNumber;
            float winProcent = (int) ((float) detail.ladderWinNumber / (float) totleLadder * 1000) / 10.0f;
            // Avatar values "1" and "2" select built-in icons; anything else draws the entry's
            // loaded texture inset by 3 pixels on every side, with a border frame over it.
            if (detail.avatar.equals("" + 1)) {
                iconPlayer.getAction(12).getFrame(0).paintFrame(g, ladderArea[19].centerX(), ladderArea[19].centerY(), 0.7f);
            } else if (detail.avatar.equals("" + 2)) {
                iconPlayer.getAction(12).getFrame(1).paintFrame(g, ladderArea[19].centerX(), ladderArea[19].centerY(), 0.7f);
            } else {
                g.draw(LeaderItem.seleItem.avaterTexture, ladderArea[19].x + 3, 3 + ladderArea[19].y, ladderArea[19].width - 6, ladderArea[19].height - 6);
                player.getAction(0).getFrame(37).paintFrame(g, ladderArea[19].centerX(), ladderArea[19].centerY(), 1.0f);
            }

            // Stays empty when the faction is not 1 to 3, so only the emblem is skipped and an
            // empty label is drawn.
            String factionTitle = "";
            if (LeaderItem.seleItem.tempBrief.faction == 1) {
                factionTitle = Lan.forceName[0];
                player.getAction(8).getFrame(10).paintFrame(g, ladderArea[20], -10, 0, 0.25f);
            } else if (LeaderItem.seleItem.tempBrief.faction == 2) {
                factionTitle = Lan.forceName[1];
                player.getAction(8).getFrame(11).paintFrame(g, ladderArea[20], -10, 0, 0.25f);
            } else if (LeaderItem.seleItem.tempBrief.faction == 3) {
                factionTitle = Lan.forceName[2];
                player.getAction(8).getFrame(12).paintFrame(g, ladderArea[20], -10, 0, 0.25f);
            }
            LSDefenseGame.instance.font.setSize(18);

            RankTitle.RankTitleBean rankBean = Lc2DefHandler.getInstance().getRankTitleBean(LeaderItem.seleItem.tempBrief.rank);
            String rankTitle = Lan.rankTitle[rankBean.rankIndex];

            // For Sys.lan 0 the labels move 15 pixels left and 10 down; for other values only 10
            // pixels left.
            if (Sys.lan == 0) {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, factionTitle, ladderArea[21].x - 15, 10 + ladderArea[21].centerY(), 6, 0x333333, 0x3e9fc, 3);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, factionTitle, ladderArea[21].x - 10, ladderArea[21].centerY(), 6, 0x333333, 0x3e9fc, 3);
            }
            int rankIcon = Lc2DefHandler.getInstance().getRankTitleBean(LeaderItem.seleItem.tempBrief.rank).Military;
            iconPlayer.getAction(1).getFrame(rankIcon).paintFrame(g, ladderArea[22].centerX() - 10, ladderArea[22].centerY(), true, 0.6f);
            if (Sys.lan == 0) {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, rankTitle, ladderArea[23].x - 15, ladderArea[23].centerY() + 10, 6, 0x333333, 0x3e9fc, 3);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, rankTitle, ladderArea[23].x - 10, ladderArea[23].centerY(), 6, 0x333333, 0x3e9fc, 3);
            }

            // Each branch shows the nickname in area 24; power adds the power value, empire adds a
            // dan icon and score, ladder adds rounds played, win rate and highest ranking.
            if (type == LEADER_TYPE_POWER) {

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.nick + "：" + LeaderItem.seleItem.tempBrief.nickname, ladderArea[24].x, ladderArea[24].centerY(), 6, 0x333333, 0x3e9fc, 3);

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.power + "：" + LeaderItem.seleItem.tempBrief.power, ladderArea[26].x, ladderArea[26].centerY(), 6, 0x333333, 0x3e9fc, 3);

            } else if (type == LEADER_TYPE_EMPIRE) {

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.nick + "：" + LeaderItem.seleItem.tempBrief.nickname, ladderArea[24].x, ladderArea[24].centerY(), 6, 0x333333, 0x3e9fc, 3);

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.empireDan + "：", ladderArea[26].x, ladderArea[26].centerY(), 6, 0x333333, 0x3e9fc, 3);
                // Empire levels 1 to 3 map to icon frames 0 to 2 of action 11; other levels draw
                // no icon next to the label.
                int empireDan = Lc2DefHandler.getInstance().getEmpire_Dan(LeaderItem.seleItem.tempBrief.empireScore).emLv;
                if (empireDan == 1) {
                    iconPlayer.getAction(11).getFrame(0).paintFrame(g, ladderArea[26].centerX() + 85, ladderArea[26].centerY(), 0.3f);
                } else if (empireDan == 2) {
                    iconPlayer.getAction(11).getFrame(1).paintFrame(g, ladderArea[26].centerX() + 85, ladderArea[26].centerY(), 0.3f);
                } else if (empireDan == 3) {
                    iconPlayer.getAction(11).getFrame(2).paintFrame(g, ladderArea[26].centerX() + 85, ladderArea[26].centerY(), 0.3f);
                }
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.empirejScore + "：" + LeaderItem.seleItem.tempBrief.empireScore, ladderArea[27].x, ladderArea[27].centerY(), 6, 0x333333, 0x3e9fc, 3);

            } else if (type == LEADER_TYPE_LADDER) {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.nick + "：" + LeaderItem.seleItem.tempBrief.nickname, ladderArea[24].x, ladderArea[24].centerY(), 6, 0x333333, 0x3e9fc, 3);

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.ladderRound + "：" + totleLadder, ladderArea[26].x, ladderArea[26].centerY(), 6, 0x333333, 0x3e9fc, 3);

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.ladderWinPro + "：" + winProcent + "%", ladderArea[27].x, ladderArea[27].centerY(), 6, 0x333333, 0x3e9fc, 3);

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.highRank + "：" + LeaderItem.seleItem.tempBrief.ladderHighestRanking, ladderArea[28].x, ladderArea[28].centerY(), 6, 0x333333, 0x3e9fc, 3);

            }

            // The VIP level is derived from the selected entry's total paid crystal, not from the
            // local player.
            int vipLevel = VipHandler.getVipLevel(LeaderItem.seleItem.tempBrief.totalPaidCrystal);
            if (vipLevel > 0) {
                if (Sys.lan == 0) {
                    player.getAction(17).getFrame(10).paintFrame(g, ladderArea[32].centerX() + 15, ladderArea[32].centerY() - 45, 0.7f);
                    LSDefenseMain.numberVip.drawString(g, "" + vipLevel, ladderArea[32].centerX() + 15, ladderArea[32].centerY() - 45 + 25, 3);
                } else {
                    player.getAction(17).getFrame(10).paintFrame(g, ladderArea[32].centerX(), ladderArea[32].centerY(), 0.7f);
                    LSDefenseMain.numberVip.drawString(g, "" + vipLevel, ladderArea[32].centerX(), ladderArea[32].centerY() + 25, 3);
                }
            }

            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.mrankWall, ladderArea[30].centerX(), ladderArea[30].y - 20, 33, 0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1, true);
            ArrayList<MedalData> medalDataList = LeaderItem.seleItem.tempBrief.medalDataList;
            // every medal drawn darkened first, then the earned ones drawn over in full colour
            for (int i = 0; i < Achieve.datas.length; i++) {
                int row = i % 8;
                int line = i / 8;
                Achieve.AchieveBean bean = Achieve.datas[i];
                medalsPlayer.getAction(0).getFrame(bean.mid).paintFrame(g, ladderArea[30].x + row * 47 + 25, ladderArea[30].y + line * 60 + 20, 0.25f);
                // The second pass with a 70 percent black tint is what darkens the medal; the
                // colour must be reset afterwards or later drawing stays dark.
                g.setColor(0, 0, 0, 0.7f);
                medalsPlayer.getAction(0).getFrame(bean.mid).paintFrame(g, ladderArea[30].x + row * 47 + 25, ladderArea[30].y + line * 60 + 20, 0.25f);
                g.setColor(1, 1, 1, 1);

            }
            // Earned medals are placed by their bean's mid, so one covers its grey cell only where
            // an Achieve.datas index equals that bean's mid.
            for (int i = 0; i < medalDataList.size(); i++) {
                MedalData bean = medalDataList.get(i);
                Achieve.AchieveBean achiBean = Lc2DefHandler.getInstance().getAchieveBeanInMedalID(bean.id);
                int row = achiBean.mid % 8;
                int line = achiBean.mid / 8;
                medalsPlayer.getAction(0).getFrame(achiBean.mid).paintFrame(g, ladderArea[30].x + row * 47 + 25, ladderArea[30].y + line * 60 + 20, 0.25f);
            }

        }
    }

    @Override
    public void HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);

        // The three buttons are checked as exclusive; the list check is separate and overrides
        // selectBtnID with 13 when the press falls in the list.
        if (ladderArea[3].contains(x, y)) {
            selectBtnID = 3;
            playBtn();
        } else if (ladderArea[6].contains(x, y)) {
            selectBtnID = 6;
            playBtn();
        } else if (ladderArea[7].contains(x, y)) {
            selectBtnID = 7;
            playBtn();
        }
        if (ladderArea[13].contains(x, y)) {
            // Recording 13 lets the release be forwarded to the list even if the finger ends
            // outside it.
            selectBtnID = 13;
            lc2List.pointerPressed(x, y);
        }

    }

    @Override
    public void HUDPointerDragged(float x, float y, int pointer) {
        super.HUDPointerDragged(x, y, pointer);
        // Drags are forwarded only while inside the list area.
        if (ladderArea[13].contains(x, y)) {
            lc2List.pointerDragged(x, y);
        }
    }

    @Override
    public void HUDPointerReleased(float x, float y, int pointer) {
        super.HUDPointerReleased(x, y, pointer);
        // Forwarding the release also when the press began in the list lets the list finish a drag
        // that left its bounds.
        if (ladderArea[13].contains(x, y) || selectBtnID == 13) {
            lc2List.pointerReleased(x, y);
        }
        // Returning to the hall needs both the press and the release on button 7.
        if (ladderArea[7].contains(x, y) && selectBtnID == 7) {

            LSDefenseScene.instance.net_EnterHall();
        } else {

            // Rebuilds the same tab geometry as paintHUD; a hit on the active tab does nothing,
            // and a hit on an inactive one requests that board from LC2Client.
            float posX = 130;
            for (int i = 0; i <= 2; i++) {
                if (i == type) {
                    if (Tool.inside(x, y, posX, ladderArea[0].centerY() - titleRect.height / 2, titleRect.width, titleRect.height)) {

                    }
                    posX += titleRect.width;
                } else {
                    if (Tool.inside(x, y, posX, ladderArea[0].centerY() - titleRect.height * 0.75f / 2, titleRect.width * 0.75f, titleRect.height * 0.75f)) {
                        if (i == 0) {
                            LC2Client.leaderPowerEnter();
                        } else if (i == 1) {
                            LC2Client.leaderEmpireEnter();
                        } else if (i == 2) {
                            LC2Client.leaderLadderEnter();
                        }
                        System.out.println("============================= " + i);
                    }
                    posX += titleRect.width * 0.75f;
                }
            }

        }
    }

    @Override
    public void keyDown(int keyCode) {
        // back key
        if (keyCode == 4) {

            // Same exit as button 7.
            LSDefenseScene.instance.net_EnterHall();
        }
    }

    @Override
    public void clearLayer() {
        // Needs initList to have created lc2List.
        lc2List.clear();

    }
}
