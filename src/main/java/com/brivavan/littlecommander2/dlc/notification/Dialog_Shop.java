/*
 * Shows a modal shop dialog with two pages, switched by the button in area slot 18: a recharge
 * page that lists crystal packs, and a VIP page that steps through VIP levels with their perks and
 * rewards. The constructor loads the sprite sheets once and builds two arrays of collision areas
 * from frames 0 and 26 of action 18. Paint and the pointer handlers then address these arrays by
 * fixed slot numbers. A press records the touched slot in the inherited selectButID, and a release
 * acts only when it lands in that same slot. A release can close the dialog, switch the page, step
 * selectVipItem, or pass a recharge id to LC2Client to start a purchase. Pressing a VIP reward
 * icon sets the static showBurst/pressIndex pair, which paint reads to show a tooltip until the
 * next press or release clears it.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.drop;
import com.brivavan.littlecommander2.def.drop_group;
import com.brivavan.littlecommander2.def.recharge;
import com.brivavan.littlecommander2.def.vip;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LayerHall;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.util.FairyTool;

/**
 * All dialog state lives in instance fields except showBurst and pressIndex, which are static and
 * so shared by every instance.
 */
public class Dialog_Shop extends Notification {
    private static final byte BUY_CHONG = 0;
    private static final byte BUY_TEQUAN = 1;

    /**
     * Language-specific sprite sheet chosen in the constructor; only action 0 frame 3 is drawn
     * from it, and only on the recharge page when isGetYearCard is false.
     */
    private Playerr fontPlayer;
    /**
     * Sheet handed to TypePainter to draw the VIP reward item icons.
     */
    private Playerr iconPlayer;
    /**
     * Main dialog sheet: action 18 holds the dialog art, and action 0 frames 17, 19 and 20 draw
     * the cash and crystal bars.
     */
    private Playerr player;
    /**
     * Recharge-page and shared slots, built from frame 0. Examples: 0 heading, 7 close, 9–14 pack
     * buttons, 15 progress bar, 16 and 23 level numbers, 17 tip text, 18 page toggle, 21 the
     * recharge-id-2 button, 24–29 price tags for buttons 9–14, and 30/31 the VIP arrows.
     */
    private CollisionArea[] area;
    /**
     * VIP-page slots, built from frame 26: 9 heading, 10 and 29 banners, 11–19 perk icons, 20–28
     * perk texts, 30–35 reward icons, 36–41 the second point passed to TypePainter, and 42 the
     * reached-level marker.
     */
    private CollisionArea[] area2;

    // 0 = recharge page, 1 = VIP privilege page
    private int state = 0;

    /**
     * Zero-based index of the VIP level shown on the VIP page; the level shown is selectVipItem +
     * 1. The arrows keep it within 0..vip.datas.length - 1.
     */
    private int selectVipItem = 0;

    /**
     * Item under the finger on the VIP page, used for the tooltip. It is cleared at the start of
     * every press and every release, so the tooltip lasts only while the finger is held down.
     */
    private static BurstData showBurst = null;

    /**
     * Offset 0–5 into the area2 reward slots (30 + pressIndex) for the tooltip position, or -1 for
     * none. It is set together with showBurst, and paint reads it only when showBurst is non-null.
     */
    private static int pressIndex = -1;

    /**
     * Recharge ids for the six pack buttons, in slot order 9..14. Paint looks up each id here, and
     * the release handler hard-codes the same ids per slot (storeBuy(7) for slot 9,
     * billing_CreateOrderNo for the others), so the two must stay in sync. Id 2 has its own button
     * in slot 21.
     */
    private int[] rechangeId = {
            7,
            1, 3, 4, 5, 6
    };

    public Dialog_Shop() {
        super(-1, 48);
        // Sys.lan 2 and 1 pick the Font_TW and Font_ZH sheets; 0 and any other value fall back to
        // Font_EN.
        if (Sys.lan == 2)
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_TW", true, true);
        else if (Sys.lan == 1)
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_ZH", true, true);
        else if (Sys.lan == 0)
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
        else
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
        iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
        player = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
        // Areas are computed once, reformed around the HUD centre so they can be tested directly
        // against HUD pointer coordinates. Paint adds offsetY on top of them.
        area = player.getAction(18).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        area2 = player.getAction(18).getFrame(26).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        animationOn = true;
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        // The superclass paints first, so everything below is drawn on top of it.
        super.paint(g, offx, offy);

        player.getAction(18).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
        // The font is the shared LSDefenseGame.instance.font and keeps its size and scale between
        // calls. That is why nearly every draw sets its size first, and why every setScale is
        // followed by setScale(1).
        LSDefenseGame.instance.font.setSize(33);
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.shop, area[0].centerX(), offsetY + area[0].centerY(),
                3, 0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 1, true);

