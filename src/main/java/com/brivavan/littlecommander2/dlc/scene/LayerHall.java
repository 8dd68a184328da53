/*
 * Runs the main hall screen: a world-space scene of buildings and a floating shop ship drawn by
 * paint, and a HUD of top bar, bottom bar and activity icons drawn by paintHUD. Every handler
 * works the same way: a press stores the hit area's id in the inherited selectBtnID, and a release
 * inside that same area triggers the action, so the building ids (18–22, 33) and the HUD ids (1–9,
 * 27, 29, 31, 34 and the activity slots 35–40) must not collide. initLayer must run before
 * painting, because checkActivityActive fills paintArray, which paintHUD, the HUD handlers and
 * tryShowAd all read. The static tweens only advance while paintHUD is being called.
 */
package com.brivavan.littlecommander2.dlc.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Point;
import com.brivavan.engine.util.Tool;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.activity;
import com.brivavan.littlecommander2.def.activity_rebate;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Action7Day;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionCat;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionFirstCharge;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionMall;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionOpenService;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Ad;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Energy;
import com.brivavan.littlecommander2.dlc.notification.Dialog_FactionReward;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Shop;
import com.brivavan.littlecommander2.dlc.notification.Frame_Chat;
import com.brivavan.littlecommander2.dlc.notification.Frame_Package;
import com.brivavan.littlecommander2.dlc.notification.Frame_Setting;
import com.brivavan.littlecommander2.dlc.notification.Frame_UserInfo;
import com.brivavan.littlecommander2.dlc.notification.Hall_Tip;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.util.AvaterHandler;
import com.brivavan.littlecommander2.util.FairyTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The inherited selectBtnID holds the last pressed area id for both world and HUD input, and the
 * paint methods also read it to draw the pressed state.
 */
public class LayerHall extends BaseLayer {

    /**
     * Shared by every instance because it is static. init kills all running tweens before starting
     * new ones, and the only update call is the one at the end of paintHUD.
     */
    private static TweenManager tweenManager = new TweenManager();
    /**
     * tweenTop.posy and tweenBot.posy are added to every y coordinate of the top and bottom HUD
     * bars, so both bars slide in together.
     */
    private static TweenRole tweenTop = new TweenRole();
    /**
     * tweenFont.a is used as the alpha for the building labels in paint.
     */
    private static TweenRole tweenFont = new TweenRole();
    private static TweenRole tweenBot = new TweenRole();
    /**
     * shipFly.posy bobs the shop ship, its label and its hit-area drawing between -5 and 5.
     */
    private static TweenRole shipFly = new TweenRole();

    /**
     * Reused every frame by paintHUD, which resets its time zone and time before each read.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * paintArea[k] is the hallArea1 index given to the k-th active activity. paintFrame[i] is the
     * fontPlayer frame that draws activity i, so activity 2 uses frame 5.
     */
    private int[] paintArea = {37, 36, 35, 38, 40};
    private int[] paintFrame = {7, 6, 5, 8, 9};
    /**
     * Both arrays are indexed by activity slot 0–4. activityActive decides whether the icon is
     * shown, and activityFlag decides whether it gets the notice dot.
     */
    boolean[] activityActive = new boolean[5];
    boolean[] activityFlag = new boolean[5];
    /**
     * Each Point has x = activity slot and y = hallArea1 index. calePaintArea rebuilds it from
     * activityActive.
     */
    private ArrayList<Point> paintArray = new ArrayList();
    /**
     * When true, paint draws a notice badge over the lab building at gameArea1[15].
     */
    private boolean isDevelopFlag = false;

    /**
     * Each rectangle is pushed down by addY. For example, cashArea1 spans x 508–758 and y 12–66.
     * They are public static, so they can be read without an instance.
     */
    static int addY = 5;
    public static CollisionArea cashArea1 = new CollisionArea(508, 7 + addY, 250, 54);
    public static CollisionArea cashArea2 = new CollisionArea(512, 8 + addY, 59, 48);
    public static CollisionArea cashArea3 = new CollisionArea(707, 13 + addY, 42, 39);
    public static CollisionArea crysArea1 = new CollisionArea(809, 7 + addY, 250, 54);
    public static CollisionArea crysArea2 = new CollisionArea(808, 7 + addY, 62, 51);
    public static CollisionArea crysArea3 = new CollisionArea(1008, 13 + addY, 42, 39);


    /**
     * Holds button-label images in the language chosen by the constructor, plus the activity icon
     * frames listed in paintFrame.
     */
    private Playerr fontPlayer;
    private Playerr hallPlayer;
    /**
     * HUD hit areas read from frame 0. Indexes 0–39 are used throughout this class, so the frame
     * must define at least 40 areas.
     */
    private CollisionArea[] hallArea1;
    /**
     * Offsets read from frame 9 with no shift. Entry 0 places the icon and entry 1 places the
     * label inside each round bottom button.
     */
    private CollisionArea[] hallArea2;
    /**
     * World-space areas from frame 30, shifted by (800, 450), the same point where paint draws the
     * background frame. Entries 13–17 and 33 are drawing anchors, and entries 18–22 and 33 are the
     * press targets.
     */
    private CollisionArea[] gameArea1;
    /**
     * Supplies the two built-in avatar frames (action 12) and the military rank icons (action 1).
     */
    private Playerr iconPlayer;
    private Frame_Chat frameChat;
    public Hall_Tip hallTip;


    /**
     * Picks the label sprite from Sys.lan: 2 selects Font_TW, 1 selects Font_ZH, and 0 or any
     * other value selects Font_EN. The sprites and area tables are loaded once here, then reused
     * on every frame.
     */
    public LayerHall() {
        if (Sys.lan == 2) {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_TW", true, true);
        } else if (Sys.lan == 1) {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_ZH", true, true);
        } else if (Sys.lan == 0) {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
        } else {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
        }
        hallPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
        // hallArea1 is tested against HUD coordinates and gameArea1 against world coordinates, so
        // each one must only be used with the matching pointer callbacks.
        hallArea1 = hallPlayer.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
        hallArea2 = hallPlayer.getAction(0).getFrame(9).getReformedCollisionAreas(0, 0);
        gameArea1 = hallPlayer.getAction(0).getFrame(30).getReformedCollisionAreas(800, 450);

        iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);

        // The chat frame is a shared instance. Here it gets hallArea1[39] as its finish area and
        // starts with its notification closed.
        frameChat = Frame_Chat.getInstance();
        frameChat.setFinishArea(hallArea1[39]);
        frameChat.closeNotify();