        // The cash and crystal bars reuse LayerHall's static areas, so they line up with the bars
        // in the hall.
        player.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.cashArea1.centerX(), offsetY + (LayerHall.cashArea1.centerY()), LayerHall.cashArea1.width, LayerHall.cashArea1.height);
        player.getAction(0).getFrame(19).paintFrame(g, LayerHall.cashArea2, 0, offsetY);
        LSDefenseGame.instance.font.setSize(24);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.cash + "", LayerHall.cashArea1.centerX(), offsetY + LayerHall.cashArea1.centerY(), 3, 0x333333, 0xE5E5E5, 3);

        player.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.crysArea1.centerX(), offsetY + (LayerHall.crysArea1.centerY()), LayerHall.crysArea1.width, LayerHall.crysArea1.height);
        player.getAction(0).getFrame(20).paintFrame(g, LayerHall.crysArea2, 0, offsetY);
        LSDefenseGame.instance.font.setSize(24);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.crystal + "", LayerHall.crysArea1.centerX(), offsetY + LayerHall.crysArea1.centerY(), 3, 0x333333, 0xE5E5E5, 3);

        // While pressed, the close button is drawn at 0.95 scale as press feedback; the other
        // buttons use the same pattern.
        if (selectButID == 7) {
            player.getAction(18).getFrame(17).paintFrame(g, area[7], 0, offsetY, 0.95f);
        } else {
            player.getAction(18).getFrame(17).paintFrame(g, area[7], 0, offsetY);
        }

        player.getAction(18).getFrame(21).paintNinePatch(g, area[20].centerX(), offsetY + (area[20].centerY()), area[20].width, area[20].height);
        player.getAction(18).getFrame(24).paintFrame(g, area[19].centerX(), area[19].centerY() + offsetY);

        int vipLv = VipHandler.getVipLevel();

        // needExp is the crystals still to pay for the current level's UpperKey, shown in the tip
        // text. Example: UpperKey 500 and totalPaidCrystal 320 give 180. It stays 0 when no bean
        // exists for vipLv.
        vip.vipBean curVipbean = Lc2DefHandler.getInstance().getvipBean(vipLv);
        int needExp = 0;
        if (curVipbean != null) {
            needExp = curVipbean.UpperKey - LC2Client.gameData.playerData.totalPaidCrystal;
        }

        player.getAction(18).getFrame(1).paintNinePatch(g, area[15].centerX(), 4 + area[15].centerY() + offsetY, area[15].width, area[15].height + 5);

        LSDefenseGame.instance.font.setSize(27);
        // Denominator of the progress bar. Level 0 gives 0, which leaves the bar empty. The top
        // level uses the last entry's own UpperKey. Any other level uses the entry at index vipLv
        // - 1, for example vipLv 3 reads vip.datas[2].UpperKey.
        int maxExp;
        if (vipLv == 0) {
            maxExp = 0;
        } else if (vipLv == vip.datas[vip.datas.length - 1].Level) {
            maxExp = vip.datas[vip.datas.length - 1].UpperKey;
        } else {
            maxExp = vip.datas[vipLv - 1].UpperKey;
        }
        // Fill fraction of the bar. Example: 300 paid out of maxExp 1200 gives 0.25, so the clip
        // below shows a quarter of the bar's width.
        float process = 0;
        if (maxExp > 0)
            process = (float) LC2Client.gameData.playerData.totalPaidCrystal / (float) maxExp;

        // At level 10 or above, the bar is painted full with no clip and the label uses a fixed
        // 15000 as the denominator.
        if (vipLv >= 10) {
            player.getAction(18).getFrame(2).paintNinePatch(g, area[15].centerX(), offsetY + (area[15].centerY() - 2), area[15].width, area[15].height - 4);
            LSDefenseGame.instance.font.setSize(30);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.gameData.playerData.totalPaidCrystal + "/" + 15000, area[15].centerX(), offsetY + area[15].centerY(), 3, 0x333333, 0xE4E3E3, 3);
        } else {
            // The clip cuts the nine-patch to the paid fraction. resetClip must follow, or every
            // later draw in this frame would be clipped too.
            g.clipRectF(area[15].x, area[15].y + offsetY, area[15].width * process, area[15].height);
            player.getAction(18).getFrame(2).paintNinePatch(g, area[15].centerX(), offsetY + (area[15].centerY() - 2), area[15].width, area[15].height - 4);
            g.resetClip();
            LSDefenseGame.instance.font.setSize(30);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.gameData.playerData.totalPaidCrystal + "/" + maxExp, area[15].centerX(), offsetY + area[15].centerY(), 3, 0x333333, 0xE4E3E3, 3);
        }

        LSDefenseMain.numberVipB.drawString(g, vipLv + "", area[23].centerX(), offsetY + area[23].centerY(), 3);
        // The next level number is drawn only while the current level is below the last table
        // entry's Level.
        if (vipLv < vip.datas[vip.datas.length - 1].Level)
            LSDefenseMain.numberVipB.drawString(g, (vipLv + 1) + "", area[16].centerX(), offsetY + area[16].centerY(), 3);

        LSDefenseGame.instance.font.setSize(23);
        // Tip line: level 0 shows viptip1, the top level shows nothing, and any other level wraps
        // needExp in payUpTo. The next level number is appended except when Sys.lan is 0.
        if (vipLv == 0) {
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.viptip1, area[17].centerX(), offsetY + area[17].centerY(), 3, 0x333333, 0xE4E3E3, 3);
        } else if (vipLv != vip.datas[vip.datas.length - 1].Level) {
            if (Sys.lan == 0) {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.payUpTo[0] + needExp + Lan.payUpTo[1], area[17].centerX(), offsetY + area[17].centerY(), 3, 0x333333, 0xE4E3E3, 3);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.payUpTo[0] + needExp + Lan.payUpTo[1] + (vipLv + 1), area[17].centerX(), offsetY + area[17].centerY(), 3, 0x333333, 0xE4E3E3, 3);
            }
        }

        // The toggle button's label names the other page: tePower on the recharge page, pay on the
        // VIP page. When pressed it is drawn smaller (0.75 scale, size 20 instead of 0.8 and 22).
        if (selectButID == 18) {
            player.getAction(18).getFrame(19).paintFrame(g, area[18].centerX(), area[18].centerY() + offsetY, 0.75f);
            LSDefenseGame.instance.font.setSize(20);
            if (state == 0) {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.tePower, area[18].centerX(), offsetY + area[18].centerY(), 3, 0x333333, 0xE4E3E3, 3);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.pay, area[18].centerX(), offsetY + area[18].centerY(), 3, 0x333333, 0xE4E3E3, 3);
            }
        } else {
            player.getAction(18).getFrame(19).paintFrame(g, area[18].centerX(), area[18].centerY() + offsetY, 0.8f);
            LSDefenseGame.instance.font.setSize(22);
            if (state == 0) {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.tePower, area[18].centerX(), offsetY + area[18].centerY(), 3, 0x333333, 0xE4E3E3, 3);
            } else {
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.pay, area[18].centerX(), offsetY + area[18].centerY(), 3, 0x333333, 0xE4E3E3, 3);
            }
        }

        if (state == 0) {
            boolean isGetYearCard = false;
            // isGetYearCard is true only when billingRewardTime is set and fewer than 30 whole
            // days, as counted by Tool.mmToDay, separate it from serverTime. Example: reward on
            // day 100 and server on day 120 give 20, so true; server on day 130 gives false. A
            // value of zero or less always leaves it false.
            if (LC2Client.gameData.playerData.billingRewardTime > 0) {
                int day = Tool.mmToDay(LC2Client.serverTime) - Tool.mmToDay(LC2Client.gameData.playerData.billingRewardTime);
                if (day < 30) {
                    isGetYearCard = true;
                }
            }
            player.getAction(18).getFrame(25).paintFrame(g, 310, offsetY + 415);
            // Without the card, the language art and the extra frame are drawn and the vipCard
            // text appears further down. With it, only frame 33 is drawn, enlarged and moved.
            if (!isGetYearCard) {
                fontPlayer.getAction(0).getFrame(3).paintFrame(g, 280, offsetY + 400);
                player.getAction(18).getFrame(33).paintFrame(g, 370, offsetY + 415);
            } else {
                player.getAction(18).getFrame(33).paintFrame(g, 310, offsetY + 380, 1.2f);
            }

            player.getAction(18).getFrame(31).paintFrame(g, area[8].centerX(), offsetY + 518);
            // Per-recharge flags from activity 3, indexed by recharge ID. A 0 entry makes that
            // pack show the double-reward line.
            byte[] firstBillFlags = FairyTool.toBinaryByteX(LC2Client.gameData.getActivityData(3).value);
            // Button 21 always shows recharge id 2, resolved through recharge, then its drop
            // group, then the group's LowerDrop drop, then BurstData. Only that first drop's
            // amount is shown. None of these lookups is null-checked, so the definition tables
            // must contain each entry.
            recharge.rechargeBean firstBillRecharge = Lc2DefHandler.getInstance().getRechargeBean(2);
            drop_group.drop_groupBean firstBillDropGroup = Lc2DefHandler.getInstance().getDropGroupBean(firstBillRecharge.DropId);
            drop.dropBean firstBillDrop = Lc2DefHandler.getInstance().getDropBean(firstBillDropGroup.LowerDrop);
            BurstData firstBillBurst = BurstData.parseBursh(firstBillDrop.ItemID);
            player.getAction(18).getFrame(25).paintFrame(g, area[22].centerX(), area[22].centerY() + offsetY);
            // The price art is chosen per language, and the price text is Lan.dollor[1], which
            // matches the ID - 1 rule the pack loop uses (id 2 gives index 1).
            if (selectButID == 21) {
                if (Sys.lan == 2) {
                    player.getAction(18).getFrame(36).paintFrame(g, area[21].centerX(), area[21].centerY() + offsetY, true, 0.95f);
                } else if (Sys.lan == 1) {
                    player.getAction(18).getFrame(34).paintFrame(g, area[21].centerX(), area[21].centerY() + offsetY, true, 0.95f);
                } else {
                    player.getAction(18).getFrame(20).paintFrame(g, area[21].centerX(), area[21].centerY() + offsetY, true, 0.95f);
                }

                LSDefenseGame.instance.font.setSize(23);

                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.dollor[1] + "", area[21].centerX(), area[21].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
            } else {
                if (Sys.lan == 2) {
                    player.getAction(18).getFrame(36).paintFrame(g, area[21].centerX(), area[21].centerY() + offsetY, true);
                } else if (Sys.lan == 1) {
                    player.getAction(18).getFrame(34).paintFrame(g, area[21].centerX(), area[21].centerY() + offsetY, true);
                } else {
                    player.getAction(18).getFrame(20).paintFrame(g, area[21].centerX(), area[21].centerY() + offsetY, true);
                }
                LSDefenseGame.instance.font.setSize(25);
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.dollor[1] + "", area[21].centerX(), area[21].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
            }

            // Flag index 2 is recharge id 2. The "*" in doubleCryStal is replaced with the burst
            // amount.
            if (firstBillFlags[2] == 0) {
                LSDefenseGame.instance.font.setSize(18);
                String doubleReward = Lan.doubleCryStal.replace("*", firstBillBurst.burshNum + "");
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, doubleReward, area[21].centerX(), 35 + (area[21].centerY() + offsetY),
                        3, 0x333333, 0xF9D900, 1);
            }

            player.getAction(18).getFrame(16).paintFrame(g, area[21].centerX() - 40, area[21].centerY() + offsetY - 75, 0.75f);

            LSDefenseGame.instance.font.setSize(23);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, firstBillBurst.burshNum + "", area[21].centerX(), area[21].centerY() + offsetY - 71, 6, 0x333333, 0xE5E5E5, 3);

            if (!isGetYearCard) {
                LSDefenseGame.instance.font.setSize(20);
                LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.vipCard[0], 130, 240 + offsetY, 6, 0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 3, true);
                if (Sys.lan == 0) {
                    LSDefenseGame.instance.font.setScale(0.93f, 1);
                }
                LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.vipCard[1], 130, 270 + offsetY, 6, 0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 3, true);
                LSDefenseGame.instance.font.setScale(1);
            }

            // Button i (0–5) uses area[9 + i], art frame 3 + i, and price tag area[24 + i]. Its
            // recharge id comes from rechangeId[i].
            for (int i = 0; i < 6; i++) {
                int id = rechangeId[i];
                recharge.rechargeBean rechargeData = Lc2DefHandler.getInstance().getRechargeBean(id);
                drop_group.drop_groupBean dropGroupBean = Lc2DefHandler.getInstance().getDropGroupBean(rechargeData.DropId);
                drop.dropBean dropBean = Lc2DefHandler.getInstance().getDropBean(dropGroupBean.LowerDrop);
                BurstData burstData = BurstData.parseBursh(dropBean.ItemID);

                // A pack whose drop item does not parse is not drawn at all.
                if (burstData != null) {
                    player.getAction(18).getFrame(i + 3).paintFrame(g, area[i + 9].centerX(), offsetY + area[i + 9].centerY(), i + 9 == selectButID ? 0.95f : 1);

                    if (selectButID == (i + 9)) {

                        // Type 1 packs use the language price tag and Lan.dollor[ID - 1], so ID 5
                        // reads Lan.dollor[4]. Other types use frame 23 and the bean's Price
                        // string.
                        if (rechargeData.Type == 1) {
                            if (Sys.lan == 2) {
                                player.getAction(18).getFrame(37).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true, 0.95f);
                            } else if (Sys.lan == 1) {
                                player.getAction(18).getFrame(35).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true, 0.95f);
                            } else {
                                player.getAction(18).getFrame(22).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true, 0.95f);
                            }
                        } else {
                            player.getAction(18).getFrame(23).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true, 0.95f);
                        }

                        LSDefenseGame.instance.font.setSize(22);
                        if (rechargeData.Type == 1) {
                            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.dollor[rechargeData.ID - 1] + "", area[i + 24].centerX(), area[i + 24].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
                        } else {
                            LSDefenseGame.instance.font.drawBorderedStringWidth(g, rechargeData.Price, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
                        }

                    } else {

                        if (rechargeData.Type == 1) {
                            if (Sys.lan == 2) {
                                player.getAction(18).getFrame(37).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true);
                            } else if (Sys.lan == 1) {
                                player.getAction(18).getFrame(35).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true);
                            } else {
                                player.getAction(18).getFrame(22).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true);
                            }
                        } else {
                            player.getAction(18).getFrame(23).paintFrame(g, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, true);
                        }

                        LSDefenseGame.instance.font.setSize(22);
                        if (rechargeData.Type == 1) {
                            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.dollor[rechargeData.ID - 1] + "", area[i + 24].centerX(), area[i + 24].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
                        } else {
                            LSDefenseGame.instance.font.drawBorderedStringWidth(g, rechargeData.Price, area[i + 24].centerX(), area[i + 24].centerY() + offsetY, 3, 0x333333, 0xE5E5E5, 3);
                        }
                    }

                    LSDefenseGame.instance.font.setSize(25);
                    // Centres an icon plus its amount text as one group over the button, taking
                    // the icon as 40 wide. The icon centre goes at centreX − (40 + strWidth)/2 +
                    // 20 and the text at centreX − (40 + strWidth)/2 + 40. Example: centreX 200
                    // and strWidth 60 give a group width of 100, the icon at 170, and the text
                    // from 190.
                    int curFrameWidth = 40;
                    int currencyFrame;
                    // The currency icon is frame 16 for Type 1 packs and frame 15 otherwise.
                    if (rechargeData.Type == 1)
                        currencyFrame = 16;
                    else
                        currencyFrame = 15;
                    String burstText = " " + burstData.burshNum;
                    float strWidth = LSDefenseGame.instance.font.getWidth(burstText);
                    // When pressed, the group is shifted 2 px right and 3 px down and drawn
                    // smaller, to match the shrunken button.
                    if ((i + 9) == selectButID) {
                        player.getAction(18).getFrame(currencyFrame).paintFrame(g, area[i + 9].centerX() - (curFrameWidth + strWidth) / 2f + 20 + 2, area[i + 9].centerY() + offsetY - 77, 0.75f);
                        LSDefenseGame.instance.font.setSize(23);
                        LSDefenseGame.instance.font.drawBorderedStringWidth(g, burstText,
                                area[i + 9].centerX() - (curFrameWidth + strWidth) / 2f + curFrameWidth + 2, area[i + 9].centerY() + offsetY - 77,
                                6, 0x333333, 0xE5E5E5, 3);
                    } else {
                        player.getAction(18).getFrame(currencyFrame).paintFrame(g, area[i + 9].centerX() - (curFrameWidth + strWidth) / 2f + 20, area[i + 9].centerY() + offsetY - 80, 0.8f);
                        LSDefenseGame.instance.font.setSize(25);

                        LSDefenseGame.instance.font.drawBorderedStringWidth(g, burstText,
                                area[i + 9].centerX() - (curFrameWidth + strWidth) / 2f + curFrameWidth, area[i + 9].centerY() + offsetY - 80,
                                6, 0x333333, 0xE5E5E5, 3);
                    }
                    // The double-reward line appears only for Type 1 packs whose flag at their own
                    // ID is still 0.
                    if (firstBillFlags[rechargeData.ID] == 0 && rechargeData.Type == 1) {
                        LSDefenseGame.instance.font.setSize(18);
                        String doubleReward = Lan.doubleCryStal.replace("*", burstData.burshNum + "");
                        LSDefenseGame.instance.font.drawBorderedStringWidth(g, doubleReward, area[i + 9].centerX(), area[i + 9].centerY() + offsetY + 40,
                                3, 0x333333, 0xF9D900, 1);
                    }
                }
            }
        } else {

            // The VIP page heading shows the level being browsed, selectVipItem + 1, not the
            // player's own level.
            LSDefenseGame.instance.font.setSize(35);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, "VIP" + (selectVipItem + 1) + Lan.superPack, area2[9].centerX(), area2[9].centerY() + offsetY, 3, 0x333333, 0x03E9FC, 3);

            // Both arrows use frame 29; slot 31 is mirrored by a negative x scale. A pressed arrow
            // shrinks from 1.5 to 1.4.
            player.getAction(18).getFrame(32).paintFrame(g, area2[10].centerX(), area2[10].centerY() + offsetY, 0, true, 2.5f, 1);
            if (selectButID == 31) {
                player.getAction(18).getFrame(29).paintFrame(g, area[31].centerX(), area[31].centerY() + offsetY, 0, true, -1.4f, 1.4f);
            } else {
                player.getAction(18).getFrame(29).paintFrame(g, area[31].centerX(), area[31].centerY() + offsetY, 0, true, -1.5f, 1.5f);
            }

            if (selectButID == 30) {
                player.getAction(18).getFrame(29).paintFrame(g, area[30].centerX(), area[30].centerY() + offsetY, 0, true, 1.4f, 1.4f);
            } else {
                player.getAction(18).getFrame(29).paintFrame(g, area[30].centerX(), area[30].centerY() + offsetY, 0, true, 1.5f, 1.5f);
            }
            // lastBean is the level below the one shown and vipbean is the one shown. The page
            // body is drawn only when vipbean exists.
            vip.vipBean lastBean = Lc2DefHandler.getInstance().getvipBean(selectVipItem);
            vip.vipBean vipbean = Lc2DefHandler.getInstance().getvipBean(selectVipItem + 1);
            if (vipbean != null) {
                // Lists perk rows up to vipbean.Added, at most nine (slots 11–19); each row's text
                // goes in area2[i + 9].
                for (int i = 11; i <= 19 && (i - 11) < vipbean.Added; i++) {
                    player.getAction(18).getFrame(27).paintFrame(g, area2[i].centerX(), area2[i].centerY() + offsetY);

                    LSDefenseGame.instance.font.setSize(22);
                    String dest = Lan.vipDest[i - 11];
                    int goalValue = VipHandler.getVipAdd(i - 11, selectVipItem + 1);
                    // The "#" in each perk template is replaced with that perk's value for the
                    // shown level.
                    dest = dest.replace("#", goalValue + "");
                    if (Sys.lan == 0) {
                        // English perk text is squeezed to 0.7 width; setScale(1) at the end of
                        // each iteration restores it.
                        LSDefenseGame.instance.font.setScale(0.7f, 1);
                    }
                    if (lastBean != null) {
                        // Rows new at this level are drawn green. Example: lastBean.Added 3 and
                        // vipbean.Added 5 make rows 3 and 4 green and rows 0–2 grey. With no
                        // lastBean, every row is green.
                        if (lastBean.Added < vipbean.Added && (i - 11) >= lastBean.Added && (i - 11) <= vipbean.Added) {
                            LSDefenseGame.instance.font.drawBorderedStringWidth(g, dest, area2[(i + 20) - 11].x - 10, area2[(i + 20) - 11].centerY() + offsetY, 6, 0x333333, 0x00FC0C, 3);
                        } else {
                            LSDefenseGame.instance.font.drawBorderedStringWidth(g, dest, area2[(i + 20) - 11].x - 10, area2[(i + 20) - 11].centerY() + offsetY, 6, 0x333333, 0xE5E5E5, 3);
                        }
                    } else {
                        LSDefenseGame.instance.font.drawBorderedStringWidth(g, dest, area2[(i + 20) - 11].x - 10, area2[(i + 20) - 11].centerY() + offsetY, 6, 0x333333, 0x00FC0C, 3);
                    }
                    LSDefenseGame.instance.font.setScale(1);
                }

                player.getAction(18).getFrame(32).paintFrame(g, area2[29].centerX(), area2[29].centerY() + offsetY, 0, true, 2.5f, 1);

                LSDefenseGame.instance.font.setSize(20);
                String vipToReward = Lan.vipToReward.replace("*", (selectVipItem + 1) + "");

                LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, vipToReward, Global.halfHUDW, 493 + offsetY, 3,
                        0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 1, true);

                // Rewards are the drops from LowerDrop to UpperDrop of the level's VipItems group,
                // capped at six. Example: Lower 40 and Upper 47 give cha 7, so drops 40–45 are
                // shown.
                drop_group.drop_groupBean groupBean = Lc2DefHandler.getInstance().getDropGroupBean(vipbean.VipItems);
                int low = groupBean.LowerDrop;
                int upper = groupBean.UpperDrop;
                int cha = upper - low;
                for (int i = 0; i <= cha && i <= 5; i++) {
                    int index = low + i;
                    drop.dropBean dropBean = Lc2DefHandler.getInstance().getDropBean(index);
                    BurstData bd = BurstData.parseBursh(dropBean.ItemID);
                    if (bd != null) {
                        TypePainter.drawTypeItem(g, 1f, iconPlayer, bd.burshType, bd.burstId, bd.burshNum,
                                area2[i + 30].centerX(), area2[i + 30].centerY(), area2[i + 30].centerX(), area2[i + 36].centerY(), offsetY, (byte) 0);

                        // The count label sits 15 px in from the slot's bottom-right corner.
                        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + bd.burshNum, area2[i + 30].right() - 15, area2[i + 30].bottom() - 15 + offsetY, 40, 0x333333, 0xE5E5E5, 3);
                    }
                }

                // The marker shows when the player's level has reached the level being browsed
                // (vipLv ≥ selectVipItem + 1).
                if (vipLv > selectVipItem) {
                    player.getAction(18).getFrame(28).paintFrame(g, area2[42].centerX(), area2[42].centerY() + offsetY);
                }
            }

            // The tooltip is drawn over the pressed reward slot while showBurst is set and
            // LSDefenseMain.isPressShow() allows it.
            if (showBurst != null) {
                if (LSDefenseMain.isPressShow()) {
                    PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId, area2[pressIndex + 30].centerX(), area2[pressIndex + 30].centerY() + offsetY);
                }
            }
        }
    }

    /**
     * Records which slot was touched so the release can confirm it, and plays the button sound for
     * each hit. The shared buttons (3, 6, 7, 18) are tested first; a page-specific hit below
     * overwrites selectButID. It always returns true, consuming the press.
     */
    @Override
    public boolean HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        if (area[3].contains(x, y)) {
            selectButID = 3;
            BaseLayer.playBtn();
        } else if (area[6].contains(x, y)) {
            selectButID = 6;
            BaseLayer.playBtn();
        } else if (area[7].contains(x, y)) {
            selectButID = 7;
            BaseLayer.playBtn();
        } else if (area[18].contains(x, y)) {
            selectButID = 18;
            BaseLayer.playBtn();
        }

        // Every press first hides any previous tooltip.
        pressIndex = -1;
        showBurst = null;
        if (state == 0) {
            if (area[9].contains(x, y)) {
                selectButID = 9;
                BaseLayer.playBtn();
            } else if (area[10].contains(x, y)) {
                selectButID = 10;
                BaseLayer.playBtn();
            } else if (area[11].contains(x, y)) {
                selectButID = 11;
                BaseLayer.playBtn();
            } else if (area[12].contains(x, y)) {
                selectButID = 12;
                BaseLayer.playBtn();
            } else if (area[13].contains(x, y)) {
                selectButID = 13;
                BaseLayer.playBtn();
            } else if (area[14].contains(x, y)) {
                selectButID = 14;
                BaseLayer.playBtn();
            } else if (area[21].contains(x, y)) {
                selectButID = 21;
                BaseLayer.playBtn();
            }
        } else {

            if (area[31].contains(x, y)) {
                selectButID = 31;
                BaseLayer.playBtn();
            } else if (area[30].contains(x, y)) {
                selectButID = 30;
                BaseLayer.playBtn();
            }

            // Recomputes the same capped drop range as paint. A press on a reward slot whose item
            // parses sets the tooltip and returns at once. vipbean is not null-checked here, so a
            // bean must exist for selectVipItem + 1 whenever the VIP page is open.
            vip.vipBean vipbean = Lc2DefHandler.getInstance().getvipBean(selectVipItem + 1);
            drop_group.drop_groupBean groupBean = Lc2DefHandler.getInstance().getDropGroupBean(vipbean.VipItems);
            int low = groupBean.LowerDrop;
            int upper = groupBean.UpperDrop;
            int cha = upper - low;
            for (int i = 0; i <= cha && i <= 5; i++) {
                if (area2[i + 30].contains(x, y)) {
                    int index = low + i;
                    drop.dropBean dropBean = Lc2DefHandler.getInstance().getDropBean(index);
                    BurstData bd = BurstData.parseBursh(dropBean.ItemID);
                    if (bd != null) {
                        pressIndex = i;
                        // A fresh BurstData keeps only the pressed item's type and id for the
                        // tooltip.
                        showBurst = new BurstData(bd.burshType, bd.burstId, 0);
                        return true;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Every branch requires the release to be inside the same slot that the press recorded, so
     * dragging off a button cancels it. The tooltip ends on any release.
     */
    @Override
    public boolean HUDPointerReleased(float x, float y, int pointer) {
        showBurst = null;
        if (area[3].contains(x, y) && selectButID == 3) {
            // no action for this button
        } else if (area[6].contains(x, y) && selectButID == 6) {
            // no action for this button
        } else if (area[7].contains(x, y) && selectButID == 7) {
            this.closeNotify();
        } else if (area[18].contains(x, y) && selectButID == 18) {
            // Opening the VIP page starts at the player's level minus one. Values outside
            // 1..vip.datas.length - 1 become 0. Example: vipLv 4 gives 3, and vipLv 0 gives -1,
            // which becomes 0.
            if (state == 0) {
                state = 1;
                selectVipItem = VipHandler.getVipLevel() - 1;
                selectVipItem = selectVipItem >= 1 && selectVipItem <= vip.datas.length - 1 ? selectVipItem : 0;
            } else {
                state = 0;
            }
        }

        // state is read after the toggle above, so a release that switches page then tests the new
        // page's slots. Since selectButID is 18, none of them match.
        if (state == 0) {
            if (area[9].contains(x, y) && selectButID == 9) {
                // Slot 9 buys through storeBuy, the other slots create billing orders. The ids
                // must match rechangeId and the slot 21 art, which uses id 2.
                LC2Client.storeBuy(7);
            } else if (area[10].contains(x, y) && selectButID == 10) {
                LC2Client.billing_CreateOrderNo(1);
            } else if (area[11].contains(x, y) && selectButID == 11) {
                LC2Client.billing_CreateOrderNo(3);
            } else if (area[12].contains(x, y) && selectButID == 12) {
                LC2Client.billing_CreateOrderNo(4);
            } else if (area[13].contains(x, y) && selectButID == 13) {
                LC2Client.billing_CreateOrderNo(5);
            } else if (area[14].contains(x, y) && selectButID == 14) {
                LC2Client.billing_CreateOrderNo(6);
            } else if (area[21].contains(x, y) && selectButID == 21) {
                LC2Client.billing_CreateOrderNo(2);
            }
        } else {
            if (area[31].contains(x, y) && selectButID == 31) {
                // The back arrow stops at 0 and the forward arrow stops at vip.datas.length - 1.
                selectVipItem = selectVipItem > 0 ? selectVipItem - 1 : 0;
            } else if (area[30].contains(x, y) && selectButID == 30) {
                selectVipItem = selectVipItem < vip.datas.length - 1 ? selectVipItem + 1 : vip.datas.length - 1;
            }
        }
        // The superclass handles the release last, and its result is returned.
        return super.HUDPointerReleased(x, y, pointer);
    }

    @Override
    public void clear() {

    }

    /**
     * Splits a byte into eight 0/1 entries, most significant bit at index 0. Example: 5 (00000101)
     * gives [0,0,0,0,0,1,0,1]. The loop runs exactly eight times, so sign extension from the shift
     * never reaches the result, and -1 gives all ones.
     */
    public static byte[] getBooleanArray(byte b) {
        byte[] array = new byte[8];
        for (int i = 7; i >= 0; i -= 1) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return array;
    }

}