        // The tip reuses the hall sprite instead of loading another copy.
        hallTip = new Hall_Tip(hallPlayer);
    }


    /**
     * Restarts the entry animations: labels fade from alpha 0 toward 0.5 over 1s, and both bars
     * slide in over 0.5s after a 0.35s delay. The top bar starts at -100 and the bottom bar at
     * 200. The ship starts at -5 and yo-yos forever, since repeat is -1.
     */
    public void init() {
        tweenManager.killAll();

        tweenFont.a = 0;
        Tween.to(tweenFont, 4, 1f).target(0.5f).start(tweenManager).ease(Quart.OUT);

        tweenTop.posy = -100f;
        Tween.to(tweenTop, 1, 0.5f).target(0, 0).start(tweenManager).ease(Quart.OUT).delay(0.35f);

        tweenBot.posy = 200f;
        Tween.to(tweenBot, 1, 0.5f).target(0, 0).start(tweenManager).ease(Quart.OUT).delay(0.35f);

        shipFly.posy = -5f;
        Tween.to(shipFly, 1, 1.5f).target(0, 5).repeatYoyo(-1, 0f).start(tweenManager);

        // Bounds the camera to the 1600×900 world. Minimum zoom is screen width / 1600, so a
        // 1280-pixel-wide screen gets 0.8. Both the target zoom and the camera are then reset to
        // 1.0 and the world centre.
        StageApplicationAdapter.instance.setLimitRect(0, 0, 1600, 900);
        StageApplicationAdapter.instance.setPinchZoomSettings(Global.scrWidth / 1600.0f, 1.0f, 0.05f);
        StageApplicationAdapter.instance.targetPinchZoom = 1.0f;
        StageApplicationAdapter.instance.setScreenScale(1.0f);
        StageApplicationAdapter.instance.setEnableDrag(true);
        StageApplicationAdapter.instance.setCameraPos(800f, 450f);
        StageApplicationAdapter.instance.setEnablePinchZoom(true);
        frameChat.finished = true;
    }


    /**
     * Refreshes badges and activity slots first, because the tutorial areas and tryShowAd depend
     * on them. Then it picks at most one tutorial by guide progress. The branches are tested in
     * order, and the in-progress group-2 check comes before the guide 2–6 checks. The ad or reward
     * popup is only tried when no tutorial branch matched.
     */
    public void initLayer() {
        super.initLayer();
        checkDevelopFlag();
        checkActivityActive();
        System.out.println("LC2Client.gameData.getGuide()=====  " + LC2Client.gameData.getGuide());
        // Guide 0 gives the first-run group 1. Step 0 is a fixed 100×100 HUD box at (930, 605),
        // and step 1 highlights hallArea1[8], the button whose release enters the local game.
        if (LC2Client.gameData.getGuide() == 0) {
            LSDefenseGame.instance.turorial.StartGroup((byte) 1);
            CollisionArea welcomeArea = new CollisionArea(930, 605, 100, 100);
            TutorialManager.addTutorial(0, welcomeArea, // 欢迎
                    (byte) 2, (byte) 4, (byte) 0, (byte) 0);
            TutorialManager.addTutorial(1, hallArea1[8],
                    (byte) 2, (byte) 1, (byte) 0, (byte) 0);
            LSDefenseGame.instance.turorial.Start((byte) 0);
        } else if (LSDefenseGame.instance.turorial.isTutoGrouping(2)) {
            // While group 2 is running, its step 1 points at hallArea1[1], the button whose
            // release pulls the quest list.
            TutorialManager.addTutorial2(1, hallArea1[1],
                    (byte) 2, (byte) 1, (byte) 0, (byte) 0);
            LSDefenseGame.instance.turorial.Start((byte) 1);

        } else if (LC2Client.gameData.getGuide() == 2) {
            // Guide 2 zooms to minimum zoom and centres on (800, 270). It then converts the lab
            // building's world corner to HUD space and scales its size by minPinchZoom, so the box
            // matches the building at that zoom, moved 50 px right.
            StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
            StageApplicationAdapter.instance.setCameraPos(800f, 270f);
            Vector2 vec = StageApplicationAdapter.instance.convertPt2HUD(gameArea1[20].x, gameArea1[20].y);

            CollisionArea area2 = new CollisionArea(vec.x + 50, vec.y, gameArea1[20].width * StageApplicationAdapter.instance.minPinchZoom, gameArea1[20].height * StageApplicationAdapter.instance.minPinchZoom);
            LSDefenseGame.instance.turorial.StartGroup((byte) 3);
            TutorialManager.addTutorial3(5, area2,
                    (byte) 2, (byte) 0, (byte) 0, (byte) 0);

            LSDefenseGame.instance.turorial.Start((byte) 5);

        } else if (LC2Client.gameData.getGuide() == 3) {
            // Guide 3 starts group 4 at step 9, on the avatar area hallArea1[9], whose release
            // opens the user info frame.
            LSDefenseGame.instance.turorial.StartGroup((byte) 4);
            TutorialManager.addTutorial4(9, hallArea1[9], (byte) 2, (byte) 0, (byte) 0, (byte) 0);

            Vector2 vec = StageApplicationAdapter.instance.convertPt2HUD(gameArea1[18].x, gameArea1[18].y);

            CollisionArea area3 = new CollisionArea(vec.x + 100, vec.y, gameArea1[18].width * StageApplicationAdapter.instance.minPinchZoom, gameArea1[18].height * StageApplicationAdapter.instance.minPinchZoom);

            LSDefenseGame.instance.turorial.Start((byte) 9);

        } else if (LC2Client.gameData.getGuide() == 4) {
            //进入游戏
            StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
            // Guide 4 uses the same zoom and camera as guide 2. Step 14 boxes the building at
            // gameArea1[18] (net_EnterStr on release), moved 100 px right, and step 19 points at
            // the local-game button.
            StageApplicationAdapter.instance.setCameraPos(800f, 270f);
            LSDefenseGame.instance.turorial.StartGroup((byte) 5);

            Vector2 vec = StageApplicationAdapter.instance.convertPt2HUD(gameArea1[18].x, gameArea1[18].y);

            CollisionArea area3 = new CollisionArea(vec.x + 100, vec.y, gameArea1[18].width * StageApplicationAdapter.instance.minPinchZoom, gameArea1[18].height * StageApplicationAdapter.instance.minPinchZoom);
            TutorialManager.addTutorial5(14, area3, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
            TutorialManager.addTutorial5(19, hallArea1[8], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
            LSDefenseGame.instance.turorial.Start((byte) 14);

        } else if (ClientStatics.empireOpening && LC2Client.gameData.getGuide() == 6 && !LSDefenseGame.instance.turorial.isTutoring()) {
            //引导大地图
            LSDefenseGame.instance.turorial.StartGroup((byte) 6);

            // Only runs when the empire feature is open, guide is 6 and no tutorial is active. It
            // highlights hallArea1[7], the empire button.
            TutorialManager.addTutorial6(0, hallArea1[7],
                    (byte) 2, (byte) 1, (byte) 0, (byte) 0);

            LSDefenseGame.instance.turorial.Start((byte) 0);


        } else if (ClientStatics.ladderOpening && LC2Client.gameData.getGuide() == 5 && !LSDefenseGame.instance.turorial.isTutoring()) {
            //引导天梯
            LSDefenseGame.instance.turorial.StartGroup((byte) 7);
            // Only runs when the ladder is open, guide is 5 and no tutorial is active. It
            // highlights hallArea1[6], the ladder button.
            TutorialManager.addTutorial7(0, hallArea1[6],
                    (byte) 2, (byte) 1, (byte) 0, (byte) 0);

            LSDefenseGame.instance.turorial.Start((byte) 0);
        } else {
            tryShowAd();
        }
    }

    /**
     * Queues at most one popup per call, in this priority: activity 2's ad, then activity 1's ad,
     * then activity 3's ad, otherwise the faction reward. Each ad branch needs its static isShow
     * flag still false, its activity active, and no tutorial running.
     */
    public void tryShowAd() {
        if (!isShowCat && activityActive[2] && !LSDefenseGame.instance.turorial.isTutoring()) {
            isShowCat = true;
            // The anchor starts at paintArea[0] and takes each entry's area in turn until the loop
            // finds the entry whose frame matches. With activities 0, 1 and 2 active, paintArray
            // is (0,37),(1,36),(2,35), and the loop stops at area 35.
            int areaID = paintArea[0];
            for (int i = 0; i < paintArray.size(); i++) {
                Point point = paintArray.get(i);
                int actID = point.x;
                areaID = point.y;
                // Frame 5 is paintFrame[2], the icon of activity 2, which is the activity this
                // branch checks.
                if (paintFrame[actID] == 5) {
                    break;
                }
            }
            Dialog_Ad adcat = new Dialog_Ad((byte) 1, hallArea1[areaID]);
            NotifyManager.getInstance().addNotifycation(adcat);
        } else if (!isShow7Day && activityActive[1] && !LSDefenseGame.instance.turorial.isTutoring()) {
            isShow7Day = true;
            int areaID = paintArea[0];
            for (int i = 0; i < paintArray.size(); i++) {
                Point point = paintArray.get(i);
                int actID = point.x;
                areaID = point.y;
                // Frame 6 is paintFrame[1], the icon of activity 1, which gates this branch.
                if (paintFrame[actID] == 6) {
                    break;
                }
            }
            Dialog_Ad adcat = new Dialog_Ad((byte) 2, hallArea1[areaID]);
            NotifyManager.getInstance().addNotifycation(adcat);
        } else if (!isShowFb && activityActive[3] && !LSDefenseGame.instance.turorial.isTutoring()) {
            isShowFb = true;
            int areaID = paintArea[0];
            for (int i = 0; i < paintArray.size(); i++) {
                Point point = paintArray.get(i);
                int actID = point.x;
                areaID = point.y;
                // Frame 8 is paintFrame[3], the icon of activity 3, which gates this branch.
                if (paintFrame[actID] == 8) {
                    break;
                }
            }
            Dialog_Ad adcat = new Dialog_Ad((byte) 3, hallArea1[areaID]);
            NotifyManager.getInstance().addNotifycation(adcat);
        } else {
            Dialog_FactionReward.showReward();
        }
    }

    /**
     * Static, so each ad is offered once across all hall instances. Nothing in this class sets
     * them back to false.
     */
    public static boolean isShowCat = false;
    public static boolean isShow7Day = false;
    public static boolean isShowFb = false;


    /**
     * Draws the world layer in back-to-front order. Each building frame is drawn at its anchor
     * area (13–17), then drawn again with the filter on when its press area (18–22) is selected.
     * Moving a hit area therefore does not move its drawing.
     */
    public void paint(Graphics g, float offx, float offy) {
        g.setColor(1, 1, 1, 1);

        hallPlayer.getAction(0).getFrame(0).paintFrame(g, 800f, 450f);// 背景

        hallPlayer.getAction(0).getFrame(2).paintFrame(g, gameArea1[13].centerX(), gameArea1[13].bottom());
        if (selectBtnID == 18) {
            g.setFilter(true);
            hallPlayer.getAction(0).getFrame(2).paintFrame(g, gameArea1[13].centerX(), gameArea1[13].bottom());
            g.setFilter(false);
        }
        // Frame 15 is the notice dot used all over this class. Here it marks the building at area
        // 13 whenever tacticPoint is positive.
        if (LC2Client.gameData.tacticPoint > 0) {
            hallPlayer.getAction(0).getFrame(15).paintFrame(g, gameArea1[13].centerX() + 30, gameArea1[13].bottom() - 270);
        }
        hallPlayer.getAction(0).getFrame(1).paintFrame(g, gameArea1[14].centerX(), gameArea1[14].bottom());
        if (selectBtnID == 19) {
            g.setFilter(true);
            hallPlayer.getAction(0).getFrame(1).paintFrame(g, gameArea1[14].centerX(), gameArea1[14].bottom());
            g.setFilter(false);
        }
        hallPlayer.getAction(0).getFrame(3).paintFrame(g, gameArea1[17].centerX(), gameArea1[17].bottom());// 装备局
        if (selectBtnID == 22) {
            g.setFilter(true);
            hallPlayer.getAction(0).getFrame(3).paintFrame(g, gameArea1[17].centerX(), gameArea1[17].bottom());
            g.setFilter(false);
        }

        hallPlayer.getAction(0).getFrame(4).paintFrame(g, gameArea1[15].centerX(), gameArea1[15].bottom());// 研究所
        if (isDevelopFlag) {
            hallPlayer.getAction(0).getFrame(15).paintFrame(g, gameArea1[15].centerX() + 48, gameArea1[15].centerY() - 168);
        }
        if (selectBtnID == 20) {
            g.setFilter(true);
            hallPlayer.getAction(0).getFrame(4).paintFrame(g, gameArea1[15].centerX(), gameArea1[15].bottom());// 研究所
            g.setFilter(false);
        }
        hallPlayer.getAction(0).getFrame(5).paintFrame(g, gameArea1[16].centerX(), gameArea1[16].bottom());
        if (selectBtnID == 21) {
            g.setFilter(true);
            hallPlayer.getAction(0).getFrame(5).paintFrame(g, gameArea1[16].centerX(), gameArea1[16].bottom());
            g.setFilter(false);
        }

        // Labels for press areas 18–22 use Lan.hallTitle[0..4] and per-building vertical offsets
        // from the top edge. The plate is the text width plus 30, with a minimum of 160, so text
        // 100 px wide gets a 160 plate and text 200 px wide gets a 230 plate.
        g.setAlpha(tweenFont.a);
        int[] strOffy = new int[5];
        strOffy[0] = -15;
        strOffy[1] = -15;
        strOffy[2] = -10;
        strOffy[3] = -40;
        strOffy[4] = 10;
        for (int i = 18; i <= 22; i++) {
            float cenY = gameArea1[i].top() + strOffy[i - 18];
            LSDefenseGame.instance.font.setSize(24);
            float fw = LSDefenseGame.instance.font.getWidth(Lan.hallTitle[i - 18]) + 30;
            if (fw < 160) fw = 160;
            hallPlayer.getAction(0).getFrame(17).paintNinePatch(g, gameArea1[i].centerX(), cenY, fw, 55);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.hallTitle[i - 18], gameArea1[i].centerX(), cenY, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);
        }

        // The shop label sits 100 px above the ship's centre and follows shipFly.posy, so it bobs
        // with the ship.
        LSDefenseGame.instance.font.setSize(24);
        float fw = LSDefenseGame.instance.font.getWidth(Lan.secretShop) + 30;
        if (fw < 160) fw = 160;
        hallPlayer.getAction(0).getFrame(17).paintNinePatch(g, gameArea1[33].centerX(), gameArea1[33].centerY() - 100 + shipFly.posy, fw, 55);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.secretShop, gameArea1[33].centerX(), gameArea1[33].centerY() - 100 + shipFly.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);


        // Alpha goes back to 1 so the fading label alpha does not carry over to the ship.
        g.setAlpha(1f);
        // The flame frame 29 is drawn under the ship body.
        hallPlayer.getAction(0).getFrame(29).paintFrame(g, gameArea1[33].centerX(), gameArea1[33].centerY() + shipFly.posy);

        // When the arm store is closed, the ship body is tinted black at 0.6. The colour is reset
        // right after, and the filter highlight and store entry are then skipped.
        if (!ClientStatics.armStoreOpening) {
            g.setColor(0, 0, 0, 0.6f);
        }

        hallPlayer.getAction(0).getFrame(31).paintFrame(g, gameArea1[33].centerX(), gameArea1[33].centerY() + shipFly.posy);
        g.setColor(1, 1, 1, 1);
        if (selectBtnID == 33 && ClientStatics.armStoreOpening) {
            g.setFilter(true);
            hallPlayer.getAction(0).getFrame(31).paintFrame(g, gameArea1[33].centerX(), gameArea1[33].centerY() + shipFly.posy);
            g.setFilter(false);
        }

        if (!ClientStatics.armStoreOpening) {
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.lockLadder, gameArea1[33].centerX(), gameArea1[33].centerY() + 50 + shipFly.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);
        }
    }

    /**
     * Draws the top bar, the bottom bar and the activity icons, offset by the slide tweens. It
     * ends by painting and ticking the chat frame and advancing all tweens by the frame delta, so
     * this method must be called once per frame.
     */
    public void paintHUD(Graphics g) {
        LSDefenseGame.instance.font.setSize(18);
        hallPlayer.getAction(0).getFrame(16).paintFrame(g, 0, tweenTop.posy);
        // Shows the server clock in the server's zone. Calendar.MONTH is zero-based, hence the +1,
        // and %02d pads single digits, so hour 9 and minute 7 print as 09:07.
        cal.setTimeZone(TimeZone.getTimeZone(LC2Client.serverZone));
        cal.setTimeInMillis(LC2Client.serverTime);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minu = cal.get(Calendar.MINUTE);
        String result = String.format("%02d-%02d %02d:%02d", month, day, hour, minu);
        LSDefenseGame.instance.font.drawString(g, Lan.serverTime, 10, 95, Graphics.TOP | Graphics.LEFT, 0xE4E3E3);
        float fw = LSDefenseGame.instance.font.getWidth(Lan.serverTime);
        // The digits start 15 px after the label's measured width.
        LSDefenseMain.numberTime.drawString(g, result, fw + 15, 95, Graphics.TOP | Graphics.LEFT, 0.8f);

        // "1"、"2" 为内置头像，其余使用自定义头像贴图
        if (LC2Client.gameData.getAvatar().equals("1")) {
            iconPlayer.getAction(12).getFrame(0).paintFrame(g, hallArea1[9].centerX(), hallArea1[9].centerY() + tweenTop.posy, 0.45f);
        } else if (LC2Client.gameData.getAvatar().equals("2")) {
            iconPlayer.getAction(12).getFrame(1).paintFrame(g, hallArea1[9].centerX(), hallArea1[9].centerY() + tweenTop.posy, 0.45f);
        } else {
            g.draw(AvaterHandler.selfAchieve, hallArea1[9].x, hallArea1[9].y + tweenTop.posy, hallArea1[9].width, hallArea1[9].height);
            hallPlayer.getAction(0).getFrame(37).paintFrame(g, hallArea1[9].centerX(), hallArea1[9].centerY() + tweenTop.posy, 0.6f);
        }

        LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.nickname, hallArea1[11].x, hallArea1[11].centerY() + tweenTop.posy, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xE5E5E5, 3);


        // The rank bean gives both the title index into Lan.rankTitle and the Military frame index
        // for iconPlayer action 1.
        int rankLevel = LC2Client.gameData.getRank();
        RankTitle.RankTitleBean titleBean = Lc2DefHandler.getInstance().getRankTitleBean(rankLevel);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.rankTitle[titleBean.rankIndex], hallArea1[12].x, hallArea1[12].centerY() + tweenTop.posy, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xE5E5E5, 3);

        iconPlayer.getAction(1).getFrame(titleBean.Military).paintFrame(g, hallArea1[32].centerX(), hallArea1[32].centerY() + tweenTop.posy, true, 0.4f);


        // Factions 1–3 draw emblem frames 24–26. Any other value draws no emblem.
        if (LC2Client.gameData.getFaction() == 1) {
            hallPlayer.getAction(0).getFrame(24).paintFrame(g, hallArea1[10].centerX(), hallArea1[10].centerY() + tweenTop.posy, 0.18f);
        } else if (LC2Client.gameData.getFaction() == 2) {
            hallPlayer.getAction(0).getFrame(25).paintFrame(g, hallArea1[10].centerX(), hallArea1[10].centerY() + tweenTop.posy, 0.18f);
        } else if (LC2Client.gameData.getFaction() == 3) {
            hallPlayer.getAction(0).getFrame(26).paintFrame(g, hallArea1[10].centerX(), hallArea1[10].centerY() + tweenTop.posy, 0.18f);
        }

        // At VIP level 0 neither the badge beside the nickname nor the level digits are drawn.
        int vipLevel = VipHandler.getVipLevel();
        if (vipLevel > 0) {
            hallPlayer.getAction(0).getFrame(27).paintFrame(g, hallArea1[11].right(), hallArea1[11].centerY() + 8 + tweenTop.posy, 0.7f);
            LSDefenseMain.numberVip.drawString(g, vipLevel + "", hallArea1[12].right(), hallArea1[12].centerY() + 5 + tweenTop.posy, Graphics.HCENTER | Graphics.VCENTER);
        }

        // The energy panel uses area 23 for the plate, 27 for the add button (shrunk to 0.95 while
        // pressed) and 26 for the icon. Cash and crystal below follow the same layout with areas
        // 24/29/28 and 25/31/30.
        hallPlayer.getAction(0).getFrame(17).paintNinePatch(g, hallArea1[23].centerX(), hallArea1[23].centerY() + tweenTop.posy, hallArea1[23].width, hallArea1[23].height);
        hallPlayer.getAction(0).getFrame(18).paintFrame(g, hallArea1[27], 0, tweenTop.posy, selectBtnID == 27 ? 0.95f : 1);
        hallPlayer.getAction(0).getFrame(21).paintFrame(g, hallArea1[26], 0, tweenTop.posy);
        int vipAddEnergy = VipHandler.getEmpireUpperAdd(VipHandler.getVipLevel());
        // The cap is 10 plus the VIP bonus, and energy is truncated to an int, so 7.6 energy with
        // a +2 bonus shows "7/12".
        int maxEn = 10 + vipAddEnergy;
        LSDefenseGame.instance.font.setSize(24);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, ((int) LC2Client.gameData.energy) + "/" + (maxEn), hallArea1[23].centerX(), hallArea1[23].centerY() + tweenTop.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0xE5E5E5, 3);

        hallPlayer.getAction(0).getFrame(17).paintNinePatch(g, hallArea1[24].centerX(), hallArea1[24].centerY() + tweenTop.posy, hallArea1[24].width, hallArea1[24].height);
        hallPlayer.getAction(0).getFrame(18).paintFrame(g, hallArea1[29], 0, tweenTop.posy, selectBtnID == 29 ? 0.95f : 1);
        hallPlayer.getAction(0).getFrame(19).paintFrame(g, hallArea1[28], 0, tweenTop.posy);

        LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.cash + "", hallArea1[24].centerX(), hallArea1[24].centerY() + tweenTop.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0xE5E5E5, 3);

        hallPlayer.getAction(0).getFrame(17).paintNinePatch(g, hallArea1[25].centerX(), hallArea1[25].centerY() + tweenTop.posy, hallArea1[25].width, hallArea1[25].height);
        hallPlayer.getAction(0).getFrame(18).paintFrame(g, hallArea1[31], 0, tweenTop.posy, selectBtnID == 31 ? 0.95f : 1);
        hallPlayer.getAction(0).getFrame(20).paintFrame(g, hallArea1[30], 0, tweenTop.posy);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.crystal + "", hallArea1[25].centerX(), hallArea1[25].centerY() + tweenTop.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0xE5E5E5, 3);


        // Frame 22 is the bottom bar, anchored to the bottom of hallArea1[0] and slid by tweenBot.
        hallPlayer.getAction(0).getFrame(22).paintFrame(g, hallArea1[0].centerX(), hallArea1[0].bottom() + tweenBot.posy);
        if (selectBtnID == 6) {
            // A pressed button is drawn at 0.95 scale. When the ladder is closed, the same frame
            // is drawn again in black at 0.5 alpha to dim it, then the colour is restored.
            fontPlayer.getAction(0).getFrame(0).paintFrame(g, hallArea1[6].centerX(), hallArea1[6].centerY() + tweenBot.posy, 0.95f);
            if (!ClientStatics.ladderOpening) {
                g.setColor(0, 0, 0, 0.5f);
                fontPlayer.getAction(0).getFrame(0).paintFrame(g, hallArea1[6].centerX(), hallArea1[6].centerY() + tweenBot.posy, 0.95f);
                g.setColor(1, 1, 1, 1);
            }
        } else {
            fontPlayer.getAction(0).getFrame(0).paintFrame(g, hallArea1[6].centerX(), hallArea1[6].centerY() + tweenBot.posy);
            if (!ClientStatics.ladderOpening) {
                g.setColor(0, 0, 0, 0.5f);
                fontPlayer.getAction(0).getFrame(0).paintFrame(g, hallArea1[6].centerX(), hallArea1[6].centerY() + tweenBot.posy);
                g.setColor(1, 1, 1, 1);
            }
        }
        if (!ClientStatics.ladderOpening) {
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.lockLadder, hallArea1[6].centerX(), hallArea1[6].centerY() + 50 + tweenBot.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);
        }


        // The empire button is dimmed in the same way as the ladder button, using empireOpening.
        if (selectBtnID == 7) {
            fontPlayer.getAction(0).getFrame(1).paintFrame(g, hallArea1[7].centerX(), hallArea1[7].centerY() + tweenBot.posy, 0.95f);
            if (!ClientStatics.empireOpening) {
                g.setColor(0, 0, 0, 0.5f);
                fontPlayer.getAction(0).getFrame(1).paintFrame(g, hallArea1[7].centerX(), hallArea1[7].centerY() + tweenBot.posy, 0.95f);
                g.setColor(1, 1, 1, 1);
            }
        } else {
            fontPlayer.getAction(0).getFrame(1).paintFrame(g, hallArea1[7].centerX(), hallArea1[7].centerY() + tweenBot.posy);
            if (!ClientStatics.empireOpening) {
                g.setColor(0, 0, 0, 0.5f);
                fontPlayer.getAction(0).getFrame(1).paintFrame(g, hallArea1[7].centerX(), hallArea1[7].centerY() + tweenBot.posy);
                g.setColor(1, 1, 1, 1);
            }
        }
        if (!ClientStatics.empireOpening) {
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.lockEmpire, hallArea1[7].centerX(), hallArea1[6].centerY() + 50 + tweenBot.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);
        }

        if (selectBtnID == 8) {
            fontPlayer.getAction(0).getFrame(2).paintFrame(g, hallArea1[8].centerX(), hallArea1[8].centerY() + tweenBot.posy, 0.95f);
        } else {
            fontPlayer.getAction(0).getFrame(2).paintFrame(g, hallArea1[8].centerX(), hallArea1[8].centerY() + tweenBot.posy);
        }

        // Round buttons 1–5 share base frame 9 and draw icon frame i+9, so they use frames 10–14.
        // The icon and label positions are offset by hallArea2 entries 0 and 1, and the label
        // shrinks from size 19 to 18 while pressed.
        for (int i = 1; i <= 5; i++) {
            float scale;
            if (selectBtnID == i) {
                scale = 0.95f;
            } else {
                scale = 1.0f;
            }
            hallPlayer.getAction(0).getFrame(9).paintFrame(g, hallArea1[i].centerX(), hallArea1[i].centerY() + tweenBot.posy, scale);
            hallPlayer.getAction(0).getFrame(i + 9).paintFrame(g, hallArea1[i].centerX() + hallArea2[0].centerX(), hallArea1[i].centerY() + hallArea2[0].centerY() + tweenBot.posy, scale);
            LSDefenseGame.instance.font.setSize(selectBtnID == i ? 18 : 19);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.iconName[i - 1], hallArea1[i].centerX() + hallArea2[1].centerX(), hallArea1[i].centerY() + hallArea2[1].centerY() + tweenBot.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);

            // Buttons 1–4 show the notice dot from their ClientStatics flags. Button 5 never gets
            // a dot.
            if (i == 1) {
                if (ClientStatics.newQuestNotice) {
                    hallPlayer.getAction(0).getFrame(15).paintFrame(g, hallArea1[i].x + 15, hallArea1[i].y + 15 + tweenBot.posy);
                }
            } else if (i == 2) {
                if (ClientStatics.newCheckInNotice) {
                    hallPlayer.getAction(0).getFrame(15).paintFrame(g, hallArea1[i].x + 15, hallArea1[i].y + 15 + tweenBot.posy);
                }
            } else if (i == 3) {
                if (ClientStatics.newDailyNotice) {
                    hallPlayer.getAction(0).getFrame(15).paintFrame(g, hallArea1[i].x + 15, hallArea1[i].y + 15 + tweenBot.posy);
                }
            } else if (i == 4) {
                if (ClientStatics.newMailNotice) {
                    hallPlayer.getAction(0).getFrame(15).paintFrame(g, hallArea1[i].x + 15, hallArea1[i].y + 15 + tweenBot.posy);
                }
            }
        }

        // The bag button draws its label one pixel higher and one font size smaller while pressed,
        // matching the round buttons' pressed look.
        if (selectBtnID == 34) {
            hallPlayer.getAction(0).getFrame(9).paintFrame(g, hallArea1[34].centerX(), hallArea1[34].centerY() + tweenBot.posy, 0.95f);
            hallPlayer.getAction(0).getFrame(28).paintFrame(g, hallArea1[34].centerX(), hallArea1[34].centerY() + tweenBot.posy - 12, 0.95f);
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.hallTitle[5], hallArea1[34].centerX(), hallArea1[34].centerY() + 27 + tweenBot.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);
        } else {
            hallPlayer.getAction(0).getFrame(9).paintFrame(g, hallArea1[34].centerX(), hallArea1[34].centerY() + tweenBot.posy, 1);
            hallPlayer.getAction(0).getFrame(28).paintFrame(g, hallArea1[34].centerX(), hallArea1[34].centerY() + tweenBot.posy - 12, 1);
            LSDefenseGame.instance.font.setSize(19);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.hallTitle[5], hallArea1[34].centerX(), hallArea1[34].centerY() + 28 + tweenBot.posy, Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0x03E9FC, 3);
        }


        // Activity icons are drawn in the compacted slots of paintArray. The dot is placed at
        // offset (30, -35) inside the slot and shrinks with the icon.
        for (int i = 0; i < paintArray.size(); i++) {
            Point point = paintArray.get(i);
            int actID = point.x;
            int areaID = point.y;
            fontPlayer.getAction(0).getFrame(paintFrame[actID]).paintFrame(g, hallArea1[areaID], selectBtnID == areaID ? 0.95f : 1);
            if (activityFlag[actID]) {
                hallPlayer.getAction(0).getFrame(15).paintFrame(g, hallArea1[areaID], 30, -35, selectBtnID == areaID ? 0.95f : 1);
            }
        }
        // The chat frame is painted after everything else, so it sits on top.
        hallTip.paintHUD(g);

        frameChat.paint(g, 0, 0);
        frameChat.logic();
        tweenManager.update(Gdx.graphics.getDeltaTime());
    }

    /**
     * Packs the active activities into consecutive slots in paintArea order. With activities 0, 2
     * and 4 active, the list becomes (0,37),(2,36),(4,35). Both arrays have five entries, so index
     * stays in range.
     */
    private void calePaintArea() {
        paintArray.clear();
        int index = 0;
        for (int i = 0; i < activityActive.length; i++) {
            if (activityActive[i]) {
                paintArray.add(new Point(i, paintArea[index]));
                index++;
            }
        }
    }


    /**
     * World-space press point, used only for the drag threshold.
     */
    private float clickX, clickY;

    /**
     * Resets drag tracking on every press. Only the first building or ship area containing the
     * point, in this order, becomes selectBtnID.
     */
    public void pointerPressed(float x, float y, int pointer) {
        super.pointerPressed(x, y, pointer);
        isDrag = false;
        clickX = x;
        clickY = y;

        if (gameArea1[18].contains(x, y)) {
            selectBtnID = 18;
            playBtn();
        } else if (gameArea1[19].contains(x, y)) {
            selectBtnID = 19;
            playBtn();
        } else if (gameArea1[20].contains(x, y)) {
            selectBtnID = 20;
            playBtn();
        } else if (gameArea1[21].contains(x, y)) {
            selectBtnID = 21;
            playBtn();
        } else if (gameArea1[22].contains(x, y)) {
            selectBtnID = 22;
            playBtn();
        } else if (gameArea1[33].contains(x, y)) {
            //商店
            selectBtnID = 33;
            playBtn();
        }
    }

    private boolean isDrag = false;

    /**
     * Once the pointer moves more than 15 units from the press point, the gesture counts as a drag
     * until the next press. A move from (100,100) to (110,112), about 15.6 away, qualifies.
     */
    public void pointerDragged(float x, float y, int pointer) {
        super.pointerDragged(x, y, pointer);
        if (!isDrag && Tool.getDistance(x, y, clickX, clickY) > 15) {
            isDrag = true;
        }
    }

    /**
     * Acts only on a tap that ends inside the same area it started in. A drag ends as a camera
     * move with no action.
     */
    public void pointerReleased(float x, float y, int pointer) {
        super.pointerReleased(x, y, pointer);

        if (!isDrag) {
            if (gameArea1[19].contains(x, y) && selectBtnID == 19) {
                LSDefenseScene.instance.net_EnterCmdCenter(null);
            } else if (gameArea1[18].contains(x, y) && selectBtnID == 18) {
                LSDefenseScene.instance.net_EnterStr();
            } else if (gameArea1[20].contains(x, y) && selectBtnID == 20) {
                LSDefenseScene.instance.net_EnterLab();
            } else if (gameArea1[22].contains(x, y) && selectBtnID == 22) {
                LSDefenseScene.instance.net_EnterEqu();
            } else if (gameArea1[21].contains(x, y) && selectBtnID == 21) {
                LC2Client.leaderPowerEnter();
            } else if (gameArea1[33].contains(x, y) && selectBtnID == 33) {
                // The ship can be pressed while the store is closed, but release only enters when
                // armStoreOpening is true.
                if (ClientStatics.armStoreOpening) {
                    LC2Client.armStore_Enter();
                }
            }
        }
    }


    /**
     * The chat frame gets first refusal. If it consumes the press, no hall button is selected.
     * Otherwise a hit sets selectBtnID and raises LSDefenseGame.stopGamePointerEvent, the same
     * flag the chat path sets.
     */
    public void HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        boolean isFlag = frameChat.HUDPointerPressed(x, y, pointer);
        if (isFlag) {
            LSDefenseGame.stopGamePointerEvent = true;
        } else {
            if (hallArea1[1].contains(x, y)) {
                selectBtnID = 1;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[2].contains(x, y)) {
                selectBtnID = 2;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[3].contains(x, y)) {
                selectBtnID = 3;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[4].contains(x, y)) {
                selectBtnID = 4;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[5].contains(x, y)) {
                selectBtnID = 5;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[6].contains(x, y)) {
                selectBtnID = 6;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[7].contains(x, y)) {
                selectBtnID = 7;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[8].contains(x, y)) {
                selectBtnID = 8;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[9].contains(x, y)) {
                selectBtnID = 9;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[27].contains(x, y)) {
                selectBtnID = 27;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[29].contains(x, y)) {
                selectBtnID = 29;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[31].contains(x, y)) {
                selectBtnID = 31;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            } else if (hallArea1[34].contains(x, y)) {
                selectBtnID = 34;
                playBtn();
		LSDefenseGame.stopGamePointerEvent = true;
            }
            // The activity slots are tested after the fixed buttons and outside the else-if chain,
            // so a hit here overrides any selection made above.
            for (int i = 0; i < paintArray.size(); i++) {
                Point point = paintArray.get(i);
                int actID = point.x;
                int areaID = point.y;
                if (hallArea1[areaID].contains(x, y)) {
                    selectBtnID = areaID;
                    playBtn();
		    LSDefenseGame.stopGamePointerEvent = true;
                }
            }
        }
    }

    /**
     * Forwards HUD drags to the chat frame. The hall itself does not react to drags in HUD space.
     */
    public void HUDPointerDragged(float x, float y, int pointer) {
        super.HUDPointerDragged(x, y, pointer);
        boolean isFlag = frameChat.HUDPointerDragged(x, y, pointer);
        if (!isFlag) {
            frameChat.HUDPointerDragged(x, y, pointer);
        }
    }

    /**
     * The chat frame gets first refusal again. Otherwise the release acts only if it lands in the
     * area that was pressed. The two shop buttons, 29 and 31, both open the same Dialog_Shop.
     */
    public void HUDPointerReleased(float x, float y, int pointer) {
        super.HUDPointerReleased(x, y, pointer);
        boolean isFlag = frameChat.HUDPointerReleased(x, y, pointer);
        if (!isFlag) {
            if (hallArea1[29].contains(x, y) && selectBtnID == 29) {
                NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
            } else if (hallArea1[31].contains(x, y) && selectBtnID == 31) {
                NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
            } else if (hallArea1[27].contains(x, y) && selectBtnID == 27) {
                Dialog_Energy dialog = new Dialog_Energy();
                NotifyManager.getInstance().addNotifycation(dialog);
            } else if (hallArea1[9].contains(x, y) && selectBtnID == 9) {
                Frame_UserInfo frameUser = new Frame_UserInfo();
                NotifyManager.getInstance().addNotifycation(frameUser);
            } else if (hallArea1[1].contains(x, y) && selectBtnID == 1) {
                LC2Client.questPull(false);
            } else if (hallArea1[2].contains(x, y) && selectBtnID == 2) {
                LSDefenseScene.instance.net_CheckIn();
            } else if (hallArea1[3].contains(x, y) && selectBtnID == 3) {
                LC2Client.logRecord_Enter();
            } else if (hallArea1[4].contains(x, y) && selectBtnID == 4) {
                LC2Client.mail_regList();
            } else if (hallArea1[5].contains(x, y) && selectBtnID == 5) {
                Frame_Setting frameSetting = new Frame_Setting();
                NotifyManager.getInstance().addNotifycation(frameSetting);
            } else if (hallArea1[8].contains(x, y) && selectBtnID == 8) {
                LSDefenseScene.instance.net_EnterLocalGame();
            } else if (hallArea1[6].contains(x, y) && selectBtnID == 6) {
                // Ladder and empire act only when their feature is open, matching the dimmed
                // drawing in paintHUD. Entering the empire also sets LayerGameWorldWar.isMove.
                if (ClientStatics.ladderOpening) {
                    LC2Client.ladderEnter(false);
                }
            } else if (hallArea1[7].contains(x, y) && selectBtnID == 7) {
                if (ClientStatics.empireOpening) {
                    LC2Client.worldWarUpdateEnter(false);
                    LayerGameWorldWar.isMove = true;
                }
            } else if (hallArea1[34].contains(x, y) && selectBtnID == 34) {
                Frame_Package pack = new Frame_Package();
                NotifyManager.getInstance().addNotifycation(pack);
            }

            // The dialog is chosen by the activity slot (actID), not by the area, so each activity
            // keeps its own dialog whichever compacted slot it landed in.
            for (int i = 0; i < paintArray.size(); i++) {
                Point point = paintArray.get(i);
                int actID = point.x;
                int areaID = point.y;

                if (hallArea1[areaID].contains(x, y) && selectBtnID == areaID) {
                    if (actID == 2) {
                        Dialog_ActionCat cat = new Dialog_ActionCat();
                        NotifyManager.getInstance().addNotifycation(cat);
                    } else if (actID == 1) {
                        Dialog_Action7Day cat = new Dialog_Action7Day();
                        NotifyManager.getInstance().addNotifycation(cat);
                    } else if (actID == 0) {
                        Dialog_ActionOpenService cat = new Dialog_ActionOpenService();
                        NotifyManager.getInstance().addNotifycation(cat);
                    } else if (actID == 3) {
                        Dialog_ActionFirstCharge cat = new Dialog_ActionFirstCharge();
                        NotifyManager.getInstance().addNotifycation(cat);
                    } else if (actID == 4) {
                        Dialog_ActionMall cat = new Dialog_ActionMall();
                        NotifyManager.getInstance().addNotifycation(cat);
                    }
                }
            }
        }
    }

    /**
     * Back asks to exit. W and S step the target zoom by 0.1 and clamp it to the allowed range, so
     * 0.85 with a minimum of 0.8 becomes 0.8 after W. Both also set movingCamera to false.
     */
    public void keyDown(int keyCode) {
        if (keyCode == Keys.BACK) {
            LSDefenseScene.instance.showExit();
        } else if (keyCode == Keys.W) {
            StageApplicationAdapter.instance.targetPinchZoom -= 0.1f;
            if (StageApplicationAdapter.instance.targetPinchZoom < StageApplicationAdapter.instance.minPinchZoom) StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
            StageApplicationAdapter.instance.movingCamera = false;
        } else if (keyCode == Keys.S) {

            StageApplicationAdapter.instance.targetPinchZoom += 0.1f;
            if (StageApplicationAdapter.instance.targetPinchZoom > StageApplicationAdapter.instance.maxPinchZoom) StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.maxPinchZoom;
            StageApplicationAdapter.instance.movingCamera = false;
        }
    }


    /**
     * Copies LayerDevelop.isUpgradeTower into the flag that paint uses for the lab badge.
     */
    public void checkDevelopFlag() {
        boolean result = LayerDevelop.isUpgradeTower();
        isDevelopFlag = false;
        isDevelopFlag = result;
    }

    /**
     * Maps activity definitions to slots: 10 to slot 2, 8 to slot 1, 9 to slot 3 and 12 to slot 4.
     * Slot 0 is always active. It then recomputes the dots and rebuilds paintArray, and that last
     * step has to come after the flags are set.
     */
    public void checkActivityActive() {
        checkDevelopFlag();
        ActivityData activityInfo = LC2Client.gameData.getActivityData(10);
        activity.activityBean activityBean = Lc2DefHandler.getInstance().getActivity(10);
        activityActive[2] = LC2Client.checkPlayerActivity(activityInfo, activityBean);
        activityInfo = LC2Client.gameData.getActivityData(8);
        activityBean = Lc2DefHandler.getInstance().getActivity(8);
        activityActive[1] = LC2Client.checkPlayerActivity(activityInfo, activityBean);
        activityActive[0] = true;
        activityInfo = LC2Client.gameData.getActivityData(9);
        activityBean = Lc2DefHandler.getInstance().getActivity(9);
        activityActive[3] = LC2Client.checkPlayerActivity(activityInfo, activityBean);
        // Slot 3 is hidden whenever activity 9's stored value is positive, even if the activity
        // check passes.
        if (activityInfo.value > 0) {
            activityActive[3] = false;
        }

        activityInfo = LC2Client.gameData.getActivityData(12);
        activityBean = Lc2DefHandler.getInstance().getActivity(12);
        activityActive[4] = LC2Client.checkPlayerActivity(activityInfo, activityBean);
        checkActivityFlag();
        calePaintArea();
    }


    /**
     * Clears every dot, then sets only slots 0 and 1, so slots 2–4 always end with no dot.
     */
    public void checkActivityFlag() {
        for (int i = 0; i < activityFlag.length; i++) {
            activityFlag[i] = false;
        }
        ActivityData activityData = LC2Client.gameData.getActivityData(2);
        activity.activityBean activityBean = Lc2DefHandler.getInstance().getActivity(2);
        boolean flag = LC2Client.checkPlayerActivity(activityData, activityBean);
        if (flag) {
            // Slot 0 gets a dot when any rebate tier's Value has been reached by the total paid
            // crystal and entry i+1 of the value's binary expansion is not positive. By the test
            // below, a non-positive entry means unclaimed.
            byte[] rewardDay = FairyTool.toBinaryByteX(activityData.value);
            for (int i = 0; i < activity_rebate.datas.length; i++) {
                int openMoney = activity_rebate.datas[i].Value;
                if (LC2Client.gameData.getTotalPaidCrystal() >= openMoney && rewardDay[i + 1] <= 0) {
                    activityFlag[0] = true;
                    break;
                }
            }
        }
        activityData = LC2Client.gameData.getActivityData(8);
        activityBean = Lc2DefHandler.getInstance().getActivity(8);
        flag = LC2Client.checkPlayerActivity(activityData, activityBean);
        if (flag) {
            // mmToDay turns the elapsed server time into a day index. Only days 0–6 are checked.
            // If it gives 2, entry 3 decides whether today's reward is still unclaimed.
            long remainTime = LC2Client.serverTime - activityData.startTime;
            int day = Tool.mmToDay(remainTime);
            if (day >= 0 && day <= 6) {
                byte[] rewardDay = FairyTool.toBinaryByteX(activityData.value);
                if (rewardDay[day + 1] <= 0) {
                    // 未领取
                    activityFlag[1] = true;
                }
            } else {
                activityFlag[1] = false;
            }
        }

        activityFlag[4] = false;
    }

}
